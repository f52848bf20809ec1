/*
 * Shows one of three states in a single layout, a loading spinner, a RecyclerView of channels or
 * an error panel, and lets the options menu switch the list between list, tile and grid layouts.
 * bindViews, run from onViewCreated, finds the views and starts in the loading state; subclasses
 * fill loadChannels and then call showAdapter or showError. A layout choice updates the check
 * marks and icon in the hosting MainActivity's menu, saves the choice to SharedPreferences, swaps
 * the layout manager and redisplays the current adapter with a matching viewType. The view fields
 * must be bound before showError, showAdapter or onResume runs.
 */
package app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenix.albx.R;
import com.zenvenix.albx.activities.MainActivity;

import app.adapter.ChannelAdapter;
import app.crypto.StringDecoder;
import app.files.ChannelSelection;

public abstract class BaseChannelFragment extends Fragment {
    /**
     * These view fields stay null until bindViews assigns them; showError, showAdapter and
     * onResume use them without checks.
     */
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public View errorView;
    public TextView errorMessageView;
    public ImageView errorIconView;

    public BaseChannelFragment() {
        // Required public no-argument constructor
        StringDecoder.decode(-13973521512297L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enable the options menu and refresh it when the fragment is already shown
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding here, after inflation, is what makes the view fields usable by subclasses and
        // menu handlers.
        bindViews(view);
    }

    public final void bindViews(View view) {
        // If a lookup or cast throws, the empty catch swallows it and the fields after that point
        // keep their previous values.
        try {
            recyclerView = (RecyclerView) view.findViewById(R.id.channel_recycler);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            errorIconView = (ImageView) view.findViewById(R.id.error_icon);
            errorMessageView = (TextView) view.findViewById(R.id.error_message);
            errorView = (View) view.findViewById(R.id.error_view);
            // Starts in the loading state: only the progress bar is visible until showAdapter or
            // showError is called.
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Empty here, so the refresh action does nothing unless a subclass overrides it.
     */
    public void loadChannels() {

    }

    /**
     * An icon of -1 keeps whatever image the error icon already shows; the message text is always
     * replaced.
     */
    public void showError(String s, int icon) {
        errorMessageView.setText(s);
        if (icon != -1) errorIconView.setImageResource(icon);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * When recyclerView is null, this binds views from getView() but still returns null. Callers must
     * treat null as a signal to stop.
     */
    public RecyclerView.Adapter getChannelAdapter() {
        if (recyclerView == null) {
            bindViews(getView());
            return null;
        }
        return recyclerView.getAdapter();
    }

    public void showAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Restores the shared selected position when it is zero or more; -1 means nothing is
        // scrolled to.
        if (ChannelSelection.selectedPosition > -1) {
            recyclerView.scrollToPosition(ChannelSelection.selectedPosition);
        }
        // Rebinds every row, so items already laid out pick up a new adapter or a changed
        // viewType.
        adapter.notifyDataSetChanged();
    }

    public Menu getOptionsMenu() {
        // The hosting activity must be a MainActivity or this cast throws; the menu comes from its
        // optionsMenu field.
        return ((MainActivity) getActivity()).optionsMenu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_refresh:
                loadChannels();
                break;
            case R.id.action_view_list:
            case R.id.action_view_grid:
            case R.id.action_view_tile:
                // Picking the layout that is already checked leaves the menu, preferences and
                // adapter untouched.
                if (item.isChecked()) break; // No need to update
                SharedPreferences sharedPreferences = getContext().getSharedPreferences(StringDecoder.decode(-14029356087145L), android.content.Context.MODE_PRIVATE);
                Log.e(StringDecoder.decode(-14076600727401L), StringDecoder.decode(-14098075563881L) + itemId);
                // Stops when there is no adapter yet; with a null recyclerView this call also
                // retries bindViews on the current view.
                if (getChannelAdapter() == null) break;
                // viewType code given to the adapter: 1 for list, 2 for tile, 0 for grid, so
                // choosing list keeps this starting value.
                int orientation = 1;
                switch (itemId) {
                    case R.id.action_view_list:
                        getOptionsMenu().findItem(R.id.action_view_list).setChecked(true);
                        getOptionsMenu().findItem(R.id.action_view_grid).setChecked(false);
                        getOptionsMenu().findItem(R.id.action_view_tile).setChecked(false);
                        break;
                    case R.id.action_view_tile:
                        getOptionsMenu().findItem(R.id.action_view_list).setChecked(false);
                        getOptionsMenu().findItem(R.id.action_view_grid).setChecked(false);
                        getOptionsMenu().findItem(R.id.action_view_tile).setChecked(true);
                        break;
                    case R.id.action_view_grid:
                        getOptionsMenu().findItem(R.id.action_view_list).setChecked(false);
                        getOptionsMenu().findItem(R.id.action_view_grid).setChecked(true);
                        getOptionsMenu().findItem(R.id.action_view_tile).setChecked(false);
                        break;
                    default:
                        getOptionsMenu().findItem(R.id.action_view_list).setChecked(true);
                        getOptionsMenu().findItem(R.id.action_view_grid).setChecked(false);
                        getOptionsMenu().findItem(R.id.action_view_tile).setChecked(false);
                }
                // The view-type menu button takes the icon of the layout just chosen.
                getOptionsMenu().findItem(R.id.action_view_type).setIcon(getOptionsMenu().findItem(itemId).getIcon());
                android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
                LinearLayoutManager llm = null;
                switch (itemId) {
                    case R.id.action_view_list:
                        llm = new LinearLayoutManager(getActivity());
                        editor.putString(StringDecoder.decode(-14102370531177L), StringDecoder.decode(-14123845367657L));
                        break;
                    case R.id.action_view_tile:
                        // Tile always uses four columns, whatever the screen size.
                        llm = new GridLayoutManager(getActivity(), 4);
                        orientation = 2;
                        editor.putString(StringDecoder.decode(-14145320204137L), StringDecoder.decode(-14166795040617L));
                        break;
                    default:
                        Log.e(StringDecoder.decode(-14188269877097L), StringDecoder.decode(-14205449746281L) + isTablet(getContext()));
                        // Grid uses 10 columns when isTablet is true and 3 otherwise, so a
                        // large-screen device gets 10.
                        llm = isTablet(getContext()) ? new GridLayoutManager(getActivity(), 10) : new GridLayoutManager(getActivity(), 3);
                        orientation = 0;
                        editor.putString(StringDecoder.decode(-14209744713577L), StringDecoder.decode(-14231219550057L));
                        break;
                }
                // apply saves the choice in the background; a later load can read it to restore
                // the same layout.
                editor.apply();
                recyclerView.setLayoutManager(llm);

                // Fetched again after the layout manager changes; the cast requires the adapter to
                // be a ChannelAdapter.
                RecyclerView.Adapter adapter = (RecyclerView.Adapter) ((ChannelAdapter) getChannelAdapter());
                ((ChannelAdapter) adapter).viewType = orientation;

                showAdapter(adapter);
                break;
        }
        // Returns false for every item, handled or not, so the selection is never reported as
        // consumed.
        return false;
    }

    public static boolean isTablet(Context c) {
        // The size bits of screenLayout are compared with LARGE, so large (3) and xlarge (4)
        // screens count as tablets while small (1) and normal (2) do not.
        return (c.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on recyclerView being bound in onViewCreated; focus moves to the list each time
        // the fragment resumes.
        recyclerView.requestFocus();
    }
}
