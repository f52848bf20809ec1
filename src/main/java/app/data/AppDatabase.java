package app.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.model.Channel;
import app.model.SavedEntry;

/**
 * The channels and playlists tables that ChannelDao's SQL names; Room generates the implementation.
 */
@Database(entities = {Channel.class, SavedEntry.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
}
