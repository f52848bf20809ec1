/*
 * Feeds a ViewPager with a single tab page, a FavoritesFragment. It keeps fragments and titles as
 * parallel lists in which index i of each belongs to the same page. resetPages replaces that page
 * with a fresh fragment, and the id and position overrides let the pager drop the old one.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.FavoritesFragment;
import app.crypto.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList();
    public List<String> titles = new ArrayList();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        // Mode 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
        super(fragmentManager, 1);
        this.fragments.add(new FavoritesFragment());
        this.titles.add(StringDecoder.decode(-13887622166377L));
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Each fragment is its own page, so a page whose fragment left `fragments` is dropped and its
     * replacement is added, not found again under the old position.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(this.fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment that is no longer in the list gets POSITION_NONE, so after resetPages the
        // pager removes the old page instead of keeping it.
        int position = this.fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    /**
     * Clears both lists together so their indexes stay paired, then notifies the pager so that
     * getItemPosition is asked about the old fragment.
     */
    public void resetPages() {
        this.fragments.clear();
        this.titles.clear();
        this.fragments.add(new FavoritesFragment());
        this.titles.add(StringDecoder.decode(-13930571839337L));
        notifyDataSetChanged();
    }
}
