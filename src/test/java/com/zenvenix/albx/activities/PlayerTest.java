/*
 * Covers the path from a chosen channel to playback. onChannelSelected shows the PlayerChooser
 * dialog. launchStream builds the player intent from the stream URL, using MainActivity's four
 * static signatureDigest values as URL markers. PlayerActivity plays the URL it was started with
 * and lists the channels of its file tag once a count in its preferences is 4. Player choices are
 * saved as JSON in shared preferences. The test that sets the static markers resets them in a
 * finally block, since static values outlive a single test.
 */
package com.zenvenix.albx.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvenix.albx.Host;
import com.zenvenix.albx.R;
import com.zenvenix.albx.TvApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.crypto.StringDecoder;
import app.dialog.PlayerChooser;
import app.files.AppRequestManager;
import app.files.ThumbnailRequest;
import app.model.PlayerApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Test
    public void aChannelOpensThePlayerChooserWhosePlayStopsAtTheHiddenUrlMarkers() {
        MainActivity activity = Host.mainActivity();
        activity.interstitialAd = new InterstitialAd(activity);
        activity.onChannelSelected(Host.channel("news", null, 7));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser offers two players, and the first is labelled with the app's own name.
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        assertEquals(activity.getString(R.string.app_name), ((PlayerApp) chooser.getListView().getAdapter().getItem(0)).label);
        // MainActivity's four URL markers are hidden values that nothing assigns
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The launch runs when the looper idles and throws there. The second frame of the trace is
        // launchStream.
        NullPointerException stop = assertThrows(NullPointerException.class, Host::idle);
        assertTrue(stop.getStackTrace()[1].getMethodName().equals("launchStream"));
    }

    @Test
    public void aPlayerSavedAsNullOpensTheBuiltInPlayerOnTheStreamUrl() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).get();
        // The text "null" stored as the saved player leads launchStream to open the built-in
        // player.
        host.getSharedPreferences(StringDecoder.decode(-20364432848745L), 0).edit()
                .putString(StringDecoder.decode(-20394497619817L), "null").commit();
        // the URL markers as the server's answer would give them
        MainActivity.signatureDigestA = "/a/";
        MainActivity.signatureDigestB = "/b/";
        MainActivity.signatureDigestC = "/c/";
        MainActivity.signatureDigestD = "/d/";
        try {
            PlayerChooser.launchStream(host, Host.channel("a/news", null, 7), "/file.ts", StringDecoder.decode(-20652195657577L));
            Intent marked = shadowOf(host).getNextStartedActivity();
            assertEquals("http://127.0.0.1/a/news", marked.getStringExtra("url"));
            assertEquals(host.getString(R.string.app_name), marked.getStringExtra("label"));
            PlayerChooser.launchStream(host, Host.channel("news", null, 7), "/file.ts", "live");
            assertEquals("http://127.0.0.1/news", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        } finally {
            // Resets the static markers to null so later tests do not see them.
            MainActivity.signatureDigestA = MainActivity.signatureDigestB = MainActivity.signatureDigestC = MainActivity.signatureDigestD = null;
        }
    }

    @Test
    public void thePlayerPlaysItsUrlAndListsThePlaylistOnceOpenedFourTimes() {
        // Both channels carry file tag 7, the same tag passed to PlayerActivity.start, so the list
        // later shows two rows.
        TvApp.channelStore.insertChannel(Host.channel("one", null, 7));
        TvApp.channelStore.insertChannel(Host.channel("two", null, 7));
        MainActivity host = Robolectric.buildActivity(MainActivity.class).get();
        // start only fires an intent from the host, and the test builds PlayerActivity from that
        // intent.
        PlayerActivity.start(host, "http://127.0.0.1/live", 7, "News");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Host.runTasksInTurn();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        Host.idle();
        assertEquals("News", player.getTitle().toString());
        assertEquals("http://127.0.0.1/live", shadowOf(player.videoView).getVideoURIString());
        assertNull(player.channelList.getAdapter());

        // Setting the stored count to 4 makes the next build fill the channel list.
        player.getSharedPreferences(StringDecoder.decode(-9798813300585L), 0).edit()
                .putInt(StringDecoder.decode(-9846057940841L), 4).commit();
        PlayerActivity again = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        Host.idle();
        assertEquals(2, again.channelList.getAdapter().getCount());
        // a tap stops at the same hidden URL markers, so the stream stays as it was
        again.channelList.performItemClick(null, 1, 0);
        assertEquals("http://127.0.0.1/live", again.playUrl);
    }

    @Test
    public void aSavedPlayerIsStoredAsJsonAndLoadingReadsItsOwnHiddenKey() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // savePlayer writes all four fields as a JSON object, and saving null writes the text
        // "null".
        new PlayerChooser(context).savePlayer(new PlayerApp("Video", "org.example.video", true, true));
        assertEquals("{\"label\":\"Video\",\"packageName\":\"org.example.video\",\"installed\":true,\"launchable\":true}",
                context.getSharedPreferences(StringDecoder.decode(-19836151871337L), 0).getString(StringDecoder.decode(-20587771148137L), null));
        new PlayerChooser(context).savePlayer(null);
        assertEquals("null", context.getSharedPreferences(StringDecoder.decode(-19836151871337L), 0).getString(StringDecoder.decode(-20587771148137L), null));
        // loading reads another hidden file and key, where nothing is saved: the app's own player
        PlayerApp own = PlayerChooser.loadSavedPlayer(context);
        assertEquals(context.getString(R.string.app_name), own.label);
        assertEquals(false, own.installed);
    }

    @Test
    public void loadingASavedPlayerReadsJsonAndRejectsBrokenText() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.content.SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(-20364432848745L), 0);
        String key = StringDecoder.decode(-20394497619817L);
        // An object without launchable still loads with its package name.
        prefs.edit().putString(key, "{\"label\":\"Video\",\"packageName\":\"org.example.video\",\"installed\":true}").commit();
        assertEquals("org.example.video", PlayerChooser.loadSavedPlayer(context).packageName);
        // Empty text and the text "null" both load as null.
        prefs.edit().putString(key, "").commit();
        assertNull(PlayerChooser.loadSavedPlayer(context));
        prefs.edit().putString(key, "null").commit();
        assertNull(PlayerChooser.loadSavedPlayer(context));
        // Text trailing after the object, or a truncated object, throws JsonParseException instead
        // of returning null.
        prefs.edit().putString(key, "{\"label\":\"Video\"} more").commit();
        assertThrows(com.google.gson.JsonParseException.class, () -> PlayerChooser.loadSavedPlayer(context));
        prefs.edit().putString(key, "{\"label\":").commit();
        assertThrows(com.google.gson.JsonParseException.class, () -> PlayerChooser.loadSavedPlayer(context));
    }

    @Test
    public void glideLoadsThroughTheAppsRequestTypes() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Glide.with gives the app's AppRequestManager, and its load gives a ThumbnailRequest.
        assertTrue(Glide.with(view) instanceof AppRequestManager);
        assertTrue(Glide.with(view).load("http://127.0.0.1/logo.png") instanceof ThumbnailRequest);
    }
}
