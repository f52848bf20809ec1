package app.fragment;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.zenvenix.albx.R;

import app.adapter.ChannelAdapter;
import app.crypto.StringDecoder;

/**
 * Adds search filtering over the channel list and reloads on onResume(). Subclasses supply loadChannels.
 */
public class SearchableChannelFragment extends BaseChannelFragment {
    /**
     * Source tag of the channels to list. It stays -1 until something sets it.
     */
    public int fileTag = -1;

    static {
        StringDecoder.decode(-16108120258409L);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Without getActivity() the search item cannot be configured, so the menu is left unchanged.
        if (getActivity() == null)
            return;
        //Get the SearchView and set the searchable configuration
        menu.findItem(R.id.app_bar_search).setVisible(true);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(StringDecoder.decode(-16078055487337L));
        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        // If SearchManager is unavailable, the view still gets the text listener but no searchable
        // configuration.
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setIconifiedByDefault(true);
        }

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                if (query != null) {
                    ChannelAdapter adapter = (ChannelAdapter) recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.getFilter().filter(query);
                        adapter.notifyDataSetChanged();
                    }
                } else
                    loadChannels();
                // Returning false leaves the default submit handling to SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                if (query != null) {
                    // filter recycler view when text is changed
                    ChannelAdapter adapter = (ChannelAdapter) recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.getFilter().filter(query);
                    }
                } else
                    loadChannels();
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every onResume() call reloads the channels after the base class handling.
        loadChannels();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void loadChannels() {
        // overridden by subclasses
        throw null;
    }
}
