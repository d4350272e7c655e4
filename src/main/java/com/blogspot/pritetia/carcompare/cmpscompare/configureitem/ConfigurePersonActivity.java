/*
 * Collects a person's height in centimetres and weight in kilograms, either from three presets or
 * from free entry, and hands validation and the result to SubmitPersonClickListener.
 * PresetCheckedListener fills or unlocks the two fields when the radio choice changes.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.blogspot.pritetia.carcompare.R;

public class ConfigurePersonActivity extends Activity {

    /**
     * Empty text is rejected without parsing; otherwise 150 to 210 inclusive passes, so "149"
     * fails and "210" passes. Non-numeric text throws NumberFormatException from parseInt.
     */
    final boolean isValidHeight(String height){
        return (height.equals("")) ? false :
                ((Integer.parseInt(height) >= 150)&&(Integer.parseInt(height) <= 210));
    }

    /**
     * Same rule as height, with a range of 50 to 120 kg inclusive.
     */
    final boolean isValidWeight(String weight){
        return (weight.equals("") ? false :
                ((Integer.parseInt(weight) >= 50)&&(Integer.parseInt(weight) <= 120)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_person_cm);
        Button submit = (Button)findViewById(R.id.btnSubmitPerson);
        EditText heightText = (EditText)findViewById(R.id.txtSetHeight);
        EditText weightText = (EditText)findViewById(R.id.txtSetWeigth);
        // The starting values equal the rb1 preset values set by PresetCheckedListener.
        heightText.setText("150");
        weightText.setText("50");
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.rbPreconfiguredPerson);
        radioGroup.setOnCheckedChangeListener(new PresetCheckedListener(this, heightText, weightText));
        // Each builder is created once here and produces a new dialog every time a submit fails
        // that check.
        AlertDialog.Builder heightAlertBuilder = new AlertDialog.Builder(ConfigurePersonActivity.this)
                .setMessage(getResources().getString(R.string.edit_height_error))
                .setTitle(getResources().getString(R.string.error));
        AlertDialog.Builder weightAlertBuilder = new AlertDialog.Builder(ConfigurePersonActivity.this)
                .setMessage(getResources().getString(R.string.edit_weigth_error))
                .setTitle(getResources().getString(R.string.error));
        submit.setOnClickListener(new SubmitPersonClickListener(this, heightText, heightAlertBuilder, weightText, weightAlertBuilder));
    }
}
