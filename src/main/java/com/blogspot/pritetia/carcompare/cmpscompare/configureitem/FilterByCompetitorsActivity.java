/*
 * Lets the user pick one of the already chosen cars as a base and enter height, width and length
 * deviations, then returns them to ConfigureComparisonItemActivity. processApply sends the base
 * car under "basemodel" and the deviations under "dH", "dW" and "dL", the keys read by
 * onActivityResult there. The deviation fields can be edited only while the edit-mode checkbox is
 * checked, through EditModeListener.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.datamodel.CarInfoBean;

import java.util.ArrayList;
import java.util.List;

public class FilterByCompetitorsActivity extends Activity {
    Spinner baseSpinner;
    ArrayAdapter baseAdapter;
    EditText heightDeviation;
    EditText widthDeviation;
    EditText lengthDeviation;
    CheckBox editModeCheckBox;
    /**
     * Filled in onCreate in intent order. Spinner position i shows chosenCars entry i, which
     * processApply relies on.
     */
    ArrayList chosenCars = new ArrayList();

    final void setDeviationsEnabled(boolean enabled){
        heightDeviation.setEnabled(enabled);
        widthDeviation.setEnabled(enabled);
        lengthDeviation.setEnabled(enabled);
    }

    /**
     * Entries that are not CarInfoBean are skipped, so the spinner and chosenCars stay the same
     * length.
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
     * One toString label per chosen car, in the same order as chosenCars, so spinner positions
     * index straight into that list.
     */
    List describeChosenCars(){
        List<String> descriptions = new ArrayList<String>();
        for(Object carObj : chosenCars){
            CarInfoBean car = (CarInfoBean) carObj;
            descriptions.add(car.toString());
        }
        return descriptions;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadChosenCars();
        setContentView(R.layout.activity_filter_by_competitors);
        baseAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, describeChosenCars());
        baseSpinner = (Spinner)findViewById(R.id.baseItemSpinner);
        baseSpinner.setAdapter(baseAdapter);
        heightDeviation = (EditText)findViewById(R.id.heightDeviationValue);
        widthDeviation = (EditText)findViewById(R.id.widthDeviationValue);
        lengthDeviation = (EditText)findViewById(R.id.lengthDeviationValue);
        editModeCheckBox = (CheckBox)findViewById(R.id.filter_edit_mode_checkbox);
        // Sets the fields' starting state from the checkbox before the listener is attached,
        // because the listener only reacts to later changes.
        if(editModeCheckBox.isChecked()){
            setDeviationsEnabled(true);
        } else {
            setDeviationsEnabled(false);
        }
        editModeCheckBox.setEnabled(true);
        editModeCheckBox.setOnCheckedChangeListener(new EditModeListener(this));
    }


    /**
     * Each deviation field is parsed with Integer.parseInt, so blank or non-numeric text throws
     * NumberFormatException and no result is set.
     */
    public void processApply(View view) {
        Intent result = new Intent();
        // The selected spinner position picks the matching entry of chosenCars, because both lists
        // share the same order.
        result.putExtra("basemodel", (CarInfoBean)chosenCars.get(baseSpinner.getSelectedItemPosition()));

        result.putExtra("dH", Integer.parseInt(heightDeviation.getText().toString()));
        result.putExtra("dW", Integer.parseInt(widthDeviation.getText().toString()));
        result.putExtra("dL", Integer.parseInt(lengthDeviation.getText().toString()));

        this.setResult(RESULT_OK, result);
        finish();
    }
}
