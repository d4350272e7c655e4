/*
 * Drives the compose screen through Robolectric to add a person in metric and imperial units.
 * openPersonForm clicks addPerson, checks which form class the started-for-result intent targets,
 * builds that form from the intent and clicks rb4. submit then either reads the alert message or
 * hands the finishing form's result back to the compose screen, and lastDetails reads what the
 * list shows. The shared request field is set by openPersonForm and read by submit, so a form must
 * be opened before it is submitted.
 */
package com.blogspot.pritetia.carcompare.cmpscompare;

import static com.blogspot.pritetia.carcompare.cmpscompare.ComposeScreenTest.golf;
import static com.blogspot.pritetia.carcompare.cmpscompare.ComposeScreenTest.receive;
import static com.blogspot.pritetia.carcompare.cmpscompare.ComposeScreenTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.cmpscompare.configureitem.ConfigurePersonActivity;
import com.blogspot.pritetia.carcompare.cmpscompare.configureitem.ConfigurePersonActivityIn;
import com.blogspot.pritetia.carcompare.datamodel.PersonInfoBean;
import com.blogspot.pritetia.carcompare.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts from a freshly set-up
     * compose screen.
     */
    private ComposeComparisonSetActivity compose = Robolectric.buildActivity(ComposeComparisonSetActivity.class).setup().get();
    private Intent request;

    private Activity openPersonForm(Class<? extends Activity> expected) {
        compose.findViewById(R.id.addPerson).performClick();
        // The captured intent is kept because submit must pass the same intent to receiveResult to
        // route the form's result back to this request.
        request = shadowOf(compose).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), request.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(expected, request).setup().get();
        ((RadioButton) form.findViewById(R.id.rb4)).performClick();
        settle();
        return form;
    }

    /**
     * Submits the form; returns the alert it shows, or null after the person reached the list.
     */
    private String submit(Activity form) {
        // Clearing the recorded dialogs makes getLatestAlertDialog report only a dialog raised by
        // this click, not the message of an earlier failed submit.
        ShadowAlertDialog.reset();
        form.findViewById(R.id.btnSubmitPerson).performClick();
        // A form that accepted its input is finishing. One that rejected it stays open with an
        // alert.
        if (form.isFinishing()) {
            // This replays the form's result code and intent into the compose activity as if the
            // form had returned, so the new person is added to the list.
            shadowOf(compose).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            settle();
            return null;
        }
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private String lastDetails() {
        // The last group is the item added most recently, and its child 0 holds the detail text.
        // The list must hold at least one group, or the group index becomes -1.
        ExpandableListAdapter adapter = ((android.widget.ExpandableListView) compose.findViewById(R.id.listView)).getExpandableListAdapter();
        return (String) adapter.getChild(adapter.getGroupCount() - 1, 0);
    }

    @Test
    public void metricPersonReturnsAndOutOfRangeValuesAlert() {
        Activity form = openPersonForm(ConfigurePersonActivity.class);
        type(form, R.id.txtSetHeight, "140");
        type(form, R.id.txtSetWeigth, "80");
        // A height of 140 lies below the 150 to 210 cm range and gives the height alert, while the
        // weight of 80 is valid.
        assertEquals("Height must be between 150 and 210 cm.", submit(form));
        type(form, R.id.txtSetHeight, "180");
        type(form, R.id.txtSetWeigth, "");
        // An empty weight field is refused with the same range message as an out-of-range number.
        assertEquals("Weight must be between 50 and 120 kg.", submit(form));
        type(form, R.id.txtSetWeigth, "80");
        assertNull(submit(form));
        assertEquals("Gender: male\nHeight: 180cm\nWeight: 80kg", lastDetails());
        // After one person has been added, the add-person button is disabled.
        assertFalse(compose.findViewById(R.id.addPerson).isEnabled());
    }

    @Test
    public void imperialSettingOpensTheFeetAndInchesForm() {
        // A car is added first so that the unit switch can be seen to redraw an item that is
        // already listed.
        receive(compose, com.blogspot.pritetia.carcompare.datamodel.CarInfoBean.class, golf());
        compose.findViewById(R.id.settingsButton).performClick();
        Intent settingsIntent = shadowOf(compose).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        assertTrue(((RadioButton) settings.findViewById(R.id.unitMetric)).isChecked());
        ((RadioButton) settings.findViewById(R.id.unitImperial)).performClick();
        // A second SettingsActivity built from the same intent shows imperial checked, so the
        // choice outlives the first activity instance.
        settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        assertTrue(((RadioButton) settings.findViewById(R.id.unitImperial)).isChecked());
        assertEquals("Dimensions\nHeight: 57in\nWidth: 70in\nLength: 167in", lastDetails());

        Activity form = openPersonForm(ConfigurePersonActivityIn.class);
        Spinner feet = form.findViewById(R.id.inHeightFeet);
        Spinner inches = form.findViewById(R.id.inHeightInches);
        inches.setSelection(4);
        // Feet position 2 forces the inches spinner back to position 0 and disables it, throwing
        // away the earlier pick of 4.
        feet.setSelection(2);
        settle();
        assertEquals(0, inches.getSelectedItemPosition());
        assertFalse(inches.isEnabled());
        feet.setSelection(1);
        settle();
        assertTrue(inches.isEnabled());
        inches.setSelection(2);
        type(form, R.id.txtSetWeigth, "90");
        // 90 lb is below the 100 to 260 lb range.
        assertEquals("Weight must be between 100 and 260 lb.", submit(form));
        type(form, R.id.txtSetWeigth, "180");
        assertNull(submit(form));
        assertEquals("Gender: male\nHeight: 74in\nWeight: 180lb", lastDetails());
        // Index 1 is the person, after the car received at index 0.
        assertEquals("Person/74in/180lb", ((PersonInfoBean) compose.selectedItems.get(1)).getDescription(compose));
    }
}
