/*
 * Starts RenderComparisonActivity with two cars and a person passed as a Parcelable array, then
 * checks both the drawing and the captions. The picture in the svgRender ImageView is replayed
 * onto a bitmap at one tenth scale and sampled at single pixels to find each outline's edges. The
 * captions are read from svgLayout and must match each item's colour. A second test checks that in
 * landscape the captions are arranged in columns.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.render;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.datamodel.CarInfoBean;
import com.blogspot.pritetia.carcompare.datamodel.PersonInfoBean;
import com.blogspot.pritetia.carcompare.datamodel.RenderableItemBean;
import com.blogspot.pritetia.carcompare.util.MeasureUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompareTest {

    /**
     * Two cars and a person of 180 cm and 80 kg, coloured by list position as the compose screen
     * does.
     */
    private static RenderComparisonActivity compare() {
        PersonInfoBean person = new PersonInfoBean();
        person.setDimensions(1800, person.getMmWidth(), person.getMmLength(), MeasureUnit.CM_KG);
        person.setWeight(80, MeasureUnit.CM_KG);
        RenderableItemBean[] items = {new CarInfoBean("Volkswagen", "Golf", "2013", 1452, 4255, 1799),
                new CarInfoBean("Ford", "Ranger", "2019", 1815, 5354, 1860), person};
        for (int i = 0; i < items.length; i++) {
            // The colour follows the list index: 0 is the Golf in blue, 1 the Ranger in red and 2
            // the person in orange, matching ParcelTest, where index 2 gives #FFA500.
            items[i].setColorIndex(i);
        }
        // The cast picks the Parcelable[] overload of putExtra, so the activity receives the items
        // as an array.
        Intent intent = new Intent().putExtra("carComparisonSet", (Parcelable[]) items);
        return Robolectric.buildActivity(RenderComparisonActivity.class, intent).setup().get();
    }

    /**
     * Fails unless the caption's text colour equals its item's colour, then returns the caption
     * text.
     */
    private static String caption(LinearLayout layout, int index, int color) {
        TextView view = (TextView) layout.getChildAt(index);
        assertEquals(color, view.getCurrentTextColor());
        return view.getText().toString();
    }

    @Test
    public void outlinesStandOnOneGroundLineInTheirColoursWithCaptions() {
        RenderComparisonActivity activity = compare();
        Picture picture = ((PictureDrawable) ((ImageView) activity.findViewById(R.id.svgRender)).getDrawable()).getPicture();
        // The picture spans the longest item, the Ranger at 5354 mm, and is as tall as the
        // tallest, also the Ranger at 1815 mm.
        assertEquals(5354, picture.getWidth());
        assertEquals(1815, picture.getHeight());
        // At 0.1 scale the picture covers 535.4 by 181.5 pixels, so a 536 by 182 bitmap holds all
        // of it.
        Bitmap bitmap = Bitmap.createBitmap(536, 182, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(0.1f, 0.1f);
        canvas.drawPicture(picture);
        int blue = Color.parseColor("#0000A0"), red = Color.parseColor("#FF0000"), orange = Color.parseColor("#FFA500");
        // The Golf's roof and rear at its catalog height and length above the common bottom.
        assertEquals(blue, bitmap.getPixel(200, 36));
        // The Golf's roof sits 1815 − 1452 = 363 mm below the top, which is y 36 after scaling,
        // and its rear is at 4255 × 0.1 ≈ 425. The empty pixel at y 60 shows the outline is not
        // filled.
        assertEquals(blue, bitmap.getPixel(425, 120));
        assertEquals(0, bitmap.getPixel(200, 60));
        // The Ranger is the tallest item, so its roof touches the top at y 1, and its rear reaches
        // x 534 of the 535.4-pixel width.
        assertEquals(red, bitmap.getPixel(300, 1));
        assertEquals(red, bitmap.getPixel(534, 120));
        // The person, 350 mm wide at 183 cm and 65 kg, is 391 mm wide at 180 cm and 80 kg.
        assertEquals(orange, bitmap.getPixel(39, 120));
        assertEquals(0, bitmap.getPixel(45, 120));

        LinearLayout layout = activity.findViewById(R.id.svgLayout);
        // Child 0 is not a caption. The three captions follow at indexes 1 to 3 in list order.
        assertEquals(4, layout.getChildCount());
        assertEquals("Volkswagen/Golf/2013", caption(layout, 1, blue));
        assertEquals("Ford/Ranger/2019", caption(layout, 2, red));
        assertEquals("Person/180cm/80kg", caption(layout, 3, orange));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeCaptionsOfThreeItemsStandInColumns() {
        LinearLayout layout = compare().findViewById(R.id.svgLayout);
        // In landscape, svgLayout holds two children, and child 1 is a horizontal row with three
        // children. Children 0 and 2 are the caption columns being checked.
        assertEquals(2, layout.getChildCount());
        LinearLayout columns = (LinearLayout) layout.getChildAt(1);
        assertEquals(LinearLayout.HORIZONTAL, columns.getOrientation());
        assertEquals(3, columns.getChildCount());
        LinearLayout first = (LinearLayout) columns.getChildAt(0);
        LinearLayout second = (LinearLayout) columns.getChildAt(2);
        assertEquals("Ford/Ranger/2019", caption(first, 1, Color.RED));
        assertEquals("Person/180cm/80kg", caption(second, 0, Color.parseColor("#FFA500")));
    }
}
