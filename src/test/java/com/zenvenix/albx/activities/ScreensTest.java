/*
 * Runs the about and Settings screens through a full Robolectric setup and checks what they show
 * and save. The about screen's first content view shows the app name followed by " 1.0". The
 * Settings save button writes the playlist URL and the chooser checkbox to shared preferences,
 * then finishes the activity.
 */
package com.zenvenix.albx.activities;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvenix.albx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.crypto.StringDecoder;
import app.dialog.PlayerChooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        aboutus about = Robolectric.buildActivity(aboutus.class).setup().get();
        android.view.ViewGroup content = about.findViewById(android.R.id.content);
        assertEquals(about.getString(R.string.app_name) + " 1.0", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void settingsSaveThePlaylistUrlAndTheChooserChoiceWhereTheAppReadsThem() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // The chooser checkbox starts checked, and the URL field starts with the decoded default
        // URL.
        assertTrue(((CheckBox) settings.findViewById(R.id.show_player_chooser)).isChecked());
        // the same default URL as MainActivity's refresh
        assertEquals(StringDecoder.decode(-5911867897705L), ((EditText) settings.findViewById(R.id.playlist_url)).getText().toString());
        ((EditText) settings.findViewById(R.id.playlist_url)).setText("http://127.0.0.1/list.m3u");
        ((CheckBox) settings.findViewById(R.id.show_player_chooser)).setChecked(false);
        settings.findViewById(R.id.save).performClick();
        assertTrue(settings.isFinishing());
        // The URL is read back from the preferences file and key that StringDecoder gives.
        assertEquals("http://127.0.0.1/list.m3u", settings.getSharedPreferences(StringDecoder.decode(-5710004434793L), 0)
                .getString(StringDecoder.decode(-5873213192041L), null));
        // The chooser flag is read through PlayerChooser's own preferences with true as the
        // default, so false there shows that save wrote it.
        assertFalse(new PlayerChooser(settings).prefs.getBoolean(StringDecoder.decode(-20540526507881L), true));
    }
}
