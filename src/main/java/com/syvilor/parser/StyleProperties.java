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

    float getFloat(String name, float defaultValue) {
        String value = getString(name);
        return value == null ? defaultValue : Float.parseFloat(value);
    }
}
