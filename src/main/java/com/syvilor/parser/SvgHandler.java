/*
 * Turns SAX callbacks into drawing calls on a Picture's recording canvas. Each shape is drawn the
 * moment its start tag arrives, so output follows document order. The svg start tag opens the
 * recording and its end tag closes it, while g tags save and restore the canvas around their
 * transforms. Every shape reuses two shared paints, reset from its style before drawing. Linear
 * gradients are gathered across their stop children and stored by id for later url(#id) fills.
 * Text is collected between its tags by a TextNode and drawn at the end tag.
 */
package com.syvilor.parser;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Draws an SVG document into a Picture as SAX reports it: svg, g with transforms, path, rect,
 * text and linear gradients.
 */
class SvgHandler extends DefaultHandler {

    /**
     * Group 1 is the transform name and group 2 its raw argument list; other transform names don't
     * match and are passed over.
     */
    private static final Pattern TRANSFORM = Pattern.compile("(translate|scale|matrix)\\s*\\(([^)]*)\\)");
    /**
     * A token is one command letter or one number, with sign and exponent, so "10-5" splits into
     * 10 and -5 with no separator needed.
     */
    private static final Pattern PATH_TOKEN = Pattern.compile(
            "[MmLlHhVvCcZz]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");

    /**
     * Owned by the handler and wrapped in an SvgImage once parsing returns.
     */
    final Picture picture = new Picture();
    /**
     * Shared by every shape; prepareFill and prepareStroke set colour, shader and width before
     * each draw.
     */
    final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The linear gradients read so far, by id, for fills written url(#id).
     */
    final HashMap<String, Shader> fillSources = new HashMap<String, Shader>();

    /**
     * Null until the svg start tag begins recording.
     */
    private Canvas canvas;
    /**
     * Non-null only between a text start tag and its end tag, which is how characters ignores text
     * elsewhere.
     */
    private TextNode textNode;
    /**
     * Id and line of the linearGradient being read; the two stop lists below are parallel, one
     * entry per stop in document order.
     */
    private String gradientId;
    private float[] gradientLine;
    private final List<Integer> stopColors = new ArrayList<Integer>();
    private final List<Float> stopOffsets = new ArrayList<Float>();

    SvgHandler() {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * A missing fill is black, "none" draws no fill, and url(#id) takes the gradient of that id.
     */
    boolean prepareFill(StyleProperties style, HashMap<String, Shader> fillSources) {
        String fill = style.getString("fill");
        if ("none".equals(fill)) {
            return false;
        }
        // Clears any gradient left by an earlier shape, since a shader on the paint would override
        // the plain colour.
        fillPaint.setShader(null);
        if (fill == null) {
            fillPaint.setColor(Color.BLACK);
        } else if (fill.startsWith("url(#")) {
            // Takes the id between "url(#" and the first ')', e.g. url(#grad1) gives grad1. A
            // gradient whose end tag hasn't been read yet gives no fill.
            Shader shader = fillSources.get(fill.substring(5, fill.indexOf(')')));
            if (shader == null) {
                return false;
            }
            fillPaint.setShader(shader);
        } else {
            fillPaint.setColor(Color.parseColor(fill));
        }
        return true;
    }

    /**
     * Strokes only where a stroke colour is given; the width defaults to 1.
     */
    boolean prepareStroke(StyleProperties style) {
        String stroke = style.getString("stroke");
        if (stroke == null || "none".equals(stroke)) {
            return false;
        }
        strokePaint.setColor(Color.parseColor(stroke));
        // Accepts a bare number or a px length, e.g. "2px" gives 2.
        strokePaint.setStrokeWidth(style.getFloat("stroke-width", 1f));
        return true;
    }

    void applyTextStyle(Attributes atts, Paint paint) {
        StyleProperties style = new StyleProperties(atts);
        // A missing font-size keeps the paint's current size.
        paint.setTextSize(style.getFloat("font-size", paint.getTextSize()));
        String anchor = style.getString("text-anchor");
        if ("middle".equals(anchor)) {
            paint.setTextAlign(Paint.Align.CENTER);
        } else if ("end".equals(anchor)) {
            paint.setTextAlign(Paint.Align.RIGHT);
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        if (qName.equals("svg")) {
            // The recording size is the svg width and height rounded up, e.g. 399.2 becomes 400; a
            // missing value gives 0.
            canvas = picture.beginRecording((int) Math.ceil(SvgLoader.floatAttribute("width", atts, 0f)),
                    (int) Math.ceil(SvgLoader.floatAttribute("height", atts, 0f)));
        } else if (qName.equals("g")) {
            // Saved here and restored at the matching end tag, so a group's transform reaches only
            // its descendants and nested groups stack.
            canvas.save();
            String transform = SvgLoader.stringAttribute("transform", atts);
            if (transform != null) {
                applyTransform(transform);
            }
        } else if (qName.equals("path")) {
            drawShape(parsePath(SvgLoader.stringAttribute("d", atts)), atts);
        } else if (qName.equals("rect")) {
            Path rect = new Path();
            float x = SvgLoader.floatAttribute("x", atts, 0f);
            float y = SvgLoader.floatAttribute("y", atts, 0f);
            // addRect takes two corners, so the far corner is position plus size.
            rect.addRect(x, y, x + SvgLoader.floatAttribute("width", atts, 0f),
                    y + SvgLoader.floatAttribute("height", atts, 0f), Path.Direction.CW);
            drawShape(rect, atts);
        } else if (qName.equals("text")) {
            textNode = new TextNode(this, atts);
        } else if (qName.equals("linearGradient")) {
            gradientId = SvgLoader.stringAttribute("id", atts);
            // Start and end of the gradient line in user coordinates, each defaulting to 0.
            gradientLine = new float[] {SvgLoader.floatAttribute("x1", atts, 0f),
                    SvgLoader.floatAttribute("y1", atts, 0f), SvgLoader.floatAttribute("x2", atts, 0f),
                    SvgLoader.floatAttribute("y2", atts, 0f)};
            // Stops left from the previous gradient are dropped so each gradient gets only its
            // own.
            stopColors.clear();
            stopOffsets.clear();
        } else if (qName.equals("stop")) {
            StyleProperties style = new StyleProperties(atts);
            String offset = style.getString("offset");
            // A percentage offset is scaled to 0..1, e.g. "50%" gives 0.5, while a plain "0.5" is
            // used as is.
            stopOffsets.add(offset.endsWith("%")
                    ? Float.parseFloat(offset.substring(0, offset.length() - 1)) / 100f
                    : Float.parseFloat(offset));
            stopColors.add(Color.parseColor(style.getString("stop-color")));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (textNode != null) {
            // SAX may deliver one text run over several calls, so each piece is appended.
            textNode.appendText(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (qName.equals("svg")) {
            picture.endRecording();
        } else if (qName.equals("g")) {
            canvas.restore();
        } else if (qName.equals("text")) {
            // Collecting stops before drawing, and the node is dropped so text after the end tag
            // isn't added.
            textNode.stopCollecting();
            textNode.draw(canvas);
            textNode = null;
        } else if (qName.equals("linearGradient")) {
            int[] colors = new int[stopColors.size()];
            float[] positions = new float[stopOffsets.size()];
            // Both lists grow together in the stop branch, so index i pairs a colour with its
            // offset.
            for (int i = 0; i < colors.length; i++) {
                colors[i] = stopColors.get(i);
                positions[i] = stopOffsets.get(i);
            }
            // CLAMP repeats the end colours beyond the line. The gradient is stored only here, so
            // shapes can use it only after this end tag.
            fillSources.put(gradientId, new LinearGradient(gradientLine[0], gradientLine[1],
                    gradientLine[2], gradientLine[3], colors, positions, Shader.TileMode.CLAMP));
        }
    }

    private void drawShape(Path path, Attributes atts) {
        StyleProperties style = new StyleProperties(atts);
        // Fill is drawn before stroke so the outline stays on top.
        if (prepareFill(style, fillSources)) {
            canvas.drawPath(path, fillPaint);
        }
        if (prepareStroke(style)) {
            canvas.drawPath(path, strokePaint);
        }
    }

    /**
     * Applies each translate, scale or matrix in the order written, as SVG composes them.
     */
    private void applyTransform(String transform) {
        Matcher matcher = TRANSFORM.matcher(transform);
        while (matcher.find()) {
            // Arguments may be split by spaces, commas or both, e.g. "10, 20" gives [10, 20].
            String[] parts = matcher.group(2).trim().split("[\\s,]+");
            float[] v = new float[parts.length];
            for (int i = 0; i < parts.length; i++) {
                v[i] = Float.parseFloat(parts[i]);
            }
            if (matcher.group(1).equals("translate")) {
                // translate(x) moves only horizontally, while scale(s) scales both axes by s.
                canvas.translate(v[0], v.length > 1 ? v[1] : 0f);
            } else if (matcher.group(1).equals("scale")) {
                canvas.scale(v[0], v.length > 1 ? v[1] : v[0]);
            } else {
                Matrix matrix = new Matrix();
                // SVG's matrix(a,b,c,d,e,f) gives columns but setValues takes rows, so the order
                // becomes a c e, b d f, 0 0 1.
                matrix.setValues(new float[] {v[0], v[2], v[4], v[1], v[3], v[5], 0f, 0f, 1f});
                canvas.concat(matrix);
            }
        }
    }

    /**
     * Reads M, L, H, V, C and Z, upper case absolute and lower case relative; numbers after a
     * command repeat it, and those after a move are lines.
     */
    static Path parsePath(String d) {
        Path path = new Path();
        List<String> tokens = new ArrayList<String>();
        Matcher matcher = PATH_TOKEN.matcher(d);
        while (matcher.find()) {
            tokens.add(matcher.group());
        }
        // Starting at M lets a path that opens with bare numbers still begin with a move.
        char command = 'M';
        // The current point, and the start of the current subpath that Z returns to.
        float x = 0f, y = 0f, startX = 0f, startY = 0f;
        int i = 0;
        while (i < tokens.size()) {
            // A number where a letter could stand repeats the last command with fresh arguments.
            if (Character.isLetter(tokens.get(i).charAt(0))) {
                command = tokens.get(i++).charAt(0);
                if (command == 'Z' || command == 'z') {
                    path.close();
                    x = startX;
                    y = startY;
                    // Z takes no numbers, so the loop goes straight on to the next token.
                    continue;
                }
            }
            // Lower-case commands add the current point to every coordinate, including both
            // control points of C.
            boolean relative = Character.isLowerCase(command);
            float dx = relative ? x : 0f;
            float dy = relative ? y : 0f;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    x = dx + Float.parseFloat(tokens.get(i++));
                    y = dy + Float.parseFloat(tokens.get(i++));
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    // Pairs after a move become lines, e.g. "m10 20 5 5" moves to (10,20), then
                    // draws a line to (15,25).
                    command = relative ? 'l' : 'L';
                    break;
                case 'L':
                    x = dx + Float.parseFloat(tokens.get(i++));
                    y = dy + Float.parseFloat(tokens.get(i++));
                    path.lineTo(x, y);
                    break;
                case 'H':
                    // H keeps y and V keeps x, drawing a straight horizontal or vertical line.
                    x = dx + Float.parseFloat(tokens.get(i++));
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = dy + Float.parseFloat(tokens.get(i++));
                    path.lineTo(x, y);
                    break;
                case 'C':
                    // Both control points are offset from the point before the curve, not from
                    // each other.
                    float x1 = dx + Float.parseFloat(tokens.get(i++));
                    float y1 = dy + Float.parseFloat(tokens.get(i++));
                    float x2 = dx + Float.parseFloat(tokens.get(i++));
                    float y2 = dy + Float.parseFloat(tokens.get(i++));
                    x = dx + Float.parseFloat(tokens.get(i++));
                    y = dy + Float.parseFloat(tokens.get(i++));
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    break;
                default:
                    i++;
            }
        }
        return path;
    }
}
