/*
 * Collects PathAttribute objects and writes them, in insertion order, as the attributes of one
 * self-closing SVG path element.
 */
package com.blogspot.pritetia.carcompare.render;

import java.util.ArrayList;
import java.util.List;

public class SvgPath {
    List attributes = new ArrayList();

    public void addAttribute(PathAttribute attribute) {
        attributes.add(attribute);
    }

    @Override
    public String toString() {
        final StringBuilder aggregate = new StringBuilder();
        aggregate.append("<path ");
        for (Object o : attributes) {
            PathAttribute attr = (PathAttribute) o;
            final String value;
            if (attr.hasStrokeColor()) {
                value = attr.getValue().replaceFirst("stroke:#.+?;", "stroke:" + attr.getStrokeColor() + ";");
            } else {
                value = attr.getValue();
            }
            // With colour #ff0000, "fill:none;stroke:#000000;stroke-width:3.5;" becomes
            // "fill:none;stroke:#ff0000;stroke-width:50;". The lazy patterns stop at the first
            // semicolon, so a declaration without a trailing semicolon is left unchanged.
            aggregate.append(attr.getName() + "=\"" + value.replaceFirst("stroke-width:.+?;", "stroke-width:" + 50 + ";") + "\" ");
        }
        aggregate.append("/>");
        return aggregate.toString();
    }
}
