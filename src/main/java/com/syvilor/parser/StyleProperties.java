package com.syvilor.parser;

import org.xml.sax.Attributes;

/**
 * An element's presentation properties: its style attribute first, then the attribute of the same
 * name.
 */
class StyleProperties {

    private final Attributes atts;
    private final StyleMap styleMap;

    StyleProperties(Attributes atts) {
        this.atts = atts;
        String style = SvgLoader.stringAttribute("style", atts);
        styleMap = style == null ? null : new StyleMap(style);
    }

    String getString(String name) {
        String value = styleMap == null ? null : styleMap.lookup(name);
        return value != null ? value : SvgLoader.stringAttribute(name, atts);
    }

    /** A number, or a CSS length in px read as the number before its unit. */
    float getFloat(String name, float defaultValue) {
        String value = getString(name);
        if (value != null && value.endsWith("px")) {
            value = value.substring(0, value.length() - 2);
        }
        return value == null ? defaultValue : Float.parseFloat(value);
    }
}
