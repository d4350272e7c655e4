/*
 * Drives the car choice screen the way the compose screen uses it. Each choice is opened from the
 * compose screen's add button with the request intent it started. It is filled through the make,
 * model and year spinners, and its result is handed back with that same intent. The tests cover
 * the sizes a chosen car returns and the block on choosing the same car twice. They also cover the
 * competitor filter, which needs a car already on the list and narrows the cars offered.
 */
package com.blogspot.pritetia.carcompare.cmpscompare;

import static com.blogspot.pritetia.carcompare.cmpscompare.ComposeScreenTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.cmpscompare.configureitem.ConfigureComparisonItemActivity;
import com.blogspot.pritetia.carcompare.cmpscompare.configureitem.FilterByCompetitorsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarChoiceTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh, empty compose
     * screen.
     */
    private ComposeComparisonSetActivity compose = Robolectric.buildActivity(ComposeComparisonSetActivity.class).setup().get();
    /**
     * Kept from the last openChoice so submit can answer the right request.
     */
    private Intent request;

    private ActivityController<ConfigureComparisonItemActivity> openChoice() {
        compose.findViewById(R.id.addMore).performClick();
        // This is the intent the compose screen started for a result, and building the choice with
        // it gives that screen the same extras.
        request = shadowOf(compose).getNextStartedActivityForResult().intent;
        ActivityController<ConfigureComparisonItemActivity> controller = Robolectric.buildActivity(ConfigureComparisonItemActivity.class, request).setup();
        settle();
        return controller;
    }

    /**
     * Settles after selecting so the dependent spinners have been refilled; an item that isn't
     * listed fails the test.
     */
    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(item + " is not listed");
    }

    /**
     * Order matters, since the model and year lists depend on the selection before them.
     */
    private static void choose(Activity choice, String make, String model, String year) {
        select((Spinner) choice.findViewById(R.id.makeSpinner), make);
        select((Spinner) choice.findViewById(R.id.modelSpinner), model);
        select((Spinner) choice.findViewById(R.id.modelYearSpinner), year);
    }

    private void submit(Activity choice) {
        choice.findViewById(R.id.btnAddChosenCar).performClick();
        // The choice screen must close itself once a car is submitted.
        assertTrue(choice.isFinishing());
        shadowOf(compose).receiveResult(request, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        settle();
    }

    /**
     * Every car the three spinners offer, as make/model/year.
     */
    private static List<String> listedCars(Activity choice) {
        Spinner makes = choice.findViewById(R.id.makeSpinner);
        Spinner models = choice.findViewById(R.id.modelSpinner);
        Spinner years = choice.findViewById(R.id.modelYearSpinner);
        List<String> cars = new ArrayList<String>();
        // Walks every make and, for each, every model, reading the years that pair offers; the
        // spinners keep the last selection afterwards.
        for (int i = 0; i < makes.getCount(); i++) {
            makes.setSelection(i);
            settle();
            for (int j = 0; j < models.getCount(); j++) {
                models.setSelection(j);
                settle();
                for (int k = 0; k < years.getCount(); k++) {
                    cars.add(makes.getItemAtPosition(i) + "/" + models.getItemAtPosition(j) + "/" + years.getItemAtPosition(k));
                }
            }
        }
        return cars;
    }

    @Test
    public void chosenCarReturnsWithCatalogSizesAndCantBeChosenTwice() {
        ConfigureComparisonItemActivity choice = openChoice().get();
        choose(choice, "Volkswagen", "Golf", "2013");
        submit(choice);
        ExpandableListView list = compose.findViewById(R.id.listView);
        // Child 0 of group 0 is the details text built from the catalog's height, width and
        // length.
        assertEquals("Dimensions\nHeight: 1452mm\nWidth: 1799mm\nLength: 4255mm", list.getExpandableListAdapter().getChild(0, 0));

        choice = openChoice().get();
        Button submit = choice.findViewById(R.id.btnAddChosenCar);
        choose(choice, "Volkswagen", "Golf", "2013");
        // The same make, model and year already on the list disables submit and relabels it.
        assertFalse(submit.isEnabled());
        assertEquals("Already chosen", submit.getText().toString());
        choose(choice, "Volkswagen", "Golf", "2020");
        assertTrue(submit.isEnabled());
        assertEquals("Submit", submit.getText().toString());
    }

    @Test
    public void filterNeedsACarThenKeepsOnlyCarsWithinTheDeviations() {
        ConfigureComparisonItemActivity choice = openChoice().get();
        List<String> all = listedCars(choice);
        // The unfiltered catalog offers 13 cars in all.
        assertEquals(13, all.size());
        choice.findViewById(R.id.setUpFilterButton).performClick();
        // With an empty compose list, the filter button only shows a toast.
        assertEquals("Choose at least one car first", ShadowToast.getTextOfLatestToast());
        choose(choice, "Volkswagen", "Golf", "2013");
        submit(choice);

        ActivityController<ConfigureComparisonItemActivity> controller = openChoice();
        choice = controller.get();
        Button filterButton = choice.findViewById(R.id.setUpFilterButton);
        filterButton.performClick();
        Intent filterRequest = shadowOf(choice).getNextStartedActivityForResult().intent;
        FilterByCompetitorsActivity filter = Robolectric.buildActivity(FilterByCompetitorsActivity.class, filterRequest).setup().get();
        // The filter screen preselects the car already on the compose list as its base.
        assertEquals("Volkswagen/Golf/2013", ((Spinner) filter.findViewById(R.id.baseItemSpinner)).getSelectedItem());
        CheckBox editMode = filter.findViewById(R.id.filter_edit_mode_checkbox);
        // Ticking edit mode disables the deviation fields, and unticking enables them again.
        shadowOf(editMode).checkedPerformClick();
        assertFalse(filter.findViewById(R.id.heightDeviationValue).isEnabled());
        shadowOf(editMode).checkedPerformClick();
        assertTrue(filter.findViewById(R.id.lengthDeviationValue).isEnabled());
        filter.findViewById(R.id.applyButton).performClick();
        // Pausing around receiveResult matches the order Android uses: a result reaches a paused
        // activity just before it resumes.
        controller.pause();
        shadowOf(choice).receiveResult(filterRequest, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        controller.resume();
        settle();

        assertEquals("Reset filter", filterButton.getText().toString());
        // Only cars within the deviations set on the filter screen around Golf 2013 remain: eight
        // of the thirteen.
        assertEquals(Arrays.asList("Ford/Fiesta/2017", "Ford/Focus/2018", "Skoda/Octavia/2013", "Toyota/Corolla/2019",
                "Toyota/Yaris/2020", "Volkswagen/Golf/2013", "Volkswagen/Golf/2020", "Volkswagen/Polo/2017"), listedCars(choice));

        // A second click resets the filter and restores the full list.
        filterButton.performClick();
        settle();
        assertEquals("Filter by competitors", filterButton.getText().toString());
        assertEquals(all, listedCars(choice));
    }
}
