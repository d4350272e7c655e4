/*
 * Shows a splash logo while a CountdownTask runs, then replaces itself with the comparison-set
 * composing screen. Every onResume starts a fresh task from secondsPassed, and onPause cancels it.
 * The task writes each elapsed second back into secondsPassed, and that value is saved to and
 * restored from the instance state bundle, so a pause or recreation continues the count rather
 * than restarting it.
 */
package com.blogspot.pritetia.carcompare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.syvilor.parser.SvgLoader;
import com.blogspot.pritetia.carcompare.cmpscompare.ComposeComparisonSetActivity;

public class MainActivity extends Activity {

    int secondsPassed = 0;
    private CountdownTask countdownTask = null;

    final void openComposeScreen() {
        Intent composeScreenIntent = new Intent(this, ComposeComparisonSetActivity.class);
        startActivity(composeScreenIntent);
        // finish() removes the splash from the back stack, so Back from the compose screen does
        // not return here.
        finish();
    }

    @SuppressLint("NewApi")
    private void showLogo() {
        ImageView splashView = new ImageView(this);
        try {
            // Catching NoSuchMethodError lets platforms without this method still show the logo;
            // the annotation silences the lint API-level check for this call.
            splashView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (java.lang.NoSuchMethodError e) {
            Log.e("nonfatal", "not supported method for your platform");
        }
        splashView.setBackgroundColor(Color.WHITE);
        splashView.setImageDrawable(SvgLoader.loadResource(getResources(), R.drawable.wirecarcompare_logo_text_as_path).createDrawable());
        setContentView(splashView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("sleep", "onCreate");
        showLogo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("sleep", "onPause");
        // The lifecycle always runs onResume before onPause, so the task assigned there exists;
        // passing true interrupts its sleeping thread.
        countdownTask.cancel(true);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("sleep", "onRestore");
        secondsPassed = savedInstanceState.getInt("secondsPassed");
        Log.d("sleep", "Restored secondsPassed: " + String.valueOf(secondsPassed));
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("sleep", "onResume");
        this.countdownTask = new CountdownTask(this);
        Log.d("sleep", "Resuming with secondsPassed: " + String.valueOf(secondsPassed));
        countdownTask.execute(secondsPassed);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("sleep", "onSave");
        Log.d("sleep", "Saving instance with secondsPassed: " + String.valueOf(secondsPassed));
        outState.putInt("secondsPassed", secondsPassed);
    }

}
