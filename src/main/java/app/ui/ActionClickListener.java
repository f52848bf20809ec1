package app.ui;

import android.view.View;

import com.zenvenix.albx.activities.MainActivity;

public class ActionClickListener implements View.OnClickListener {
    public ActionClickListener(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.value = str;
    }

    @Override
    public void onClick(View view) {
        // Passes the stored string and this activity to MainActivity.openUrl on every click.
        MainActivity.openUrl(this.activity, this.value);
    }

    public final MainActivity activity;
    public final String value;
}
