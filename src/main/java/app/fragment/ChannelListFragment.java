/*
 * Loads the channels of one source and group from the Room channels table on a background thread
 * and shows them with a layout chosen from preferences. loadChannels hides the error and list
 * views and shows progress, then runs the query through Room's helpers. onPostExecute either hands
 * a ChannelAdapter to showAdapter or shows an error that names the group. fileTag and groupTitle
 * must be set before loading.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.zenvenix.albx.R;
import com.zenvenix.albx.TvApp;

import app.adapter.ChannelAdapter;
import app.crypto.StringDecoder;
import app.data.ChannelDao;
import app.model.callback.ChannelSelectListener;
import app.model.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelListFragment extends SearchableChannelFragment {


    /**
     * Matched with SQL LIKE, so % and _ in the title act as wildcards, and ASCII letters match
     * regardless of case.
     */
    public String groupTitle;

    @SuppressLint("StaticFieldLeak")
    @Override
    public void loadChannels() {
        errorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, List<Channel>>() {
            @Override
            protected List<Channel> doInBackground(Void... voids) {
                List<Channel> channelList = null;
                // A null or empty title skips the query and returns null, which onPostExecute
                // shows as the no-channels error.
                if (!TextUtils.isEmpty(groupTitle)) {
                    int tag = fileTag;
                    String group = groupTitle;
                    // channels of this source whose group title matches
                    ChannelDao dao = (ChannelDao) TvApp.channelStore;
                    // Placeholder 1 takes the source tag and placeholder 2 the group pattern; the
                    // second argument to acquire is that count, 2.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE fileTag=? AND mGroupTitle like ?", 2);
                    query.bindLong(1, tag);
                    if (group == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, group);
                    }
                    // Room's check that this blocking query is not run inside a suspending
                    // transaction.
                    dao.__db.assertNotSuspendingTransaction();
                    // With maybeCopy false, the cursor is returned without being copied into
                    // memory first.
                    Cursor cursor = DBUtil.query(dao.__db, query, false, null);
                    try {
                        // Column indexes are looked up once by name, and a missing column throws
                        // before any row is read.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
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
                        // Sized to the row count so the list does not have to grow while filling.
                        channelList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            Channel channel = new Channel();
                            channel.id = cursor.getInt(idIndex);
                            // The boolean is stored as an integer; any non-zero value reads as
                            // true.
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
                            channelList.add(channel);
                        }
                    } finally {
                        // The cursor is closed and the query returned to Room's pool even if
                        // reading a row throws.
                        cursor.close();
                        query.release();
                    }
                }
                return channelList;
            }

            @Override
            protected void onPostExecute(List<Channel> channelList) {
                // A page left before its query ends has no context and shows nothing.
                if (getContext() == null) return;

                // A null result (skipped query) and an empty result both lead to the error branch.
                if (channelList != null && channelList.size() > 0) {
                    // Starts at 1, the list type, which the final else keeps.
                    int viewType = 1;

                    SharedPreferences preferences = getContext().getSharedPreferences(StringDecoder.decode(-15262011701097L), 0);

                    RecyclerView.LayoutManager mLayoutManager;
                    // Three preference checks choose a linear list, a 4-column grid (type 2), or a
                    // grid of 10 columns on tablets and 3 otherwise (type 0); any other value
                    // falls back to a linear list with type 1.
                    if (preferences.getString(StringDecoder.decode(-15309256341353L), StringDecoder.decode(-15330731177833L)).equals(StringDecoder.decode(-15352206014313L))) {
                        mLayoutManager = new LinearLayoutManager(getActivity());
                    } else if (preferences.getString(StringDecoder.decode(-15373680850793L), StringDecoder.decode(-15395155687273L)).equals(StringDecoder.decode(-15416630523753L))) {
                        mLayoutManager = new GridLayoutManager(getActivity(), 4);
                        viewType = 2;
                    } else if (preferences.getString(StringDecoder.decode(-15438105360233L), StringDecoder.decode(-15459580196713L)).equals(StringDecoder.decode(-15481055033193L))) {
                        if (BaseChannelFragment.isTablet(getContext()))
                            mLayoutManager = new GridLayoutManager(getActivity(), 10);
                        else
                            mLayoutManager = new GridLayoutManager(getActivity(), 3);
                        viewType = 0;
                    } else {
                        mLayoutManager = new LinearLayoutManager(getActivity());
                    }

                    recyclerView.setLayoutManager(mLayoutManager);

                    Log.e(StringDecoder.decode(-15502529869673L), StringDecoder.decode(-15541184575337L) + viewType);

                    // Whatever getActivity() returns must implement ChannelSelectListener, or this cast
                    // throws ClassCastException.
                    ChannelAdapter adapter = new ChannelAdapter(getContext(), channelList, (ChannelSelectListener) getActivity(), 0);
                    // viewType is set before showAdapter attaches the adapter.
                    adapter.viewType = viewType;
                    showAdapter(adapter);
                } else {
                    // The error text puts the group title between two decoded strings.
                    showError(StringDecoder.decode(-15545479542633L) + groupTitle + StringDecoder.decode(-15601314117481L), R.drawable.ic_no_channels_icon);
                }
            }
        }.execute();
    }
}
