/*
 * Robolectric tests of the channel adapters, their search filter, the tab pager reset and the
 * interstitial counter. Most tests build their objects directly. The pager test needs a
 * FragmentActivity for its fragment manager. The favourite test goes through TvApp.channelStore,
 * so it depends on the application having built the store.
 */
package app.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenix.albx.Host;
import com.zenvenix.albx.TvApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.Flags;
import app.crypto.StringDecoder;
import app.files.ConnectionUtils;
import app.fragment.FavoritesFragment;
import app.model.Channel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    @Test
    public void theSearchFilterMatchesNamesIgnoringCaseAndAnEmptyQueryGivesAll() {
        // Two of the three names contain "news" in different letter cases, so a case-insensitive
        // match keeps two of them.
        List<Channel> channels = new ArrayList<>(Arrays.asList(Host.channel("BBC News", null, 0), Host.channel("Sky NEWS", null, 0), Host.channel("Euro Sport", null, 0)));
        ChannelAdapter adapter = new ChannelAdapter(RuntimeEnvironment.getApplication(), channels, null, 1);
        ChannelFilter filter = (ChannelFilter) adapter.getFilter();
        // Calling performFiltering and publishResults directly makes the result synchronous
        // instead of going through Filter's background thread.
        filter.publishResults("news", filter.performFiltering("news"));
        assertEquals(2, adapter.getItemCount());
        assertEquals("Sky NEWS", adapter.channels.get(1).channelName);
        // The empty query brings back all three channels, which shows the filter works from the
        // full list and not from the last filtered result.
        filter.publishResults("", filter.performFiltering(""));
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void unfavouritingReportsTheRemovalWhereTheChannelNowStands() {
        List<Channel> channels = new ArrayList<>();
        for (String name : Arrays.asList("One", "Two", "Three")) {
            Channel channel = Host.channel(name, null, 0);
            channel.favorite = true;
            // Each channel is stored first, so toggleFavorite has a database row to update.
            channel.id = (int) TvApp.channelStore.insertChannel(channel);
            channels.add(channel);
        }
        ListChannelAdapter adapter = new ListChannelAdapter(RuntimeEnvironment.getApplication(), channels, null, 1);
        List<Integer> removedAt = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removedAt.add(positionStart);
            }
        });
        View row = new View(RuntimeEnvironment.getApplication());
        Channel third = channels.get(2);
        // Removing "One" at position 0 shifts the remaining rows up by one.
        adapter.toggleFavorite(row, channels.get(0), 0, null, 1);
        // the third row was bound at 2 and now stands at 1
        adapter.toggleFavorite(row, third, 2, null, 1);
        // Both removals are reported at the row's current position: 0 for "One", then 1 for
        // "Three", which was bound at 2.
        assertEquals(Arrays.asList(0, 1), removedAt);
        // With "One" and "Three" removed, only "Two" is left, at position 0.
        assertEquals("Two", adapter.channels.get(0).channelName);
    }

    @Test
    public void resetPagesLeavesTheFavouritesPageWithItsTitle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabPagerAdapter pages = new TabPagerAdapter(activity.getSupportFragmentManager());
        pages.titles.add("News");
        pages.fragments.add(new FavoritesFragment());
        // The title checked afterwards is the decoded constant, not "News", so resetPages replaces
        // the title along with the group pages.
        pages.resetPages();
        assertEquals(1, pages.getCount());
        assertTrue(pages.getItem(0) instanceof FavoritesFragment);
        assertEquals(StringDecoder.decode(-13930571839337L), pages.getPageTitle(0));
    }

    @Test
    public void theInterstitialComesOnceEachCycle() {
        // Sets the shared static counters so the result does not depend on earlier tests. With an
        // interval of 3 and the count starting at 1, six calls show the ad twice, on the third and
        // sixth calls.
        Flags.interstitialInterval = 3;
        Flags.interstitialCount = 1;
        List<Boolean> shows = new ArrayList<>();
        for (int call = 0; call < 6; call++) {
            shows.add(ConnectionUtils.shouldShowInterstitial());
        }
        assertEquals(Arrays.asList(false, false, true, false, false, true), shows);
    }
}
