package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.crypto.StringDecoder;

import java.io.Serializable;

@Entity(tableName = "playlists")
public class SavedEntry implements Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "p_id")
    public int id;
    public String name;
    public String path;
    public long lastModified;
    public boolean current;
    public int fileTag;

    public SavedEntry() {

    }

    /**
     * Leaves id at 0, so Room generates the key on insert.
     */
    public SavedEntry(String name, String path, long lastModified, boolean current, int fileTag) {
        this.name = name;
        this.path = path;
        this.lastModified = lastModified;
        this.current = current;
        this.fileTag = fileTag;
    }

    @Override
    public String toString() {
        // fileTag is left out of this text.
        return StringDecoder.decode(-16670760974185L) + id +
            StringDecoder.decode(-16752365352809L) + name + "'" +
            StringDecoder.decode(-16791020058473L) + path + "'" +
            StringDecoder.decode(-16829674764137L) + lastModified +
            StringDecoder.decode(-16898394240873L) + current +
            "}";
    }

}
