/*
 * Holds one SVG text element while its characters accumulate, and draws it onto a Canvas. The
 * constructor reads x, y, the style and alignment-baseline from the attributes. It builds a fill
 * paint and an outline paint only when the parent's prepareFill or prepareStroke returns true.
 * appendText gathers chunks until stopCollecting is called, adjusting y for the baseline.
 */
package com.syvilor.parser;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.xml.sax.Attributes;

class TextNode {

    final SvgHandler parent;
    private float posX;
    private float posY;
    private float shiftY;
    private Paint fillPaint;
    private Paint outlinePaint;
    private String text;
    private int baseline;
    private boolean collecting;

    public TextNode(SvgHandler parent, Attributes atts) {

        this.parent = parent;
        fillPaint = null;
        outlinePaint = null;
        baseline = 0;
        posX = SvgLoader.floatAttribute("x", atts, 0f);
        posY = SvgLoader.floatAttribute("y", atts, 0f);
        text = null;
        collecting = true;

        final StyleProperties style = new StyleProperties(atts);
        if (parent.prepareFill(style, parent.fillSources)) {
            // Copying the parent's paint lets applyTextStyle set text options without altering the
            // paint the parent keeps.
            fillPaint = new Paint(parent.fillPaint);
            parent.applyTextStyle(atts, fillPaint);
        }

        if (parent.prepareStroke(style)) {
            outlinePaint = new Paint(parent.strokePaint);
            parent.applyTextStyle(atts, outlinePaint);
        }

        String baselineStr = SvgLoader.stringAttribute("alignment-baseline", atts);
        // Baseline 0 leaves y as the drawText baseline, 1 means middle and 2 means top.
        if ("middle".equals(baselineStr)) {
            baseline = 1;
        } else if ("top".equals(baselineStr)) {
            baseline = 2;
        }
    }

    public void draw(Canvas canvas) {

        // Fill is drawn before outline, so the outline lies on top.
        if (fillPaint != null) {
            canvas.drawText(text, posX, posY, fillPaint);
        }
        if (outlinePaint != null) {
            canvas.drawText(text, posX, posY, outlinePaint);
        }
    }

    public void appendText(char ch[], int start, int length) {
        if (isCollecting()) {
            if (text == null) {
                text = new String(ch, start, length);
            } else {
                text += new String(ch, start, length);
            }

            // Bounds are measured over all text collected so far, using the outline paint when
            // there is one; "middle" subtracts centerY and "top" adds the bounds height. The shift
            // of an earlier chunk is taken back first, so only the whole text's shift stays.
            if (baseline > 0 && (outlinePaint != null || fillPaint != null)) {
                Paint p = outlinePaint != null ? outlinePaint : fillPaint;
                Rect bounds = new Rect();
                p.getTextBounds(text, 0, text.length(), bounds);
                posY -= shiftY;
                // With top and a bounds height of 20, posY moves down 20; a later chunk measuring
                // 24 first removes 20, then adds 24. For middle with bounds top -18 and bottom 2,
                // centerY is -8, so posY moves down 8.
                shiftY = baseline == 1 ? -bounds.centerY() : bounds.height();
                posY += shiftY;
            }
        }
    }

    public boolean isCollecting() {
        return collecting;
    }

    public void stopCollecting() {
        collecting = false;
    }
}
