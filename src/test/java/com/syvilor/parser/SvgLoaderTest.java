/*
 * Renders SVG text through SvgLoader.loadString and SvgImage, draws the resulting picture onto a
 * bitmap of the picture's own size, and checks single pixels, with 0 meaning nothing was drawn.
 * item builds a car bean whose only fragment is a path stroked in the bean's colour, so that
 * SvgDocument.buildSvg can arrange several beans into one scene. The other two tests cover path
 * commands, nested and matrix transforms, fill none, gradient stops, text anchoring and character
 * references.
 */
package com.syvilor.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.blogspot.pritetia.carcompare.datamodel.CarInfoBean;
import com.blogspot.pritetia.carcompare.datamodel.RenderableItemBean;
import com.blogspot.pritetia.carcompare.render.PathAttribute;
import com.blogspot.pritetia.carcompare.render.SvgDocument;
import com.blogspot.pritetia.carcompare.render.SvgPath;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgLoaderTest {

    private static Picture picture(SvgImage image) {
        return image.createDrawable().getPicture();
    }

    private static Bitmap draw(String svg) {
        Picture picture = picture(SvgLoader.loadString(svg));
        // The bitmap takes the picture's own size, so the pixel coordinates below are SVG user
        // units.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPicture(picture);
        return bitmap;
    }

    private static RenderableItemBean item(String d, int colorIndex) {
        RenderableItemBean bean = new CarInfoBean("Make", "Model", "2000", 0, 0, 0);
        bean.setColorIndex(colorIndex);
        SvgPath path = new SvgPath();
        path.addAttribute(new PathAttribute(path, "d", d));
        PathAttribute style = new PathAttribute(path, "style", "fill:none;stroke:#000000;stroke-width:10;");
        // The stroke is coloured from the bean's colour index, so each outline can be told apart
        // by its pixels.
        style.setStrokeColor(bean.getColorCode());
        path.addAttribute(style);
        bean.addFragment(path);
        return bean;
    }

    @Test
    public void sceneOfTwoItemsDrawsBothOutlinesUpFromTheBottomEdge() {
        // buildSvg takes the height first: 1000f and 500f give a bitmap 500 wide and 1000 high.
        String svg = SvgDocument.buildSvg(1000f, 500f, Arrays.asList(item("M 100,0 V 400", 0), item("M 300,0 V 800", 1)));
        Bitmap bitmap = draw(svg);
        assertEquals(500, bitmap.getWidth());
        assertEquals(1000, bitmap.getHeight());
        // Path y counts up from the bottom edge. V 400 covers bitmap rows 600 to 1000, so row 700
        // is inked and row 500 is not.
        assertEquals(Color.parseColor("#0000A0"), bitmap.getPixel(100, 700));
        assertEquals(0, bitmap.getPixel(100, 500));
        // The second path reaches 800, which is row 200, so row 300 is inked and row 100 is not.
        assertEquals(Color.RED, bitmap.getPixel(300, 300));
        assertEquals(0, bitmap.getPixel(300, 100));
    }

    @Test
    public void pathCommandsAndNestedTransformsDrawAsWritten() {
        Bitmap bitmap = draw("<svg width=\"300\" height=\"200\">"
                + "<path d=\"m 10,10 h 80 v 80 H 10 z\" />"
                + "<path d=\"M 100,100 C 100,0 200,0 200,100 Z\" fill=\"#00FF00\" />"
                + "<path d=\"M 210,10 l 80,0 0,40 L 210,50 Z\" style=\"fill:none;stroke:#0000FF;stroke-width:6\" />"
                + "<g transform=\"translate(0,100)\"><g transform=\"scale(2)\">"
                + "<rect x=\"5\" y=\"5\" width=\"10\" height=\"10\" fill=\"#FF0000\" /></g>"
                + "<rect x=\"50\" y=\"10\" width=\"10\" height=\"10\" fill=\"#0000FF\" /></g>"
                + "<g transform=\"matrix(1,0,0,1,250,150)\"><rect width=\"10\" height=\"10\" fill=\"#FF0000\" /></g>"
                + "<rect x=\"0\" y=\"190\" width=\"5\" height=\"5\" fill=\"none\" /></svg>");
        // The relative square from 10 to 90 has no fill attribute and comes out black.
        assertEquals(Color.BLACK, bitmap.getPixel(50, 50));
        assertEquals(Color.GREEN, bitmap.getPixel(150, 60));
        // This point lies under the curve's control points but outside the filled curve.
        assertEquals(0, bitmap.getPixel(105, 30));
        assertEquals(Color.BLUE, bitmap.getPixel(250, 10));
        // A path with fill none is drawn only along its stroke, so its inside stays empty.
        assertEquals(0, bitmap.getPixel(250, 30));
        // The nested transforms apply scale before translate. The rect from 5 to 15 becomes 10 to
        // 30, then moves down to rows 110 to 130.
        assertEquals(Color.RED, bitmap.getPixel(25, 125));
        assertEquals(Color.BLUE, bitmap.getPixel(55, 115));
        // The sibling rect only gets the translate. If the scale leaked to it, it would cover x
        // 100 to 120 and rows 120 to 140, which includes this point.
        assertEquals(0, bitmap.getPixel(105, 125));
        assertEquals(Color.RED, bitmap.getPixel(255, 155));
        // A rect with fill none leaves no pixels.
        assertEquals(0, bitmap.getPixel(2, 192));
    }

    @Test
    public void textDrawsAndGradientFillsTakeTheirStops() {
        Bitmap bitmap = draw("<svg width=\"200\" height=\"100\"><defs>"
                + "<linearGradient id=\"fade\" x1=\"0\" y1=\"0\" x2=\"200\" y2=\"0\">"
                + "<stop offset=\"0\" style=\"stop-color:#FF0000\" /><stop offset=\"100%\" stop-color=\"#0000FF\" />"
                + "</linearGradient></defs>"
                + "<rect x=\"0\" y=\"0\" width=\"200\" height=\"20\" style=\"fill:url(#fade)\" />"
                + "<text x=\"100\" y=\"80\" style=\"font-size:40px;fill:#00FF00;text-anchor:middle\">Hi</text></svg>");
        int left = bitmap.getPixel(1, 10), right = bitmap.getPixel(198, 10);
        // The gradient runs from x 0 to 200, so the far left is nearly pure red and the far right
        // nearly pure blue.
        assertTrue(Color.red(left) > 240 && Color.blue(left) < 15);
        assertTrue(Color.blue(right) > 240 && Color.red(right) < 15);
        int green = 0, greenLeft = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 30; y < 100; y++) {
                // Any drawn pixel in rows 30 to 99 is counted, and the text is the only content
                // there.
                if (bitmap.getPixel(x, y) != 0) {
                    green++;
                    greenLeft += x < 60 ? 1 : 0;
                }
            }
        }
        assertTrue(green > 50);
        // Centred at x 100, the text leaves columns 0 to 59 empty.
        assertEquals(0, greenLeft);
        String topAligned = "<svg width=\"100\" height=\"100\"><text x=\"10\" y=\"10\" alignment-baseline=\"top\" style=\"font-size:30\">";
        // The text written with a numeric character reference must render identically, pixel for
        // pixel, to the literal string it is compared with.
        assertTrue(draw(topAligned + "HH</text></svg>").sameAs(draw(topAligned + "H&#72;</text></svg>")));
    }
}
