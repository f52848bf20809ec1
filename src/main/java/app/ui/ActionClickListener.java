package app.ui;

import android.view.View;

import com.zenvenix.albx.activities.MainActivity;

public class ActionClickListener implements View.OnClickListener {
    public ActionClickListener(MainActivity mainActivity, String url) {
        this.activity = mainActivity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // Passes the stored URL and this activity to MainActivity.openUrl on every click.
        MainActivity.openUrl(this.activity, this.url);
    }

    public final MainActivity activity;
    public final String url;
}
