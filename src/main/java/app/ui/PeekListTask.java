/*
 * Loads every saved playlist off the UI thread and shows them in the file-picking screen's
 * recycler view. onPostExecute gives the list to a FileAdapter, hides the progress spinner and
 * makes the list visible. The activity's layout must contain both view ids.
 */
package app.ui;

import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenix.albx.R;
import com.zenvenix.albx.TvApp;
import com.zenvenix.albx.activities.PeekFileActivity;

import app.adapter.FileAdapter;
import app.data.ChannelDao;
import app.model.SavedEntry;

import java.util.List;

public class PeekListTask extends AsyncTask<Void, Void, List<SavedEntry>> {


    @Override
    public List<SavedEntry> doInBackground(Void... voids) {
        List<SavedEntry> all_entries;
        // Runs on a worker thread, because Room rejects queries on the main thread by default.
        all_entries = ((ChannelDao) TvApp.channelStore).getAllPlaylists();
        return all_entries;
    }

    @Override
    public void onPostExecute(List<SavedEntry> all_entries) {
        RecyclerView recyclerView = activity.findViewById(R.id.play_list_rec);

        FileAdapter adapter = new FileAdapter(activity, all_entries, activity);

        // The adapter is attached before the spinner is hidden and the list is shown.
        recyclerView.setAdapter(adapter);
        activity.findViewById(R.id.progressBar2).setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public PeekListTask(PeekFileActivity activity) {
        this.activity = activity;
    }

    public final PeekFileActivity activity;
}
