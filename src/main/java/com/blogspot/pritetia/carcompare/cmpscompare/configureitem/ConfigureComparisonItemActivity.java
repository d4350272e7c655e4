/*
 * Lets the user pick a car by make, model and model year through three chained spinners, backed by
 * a catalog that CarXmlReader loads through a CarFilter. onCreate reads the cars already chosen
 * and registers carFilter with CarXmlReader. Each onResume then reloads the catalog under the
 * current filter state and rebuilds the spinners. The spinner listeners write make, model and
 * selectedCar into this activity, and AddCarClickListener reads them on submit. A filter is a base
 * car plus height, width and length deltas returned by FilterByCompetitorsActivity; it is kept
 * across recreation through the saved instance state.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.util.CarFilter;
import com.blogspot.pritetia.carcompare.util.CarXmlReader;
import com.blogspot.pritetia.carcompare.datamodel.CarInfoBean;
import com.blogspot.pritetia.carcompare.datamodel.catalog.Catalog;
import com.blogspot.pritetia.carcompare.datamodel.catalog.CarModelChoice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ConfigureComparisonItemActivity extends Activity {
    /**
     * Created in onCreate and shared with CarXmlReader; loadCatalog pushes the current base car
     * and deltas into it before every read.
     */
    CarFilter carFilter;

    Spinner makeSpinner;
    Spinner modelSpinner;
    Spinner modelYearSpinner;
    /**
     * These raw-typed adapters are replaced on each onResume; the model and year adapters start
     * empty and are filled by the make and model listeners.
     */
    ArrayAdapter makeAdapter;
    ArrayAdapter modelAdapter;
    ArrayAdapter modelYearAdapter;
    Button submitButton;
    Intent filterIntent;

    Catalog catalog;

    /**
     * Set true only by an OK result from the filter screen, and cleared by processSetFilterButton;
     * saved as 1 or 0 under "savedIsFiletered".
     */
    boolean filtered = false;
    /**
     * heightDelta and widthDelta take the int default of 0, the same as lengthDelta, so an
     * unfiltered load passes all-zero deltas.
     */
    int heightDelta, widthDelta;
    int lengthDelta = 0;

    /**
     * make and model are set by MakeSelectedListener and ModelSelectedListener before the next
     * listener in the chain looks them up in the catalog.
     */
    String make = "";
    String model = "";
    /**
     * A placeholder with empty fields until YearSelectedListener replaces it with the variant
     * found in the catalog.
     */
    CarModelChoice selectedCar = new CarModelChoice("", "","","");
    /**
     * Holds the CarInfoBean entries from the "alreadychosencars" extra; used only to block
     * re-adding an identical make, model and year.
     */
    ArrayList chosenCars = new ArrayList();

    /**
     * Stays null until the filter screen returns OK, and is set back to null when the filter is
     * reset.
     */
    CarInfoBean baseCar;

    /**
     * The filter state goes to carFilter first, so the catalog read reflects the current filter. On
     * a parse or I/O failure the exception is only printed and catalog is not reassigned.
     */
    private void loadCatalog(){
        carFilter.select(baseCar, heightDelta, widthDelta, lengthDelta);
        try {
            catalog = CarXmlReader.loadCatalog(this);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries in the parcelable array that are not CarInfoBean are skipped. The others are
     * appended in order with no check for duplicates.
     */
    void loadChosenCars(){
        Parcelable[] parcelables = getIntent().getParcelableArrayExtra("alreadychosencars");
        for(Parcelable parcel : parcelables){
            if(parcel instanceof CarInfoBean) {
                chosenCars.add(parcel);
            }
        }
    }

    /**
     * Starts from the enabled state and disables the button if any chosen car matches all of make,
     * model and year, ignoring case. For example, a chosen "Ford Focus 2012" blocks a selection of
     * "FORD", "focus", "2012". Because it resets first, moving to another combination re-enables
     * the button.
     */
    void updateSubmitButton(){
        submitButton.setEnabled(true);
        submitButton.setText(getResources().getString(R.string.submit_model_button_cation));
        for(Object carObj : chosenCars){
            CarInfoBean car = (CarInfoBean) carObj;
            if(car.getMake().equalsIgnoreCase(make) && car.getModel().equalsIgnoreCase(model)
                && car.getModelYear().equalsIgnoreCase(selectedCar.getModelYear())){
                submitButton.setEnabled(false);
                submitButton.setText(getResources().getString(R.string.no_such_configuration_allowed_button_cation));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once; processSetFilterButton adds the chosen cars to it each time before
        // launching.
        filterIntent = new Intent(this, FilterByCompetitorsActivity.class);
        carFilter=new CarFilter(this);
        loadChosenCars();
        setContentView(R.layout.activity_configure_comparison_item);
        // Registered before any loadCatalog call, so every catalog read in this activity goes
        // through this carFilter.
        CarXmlReader.setFilter(carFilter);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.heightDelta = savedInstanceState.getInt("savedDH");
        this.widthDelta = savedInstanceState.getInt("savedDW");
        this.lengthDelta = savedInstanceState.getInt("savedDL");
        this.filtered = savedInstanceState.getInt("savedIsFiletered") == 1;
        this.baseCar = savedInstanceState.getParcelable("basecar");
        if (filtered){
            loadCatalog();
            Button setUpFilterButton = (Button)findViewById(R.id.setUpFilterButton);
            setUpFilterButton.setText(R.string.reset_filter_button_text);
        }
    }

    @Override
    protected void onResume() {
        // The catalog must be loaded before the adapters below, since the make list comes straight
        // from it.
        loadCatalog();
        makeSpinner = (Spinner)findViewById(R.id.makeSpinner);
        modelSpinner = (Spinner)findViewById(R.id.modelSpinner);
        modelYearSpinner = (Spinner)findViewById(R.id.modelYearSpinner);

        List<String> makes = catalog.getBrandNames();
        // Models and years start empty and are filled when a make, then a model, is selected.
        List<String> models = new ArrayList<String>();
        List<String> modelYears = new ArrayList<String>();

        makeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, makes);
        modelAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, models);
        modelYearAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, modelYears);

        makeSpinner.setAdapter(makeAdapter);
        modelSpinner.setAdapter(modelAdapter);
        modelYearSpinner.setAdapter(modelYearAdapter);

        // Chained lookups: a make selection refills the models, a model selection refills the
        // years, and a year selection sets selectedCar. Each step also re-checks the submit
        // button.
        makeSpinner.setOnItemSelectedListener(new MakeSelectedListener(this));
        modelSpinner.setOnItemSelectedListener(new ModelSelectedListener(this));
        modelYearSpinner.setOnItemSelectedListener(new YearSelectedListener(this));

        submitButton = (Button)findViewById(R.id.btnAddChosenCar);
        submitButton.setOnClickListener(new AddCarClickListener(this));
        // The same button either opens the filter screen or resets the filter, so its label
        // follows the filtered flag.
        if (filtered){
            Button setUpFilterButton = (Button)findViewById(R.id.setUpFilterButton);
            setUpFilterButton.setText(R.string.reset_filter_button_text);
        } else {
            Button setUpFilterButton = (Button)findViewById(R.id.setUpFilterButton);
            setUpFilterButton.setText(R.string.set_up_filter_button_text);
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putInt("savedDH", heightDelta);
        outState.putInt("savedDW", widthDelta);
        outState.putInt("savedDL", lengthDelta);
        outState.putInt("savedIsFiletered", (filtered)? 1 : 0);
        outState.putParcelable("basecar", baseCar);
    }

    /**
     * On RESULT_OK, the deltas and base car from the filter screen are kept, and the following
     * onResume reloads the catalog with them. Any other result clears the filter's selection and
     * leaves filtered unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android delivers this result before onResume, so the reload in onResume already uses the
        // new deltas and base car.
        if(resultCode == Activity.RESULT_OK) {
            this.heightDelta = data.getExtras().getInt("dH");
            this.widthDelta = data.getExtras().getInt("dW");
            this.lengthDelta = data.getExtras().getInt("dL");
            this.baseCar = data.getParcelableExtra("basemodel");
            this.filtered = true;
        } else {
            // On a cancelled filter screen the CarFilter selection is cleared, while the saved
            // deltas and base car are kept.
            carFilter.clearSelection();
        }
    }

    /**
     * With no chosen cars there is no base car to filter against, so only a toast is shown.
     * Otherwise the button toggles: when unfiltered it opens the filter screen, and when filtered
     * it clears the filter and reloads.
     */
    public void processSetFilterButton(View view) {
        if (chosenCars.isEmpty()){
            Toast.makeText(this, R.string.add_at_least_one_model, Toast.LENGTH_SHORT).show();
        } else {
            if (!filtered) {
                // Forwards this activity's own "alreadychosencars" array, so the filter screen
                // offers the same cars as bases. The request code 1 is not checked in
                // onActivityResult.
                filterIntent.putExtra("alreadychosencars", getIntent().getParcelableArrayExtra("alreadychosencars"));
                startActivityForResult(filterIntent, 1);
            } else {
                // Reset the filter and reload the lists without it
                this.heightDelta = 0;
                this.widthDelta = 0;
                this.lengthDelta = 0;
                this.filtered = false;
                this.baseCar = null;
                // The reload passes a null base car and zero deltas to carFilter.select.
                this.onResume();
            }
        }
    }
}
