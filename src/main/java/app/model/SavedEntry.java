package app.model;

import app.crypto.StringDecoder;

import java.io.Serializable;

/**
 * Both constructors leave id at 0. Because it is Serializable, renaming or retyping fields changes
 * the serialized form.
 */
public class SavedEntry implements Serializable {
    public int id;
    public String url;
    public String title;
    public long time;
    public boolean enabled;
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
