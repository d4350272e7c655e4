package com.syvilor.parser;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/**
 * A loaded SVG document, recorded once into a Picture.
 */
public class SvgImage {

    private final Picture picture;

    SvgImage(Picture picture) {
        this.picture = picture;
    }

    /**
     * The drawable replays the picture; its views need a software layer to show it.
     */
    public PictureDrawable createDrawable() {
        return new PictureDrawable(picture);
    }
}
