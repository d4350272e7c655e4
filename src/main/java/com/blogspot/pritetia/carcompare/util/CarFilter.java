/*
 * Decides whether a catalog entry's height, width and length each lie within a percentage
 * tolerance of a selected car, and accepts every entry while nothing is selected. The constructor
 * loads the catalog through CarXmlReader, which applies whatever filter it holds at that moment.
 * If loading fails, the stack trace is printed and catalog stays null.
 */
package com.blogspot.pritetia.carcompare.util;

import android.content.Context;

import com.blogspot.pritetia.carcompare.datamodel.CarInfoBean;
import com.blogspot.pritetia.carcompare.datamodel.catalog.Catalog;
import com.blogspot.pritetia.carcompare.datamodel.catalog.CarModelChoice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class CarFilter {

    Context context;
    Catalog catalog;
    CarInfoBean selected = null;
    int lengthTolerance = 0;
    int heightTolerance;
    int widthTolerance;

    public CarFilter(Context context) {
        this.context = context;
        try {
            catalog = CarXmlReader.loadCatalog(context);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void clearSelection() {
        this.selected = null;
    }

    /**
     * All three tolerances are percentages.
     */
    public void select(CarInfoBean selected, int heightTolerance, int widthTolerance, int lengthTolerance) {
        this.selected = selected;
        this.heightTolerance = heightTolerance;
        this.lengthTolerance = lengthTolerance;
        this.widthTolerance = widthTolerance;
    }

    boolean matches(CarModelChoice carModelChoice) {
        if (this.hasSelection()) {
            // Dimensions arrive as strings, and a missing or non-numeric one makes parseInt throw.
            int height = Integer.parseInt(carModelChoice.getHeight());
            int width = Integer.parseInt(carModelChoice.getWidth());
            int length = Integer.parseInt(carModelChoice.getLength());
            // Each difference is the absolute percentage deviation from the selected car. A height
            // of 1560 against 1500 gives |104 - 100| = 4, which passes with a height tolerance of
            // 4 or more.
            final float hDiff = Math.abs(100.0f * height / selected.getMmHeight() - 100.0f);
            final float wDiff = Math.abs(100.0f * width / selected.getMmWidth() - 100.0f);
            final float lDiff = Math.abs(100.0f * length / selected.getMmLength() - 100.0f);

            final boolean hOK = hDiff <= heightTolerance;
            final boolean wOK = wDiff <= widthTolerance;
            final boolean lOK = lDiff <= lengthTolerance;
            return lOK && hOK && wOK;
        } else {
            return true;
        }
    }

    boolean hasSelection() {
        return selected != null;
    }
}
