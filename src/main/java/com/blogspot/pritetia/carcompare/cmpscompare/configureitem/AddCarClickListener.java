/*
 * Builds a CarInfoBean from the make, model and selected variant held by
 * ConfigureComparisonItemActivity, returns it to the calling screen as an OK result and closes the
 * activity.
 */
package com.blogspot.pritetia.carcompare.cmpscompare.configureitem;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blogspot.pritetia.carcompare.datamodel.CarInfoBean;

class AddCarClickListener implements View.OnClickListener{
    final ConfigureComparisonItemActivity activity;

    AddCarClickListener(ConfigureComparisonItemActivity configureComparisonItemActivity) {
        activity = configureComparisonItemActivity;
    }

    @Override
    public void onClick(View v) {
        Intent result = new Intent();
        // The three dimensions are parsed with Integer.parseInt in height, length, width order, so
        // a blank or non-numeric value from the variant throws NumberFormatException before any
        // result is set.
        CarInfoBean car = new CarInfoBean(activity.make,
                                          activity.model,
                                          activity.selectedCar.getModelYear(),
                                          Integer.parseInt(activity.selectedCar.getHeight()),
                                          Integer.parseInt(activity.selectedCar.getLength()),
                                          Integer.parseInt(activity.selectedCar.getWidth()));
        // The extra is keyed by CarInfoBean's fully qualified class name, and the car goes in as
        // its bundle form.
        result.putExtra(CarInfoBean.class.getName(), car.toBundle());
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
