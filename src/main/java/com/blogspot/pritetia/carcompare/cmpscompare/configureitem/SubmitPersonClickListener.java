/*
 * Validates the metric person form on submit. A valid form is returned to the caller as a
 * PersonInfoBean bundle and the screen finishes. If the height or weight is invalid, the matching
 * alert is shown and the screen stays open. The bounds come from ConfigurePersonActivity's
 * isValidHeight and isValidWeight.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.blogspot.pritetia.carcompare.util.MeasureUnit;
import com.blogspot.pritetia.carcompare.datamodel.PersonInfoBean;

class SubmitPersonClickListener implements View.OnClickListener {
    final ConfigurePersonActivity activity;
    private final EditText heightText;
    private final AlertDialog.Builder heightAlertBuilder;
    private final EditText weightText;
    private final AlertDialog.Builder weightAlertBuilder;

    SubmitPersonClickListener(ConfigurePersonActivity configurePersonActivity, EditText heightText, AlertDialog.Builder heightAlertBuilder, EditText weightText, AlertDialog.Builder weightAlertBuilder) {
        activity = configurePersonActivity;
        this.heightText = heightText;
        this.heightAlertBuilder = heightAlertBuilder;
        this.weightText = weightText;
        this.weightAlertBuilder = weightAlertBuilder;
    }

    @Override
    public void onClick(View v) {
        // Height is checked before weight, so if both are invalid only the height alert appears.
        if (activity.isValidHeight(heightText.getText().toString())){
            if (activity.isValidWeight(weightText.getText().toString())) {
                Intent result = new Intent();
                // Only the height is set from input. The bean's own width and length are passed
                // back unchanged, and entering 170 stores 1700.
                PersonInfoBean bean = new PersonInfoBean();
                // Height is entered in centimetres and stored in millimetres
                bean.setDimensions(Integer.parseInt(heightText
                                                        .getText()
                                                        .toString())*10,
                        bean.getMmWidth(),
                        bean.getMmLength(),
                        MeasureUnit.CM_KG);
                // Weight is stored as entered, in kilograms, under the CM_KG unit.
                bean.setWeight(Integer.parseInt(weightText
                                                        .getText()
                                                        .toString()),
                        MeasureUnit.CM_KG);
                // The result key is PersonInfoBean's fully qualified class name.
                result.putExtra(PersonInfoBean.class.getName(), bean.toBundle());
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            } else {
                weightAlertBuilder
                        .create()
                        .show();
            }
        } else {
            heightAlertBuilder
                    .create()
                    .show();
        }
    }
}
