/*
 * Counts whole seconds on a background thread, writing each elapsed second into
 * MainActivity.secondsPassed and opening the compose screen once the count completes. Each
 * AsyncTask callback hands off to a named helper. AsyncTask runs onProgressUpdate and
 * onPostExecute on the UI thread, so the activity field is written there.
 */
package com.blogspot.pritetia.carcompare;

import android.os.AsyncTask;
import android.util.Log;

class CountdownTask extends AsyncTask<Integer, Integer, Integer> {
    final MainActivity activity;

    CountdownTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    protected Integer countDown(Integer... startSeconds) {
        Log.d("sleep", "Sterting background task with seconds: " + String.valueOf(startSeconds[0]));
        // The loop runs while i is at most 1, and each pass sleeps a second and publishes i + 1.
        // Starting from 0 it publishes 1 then 2, starting from 1 it publishes 2, and starting from
        // 2 or more it ends at once.
        for (int i = startSeconds[0]; i <= 1; i++) {
            if (isCancelled()) {
                Log.d("sleep", "Cancelled after " + String.valueOf(i) + " seconds");
                publishProgress(i);
                break;
            }
            try {
                Thread.sleep(1000);
                Log.d("sleep", "Not cancelled - sleep for a second");
                publishProgress(i + 1);
            } catch (InterruptedException e) {
                Log.d("sleep", "Interrupted after " + String.valueOf(i) + " seconds");
                publishProgress(i);
            }

        }
        Log.d("sleep", "Countdown finished");
        return 0;
    }

    /**
     * AsyncTask skips onPostExecute for a cancelled task, so a countdown cancelled in onPause
     * never opens the compose screen.
     */
    protected void onCountdownFinished(Integer result) {
        Log.d("sleep", "Post executing");
        activity.openComposeScreen();
    }

    protected void updateProgress(Integer... sec) {
        activity.secondsPassed = sec[0];
        Log.d("sleep", "Updating progress: " + String.valueOf(activity.secondsPassed));
    }

    @Override
    protected Integer doInBackground(Integer... startSeconds) {
        return countDown(startSeconds);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onCountdownFinished(result);
    }

    @Override
    protected void onProgressUpdate(Integer... sec) {
        updateProgress(sec);
    }
}
