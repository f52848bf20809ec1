/*
 * Reacts to ad events for the main activity. Each callback looks up the ad view in the activity by
 * id, so the activity's layout must contain that view.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenvenix.albx.R;
import com.zenvenix.albx.activities.MainActivity;

import com.google.android.gms.ads.AdListener;

import app.crypto.StringDecoder;

/**
 * onAdLoaded() makes the ad view visible. onAdClosed() notifies the activity, shows a short toast and then dismisses
 * the stored dialog.
 */
public class AdCallback extends AdListener {
    /**
     * The dialog must not be null, because onAdClosed dismisses it without checking.
     */
    public AdCallback(MainActivity mainActivity, AlertDialog dialog) {
        this.activity = mainActivity;
        this.dialog=dialog;
    }

    @Override
    public void onAdLoaded() {
        this.activity.findViewById(R.id.adView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClosed() {
        View findViewById = this.activity.findViewById(R.id.adView);
        // The activity is told about the dismissal before the toast and before the dialog closes,
        // so its handling runs while the dialog is still showing.
        activity.onAdDismissed();
        Toast.makeText(this.activity, StringDecoder.decode(-2750771967849L), Toast.LENGTH_SHORT).show();
        this.dialog.dismiss();
    }
    public final MainActivity activity;
    public final AlertDialog dialog;
}
