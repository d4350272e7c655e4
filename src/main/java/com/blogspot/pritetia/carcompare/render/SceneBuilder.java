/*
 * Turns a list of RenderableItemBean objects into a parsed SvgImage. It finds the largest height
 * and width scale among the items, has SvgDocument build markup sized to those values, logs the
 * markup and loads it with SvgLoader.
 */
package com.blogspot.pritetia.carcompare.render;

import android.util.Log;

import com.syvilor.parser.SvgImage;
import com.syvilor.parser.SvgLoader;
import com.blogspot.pritetia.carcompare.datamodel.RenderableItemBean;

import java.util.Arrays;
import java.util.List;

public class SceneBuilder {

    List items;

    public SceneBuilder(List items) {
        this.items = items;
    }

    private float maxHeight() {
        // Sorting and taking the last element yields the maximum: {3.0, 1.5, 2.0} gives 3.0. An
        // empty list makes the index -1 and throws.
        float[] heights = new float[items.size()];
        for (int i = 0; i < items.size(); i++) {
            heights[i] = ((RenderableItemBean) items.get(i)).getHeightScale();
        }
        Arrays.sort(heights);
        return heights[items.size() - 1];
    }

    private float maxWidth() {
        float[] widths = new float[items.size()];
        for (int i = 0; i < items.size(); i++) {
            widths[i] = ((RenderableItemBean) items.get(i)).getWidthScale();
        }
        Arrays.sort(widths);
        return widths[items.size() - 1];
    }

    public SvgImage build() {
        String svg = SvgDocument.buildSvg(maxHeight(), maxWidth(), items);
        Log.d("scene", svg);
        return SvgLoader.loadString(svg);
    }

}
