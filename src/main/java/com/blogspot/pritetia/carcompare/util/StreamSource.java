/*
 * Supplies the raw content stream for a RenderableItemBean; SvgParser reads through it, and
 * XorAssetLoader implements it.
 */
package com.blogspot.pritetia.carcompare.util;

import android.content.Context;

import com.blogspot.pritetia.carcompare.datamodel.RenderableItemBean;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource {
    InputStream open(RenderableItemBean itemBean, Context context) throws IOException;
}
