/*
 * Holds the descriptive channel fields that Channel inherits. Each field maps to a column whose
 * name starts with m, so raw queries must use those names, as ChannelListFragment does.
 */
package app.model;

import androidx.room.ColumnInfo;

import app.crypto.StringDecoder;

public class ChannelInfo {
    @ColumnInfo(name = "mChannelName")
    public String channelName;
    @ColumnInfo(name = "mDuration")
    public int duration;
    @ColumnInfo(name = "mStreamURL")
    public String streamUrl;
    @ColumnInfo(name = "mLogoURL")
    public String logoUrl;
    @ColumnInfo(name = "mGroupTitle")
    public String groupTitle;
    @ColumnInfo(name = "mType")
    public String type;
    @ColumnInfo(name = "mDLNAExtras")
    public String dlnaExtras;
    @ColumnInfo(name = "mPlugin")
    public String plugin;

    /**
     * Builds one line in which each field follows a decoded label, each text field is closed with
     * a quote, and the whole is closed with a brace.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(-16163954833257L) + channelName + "'" +
            StringDecoder.decode(-16262739081065L) + duration +
            StringDecoder.decode(-16318573655913L) + streamUrl + "'" +
            StringDecoder.decode(-16382998165353L) + logoUrl + "'" +
            StringDecoder.decode(-16438832740201L) + groupTitle + "'" +
            StringDecoder.decode(-16507552216937L) + type + "'" +
            StringDecoder.decode(-16550501889897L) + dlnaExtras + "'" +
            StringDecoder.decode(-16619221366633L) + plugin + "'}";
    }
}
