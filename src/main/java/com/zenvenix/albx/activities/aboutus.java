/*
 * Builds the whole layout in code: a single padded TextView showing the app name and its version.
 */
package com.zenvenix.albx.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvenix.albx.R;

/**
 * The About screen: the app's name and version.
 */
public class aboutus extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version stays empty, so only the name and a
            // trailing space are shown.
            version = "";
        }
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(getString(R.string.app_name) + " " + version);
        setContentView(text);
    }
}
