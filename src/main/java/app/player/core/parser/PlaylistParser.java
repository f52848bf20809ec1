package app.player.core.parser;

import com.zenvenix.albx.TvApp;
import com.zenvenix.albx.activities.MainActivity;

import app.crypto.StringDecoder;
import app.model.Channel;
import app.model.ChannelInfo;
import app.ui.ItemsHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the lines of an M3U playlist for MainActivity.PlaylistLoader. current is the entry whose
 * URL line is still to come; flush stores it.
 */
public class PlaylistParser {
    public static PlaylistParser instance;

    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");
    private static final Pattern DURATION = Pattern.compile("^-?\\d+");

    public ChannelInfo current;

    /**
     * null stays null, which ends the file; any other line is trimmed.
     */
    public String normalize(String line) {
        return line == null ? null : line.trim();
    }

    /**
     * The playlist header's attributes: nothing in the app reads them.
     */
    public void parseHeader(String header) {
    }

    /**
     * Reads the rest of an entry line: the duration, the key="value" attributes and, after the first
     * comma outside quotes, the name.
     */
    public ChannelInfo parseInfo(String info) {
        ChannelInfo channelInfo = new ChannelInfo();
        int nameStart = -1;
        boolean quoted = false;
        for (int i = 0; i < info.length(); i++) {
            char c = info.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                nameStart = i;
                break;
            }
        }
        String attributes = nameStart < 0 ? info : info.substring(0, nameStart);
        channelInfo.channelName = nameStart < 0 ? null : info.substring(nameStart + 1).trim();
        Matcher duration = DURATION.matcher(attributes.trim());
        if (duration.find()) {
            channelInfo.duration = Integer.parseInt(duration.group());
        }
        Matcher attribute = ATTRIBUTE.matcher(attributes);
        while (attribute.find()) {
            String value = attribute.group(2);
            switch (attribute.group(1)) {
                case "tvg-logo":
                    channelInfo.logoUrl = value;
                    break;
                case "group-title":
                    channelInfo.groupTitle = value;
                    break;
                case "type":
                    channelInfo.type = value;
                    break;
                case "dlna-extras":
                    channelInfo.dlnaExtras = value;
                    break;
                case "plugin":
                    channelInfo.plugin = value;
                    break;
                default:
                    break;
            }
        }
        return channelInfo;
    }

    /**
     * Stores the pending entry, if any, under the loader's file tag (the number after the prefix
     * that loadPlaylist puts before it in holder.items[1]), adds it to the loader's result and
     * reports its name.
     */
    public void flush(ItemsHolder holder) {
        if (current == null) {
            return;
        }
        Channel channel = new Channel(current, false, Integer.parseInt(holder.items[1].substring(StringDecoder.decode(-697777600361L).length()).trim()));
        channel.id = (int) TvApp.channelStore.insertChannel(channel);
        holder.callback.parsedResult.channels.add(channel);
        MainActivity.PlaylistLoader.reportProgress(holder.callback, new String[]{channel.channelName});
        current = null;
    }
}
