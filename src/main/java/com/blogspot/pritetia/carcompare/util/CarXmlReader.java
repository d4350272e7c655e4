/*
 * Reads the bundled cars XML resource into a Catalog of makes, each holding models, each holding
 * year entries with dimension attributes. loadCatalog walks the make elements and descends through
 * readMake, readModel and readYear. Each of these requires its exact tag name and throws
 * XmlPullParserException on any other. When a filter is set, only matching years are kept, and
 * models or makes left empty are dropped.
 */
package com.blogspot.pritetia.carcompare.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.datamodel.catalog.Brand;
import com.blogspot.pritetia.carcompare.datamodel.catalog.CarModelChoice;
import com.blogspot.pritetia.carcompare.datamodel.catalog.Catalog;
import com.blogspot.pritetia.carcompare.datamodel.catalog.Model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CarXmlReader {

    /**
     * Shared by every caller; null means no filtering.
     */
    private static CarFilter filter = null;

    static Model readModel(XmlResourceParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "model");
        List<CarModelChoice> years = new ArrayList<CarModelChoice>();
        Model newModel = null;
        String modelName = parser.getAttributeValue(null, "value");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            final CarModelChoice newItem = readYear(parser);
            if (newItem != null) {
                years.add(newItem);
            }

            // readYear does not move the parser, so this step reaches the year's END_TAG and the
            // loop's next() moves past it. Without this step the loop would stop on that END_TAG
            // as if the model had ended. Year elements must therefore be empty.
            parser.next();
        }
        if (!years.isEmpty()) {
            newModel = new Model(modelName, years);
        }
        return newModel;
    }

    static CarModelChoice readYear(XmlResourceParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "year");
        final String year = parser.getAttributeValue(null, "value");
        final String height = parser.getAttributeValue(null, "height");
        final String width = parser.getAttributeValue(null, "width");
        final String length = parser.getAttributeValue(null, "length");
        // The constructor takes length before width, unlike the order of the attribute reads
        // above.
        final CarModelChoice newItem = new CarModelChoice(year, height, length, width);
        if (hasFilter() && filter.matches(newItem) || !hasFilter()) {
            return newItem;
        } else {
            return null;
        }
    }

    static Brand readMake(XmlResourceParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "make");
        List<Model> models = new ArrayList<Model>();
        Brand newBrand = null;
        String brandName = parser.getAttributeValue(null, "value");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            // readModel returns with the parser on the model's END_TAG, so no extra next() is
            // needed here.
            final Model newItem = readModel(parser);
            if (newItem != null) {
                models.add(newItem);
            }
        }
        if (!models.isEmpty()) {
            newBrand = new Brand(brandName, models);
        }
        return newBrand;
    }

    public static Catalog loadCatalog(Context context) throws IOException, XmlPullParserException {
        XmlResourceParser catalogOfCars = context.getResources().getXml(R.xml.cars);
        List<Brand> makes = new ArrayList<Brand>();
        try {
            // Skips to the root element; nextTag then moves to its first child, skipping
            // whitespace and throwing on any other text.
            while (catalogOfCars.getEventType() != catalogOfCars.START_TAG) {
                catalogOfCars.next();
            }
            catalogOfCars.nextTag();
            // After readMake the parser sits on that make's END_TAG, which the non-start branch
            // steps over on the next pass.
            while (catalogOfCars.getEventType() != catalogOfCars.END_DOCUMENT) {
                if (catalogOfCars.getEventType() != catalogOfCars.START_TAG) {
                    catalogOfCars.next();
                    continue;
                }
                final Brand newItem = readMake(catalogOfCars);
                if (newItem != null) {
                    makes.add(newItem);
                }
            }
        } finally {
            catalogOfCars.close();
        }
        return new Catalog(makes);
    }

    public static void setFilter(CarFilter filter) {
        CarXmlReader.filter = filter;
    }

    private static boolean hasFilter() {
        return filter != null;
    }
}
