/*
 * Tests PeekFileActivity, which lists saved playlists and lets the user browse for a file, by
 * checking the result intent it finishes with. peek() makes AsyncTasks run in turn and idles the
 * looper, so the list read from TvApp.channelStore is in place when a test looks. Rows are reached
 * by laying out the RecyclerView. The long-press menu is found as the newest window in the window
 * manager, and file-browser rows are found with findList.
 */
package com.zenvenix.albx.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenix.albx.Host;
import com.zenvenix.albx.R;
import com.zenvenix.albx.TvApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.crypto.StringDecoder;
import app.data.ChannelDao;
import app.files.FileBrowserDialog;
import app.model.SavedEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PeekFileActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static PeekFileActivity peek() {
        Host.runTasksInTurn();
        PeekFileActivity activity = Robolectric.buildActivity(PeekFileActivity.class).setup().get();
        Host.idle();
        return activity;
    }

    @Test
    public void savedPlaylistsAreListedAndOpenOrDeleteAnswerWithTheirResult() {
        ChannelDao dao = (ChannelDao) TvApp.channelStore;
        // Two saved entries, the second flagged as current. Position 1 in the list shows b.m3u.
        dao.__insertionAdapterOfSavedEntry.insert(new SavedEntry("a.m3u", "/sdcard/a.m3u", 1L, false, 1));
        dao.__insertionAdapterOfSavedEntry.insert(new SavedEntry("b.m3u", "/sdcard/b.m3u", 2L, true, 2));
        PeekFileActivity activity = peek();
        RecyclerView list = activity.findViewById(R.id.play_list_rec);
        assertTrue(list.isShown());
        // Measuring and laying out the list at 480 by 800 creates the row views, so
        // findViewByPosition can return them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("b.m3u", ((TextView) second.findViewById(R.id.tv_file_name)).getText().toString());

        // A click on a row finishes the activity, with the row's path under the open key.
        second.performClick();
        assertTrue(activity.isFinishing());
        Intent open = shadowOf(activity).getResultIntent();
        assertEquals("/sdcard/b.m3u", open.getStringExtra(StringDecoder.decode(-5667054761833L)));

        // The first activity is finishing, so a new one is built to test the long-press path.
        PeekFileActivity again = peek();
        RecyclerView againList = again.findViewById(R.id.play_list_rec);
        againList.measure(0, 0);
        againList.layout(0, 0, 480, 800);
        // the long press opens the menu and is consumed, so the row's open does not follow
        assertTrue(againList.getLayoutManager().findViewByPosition(0).performLongClick());
        Host.idle();
        // the file menu's popup is the newest window: Open, Delete
        java.util.List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(again.getWindowManager())).getViews();
        // Item 1 of the popup is Delete. The result is RESULT_OK with the saved entry and the
        // decoded action value.
        findList(windows.get(windows.size() - 1)).performItemClick(null, 1, 1);
        Intent delete = shadowOf(again).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("a.m3u", ((SavedEntry) delete.getSerializableExtra(StringDecoder.decode(-5289097639785L))).name);
        assertEquals(StringDecoder.decode(-5357817116521L), delete.getStringExtra(StringDecoder.decode(-5327752345449L)));
    }

    @Test
    public void theFileBrowserOpensFoldersAndAPickedFileIsTheResult() throws Exception {
        PeekFileActivity activity = peek();
        // The browse button shows the activity's own dialog.
        activity.findViewById(R.id.browse_button).performClick();
        assertTrue(activity.dialog.isShowing());

        File sub = folder.newFolder("lists");
        File file = new File(sub, "tv.m3u");
        assertTrue(file.createNewFile());
        ArrayList<HashMap<String, Object>> entries = new ArrayList<>();
        ArrayList<File> files = new ArrayList<>();
        // The temporary root holds only the folder "lists", so the dialog lists one row.
        android.app.Dialog dialog = FileBrowserDialog.createFileDialog(activity, folder.getRoot().getPath(), "Lists", activity);
        dialog.show();
        ListView rows = findList(dialog.getWindow().getDecorView());
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        // The file pattern is hidden: inside the folder only the row back up is listed.
        assertEquals(1, rows.getAdapter().getCount());

        // Called directly with a one-file list and position 0. Picking a file finishes the
        // activity with that file's path under the decoded key.
        FileBrowserDialog.onEntryClicked(new ArrayList<>(Arrays.asList(file)), new TextView(activity), folder.getRoot(), null,
                entries, rows, activity, null, null, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(file.getPath(), shadowOf(activity).getResultIntent().getStringExtra(StringDecoder.decode(-7732934031209L)));
    }

    /**
     * Searches depth-first in child order and returns the first ListView found, or null if there
     * is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
