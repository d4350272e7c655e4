/*
 * Collects a person's height in feet and inches through two spinners and weight in pounds through
 * a text field, either from presets or from custom entry. PresetRadioListener fills in or unlocks
 * the inputs, and FeetSelectedListener locks the inches at the top feet value.
 * SubmitPersonInClickListener validates the weight and returns the result. The spinner positions
 * are assumed to run from 5 feet and 0 inches upward.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.blogspot.pritetia.carcompare.R;

public class ConfigurePersonActivityIn extends Activity {

    /**
     * Maps feet 5 to 7 onto spinner positions 0 to 2, and inches 0 to 11 directly onto positions.
     * For example, 6 feet 3 inches selects positions 1 and 3. Any value outside these ranges
     * throws IllegalArgumentException and changes nothing.
     */
    final void setHeight(int feet, int inches){
        Spinner feetSpinner = (Spinner)findViewById(R.id.inHeightFeet);
        Spinner inchesSpinner = (Spinner)findViewById(R.id.inHeightInches);
        if ((feet >= 5) && (feet <= 7)){
            if ((inches >=0)&&(inches <= 11)) {
                feetSpinner.setSelection(feet - 5);
                inchesSpinner.setSelection(inches);
            } else
            {throw new IllegalArgumentException("Propagated values are out of the range");}
        } else
        {throw new IllegalArgumentException("Propagated values are out of the range");}
    }

    /**
     * Enabling through this path also resets the feet spinner to 5 feet, through setFeetEnabled.
     */
    void setInputsEnabled(boolean enabled){
        EditText weightText = (EditText)findViewById(R.id.txtSetWeigth);
        setInchesEnabled(enabled);
        setFeetEnabled(enabled);
        weightText.setEnabled(enabled);
    }

    /**
     * Empty text is rejected; otherwise 100 to 260 lb inclusive passes. Non-numeric text throws
     * NumberFormatException.
     */
    boolean isValidWeight(String weight){
        return (weight.equals("") ? false : ((Integer.parseInt(weight) >= 100) && (Integer.parseInt(weight) <= 260)));
    }

    final void setInchesEnabled(boolean enabled){
        Spinner inchesSpinner = (Spinner)findViewById(R.id.inHeightInches);
        inchesSpinner.setEnabled(enabled);
        inchesSpinner.setClickable(enabled);

    }

    /**
     * When enabled, the feet spinner is reset to position 0, so opening custom entry always starts
     * at 5 feet.
     */
    private void setFeetEnabled(boolean enabled){
        Spinner feetSpinner = (Spinner)findViewById(R.id.inHeightFeet);
        feetSpinner.setEnabled(enabled);
        feetSpinner.setClickable(enabled);
        if (enabled){
            feetSpinner.setSelection(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_person_in);
        Spinner feet = (Spinner)findViewById(R.id.inHeightFeet);
        Spinner inches = (Spinner)findViewById(R.id.inHeightInches);
        Button submit = (Button)findViewById(R.id.btnSubmitPerson);
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.rbPreconfiguredPerson);
        feet.setOnItemSelectedListener(new FeetSelectedListener(this,inches, radioGroup));
        EditText weightText = (EditText)findViewById(R.id.txtSetWeigth);
        weightText.setText("100");
        // Inputs start locked. setHeight(5,0) comes after this because disabling does not reset
        // the spinner, and the result matches the rb1 preset of 5 feet and 100 lb.
        setInputsEnabled(false);
        setHeight(5,0);
        radioGroup.setOnCheckedChangeListener(new PresetRadioListener(this, weightText));
        AlertDialog.Builder weightAlertBuilder = new AlertDialog.Builder(ConfigurePersonActivityIn.this)
                .setMessage(getResources().getString(R.string.edit_weigth_error_in))
                .setTitle(getResources().getString(R.string.error));
        submit.setOnClickListener(new SubmitPersonInClickListener(this, weightText, weightAlertBuilder, feet, inches));
    }
}
