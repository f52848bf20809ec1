/*
 * Loads the saved playlist URL and the player-chooser flag into the form, and on Save writes both
 * back and closes the screen. The two values live in separate preference files. Each is written
 * under the same key it is read from, so reopening the screen shows what was last saved.
 */
package com.zenvenix.albx.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvenix.albx.R;

import app.crypto.StringDecoder;

/**
 * The settings screen: the playlist URL that Refresh downloads and whether the player chooser
 * shows, under the preferences and keys that MainActivity reads.
 */
public class Settings extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        SharedPreferences playlistPrefs = getSharedPreferences(StringDecoder.decode(-5710004434793L), 0);
        SharedPreferences playerPrefs = getSharedPreferences(StringDecoder.decode(-19836151871337L), 0);
        EditText playlistUrl = (EditText) findViewById(R.id.playlist_url);
        CheckBox showChooser = (CheckBox) findViewById(R.id.show_player_chooser);
        // When nothing has been saved yet, the field shows a fixed default string and the chooser
        // checkbox defaults to checked.
        playlistUrl.setText(playlistPrefs.getString(StringDecoder.decode(-5873213192041L), StringDecoder.decode(-5911867897705L)));
        showChooser.setChecked(playerPrefs.getBoolean(StringDecoder.decode(-20540526507881L), true));
        findViewById(R.id.save).setOnClickListener(view -> {
            // apply() writes asynchronously, so finish() does not wait for the disk writes to
            // complete.
            playlistPrefs.edit().putString(StringDecoder.decode(-5873213192041L), playlistUrl.getText().toString()).apply();
            playerPrefs.edit().putBoolean(StringDecoder.decode(-20540526507881L), showChooser.isChecked()).apply();
            finish();
        });
    }
}
