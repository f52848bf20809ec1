/*
 * Holds a list of channels in a public field that starts out empty.
 */
package app.callback;

import app.model.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelHolder {
    public List<Channel> channels = new ArrayList<>();

}
