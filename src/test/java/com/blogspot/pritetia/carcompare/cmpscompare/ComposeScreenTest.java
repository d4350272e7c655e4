/*
 * Tests the compose screen's item list: the startup tip and its two buttons, and how rows, details
 * and the add, proceed and add-person buttons follow the list. It also checks that the list
 * survives recreation and row removal. Helpers return items the way the choice screens do, so
 * items can be added without opening those screens. settle, also used by CarChoiceTest, lets
 * queued main-looper work run.
 */
package com.blogspot.pritetia.carcompare.cmpscompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.datamodel.CarInfoBean;
import com.blogspot.pritetia.carcompare.datamodel.PersonInfoBean;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ComposeScreenTest {

    /**
     * Advances the main looper's clock by 100 ms, running every task due by then.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns an item to the compose screen the way the choice screens do: the bean's bundle under
     * its class name.
     */
    static void receive(ComposeComparisonSetActivity compose, Class<?> beanClass, android.os.Bundle bean) {
        // The click only obtains the request intent the result must answer; the started screen
        // itself is never built.
        compose.findViewById(R.id.addMore).performClick();
        Intent request = shadowOf(compose).getNextStartedActivityForResult().intent;
        // RESULT_OK with the bundle keyed by the bean's full class name.
        shadowOf(compose).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(beanClass.getName(), bean));
        settle();
    }

    static android.os.Bundle golf() {
        // Arguments run height, length, width, which the details text shows as Height 1452, Width
        // 1799, Length 4255.
        return new CarInfoBean("Volkswagen", "Golf", "2013", 1452, 4255, 1799).toBundle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startupTipOkKeepsItAndTheOtherButtonHidesIt() {
        Robolectric.buildActivity(ComposeComparisonSetActivity.class).setup();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        // The negative button carries the OK label.
        assertEquals("OK", tip.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        tip.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();

        Robolectric.buildActivity(ComposeComparisonSetActivity.class).setup();
        // Two shown dialogs mean the tip appeared again after OK; the count spans the whole test.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // The positive button turns the tip off, so the third launch adds no dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        Robolectric.buildActivity(ComposeComparisonSetActivity.class).setup();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rowsDetailsAndButtonsFollowTheList() {
        ComposeComparisonSetActivity compose = Robolectric.buildActivity(ComposeComparisonSetActivity.class).setup().get();
        Button addMore = compose.findViewById(R.id.addMore);
        Button proceed = compose.findViewById(R.id.proceed);
        ExpandableListView list = compose.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, compose.findViewById(R.id.descriptionView).getVisibility());
        assertFalse(proceed.isEnabled());
        // Three more items fit, and the count drops by one for each item added.
        assertEquals("Add more (3) ...", addMore.getText().toString());

        receive(compose, CarInfoBean.class, golf());
        assertEquals(View.GONE, compose.findViewById(R.id.descriptionView).getVisibility());
        assertEquals("Volkswagen", text(list.getChildAt(0), R.id.main_line_listitem));
        assertEquals("Golf / 2013", text(list.getChildAt(0), R.id.secondLine_listitem));
        assertEquals("Add more (2) ...", addMore.getText().toString());
        // Proceed stays disabled with one item and is enabled at two.
        assertFalse(proceed.isEnabled());
        list.expandGroup(0);
        settle();
        // Expanding group 0 inserts its detail row as list child 1.
        assertEquals("Dimensions\nHeight: 1452mm\nWidth: 1799mm\nLength: 4255mm",
                ((TextView) list.getChildAt(1)).getText().toString());

        receive(compose, CarInfoBean.class, new CarInfoBean("Ford", "Focus", "2018", 1454, 4378, 1825).toBundle());
        assertTrue(proceed.isEnabled());
        assertTrue(compose.findViewById(R.id.addPerson).isEnabled());
    }

    @Test
    public void personOrAFullListDisablesAddingAndRemovalAndRotationKeepTheList() {
        ActivityController<ComposeComparisonSetActivity> controller = Robolectric.buildActivity(ComposeComparisonSetActivity.class).setup();
        ComposeComparisonSetActivity compose = controller.get();
        receive(compose, CarInfoBean.class, golf());
        receive(compose, PersonInfoBean.class, new PersonInfoBean().toBundle());
        // One person on the list blocks adding another, while cars can still be added.
        assertFalse(compose.findViewById(R.id.addPerson).isEnabled());
        assertTrue(compose.findViewById(R.id.addMore).isEnabled());

        // recreate rebuilds the activity as on a rotation, and the list must come back in the same
        // order.
        controller.recreate();
        compose = controller.get();
        settle();
        ExpandableListView list = compose.findViewById(R.id.listView);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Volkswagen", text(list.getChildAt(0), R.id.main_line_listitem));
        assertEquals("Person", text(list.getChildAt(1), R.id.main_line_listitem));

        receive(compose, CarInfoBean.class, golf());
        // A third item fills the list and disables adding.
        assertFalse(compose.findViewById(R.id.addMore).isEnabled());
        assertEquals("Add more (0) ...", ((Button) compose.findViewById(R.id.addMore)).getText().toString());

        // Tapping row 1's icon removes the person, so the Volkswagen added after it moves up to
        // row 1 and adding a person is allowed again.
        list.getChildAt(1).findViewById(R.id.icon_list_item).performClick();
        settle();
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Volkswagen", text(list.getChildAt(1), R.id.main_line_listitem));
        assertTrue(compose.findViewById(R.id.addPerson).isEnabled());
        assertEquals("Add more (1) ...", ((Button) compose.findViewById(R.id.addMore)).getText().toString());
    }
}
