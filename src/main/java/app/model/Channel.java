package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.crypto.StringDecoder;

@Entity(tableName = "channels")
public class Channel extends ChannelInfo {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cid")
    public int id;
    @ColumnInfo(name = "favorite")
    public boolean favorite;
    @ColumnInfo(name = "fileTag")
    public int fileTagValue;

    public Channel(ChannelInfo channelInfo, boolean favorite, int fileTag) {
        this.channelName = channelInfo.channelName;
        this.dlnaExtras = channelInfo.dlnaExtras;
        this.duration = channelInfo.duration;
        this.groupTitle = channelInfo.groupTitle;
        this.logoUrl = channelInfo.logoUrl;
        this.plugin = channelInfo.plugin;
        this.streamUrl = channelInfo.streamUrl;
        this.type = channelInfo.type;
        this.favorite = favorite;
        this.fileTagValue = fileTag;
    }

    public Channel() {

    }


    /**
     * Prints id, favorite and fileTag, then appends the ChannelInfo text.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(-16945638881129L) + id +
            StringDecoder.decode(-17010063390569L) + favorite +
            StringDecoder.decode(-17061602998121L) + fileTagValue +
            StringDecoder.decode(-17108847638377L) + super.toString();
    }
}
