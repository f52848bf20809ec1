/*
 * Checks PlaylistParser alone and together with a MainActivity loader. parseInfo splits an entry
 * line into a duration, quoted attributes and a channel name, and normalize trims the text. flush
 * hands the pending entry to an ItemsHolder, which adds it to the loader's parsedResult under the
 * holder's file tag and writes it to TvApp.channelStore. The flush test calls Host.idle() before
 * reading the store.
 */
package app.player.core.parser;

import android.app.ProgressDialog;

import com.zenvenix.albx.Host;
import com.zenvenix.albx.TvApp;
import com.zenvenix.albx.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.callback.ChannelHolder;
import app.crypto.StringDecoder;
import app.model.Channel;
import app.model.ChannelInfo;
import app.ui.ItemsHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PlaylistParserTest {
    @Test
    public void anEntryLineGivesDurationAttributesAndTheNameAfterTheFirstCommaOutsideQuotes() {
        PlaylistParser parser = new PlaylistParser();
        // The logo URL and the group title both hold commas inside quotes. The expected name "BBC
        // One, HD" shows that only the first comma outside quotes ends the attribute part, and any
        // later comma stays in the name.
        ChannelInfo info = parser.parseInfo("-1 tvg-logo=\"http://127.0.0.1/a,b.png\" group-title=\"News, World\" type=\"stream\" "
                + "dlna-extras=\"mp4\" plugin=\"web\",BBC One, HD");
        assertEquals(-1, info.duration);
        assertEquals("BBC One, HD", info.channelName);
        assertEquals("http://127.0.0.1/a,b.png", info.logoUrl);
        assertEquals("News, World", info.groupTitle);
        assertEquals("stream", info.type);
        assertEquals("mp4", info.dlnaExtras);
        assertEquals("web", info.plugin);

        // With no attributes, the duration is the number before the comma (120) and every
        // attribute field stays null.
        ChannelInfo bare = parser.parseInfo("120,Radio");
        assertEquals(120, bare.duration);
        assertEquals("Radio", bare.channelName);
        assertNull(bare.groupTitle);
        assertNull(bare.logoUrl);
        // normalize passes null through, and it strips leading spaces and a trailing space and
        // tab.
        assertNull(parser.normalize(null));
        assertEquals("#EXTM3U", parser.normalize("  #EXTM3U \t"));
    }

    @Test
    public void flushStoresThePendingEntryUnderTheLoadersFileTagAndClearsIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        MainActivity.PlaylistLoader loader = activity.new PlaylistLoader(new ProgressDialog(activity));
        loader.parsedResult = new ChannelHolder();
        // The holder's second string ends in 42, and that number becomes the stored channel's
        // fileTagValue.
        ItemsHolder holder = new ItemsHolder(loader, new String[]{"/sdcard/tv.m3u", StringDecoder.decode(-697777600361L) + 42});
        PlaylistParser parser = new PlaylistParser();
        // With no current entry, flush adds nothing to parsedResult.
        parser.flush(holder);
        assertEquals(0, loader.parsedResult.channels.size());

        parser.current = parser.parseInfo("-1 group-title=\"News\",One");
        parser.current.streamUrl = "http://127.0.0.1/one";
        parser.flush(holder);
        // Runs the work queued on the main looper, so the stored row can be read back from the
        // store.
        Host.idle();
        assertNull(parser.current);
        Channel stored = loader.parsedResult.channels.get(0);
        assertEquals(42, stored.fileTagValue);
        // Looks up the row by file tag 42 and the stored channel's id, which shows that the name
        // and URL reached the database.
        android.database.Cursor cursor = ((app.data.ChannelDao) TvApp.channelStore).__db
                .query("SELECT mChannelName, mStreamURL FROM channels WHERE fileTag = ? AND cid = ?", new Object[]{42, stored.id});
        cursor.moveToFirst();
        assertEquals("One", cursor.getString(0));
        assertEquals("http://127.0.0.1/one", cursor.getString(1));
        cursor.close();
    }
}
