/*
 * Builds a SAX reader and feeds it a raw resource stream or a string. SvgHandler draws each
 * element into its Picture while parsing, and the finished Picture is wrapped in an SvgImage.
 */
package com.syvilor.parser;

import android.content.res.Resources;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Loads an SVG document from a raw resource or a string and records it into an SvgImage.
 */
public class SvgLoader {

    public static SvgImage loadResource(Resources resources, int resourceId) {
        return load(new InputSource(resources.openRawResource(resourceId)));
    }

    public static SvgImage loadString(String svg) {
        return load(new InputSource(new StringReader(svg)));
    }

    /**
     * A document that can't be read or parsed throws IllegalArgumentException.
     */
    private static SvgImage load(InputSource source) {
        try {
            XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            SvgHandler handler = new SvgHandler();
            reader.setContentHandler(handler);
            // Parsing runs to the end before returning, so the picture is fully recorded on the
            // next line.
            reader.parse(source);
            return new SvgImage(handler.picture);
        } catch (Exception e) {
            // Parser setup, read and drawing failures all surface as this one exception, with the
            // cause kept.
            throw new IllegalArgumentException("SVG could not be loaded", e);
        }
    }

    static float floatAttribute(String name, Attributes atts, float defaultValue) {
        String value = stringAttribute(name, atts);
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    static String stringAttribute(String name, Attributes atts) {
        // Null when the attribute is absent, which floatAttribute turns into its default.
        return atts.getValue(name);
    }
}
