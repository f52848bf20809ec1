/*
 * Handles the cancel button of the countdown dialog by closing the dialog and stopping both the
 * countdown task and the timer that schedules it.
 */
package app.ui;

import android.view.View;

import com.zenvenix.albx.activities.MainActivity;

import java.util.Timer;

public class CancelClickListener implements View.OnClickListener {
    public CancelClickListener(MainActivity mainActivity, Timer timer) {
        this.activity = mainActivity;
        this.timer = timer;
    }

    @Override
    public void onClick(View view) {
        this.activity.countDownDialog.dismiss();
        // countDownTask is a static field, so this cancels whichever task is stored there at the
        // time of the click.
        MainActivity.countDownTask.cancel();
        // A cancelled Timer drops its pending runs and cannot schedule new tasks, so a new
        // countdown needs a new Timer.
        this.timer.cancel();
    }

    public final MainActivity activity;
    public final Timer timer;
}
