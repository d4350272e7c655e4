/*
 * Holds one SVG path attribute as a name and a raw value, plus an optional stroke colour that
 * SvgPath.toString substitutes into the value once it is set.
 */
package com.blogspot.pritetia.carcompare.render;

public class PathAttribute {
    final SvgPath owner;
    boolean strokeOverridden;
    String name;
    String value;
    String strokeColor;

    public PathAttribute(SvgPath owner, String name, String value) {
        this.owner = owner;
        strokeOverridden = false;
        strokeColor = "";
        this.name = name;
        this.value = value;
    }

    /**
     * Setting any colour, even an empty string, marks the stroke as overridden.
     */
    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
        strokeOverridden = true;
    }

    public boolean hasStrokeColor() {
        return strokeOverridden;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
