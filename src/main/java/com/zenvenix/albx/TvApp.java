package com.zenvenix.albx;

import android.app.Application;

import androidx.room.Room;

import app.data.AppDatabase;
import app.data.ChannelDao;
import app.data.ChannelStore;

/**
 * The application: it opens the database and keeps the store and the application context.
 */
public class TvApp extends Application {
    public static ChannelStore channelStore;
    public static TvApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MainActivity.deleteItem and ChannelAdapter.toggleFavorite use the store on the main thread.
        AppDatabase database = Room.databaseBuilder(this, AppDatabase.class, "channels.db")
                .allowMainThreadQueries()
                .build();
        channelStore = new ChannelDao(database);
    }
}
