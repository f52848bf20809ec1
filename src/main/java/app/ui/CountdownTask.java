/*
 * A timer task that drives the countdown shown in a dialog of the main activity. Each run switches
 * to the UI thread, shows the activity's countDown value and then decrements it. The count is
 * stored on the activity, so anything else that reads it sees the same value. When the count falls
 * below zero, the task either restarts it from the seconds string or moves into a timeout phase of
 * 15 steps that shows the close button.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvenix.albx.activities.MainActivity;

import app.crypto.StringDecoder;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public CountdownTask(MainActivity mainActivity, TextView timerTextView, ImageButton closeButton, TextView timeoutTextView, String seconds) {
        super();
        this.activity = mainActivity;
        this.timerText = timerTextView;
        this.closeButton = closeButton;
        this.timeoutText = timeoutTextView;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        // TimerTask.run executes on the timer's own thread, but views may only be changed on the
        // UI thread.
        this.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The value is shown before it is decremented. A count of 3 therefore shows 3, 2,
                // 1 and 0 over four runs.
                CountdownTask.this.timerText.setText(StringDecoder.decode(-2540318570345L) + activity.countDown);
                MainActivity mainActivity = CountdownTask.this.activity;
                int countDown = mainActivity.countDown - 1;
                mainActivity.countDown = countDown;
                // Starting from a count of 0, the decrement gives -1, so this branch runs on the
                // same run that displayed 0.
                if (countDown < 0) {
                    Dialog dialog = activity.countDownDialog;
                    // The count restarts when there is no dialog, when the dialog is hidden, or
                    // when the close button is already visible, which means the timeout phase has
                    // finished.
                    if (dialog == null || !dialog.isShowing() || CountdownTask.this.closeButton.getVisibility() != View.GONE) {
                        // Integer.valueOf throws NumberFormatException if seconds is not a decimal
                        // integer.
                        activity.countDown = Integer.valueOf(seconds);
                        CountdownTask.this.closeButton.setVisibility(View.GONE);
                        CountdownTask.this.timeoutText.setVisibility(View.INVISIBLE);
                        CountdownTask.this.timerText.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Sets 15 more steps before the count falls below zero again.
                    activity.countDown = 15;
                    CountdownTask.this.timeoutText.setText(StringDecoder.decode(-2609038047081L));
                    CountdownTask.this.closeButton.setVisibility(View.VISIBLE);
                    CountdownTask.this.timeoutText.setVisibility(View.VISIBLE);
                    CountdownTask.this.timerText.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    public final MainActivity activity;
    public final ImageButton closeButton;
    public final String seconds;
    public final TextView timeoutText;
    public final TextView timerText;
}
