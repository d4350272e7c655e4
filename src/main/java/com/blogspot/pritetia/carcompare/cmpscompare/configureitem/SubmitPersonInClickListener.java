/*
 * Validates the imperial person form on submit and returns a PersonInfoBean bundle with all
 * dimensions in the IN_LB unit. Weight is the only checked input. The feet and inches always come
 * from the fixed spinner lists.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.blogspot.pritetia.carcompare.util.MeasureUnit;
import com.blogspot.pritetia.carcompare.util.UnitConverter;
import com.blogspot.pritetia.carcompare.datamodel.PersonInfoBean;

class SubmitPersonInClickListener implements View.OnClickListener {
    final ConfigurePersonActivityIn activity;
    private final EditText weightText;
    private final AlertDialog.Builder weightAlertBuilder;
    private final Spinner feetSpinner;
    private final Spinner inchesSpinner;

    SubmitPersonInClickListener(ConfigurePersonActivityIn configurePersonActivityIn, EditText weightText, AlertDialog.Builder weightAlertBuilder, Spinner feetSpinner, Spinner inchesSpinner) {
        activity = configurePersonActivityIn;
        this.weightText = weightText;
        this.weightAlertBuilder = weightAlertBuilder;
        this.feetSpinner = feetSpinner;
        this.inchesSpinner = inchesSpinner;
    }

    @Override
    public void onClick(View v) {
        // An invalid weight shows the alert and leaves the screen open, with nothing returned.
        if (activity.isValidWeight(weightText.getText().toString())){
            Intent result = new Intent();
            PersonInfoBean bean = new PersonInfoBean();
            // The height number is the part of each spinner item's text before its first space,
            // combined by feetInchesToInches. For example, items beginning "6 " and "3 " give 6
            // feet 3 inches.
            bean.setDimensions(UnitConverter.feetInchesToInches(Integer.parseInt(feetSpinner.getSelectedItem().toString().split(" ")[0]),
                    Integer.parseInt(inchesSpinner.getSelectedItem().toString().split(" ")[0])),
                    UnitConverter.cmToInches(bean.getMmWidth() / 10),
                    UnitConverter.cmToInches(bean.getMmLength() / 10),
                    MeasureUnit.IN_LB);
            // Weight is taken in pounds as entered.
            bean.setWeight(Integer.parseInt(weightText.getText().toString()),
                    MeasureUnit.IN_LB);
            result.putExtra(PersonInfoBean.class.getName(), bean.toBundle());
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }   else{
            weightAlertBuilder.create().show();
        }
    }
}
