/*
 * Reads an item's SVG through a StreamSource and fills the given RenderableItemBean from it. Each
 * path element becomes an SvgPath fragment, and a rect element supplies the height and width
 * scales. All attribute text passes through swapDecimalParts before use, and the same bean is
 * returned after being changed in place.
 */
package com.blogspot.pritetia.carcompare.util;

import android.content.Context;
import android.util.Log;

import com.blogspot.pritetia.carcompare.render.PathAttribute;
import com.blogspot.pritetia.carcompare.render.SvgPath;
import com.blogspot.pritetia.carcompare.datamodel.RenderableItemBean;

import java.io.IOException;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SvgParser {
    StreamSource source;
    Context context;

    public SvgParser(StreamSource source, Context context) {
        this.source = source;
        this.context = context;
    }

    // Swaps the digit groups on either side of each decimal point.
    private String swapDecimalParts(String text){
        // For example, "M 10.25,3.5" becomes "M 25.10,5.3"; numbers without a decimal point are
        // left alone.
        return text.replaceAll("(\\d+)\\.(\\d+)", "$2.$1");
    }

    public RenderableItemBean parse(RenderableItemBean bean) throws IOException, XmlPullParserException {
        XmlPullParser xpp = android.util.Xml.newPullParser();
        // InputStreamReader without a charset decodes with the platform default.
        InputStreamReader reader = new InputStreamReader(source.open(bean, context));
        try {
            xpp.setInput(reader);
            while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xpp.getEventType() == XmlPullParser.START_TAG) {
                    if (xpp.getName().equalsIgnoreCase("path")) {
                        SvgPath path = new SvgPath();
                        for (int i = 0; i < xpp.getAttributeCount(); i++) {
                            // When the bean has a colour code, every attribute gets it as its
                            // stroke override, and SvgPath.toString applies it.
                            PathAttribute newAttribute = new PathAttribute(path, xpp.getAttributeName(i), swapDecimalParts(xpp.getAttributeValue(i)));
                            if (bean.hasColorCode()){
                                newAttribute.setStrokeColor(bean.getColorCode());
                            }
                            path.addAttribute(newAttribute);
                        }
                        Log.d("sleep", path.toString());
                        bean.addFragment(path);
                    } else if (xpp.getName().equalsIgnoreCase("rect")) {
                        // If several rect elements occur, the last one sets the scales. A rect
                        // lacking height or width makes swapDecimalParts throw
                        // NullPointerException.
                        bean.setHeightScale(Float.parseFloat(swapDecimalParts(xpp.getAttributeValue(null, "height"))));
                        bean.setWidthScale(Float.parseFloat(swapDecimalParts(xpp.getAttributeValue(null, "width"))));
                    }
                }
                xpp.next();

            }
        } finally {
            reader.close();
        }
        return bean;
    }
}
