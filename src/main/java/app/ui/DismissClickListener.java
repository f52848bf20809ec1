/*
 * A dialog button handler that only closes the dialog. onClick does not use the stored activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.zenvenix.albx.activities.MainActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DismissClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
