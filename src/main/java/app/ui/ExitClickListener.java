/*
 * A dialog button handler that ends the whole process with exit status 1 when pressed. It calls
 * System.exit directly and does not finish the activity first.
 */
package app.ui;

import android.content.DialogInterface;

import com.zenvenix.albx.activities.MainActivity;

public class ExitClickListener implements DialogInterface.OnClickListener {

    public ExitClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(1);
    }
    public final MainActivity activity;
}
