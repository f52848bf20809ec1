/*
 * Pairs a playlist-loader callback from the main activity with an array of strings, and exposes
 * both as public final fields under the ChannelSource type.
 */
package app.ui;

import com.zenvenix.albx.activities.MainActivity;

import app.callback.ChannelSource;

public class ItemsHolder implements ChannelSource {

    public final MainActivity.PlaylistLoader callback;
    public final String[] items;

    public ItemsHolder(MainActivity.PlaylistLoader callback, String[] items) {
        this.callback = callback;
        this.items = items;
    }

}
