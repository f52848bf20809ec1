/*
 * Holds one static selected position, shared across the app, which starts at -1.
 */
package app.files;

import app.crypto.StringDecoder;

public class ChannelSelection {

    public static int selectedPosition;

    static {
        StringDecoder.decode(-21562728724329L);
        StringDecoder.decode(-21622858266473L);
        selectedPosition = -1;
    }
}
