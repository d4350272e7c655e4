/*
 * Builds a complete SVG document as a string from a fixed template. The root width and height, a
 * y-flipping transform on the single layer group, and the concatenated markup of every item are
 * written into placeholder tokens. The template also carries namespace declarations and editor
 * metadata elements. The one static method uses nothing but its arguments and the token constants.
 */
package com.blogspot.pritetia.carcompare.render;

import com.blogspot.pritetia.carcompare.datamodel.RenderableItemBean;

import java.util.List;

public class SvgDocument {

    public static String buildSvg(float height, float width, List items) {

        // Moving down by height and then mirroring y puts y = 0 at the bottom edge with y growing
        // upward. With a height of 200, a point at y = 50 lands at 200 - 50 = 150.
        final String transformationString = "transform=\"translate(0, " + String.valueOf(height) + ") scale(1, -1)\"";

        // Each token appears once in the template, and String.replace swaps every occurrence.
        // Values are written with String.valueOf, so a width of 320 becomes "320.0".
        String result =
                "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?> \n" +
                        "<!-- Created with Inkscape (http://www.inkscape.org/) -->\n" +
                        "\n" +
                        "<svg " +
                        "  xmlns:dc=\"http://purl.org/dc/elements/1.1/\" " +
                        "  xmlns:cc=\"http://creativecommons.org/ns#\" " +
                        "  xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" " +
                        "  xmlns:svg=\"http://www.w3.org/2000/svg\" " +
                        "  xmlns=\"http://www.w3.org/2000/svg\" " +
                        "  xmlns:inkscape=\"http://www.inkscape.org/namespaces/inkscape\"" +
                        "\txmlns:sodipodi=\"http://sodipodi.sourceforge.net/DTD/sodipodi-0.dtd\" " +
                        "  width=\"" + WIDTH_TO_BE_REPLACED + "\" " +
                        "  height=\"" + HEIGTH_TO_BE_REPLACED + "\" " +
                        "  id=\"svg2\" " +
                        "  version=\"1.1\" " +
                        "  inkscape:version=\"0.48.2 r9819\" " +
                        "  sodipodi:docname=\"template.svg\">\n" +
                        "  <defs\n" +
                        "     id=\"defs4\" />\n" +
                        "  <sodipodi:namedview\n" +
                        "     id=\"base\"\n" +
                        "     pagecolor=\"#ffffff\"\n" +
                        "     bordercolor=\"#666666\"\n" +
                        "     borderopacity=\"1.0\"\n" +
                        "     inkscape:pageopacity=\"0.0\"\n" +
                        "     inkscape:pageshadow=\"2\"\n" +
                        "     inkscape:zoom=\"0.061947781\"\n" +
                        "     inkscape:cx=\"12228.041\"\n" +
                        "     inkscape:cy=\"4429.1338\"\n" +
                        "     inkscape:document-units=\"px\"\n" +
                        "     inkscape:current-layer=\"layer1\"\n" +
                        "     showgrid=\"false\"\n" +
                        "     units=\"mm\"\n" +
                        "     borderlayer=\"true\"\n" +
                        "     inkscape:window-width=\"1920\"\n" +
                        "     inkscape:window-height=\"1061\"\n" +
                        "     inkscape:window-x=\"1916\"\n" +
                        "     inkscape:window-y=\"-4\"\n" +
                        "     inkscape:window-maximized=\"1\" />\n" +
                        "  <metadata\n" +
                        "     id=\"metadata7\">\n" +
                        "    <rdf:RDF>\n" +
                        "      <cc:Work\n" +
                        "         rdf:about=\"\">\n" +
                        "        <dc:format>image/svg+xml</dc:format>\n" +
                        "        <dc:type\n" +
                        "           rdf:resource=\"http://purl.org/dc/dcmitype/StillImage\" />\n" +
                        "        <dc:title />\n" +
                        "      </cc:Work>\n" +
                        "    </rdf:RDF>\n" +
                        "  </metadata>\n" +
                        "  <g\n" +
                        "\t  " + TRANSFORMATION_TO_BE_REPLACED + "\n" +
                        "     inkscape:groupmode=\"layer\"\n" +
                        "     id=\"layer1\"\n" +
                        "     inkscape:label=\"bounds\">\n" +
                        "\t" + BODY_TO_BE_REPLACED + "\n" +
                        "  </g>\n" +
                        "</svg>";

        // The dimension and transform tokens are replaced before the body goes in, so text inside
        // item markup that matches a token name is never rewritten.
        result = result.replace(WIDTH_TO_BE_REPLACED, String.valueOf(width));
        result = result.replace(HEIGTH_TO_BE_REPLACED, String.valueOf(height));
        result = result.replace(TRANSFORMATION_TO_BE_REPLACED, transformationString);

        StringBuilder aggregateBody = new StringBuilder();
        // Items are appended in list order, and SVG paints later elements over earlier ones, so
        // the last item in the list draws on top. An empty list leaves an empty group.
        for (Object item : items) {

            aggregateBody.append(((RenderableItemBean) item).toSvg());
        }
        result = result.replace(BODY_TO_BE_REPLACED, aggregateBody.toString());
        return result;
    }

    /**
     * Declared after buildSvg but still usable there, because method bodies may read static fields
     * declared later in the class.
     */
    private static final String WIDTH_TO_BE_REPLACED = "WIDTH_TO_BE_REPLACED";
    private static final String HEIGTH_TO_BE_REPLACED = "HEIGTH_TO_BE_REPLACED";
    private static final String TRANSFORMATION_TO_BE_REPLACED = "TRANSFORMATION_TO_BE_REPLACED";
    private static final String BODY_TO_BE_REPLACED = "BODY_TO_BE_REPLACED";
}
