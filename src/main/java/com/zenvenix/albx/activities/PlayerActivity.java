/*
 * Plays one stream URL in a VideoView and fills the side drawer's channel list through
 * PlayerChannelsTask. start() puts the URL, file tag and label into the Intent extras that
 * onCreate reads back. refreshPlayer plays whatever playUrl holds when it is called.
 */
package com.zenvenix.albx.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.InterstitialAd;

import com.zenvenix.albx.R;

import app.ui.PlayerChannelsTask;

/**
 * The in-app player: plays a stream in the platform's VideoView, with the playlist's channels in
 * a side drawer.
 */
public class PlayerActivity extends AppCompatActivity {
    /**
     * Read from the launching Intent; it is -1 when the Intent carries no fileTag extra.
     */
    public int fileTag;
    public ListView channelList;
    public String resolvedUrl;
    public String playUrl;
    public DrawerLayout drawerLayout;
    public InterstitialAd interstitialAd;
    public VideoView videoView;

    /**
     * The extra keys written here, url, fileTag and label, must match the keys onCreate reads, or
     * the player gets a null URL and title and a file tag of -1.
     */
    public static void start(Context context, String url, int fileTag, String label) {
        context.startActivity(new Intent(context, PlayerActivity.class)
                .putExtra("url", url)
                .putExtra("fileTag", fileTag)
                .putExtra("label", label));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        drawerLayout = (DrawerLayout) findViewById(R.id.player_drawer);
        channelList = (ListView) findViewById(R.id.channel_list);
        videoView = (VideoView) findViewById(R.id.video_view);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.popupi));
        playUrl = getIntent().getStringExtra("url");
        fileTag = getIntent().getIntExtra("fileTag", -1);
        setTitle(getIntent().getStringExtra("label"));
        // Playback is started before the channel task is launched, so the stream does not wait for
        // the drawer list.
        refreshPlayer();
        new PlayerChannelsTask(this).execute();
    }

    /**
     * Reads playUrl at call time, so assigning a new URL first and then calling this switches the
     * stream.
     */
    public void refreshPlayer() {
        videoView.setVideoURI(Uri.parse(playUrl));
        videoView.start();
    }
}
