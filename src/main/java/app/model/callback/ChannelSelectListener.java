package app.model.callback;

import app.model.Channel;

/**
 * Callback for selecting a channel.
 */
public interface ChannelSelectListener {
    /**
     * Called with the chosen channel. FavoritesFragment casts its host to this type, so that host
     * must implement it.
     */
    void onChannelSelected(Channel channel);
}
