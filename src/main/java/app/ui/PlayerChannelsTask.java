/*
 * Loads the channels of the player activity's playlist and, if a stored preference allows it,
 * connects them to the player's channel list. doInBackground runs a Room query for rows whose
 * fileTag matches the activity's fileTag, maps every column onto a Channel, and returns null
 * instead of an empty list. onPostExecute installs the adapter only when a stored integer
 * preference is at least 4. It then restores the shared selected position and attaches an
 * ItemClickListener that holds this task, so the listener can reach the activity.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.zenvenix.albx.TvApp;
import com.zenvenix.albx.activities.PlayerActivity;

import app.adapter.SimpleChannelAdapter;
import app.crypto.StringDecoder;
import app.data.ChannelDao;
import app.data.ChannelStore;
import app.model.Channel;
import app.files.ChannelSelection;

import java.util.ArrayList;
import java.util.List;

public class PlayerChannelsTask extends AsyncTask<Void, Void, List<Channel>> {

    @Override
    public List<Channel> doInBackground(Void... voids) {
        List<Channel> channels;
        ChannelStore store = TvApp.channelStore;
        int fileTag = activity.fileTag;
        ChannelDao dao = (ChannelDao) store;
        // The query has one bind argument. fileTag is bound as a long instead of being
        // concatenated into the SQL text.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE fileTag=?", 1);
        query.bindLong(1, fileTag);
        // Room's guard that throws if this query is issued inside a suspending transaction.
        dao.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // Each column index is looked up once by name. getColumnIndexOrThrow fails immediately
            // if the table lacks that column.
            int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int fileTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileTag");
            int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mChannelName");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mDuration");
            int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mStreamURL");
            int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mLogoURL");
            int groupTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mGroupTitle");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mType");
            int dlnaExtrasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mDLNAExtras");
            int pluginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mPlugin");
            // The list is sized to the row count, so it does not grow while rows are read.
            channels = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Channel channel = new Channel();
                channel.id = cursor.getInt(cidIndex);
                // favorite is stored as an integer, and any non-zero value maps to true.
                channel.favorite = cursor.getInt(favoriteIndex) != 0;
                channel.fileTagValue = cursor.getInt(fileTagIndex);
                channel.channelName = cursor.getString(channelNameIndex);
                channel.duration = cursor.getInt(durationIndex);
                channel.streamUrl = cursor.getString(streamUrlIndex);
                channel.logoUrl = cursor.getString(logoUrlIndex);
                channel.groupTitle = cursor.getString(groupTitleIndex);
                channel.type = cursor.getString(typeIndex);
                channel.dlnaExtras = cursor.getString(dlnaExtrasIndex);
                channel.plugin = cursor.getString(pluginIndex);
                channels.add(channel);
            }
        } finally {
            // The cursor and the pooled query are released even if mapping a row throws.
            cursor.close();
            query.release();
        }
        // An empty result becomes null, so a single check in onPostExecute covers both the null
        // and the empty case.
        if (channels.size() > 0) {
            return channels;
        } else {
            return null;
        }
    }

    @Override
    public void onPostExecute(List<Channel> channels) {
        if (channels != null && channels.size() > 0) {
            SharedPreferences prefs = activity.getSharedPreferences(StringDecoder.decode(-9798813300585L), Context.MODE_PRIVATE);

            // A missing key reads as 0, which stays below the threshold of 4.
            int openAttempts = prefs.getInt(StringDecoder.decode(-9846057940841L), 0);

            // A stored value of 3 skips all list setup, leaving the channel list with no adapter
            // and no click handler. A value of 4 or more installs both.
            if(openAttempts >= 4) {

                    SimpleChannelAdapter channelAdapter = new SimpleChannelAdapter(activity, channels);

                    activity.channelList.setAdapter(channelAdapter);

                    // selectedPosition is static, so the row chosen by earlier taps is highlighted
                    // again when the list is rebuilt.
                    activity.channelList.setSelection(ChannelSelection.selectedPosition);
                    activity.channelList.setItemChecked(ChannelSelection.selectedPosition, true);

                    activity.channelList.requestFocus(ChannelSelection.selectedPosition);
                    activity.channelList.smoothScrollToPosition(ChannelSelection.selectedPosition);

                    // The listener reaches the activity through this task's activity field.
                    activity.channelList.setOnItemClickListener(new ItemClickListener(this, channels));

                }

        }
    }

    public PlayerChannelsTask(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    public final PlayerActivity activity;
}
