/*
 * Drives MainActivity under Robolectric through Host, which signs the package, runs AsyncTasks in
 * turn and takes the activity past its onCreate stop on to resume. Each test calls one entry
 * point: loadPlaylist, onActivityResult, a menu item, a download task or a dialog. It then reads
 * the effect from TvApp.channelStore, the latest dialog or toast, or the next started activity.
 * Host.idle() after each step lets results posted to the main looper arrive before the asserts.
 */
package com.zenvenix.albx.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.zenvenix.albx.Host;
import com.zenvenix.albx.R;
import com.zenvenix.albx.TvApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.crypto.StringDecoder;
import app.files.FileDownloader;
import app.data.ChannelDao;
import app.model.SavedEntry;
import app.ui.AdCallback;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh folder for each test holds the playlist files and is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a header, one entry line for "One" in group "News" and its URL. The saved entry's
     * name later comes from the file name given here.
     */
    private File playlist(String name) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), "#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://127.0.0.1/one\n".getBytes());
        return file;
    }

    /**
     * Inserts through the DAO's insertion adapter, so a saved playlist exists without running a
     * load.
     */
    private static void save(SavedEntry entry) {
        ((ChannelDao) TvApp.channelStore).__insertionAdapterOfSavedEntry.insert(entry);
    }

    @Test
    public void startShowsItsLayoutThenStopsAtTheHiddenCertificateTypeBeforeTheHandedOverPlaylist() throws Exception {
        // The intent carries a real playlist path under the StringDecoder key. Since create throws
        // first, the count at the end stays 0.
        Intent intent = new Intent().putExtra(StringDecoder.decode(-3489506342761L), playlist("given.m3u").getPath());
        ActivityController<MainActivity> controller = Host.startMainActivity(intent);
        // create throws a NullPointerException from onCreate whose message names
        // certificateFactory. The layout is already set by then, so the toolbar and the ad view
        // can be found.
        NullPointerException stop = assertThrows(NullPointerException.class, controller::create);
        assertEquals("onCreate", stop.getStackTrace()[0].getMethodName());
        assertTrue(stop.getMessage().contains("certificateFactory"));
        assertNotNull(controller.get().findViewById(R.id.toolbar));
        assertTrue(controller.get().findViewById(R.id.adView) instanceof AdView);
        assertEquals(0, TvApp.channelStore.countPlaylists());
    }

    @Test
    public void loadingAPlaylistMakesItTheCurrentOneAndAMissingFileIsReported() throws Exception {
        MainActivity activity = Host.mainActivity();
        File first = playlist("first.m3u");
        File second = playlist("second.m3u");
        activity.loadPlaylist(first.getPath());
        Host.idle();
        activity.loadPlaylist(second.getPath());
        Host.idle();
        // After two loads, the second file is the current playlist and both files are saved, which
        // makes two rows.
        SavedEntry current = TvApp.channelStore.getCurrentPlaylist(true);
        assertEquals(second.getPath(), current.path);
        assertEquals("second.m3u", current.name);
        assertEquals(2, TvApp.channelStore.countPlaylists());
        // The entry-line prefix is hidden, so no line reads as an entry: the loader ends with no
        // channel, closes its progress dialog and leaves the pages as they were.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, activity.pagerAdapter.getCount());

        // The path was never created, so the toast shows the decoded message and no third row is
        // saved.
        activity.loadPlaylist(new File(folder.getRoot(), "missing.m3u").getPath());
        Host.idle();
        assertEquals(StringDecoder.decode(-646237992809L), ShadowToast.getTextOfLatestToast());
        assertEquals(2, TvApp.channelStore.countPlaylists());
    }

    @Test
    public void thePickerResultsOpenAPlaylistOrDeleteItAfterConfirmation() throws Exception {
        MainActivity activity = Host.mainActivity();
        File file = playlist("picked.m3u");
        // Request code 735 with a path extra opens that file and makes it the current playlist.
        activity.onActivityResult(735, Activity.RESULT_OK, new Intent().putExtra(StringDecoder.decode(-5667054761833L), file.getPath()));
        Host.idle();
        SavedEntry entry = TvApp.channelStore.getCurrentPlaylist(true);
        assertEquals(file.getPath(), entry.path);

        // another request code is not for this activity
        activity.onActivityResult(736, Activity.RESULT_OK, new Intent()
                .putExtra(StringDecoder.decode(-5289097639785L), entry)
                .putExtra(StringDecoder.decode(-5327752345449L), StringDecoder.decode(-5357817116521L)));
        assertEquals(1, TvApp.channelStore.countPlaylists());

        // With request 735, the delete extras do not delete at once. They show a confirmation, and
        // only its positive button removes the row.
        activity.onActivityResult(735, Activity.RESULT_OK, new Intent()
                .putExtra(StringDecoder.decode(-5289097639785L), entry)
                .putExtra(StringDecoder.decode(-5327752345449L), StringDecoder.decode(-5357817116521L)));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(0, TvApp.channelStore.countPlaylists());
        assertEquals(StringDecoder.decode(-6199630706537L), ShadowToast.getTextOfLatestToast());
        // with no playlist left, the picker opens again
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PeekFileActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refreshDeletesTheCurrentPlaylistAndStopsAtTheHiddenDownloadKeys() {
        MainActivity activity = Host.mainActivity();
        // A playlist flagged as current exists before refresh, and after the task runs none is
        // current.
        save(new SavedEntry("list.m3u", "/sdcard/list.m3u", 1L, true, 3));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        // The progress dialog shows while the refresh task is queued and is closed once
        // Host.idle() runs it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Host.idle();
        assertNull(TvApp.channelStore.getCurrentPlaylist(true));
        // The task keeps the URL under one hidden key and reads it under another: no URL, so the
        // download fails and its dialog closes.
        assertFalse(progress.isShowing());
    }

    @Test
    public void aDownloadReportsItsProgressAgainstTheContentLength() throws Exception {
        MainActivity activity = Host.mainActivity();
        // Port 0 lets the system pick a free port, which is read back through getAddress() for the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.m3u", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "audio/x-mpegurl");
            // The declared length of 4096 is what the progress percentages are measured against.
            exchange.sendResponseHeaders(200, 4096);
            exchange.getResponseBody().write(new byte[4096]);
            exchange.close();
        });
        server.start();
        try {
            List<String> shown = new ArrayList<>();
            // The override records each progress text minus the prefix StringDecoder gives, which
            // leaves only the percentage.
            FileDownloader.DownloadTask task = new FileDownloader(activity, activity, null, null).new DownloadTask() {
                @Override
                public void onProgressUpdate(Object... progress) {
                    shown.add(((String[]) progress)[0].substring(StringDecoder.decode(-22417427216233L).length()));
                }
            };
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(-21953570748265L), "http://127.0.0.1:" + server.getAddress().getPort() + "/list.m3u");
            // doInBackground runs on the test thread, and its progress updates arrive with
            // Host.idle(). The expected 25, 50, 75, 100 are each 1024 more bytes out of 4096.
            task.doInBackground(new HashMap[]{params});
            Host.idle();
            assertEquals(Arrays.asList("25", "50", "75", "100"), shown);
            // The file at filePath holds all 4096 bytes that were sent.
            assertEquals(4096, new File(task.filePath).length());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void rateOpensTheStorePageAndThanks() {
        MainActivity activity = Host.mainActivity();
        // openRatePage starts an activity whose data is the decoded store address, and it shows
        // rate_us as a toast.
        app.files.ConnectionUtils.openRatePage(activity);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(StringDecoder.decode(-23731687208809L), rate.getDataString());
        assertEquals(activity.getString(R.string.rate_us), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCountdownDialogShowsItsCloseButtonOnceTheCountRunsOut() {
        MainActivity activity = Host.mainActivity();
        // a banner closing before any countdown dialog was shown only counts a launch
        activity.onAdDismissed();
        // launchCount is static, so its value carries across calls within this test.
        assertEquals(1, MainActivity.launchCount);
        activity.dialogBuilder = new AlertDialog.Builder(activity);
        Timer timer = new Timer();
        activity.showAdDialog("1", timer);
        // The timer is cancelled at once, so the countdown only moves when countDownTask is run by
        // hand below.
        timer.cancel();
        AlertDialog dialog = activity.countDownDialog;
        ImageButton close = dialog.findViewById(R.id.closeBtn);
        assertFalse(close.isShown());
        // Starting from "1", two manual ticks leave the decoded prefix followed by 0 in the
        // countdown text, and only then is the close button shown.
        for (int tick = 0; tick < 2; tick++) {
            MainActivity.countDownTask.run();
            Host.idle();
        }
        assertEquals(StringDecoder.decode(-2540318570345L) + 0, ((TextView) dialog.findViewById(R.id.countDown)).getText().toString());
        assertTrue(close.isShown());
        close.performClick();
        assertFalse(dialog.isShowing());

        // an ad closing counts a launch and closes the dialog
        Timer adTimer = new Timer();
        activity.showAdDialog("1", adTimer);
        adTimer.cancel();
        // The callback is given the current countdown dialog, which is the dialog checked as
        // closed below.
        new AdCallback(activity, activity.countDownDialog).onAdClosed();
        assertEquals(1, MainActivity.launchCount);
        assertFalse(activity.countDownDialog.isShowing());
    }

    @Test
    public void noticesShowTheirMessagesAndTheLinkDialogOpensItsTarget() {
        MainActivity activity = Host.mainActivity();
        // The info dialog cannot be cancelled and the message dialog can. The clickable dialog's
        // positive button starts an activity whose data is the given link.
        MainActivity.showInfoDialog(activity, "Title", "Info");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        MainActivity.showMessageDialog(activity, "Message");
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        MainActivity.showClickableDialog(activity, "Link", "http://127.0.0.1/notice");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("http://127.0.0.1/notice", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
