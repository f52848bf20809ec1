package app.adapter;

import androidx.fragment.app.FragmentActivity;

import com.zenvenix.albx.Host;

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
        List<Channel> channels = new ArrayList<>(Arrays.asList(Host.channel("BBC News", null, 0), Host.channel("Sky NEWS", null, 0), Host.channel("Euro Sport", null, 0)));
        ChannelAdapter adapter = new ChannelAdapter(RuntimeEnvironment.getApplication(), channels, null, 1);
        ChannelFilter filter = (ChannelFilter) adapter.getFilter();
        filter.publishResults("news", filter.performFiltering("news"));
        assertEquals(2, adapter.getItemCount());
        assertEquals("Sky NEWS", adapter.channels.get(1).channelName);
        filter.publishResults("", filter.performFiltering(""));
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void resetPagesLeavesTheFavouritesPageWithItsTitle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabPagerAdapter pages = new TabPagerAdapter(activity.getSupportFragmentManager());
        pages.titles.add("News");
        pages.fragments.add(new FavoritesFragment());
        pages.resetPages();
        assertEquals(1, pages.getCount());
        assertTrue(pages.getItem(0) instanceof FavoritesFragment);
        assertEquals(StringDecoder.decode(-13930571839337L), pages.getPageTitle(0));
    }

    @Test
    public void theRatePromptComesOnceEachCycle() {
        Flags.primary = 3;
        Flags.secondary = 1;
        List<Boolean> prompts = new ArrayList<>();
        for (int call = 0; call < 6; call++) {
            prompts.add(ConnectionUtils.shouldPromptRate());
        }
        assertEquals(Arrays.asList(false, false, true, false, false, true), prompts);
    }
}
