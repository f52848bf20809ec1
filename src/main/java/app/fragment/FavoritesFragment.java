/*
 * Lists the channels stored with favorite set and reloads them on every resume. loadChannels shows
 * the spinner, queries the channels table on an AsyncTask through the database field of the
 * ChannelDao held by TvApp, then on the main thread picks list, tile or grid from saved
 * preferences and hands a new adapter to showAdapter, or shows the favorites error when nothing
 * comes back. An observer on each adapter switches to the error panel when a single item is
 * removed at the top. The search item is hidden when this fragment builds its options menu.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.zenvenix.albx.R;
import com.zenvenix.albx.TvApp;

import app.adapter.ListChannelAdapter;
import app.data.ChannelDao;
import app.model.Channel;
import app.model.callback.ChannelSelectListener;
import app.crypto.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends BaseChannelFragment {
    static {
        StringDecoder.decode(-15188997257065L);
    }

    /**
     * Attached to each adapter that loadChannels creates; it only reacts to removals.
     */
    public RecyclerView.AdapterDataObserver scrollObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Removing exactly one item at position 0 switches to the error panel with the
            // favorite icon, while any other removal only logs; e.g. a removal at (0, 1) shows the
            // error and one at (2, 1) does not.
            if (positionStart == 0 && itemCount == 1) {
                showError(StringDecoder.decode(-14622061573993L), R.drawable.ic_favorite_black_24dp);
            }
            Log.d(StringDecoder.decode(-14759500527465L), StringDecoder.decode(-14832514971497L) + itemCount);
            Log.d(StringDecoder.decode(-14965658957673L), StringDecoder.decode(-15038673401705L) + positionStart);
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Neither calls super nor inflates a menu; the menu must already hold app_bar_search,
        // since findItem returns null otherwise and setVisible would throw.
        menu.findItem(R.id.app_bar_search).setVisible(false);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void loadChannels() {
        // Resets to the loading state first so a previous list or error is not left on screen
        // during the query.
        errorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, List<Channel>> () {
            @Override
            public List<Channel> doInBackground(Void... voids) {
                // Query all channels marked as favorite
                ChannelDao dao = (ChannelDao) TvApp.channelStore;
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM channels where favorite =?", 1);
                // Binds 1, the value the DAO's insert adapter writes for a favorite, so only
                // favorites match.
                _statement.bindLong(1, 1);
                dao.__db.assertNotSuspendingTransaction();
                // Runs on the AsyncTask worker thread, off the main thread; the cursor and pooled
                // statement are released in finally.
                final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
                try {
                    // These names match the columns in ChannelDao's channel insert, so each field
                    // is read back from the column it was written to.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfFileTag = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTag");
                    final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "mChannelName");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mDuration");
                    final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mStreamURL");
                    final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mLogoURL");
                    final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mGroupTitle");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "mType");
                    final int _cursorIndexOfDlnaExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "mDLNAExtras");
                    final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlugin");
                    // With no favorites the loop is skipped and an empty list is returned, which
                    // onPostExecute turns into the error panel.
                    final List<Channel> channels = new ArrayList<Channel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Channel _item = new Channel();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.favorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                        _item.fileTagValue = _cursor.getInt(_cursorIndexOfFileTag);
                        _item.channelName = _cursor.getString(_cursorIndexOfChannelName);
                        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
                        _item.streamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                        _item.logoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                        _item.groupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
                        _item.type = _cursor.getString(_cursorIndexOfType);
                        _item.dlnaExtras = _cursor.getString(_cursorIndexOfDlnaExtras);
                        _item.plugin = _cursor.getString(_cursorIndexOfPlugin);
                        channels.add(_item);
                    }
                    return channels;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }

            @Override
            public void onPostExecute(List<Channel> objects) {
                // A page left before its query ends has no context and shows nothing.
                if (getContext() == null) return;
                if (objects != null && objects.size()>0) {
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences(StringDecoder.decode(-14252694386537L), android.content.Context.MODE_PRIVATE);
                    LinearLayoutManager llm = null;
                    int orientation = 1;
                    // The three branches build the same layout managers and viewType codes as
                    // BaseChannelFragment's menu: list 1, tile 2 with four columns, grid 0 with 10
                    // or 3 columns by isTablet; any other saved value falls back to a plain list
                    // with code 1.
                    if (sharedPreferences.getString(StringDecoder.decode(-14299939026793L), StringDecoder.decode(-14321413863273L)).equals(StringDecoder.decode(-14342888699753L))) {
                        llm = new LinearLayoutManager(getActivity());
                    } else if (sharedPreferences.getString(StringDecoder.decode(-14364363536233L), StringDecoder.decode(-14385838372713L)).equals(StringDecoder.decode(-14407313209193L))) {
                        orientation = 2;
                        llm = new GridLayoutManager(getActivity(), 4);
                    } else if (sharedPreferences.getString(StringDecoder.decode(-14428788045673L), StringDecoder.decode(-14450262882153L)).equals(StringDecoder.decode(-14471737718633L))) {
                        llm = isTablet(getContext()) ? new GridLayoutManager(getActivity(), 10) : new GridLayoutManager(getActivity(), 3);
                        orientation = 0;
                    } else llm = new LinearLayoutManager(getActivity());

                    recyclerView.setLayoutManager(llm);
                    // The hosting activity must implement ChannelSelectListener, or this cast
                    // throws.
                    ListChannelAdapter adapter = new ListChannelAdapter(getContext(),objects, (ChannelSelectListener) getActivity(), 0);
                    // A new adapter is made on every load, so the observer is attached again each
                    // time.
                    adapter.registerAdapterDataObserver(scrollObserver);
                    // Set before showAdapter so that its notifyDataSetChanged binds the rows with
                    // this viewType.
                    adapter.viewType = orientation;
                    showAdapter(adapter);
                } else {
                    // A null or empty result ends here with the favorites message and icon.
                    showError(StringDecoder.decode(-14493212555113L), R.drawable.ic_favorite_black_24dp);
                }
            }
        }.execute();
    }

    @Override
    public void onResume() {
        // The base call sets mCalled and requests focus first. After that, every call here runs a fresh
        // query.
        super.onResume();
        loadChannels();
    }
}
