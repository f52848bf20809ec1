/*
 * Loads startup data for the main activity off the UI thread and then decides which screen comes
 * next. doInBackground packs the current playlist, the total number of channel rows and the list
 * of all playlists into a SparseArray under keys 0, 1 and 2. onPostExecute unpacks them, creates
 * the view pager if it does not exist yet, and then either opens the file-picking screen or loads
 * the channel groups of the current playlist.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.zenvenix.albx.TvApp;
import com.zenvenix.albx.activities.MainActivity;
import com.zenvenix.albx.activities.PeekFileActivity;

import app.crypto.StringDecoder;
import app.data.ChannelDao;
import app.model.SavedEntry;

import java.util.List;

public class ChannelLoadTask extends AsyncTask<Void, Void, SparseArray<Object>> {


    @Override
    public SparseArray<Object> doInBackground(Void... voids) {
        SavedEntry currentPlaylist;
        List<SavedEntry> allPlaylist;
        int channelsCount;
        SparseArray<Object> results = new SparseArray<>();

        Log.e(StringDecoder.decode(((-2819491444585L))), StringDecoder.decode((-2840966281065L)) + ((ChannelDao) TvApp.channelStore).getCurrentPlaylist(true));

        currentPlaylist = ((ChannelDao) TvApp.channelStore).getCurrentPlaylist(true);

        results.append(0, currentPlaylist);
        ChannelDao dao = (ChannelDao) TvApp.channelStore;
        // Counts every channel row across all playlists, not only the rows of the current
        // playlist. The query has no bound arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(cid) FROM channels", 0);
        dao.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // An empty result leaves the count at 0, and a count of 0 later sends the user to the
            // file picker.
            channelsCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the pooled query released even if reading the count throws.
            cursor.close();
            query.release();
        }
        results.append(1, channelsCount);
        allPlaylist = ((ChannelDao) TvApp.channelStore).getAllPlaylists();
        results.append(2, allPlaylist);

        return results;
    }

    @Override
    public void onPostExecute(SparseArray<Object> results) {
        if (activity.pagerAdapter == null) {
            activity.setupViewPager();
        }
        SavedEntry currentPlaylist = (SavedEntry) results.get(0);
        // Unboxes the Integer stored under key 1. These keys must stay in step with the ones used
        // in doInBackground.
        int channelsCount = (int) results.get(1);
        List<SavedEntry> all_entries = (List<SavedEntry>) results.get(2);


        // Either condition alone opens the picker. For example, 12 channels with no current
        // playlist still goes to the picker.
        if (channelsCount == 0 || currentPlaylist == null) {
            final Intent intent = new Intent(activity, PeekFileActivity.class);
            // Request code 735 identifies this launch when the result returns to the activity.
            activity.startActivityForResult(intent, 735);

        } else {
            MainActivity.loadChannelGroups(activity, currentPlaylist.fileTag);

        }
    }

    public ChannelLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;
}
