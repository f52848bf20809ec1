/*
 * Robolectric tests of MainActivity's channel pages. They cover the group tabs built from the
 * store, the replacement of those tabs for another file tag, the page shown after a playlist load,
 * query results that arrive after a page is gone, the view-mode menu, search, and the favourites
 * round trip. newsPage seeds the store with five channels, four under file tag 7 and one under tag
 * 8, builds tag 7's tabs and shows the News page. Most tests start from it. Host.idle is called
 * after each step that starts loading and before the assertions.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zenvenix.albx.Host;
import com.zenvenix.albx.R;
import com.zenvenix.albx.TvApp;
import com.zenvenix.albx.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.ChannelAdapter;
import app.callback.ChannelHolder;
import app.adapter.ListChannelAdapter;
import app.crypto.StringDecoder;
import app.model.Channel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentsTest {
    /**
     * MainActivity with the group tabs of file tag 7 and the News page shown.
     */
    private static MainActivity newsPage() {
        MainActivity activity = Host.mainActivity();
        // "Untitled" has an empty group and "Other" belongs to file tag 8, so neither should
        // produce a tab among tag 7's pages.
        for (Channel channel : Arrays.asList(Host.channel("BBC News", "News", 7), Host.channel("Sky News", "News", 7),
                Host.channel("Euro Sport", "Sport", 7), Host.channel("Untitled", "", 7), Host.channel("Other", "Other", 8))) {
            TvApp.channelStore.insertChannel(channel);
        }
        // Builds the pages for file tag 7 only.
        MainActivity.loadChannelGroups(activity, 7);
        // Page 1 is News, because page 0 is always the favourites page in these tests.
        activity.viewPager.setCurrentItem(1);
        Host.idle();
        return activity;
    }

    private static Menu optionsMenu(MainActivity activity) {
        // A bare MenuBuilder lets the activity inflate its options menu without a real toolbar.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void aGroupPageListsTheChannelsOfItsGroupAndAnEmptyGroupShowsTheError() {
        MainActivity activity = newsPage();
        // The empty-group channel gets no tab. The first title is the favourites page's decoded
        // title, followed by News and Sport.
        assertEquals(Arrays.asList(StringDecoder.decode(-13930571839337L), "News", "Sport"), activity.pagerAdapter.titles);
        ChannelListFragment news = (ChannelListFragment) activity.pagerAdapter.fragments.get(1);
        ChannelAdapter adapter = (ChannelAdapter) news.recyclerView.getAdapter();
        // Two of tag 7's channels are in News, listed with "BBC News" first.
        assertEquals(2, adapter.getItemCount());
        assertEquals("BBC News", adapter.channels.get(0).channelName);

        // After the rows are deleted, reloading gets an empty result, which hides the list and
        // shows the error view.
        TvApp.channelStore.deleteByFileTag(7);
        news.loadChannels();
        Host.idle();
        assertTrue(news.errorView.isShown());
        assertFalse(news.recyclerView.isShown());
    }

    @Test
    public void anotherFileTagsGroupsReplaceTheShownPages() {
        // File tag 5 has two groups and tag 6 has one, so after switching to tag 6, only its Films
        // page should remain.
        MainActivity activity = Host.mainActivity();
        for (Channel channel : Arrays.asList(Host.channel("Docs One", "Docs", 5), Host.channel("Music One", "Music", 5),
                Host.channel("Film One", "Films", 6))) {
            TvApp.channelStore.insertChannel(channel);
        }
        MainActivity.loadChannelGroups(activity, 5);
        activity.viewPager.setCurrentItem(1);
        Host.idle();
        MainActivity.loadChannelGroups(activity, 6);
        activity.viewPager.setCurrentItem(1);
        Host.idle();
        List<String> shownGroups = new ArrayList<>();
        // Collects the fragments the manager actually holds, not the pager's own list, so a stale
        // Docs or Music page left from tag 5 would appear here.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof ChannelListFragment) {
                shownGroups.add(((ChannelListFragment) page).groupTitle);
            }
        }
        assertEquals(Arrays.asList("Films"), shownGroups);
        ChannelListFragment films = (ChannelListFragment) activity.pagerAdapter.fragments.get(1);
        assertEquals("Film One", ((ChannelAdapter) films.recyclerView.getAdapter()).channels.get(0).channelName);
    }

    @Test
    public void aLoadedPlaylistShowsTheFirstGroupPage() {
        MainActivity activity = Host.mainActivity();
        // Builds a one-channel result like the one the loader collects, and stores the channel so
        // the group query can find it.
        ChannelHolder holder = new ChannelHolder();
        holder.channels.add(Host.channel("Film One", "Films", 6));
        TvApp.channelStore.insertChannel(holder.channels.get(0));
        // onPostExecute is called directly on the main thread, skipping the background parse.
        activity.new PlaylistLoader(new ProgressDialog(activity)).onPostExecute(holder);
        Host.idle();
        // After a load, the pager moves to page 1, the first group, instead of staying on the
        // favourites page.
        assertEquals(1, activity.viewPager.getCurrentItem());
        ChannelListFragment films = (ChannelListFragment) activity.pagerAdapter.fragments.get(1);
        assertTrue(films.recyclerView.isShown());
        assertEquals("Film One", ((ChannelAdapter) films.recyclerView.getAdapter()).channels.get(0).channelName);
    }

    @Test
    public void pagesLeftBeforeTheirQueriesEndShowNothing() {
        MainActivity activity = newsPage();
        Channel favourite = Host.channel("Loved", "News", 7);
        favourite.favorite = true;
        TvApp.channelStore.insertChannel(favourite);
        BaseChannelFragment favorites = (BaseChannelFragment) activity.pagerAdapter.fragments.get(0);
        BaseChannelFragment news = (BaseChannelFragment) activity.pagerAdapter.fragments.get(1);
        // Both loads are started, and both fragments are removed before their queries finish.
        favorites.loadChannels();
        news.loadChannels();
        activity.getSupportFragmentManager().beginTransaction().remove(favorites).remove(news).commitNow();
        Host.idle();
        // The removed fragment has no context. Its progress bar is still visible, which shows that
        // the late result was not applied to it.
        assertEquals(null, news.getContext());
        assertTrue(news.progressBar.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theViewMenuSwitchesTheLayoutAndKeepsTheChoice() {
        MainActivity activity = newsPage();
        Menu menu = optionsMenu(activity);
        ChannelListFragment news = (ChannelListFragment) activity.pagerAdapter.fragments.get(1);
        // Choosing grid gives a three-column GridLayoutManager and adapter view type 0.
        news.onOptionsItemSelected(menu.findItem(R.id.action_view_grid));
        assertTrue(news.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, ((GridLayoutManager) news.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(0, ((ChannelAdapter) news.recyclerView.getAdapter()).viewType);
        assertTrue(menu.findItem(R.id.action_view_grid).isChecked());
        assertFalse(menu.findItem(R.id.action_view_list).isChecked());
        // The choice is written to preferences and is read back here under the same key.
        assertEquals(StringDecoder.decode(-14231219550057L), activity.getSharedPreferences(StringDecoder.decode(-14029356087145L), 0)
                .getString(StringDecoder.decode(-14209744713577L), null));

        // Choosing tile gives four columns and view type 2.
        news.onOptionsItemSelected(menu.findItem(R.id.action_view_tile));
        assertEquals(4, ((GridLayoutManager) news.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, ((ChannelAdapter) news.recyclerView.getAdapter()).viewType);
        // the checked choice again changes nothing
        news.recyclerView.setLayoutManager(null);
        news.onOptionsItemSelected(menu.findItem(R.id.action_view_tile));
        assertEquals(null, news.recyclerView.getLayoutManager());
    }

    @Test
    public void searchFiltersTheShownChannels() throws Exception {
        MainActivity activity = newsPage();
        Menu menu = optionsMenu(activity);
        ChannelListFragment news = (ChannelListFragment) activity.pagerAdapter.fragments.get(1);
        // The fragment adds its search listener to the same menu the activity has just built.
        news.onCreateOptionsMenu(menu, activity.getMenuInflater());
        SearchView search = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        ChannelAdapter adapter = (ChannelAdapter) news.recyclerView.getAdapter();
        // setQuery without submitting goes through onQueryTextChange, and Filter runs its work off
        // the main thread, which is why the result is polled.
        search.setQuery("sky", false);
        // Polls up to 200 times, 10 ms apart, for about two seconds at most, until exactly one
        // channel is left.
        for (int wait = 0; wait < 200 && adapter.getItemCount() != 1; wait++) {
            Thread.sleep(10);
            Host.idle();
        }
        assertEquals("Sky News", adapter.channels.get(0).channelName);
        assertEquals(1, adapter.getItemCount());
    }

    private static View firstRow(BaseChannelFragment page) {
        // Measures the list and lays it out at 480 by 800 pixels, so the layout manager has a view
        // at position 0.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 480, 800);
        return page.recyclerView.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void theOptionsDialogAddsAFavouriteAndTheFavouritesTabRemovesIt() {
        MainActivity activity = newsPage();
        ChannelListFragment news = (ChannelListFragment) activity.pagerAdapter.fragments.get(1);
        // A plain view used as toggleFavorite's row argument further down.
        View row = new View(activity);
        // a long press opens the options and is consumed, so the row's click does not follow
        assertTrue(firstRow(news).performLongClick());
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // The options dialog offers two items; item 1 is the favourite toggle.
        assertEquals(2, options.getListView().getAdapter().getCount());
        // Clicking item 1 marks the first row, "BBC News", as a favourite.
        options.getListView().performItemClick(null, 1, 1);

        // Switching to page 0 shows the favourites page, which lists the new favourite.
        activity.viewPager.setCurrentItem(0);
        Host.idle();
        FavoritesFragment favorites = (FavoritesFragment) activity.pagerAdapter.fragments.get(0);
        ListChannelAdapter shown = (ListChannelAdapter) favorites.recyclerView.getAdapter();
        assertEquals("BBC News", shown.channels.get(0).channelName);
        assertEquals(1, shown.getItemCount());
        // A long press on a favourites row is consumed in the same way.
        assertTrue(firstRow(favorites).performLongClick());

        // Toggling the only favourite off empties the list, so the error view shows the decoded
        // empty-list message.
        shown.toggleFavorite(row, shown.channels.get(0), 0, null, 1);
        assertEquals(0, shown.getItemCount());
        assertTrue(favorites.errorView.isShown());
        assertEquals(StringDecoder.decode(-14622061573993L), favorites.errorMessageView.getText().toString());
    }
}
