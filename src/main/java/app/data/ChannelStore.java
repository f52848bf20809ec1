package app.data;

import app.model.Channel;
import app.model.SavedEntry;

import java.util.List;

/**
 * Access to the stored channels and playlists; ChannelDao implements it over Room.
 */
public interface ChannelStore {
    long insertChannel(Channel channel);

    void deletePlaylist(SavedEntry entry);

    List<SavedEntry> getAllPlaylists();

    SavedEntry getCurrentPlaylist(boolean currentPlaylist);

    int countPlaylists();

    void deleteByFileTag(int fileTag);

    void updateFavorite(int fileTag, boolean favorite);
}
