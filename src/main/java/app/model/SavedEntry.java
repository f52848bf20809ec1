package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.crypto.StringDecoder;

import java.io.Serializable;

/**
 * Both constructors leave id at 0. Because it is Serializable, renaming or retyping fields changes
 * the serialized form.
 */
@Entity(tableName = "playlists")
public class SavedEntry implements Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "p_id")
    public int id;
    @ColumnInfo(name = "name")
    public String url;
    @ColumnInfo(name = "path")
    public String title;
    @ColumnInfo(name = "lastModified")
    public long time;
    @ColumnInfo(name = "current")
    public boolean enabled;
    @ColumnInfo(name = "fileTag")
    public int count;

    public SavedEntry() {

    }

    public SavedEntry(String url, String title, long time, boolean enabled, int count) {
        this.url = url;
        this.title = title;
        this.time = time;
        this.enabled = enabled;
        this.count = count;
    }

    @Override
    public String toString() {
        // count is left out of this text.
        return StringDecoder.decode(-16670760974185L) + id +
            StringDecoder.decode(-16752365352809L) + url + "'" +
            StringDecoder.decode(-16791020058473L) + title + "'" +
            StringDecoder.decode(-16829674764137L) + time +
            StringDecoder.decode(-16898394240873L) + enabled +
            "}";
    }

}
