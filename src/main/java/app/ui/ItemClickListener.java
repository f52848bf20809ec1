/*
 * Handles a tap in the player's channel list. It first waits on a background lookup to fill the
 * activity's resolvedUrl, then builds playUrl from the tapped channel's stream URL. resolvedUrl is
 * appended only when that URL contains one of four digest strings held by MainActivity. Tapping
 * the row that is already selected closes the drawer instead of refreshing the player. The shared
 * selected position is then updated, and when the device is online an interstitial ad is requested
 * and shown if it is already loaded.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.view.GravityCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvenix.albx.activities.MainActivity;

import app.crypto.StringDecoder;
import app.model.Channel;
import app.files.ChannelSelection;
import app.files.ConnectionUtils;
import app.files.UrlResolveTask;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class ItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The channels list must be in the same order as the adapter rows, because the click position
     * indexes it directly.
     */
    public ItemClickListener(PlayerChannelsTask task, List channels) {
        this.task = task;
        this.channels = channels;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            // get() blocks the calling thread until the task finishes, so the click handler waits
            // for the lookup. If the lookup fails, the rest of the click is skipped.
            task.activity.resolvedUrl = (String) new UrlResolveTask().execute(new String[]{StringDecoder.decode(-9472395786089L)}).get();
            Log.e(StringDecoder.decode(-9639899510633L), ((Channel) channels.get(position)).streamUrl);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return;
        }

        try {
            String url = ((Channel) channels.get(position)).streamUrl;
            Log.e(StringDecoder.decode(-9657079379817L), url);
            // The non-short-circuit | runs all four contains checks, and a match on any one of
            // them is enough.
            if (url.contains(MainActivity.signatureDigestA) | url.contains(MainActivity.signatureDigestB) | url.contains(MainActivity.signatureDigestC) | url.contains(MainActivity.signatureDigestD)) {
                // For a stream URL S that contains a digest and a resolvedUrl R, playUrl becomes S
                // immediately followed by R, with no separator added.
                task.activity.playUrl = url + task.activity.resolvedUrl;
            } else {
                task.activity.playUrl = url;
            }
            // The comparison happens before selectedPosition is overwritten below, so it checks
            // against the previous selection.
            if (ChannelSelection.selectedPosition == position) {
                task.activity.drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                task.activity.refreshPlayer();
            }
            ChannelSelection.selectedPosition = position;
            if(ConnectionUtils.isOnline()){
                InterstitialAd ad = task.activity.interstitialAd;
                ad.loadAd(new AdRequest.Builder().build());
                if (task.activity.interstitialAd.isLoaded()) {
                    task.activity.interstitialAd.show();
                }
            }

            Log.d(StringDecoder.decode(-9674259249001L), StringDecoder.decode(-9738683758441L) + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final PlayerChannelsTask task;
    public final List channels;
}
