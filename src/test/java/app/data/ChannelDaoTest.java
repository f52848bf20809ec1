/*
 * Exercises the Room-backed ChannelDao as TvApp builds it. Tests call the ChannelStore interface
 * and, because it has no playlist insert, the generated insertion adapter directly. count runs raw
 * SQL on the DAO's database, so assertions check the stored rows rather than the DAO's return
 * values. One test drives ChannelAdapter.toggleFavorite to show that it updates an existing row
 * and inserts a missing one.
 */
package app.data;

import android.os.Looper;
import android.view.View;

import com.zenvenix.albx.Host;
import com.zenvenix.albx.TvApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter.ChannelAdapter;
import app.model.Channel;
import app.model.SavedEntry;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store as TvApp builds it: playlists, channels and favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelDaoTest {
    /**
     * Wraps Host.channel so the favourite flag can be set before the channel is inserted.
     */
    static Channel channel(String name, String group, int fileTag, boolean favorite) {
        Channel channel = Host.channel(name, group, fileTag);
        channel.favorite = favorite;
        return channel;
    }

    /**
     * Runs a single-value count query directly on the Room database, reads column 0 of the first
     * row and closes the cursor before returning.
     */
    static int count(String sql) {
        android.database.Cursor cursor = ((ChannelDao) TvApp.channelStore).__db.query(sql, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void playlistsAreSavedFoundCountedAndDeleted() {
        ChannelStore store = TvApp.channelStore;
        ChannelDao dao = (ChannelDao) store;
        // ChannelStore declares no playlist insert, so the DAO's generated insertion adapter is
        // used directly.
        dao.__insertionAdapterOfSavedEntry.insert(new SavedEntry("a.m3u", "/sdcard/a.m3u", 1L, false, 11));
        dao.__insertionAdapterOfSavedEntry.insert(new SavedEntry("b.m3u", "/sdcard/b.m3u", 2L, true, 22));
        assertEquals(2, store.countPlaylists());
        // Only b.m3u was saved with the current flag set to true, so it is the playlist found,
        // with path /sdcard/b.m3u and file tag 22.
        SavedEntry current = store.getCurrentPlaylist(true);
        assertEquals("/sdcard/b.m3u", current.path);
        assertEquals(22, current.fileTag);
        // getAllPlaylists is called twice, once per index; a.m3u must come before b.m3u.
        assertEquals(Arrays.asList("a.m3u", "b.m3u"), Arrays.asList(store.getAllPlaylists().get(0).name, store.getAllPlaylists().get(1).name));
        store.deletePlaylist(current);
        assertEquals(1, store.countPlaylists());
        // After the current playlist is deleted, no row has the flag, and the lookup returns null
        // instead of throwing.
        assertNull(store.getCurrentPlaylist(true));
    }

    @Test
    public void favouriteIsUpdatedOrInsertedAsTheOptionsDialogDoes() {
        Channel stored = channel("News One", "News", 5, false);
        stored.id = (int) TvApp.channelStore.insertChannel(stored);
        View row = new View(RuntimeEnvironment.getApplication());
        ChannelAdapter adapter = new ChannelAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(stored)), null, 1);
        // option 1 of the dialog flips the flag of a stored row
        adapter.toggleFavorite(row, stored, 0, null, 1);
        // Runs pending main-looper work before the row is counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The stored row, which was not a favourite, now has favorite = 1 under its own id.
        assertEquals(1, count("SELECT count(*) FROM channels WHERE favorite = 1 AND cid = " + stored.id));
        // a channel with no stored row is inserted, already flipped
        Channel unsaved = channel("Film", "Movies", 5, false);
        // No stored row has id 999, so toggleFavorite takes the insert path.
        unsaved.id = 999;
        adapter.toggleFavorite(row, unsaved, 0, null, 1);
        assertEquals(1, count("SELECT count(*) FROM channels WHERE favorite = 1 AND cid = 999"));
    }

    @Test
    public void deleteByFileTagAndUpdateFavoriteRemoveOnlyTheRowsTheirSqlNames() {
        ChannelStore store = TvApp.channelStore;
        store.insertChannel(channel("a", "News", 1, true));
        store.insertChannel(channel("b", "News", 1, false));
        store.insertChannel(channel("c", "News", 2, true));
        store.insertChannel(channel("d", "News", 2, false));
        store.insertChannel(channel("e", "News", 3, false));
        // Only file tag 1 is cleared; tags 2 and 3 keep their rows.
        store.deleteByFileTag(1);
        assertEquals(0, count("SELECT count(*) FROM channels WHERE fileTag = 1"));
        // its SQL deletes the file tag's rows whose favorite flag is the one given
        store.updateFavorite(2, false);
        // Of tag 2's rows, c is a favourite and d is not, and only d matches false, so one row is
        // left and it is c.
        assertEquals(1, count("SELECT count(*) FROM channels WHERE fileTag = 2"));
        assertEquals(1, count("SELECT count(*) FROM channels WHERE fileTag = 2 AND favorite = 1"));
        // Tag 3's single row is untouched by both calls.
        assertTrue(count("SELECT count(*) FROM channels WHERE fileTag = 3") == 1);
    }
}
