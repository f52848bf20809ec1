/*
 * A dialog button handler that does nothing when clicked. It only stores the main activity it was
 * built with.
 */
package app.ui;

import android.content.DialogInterface;

import com.zenvenix.albx.activities.MainActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }

    public final MainActivity activity;
}
