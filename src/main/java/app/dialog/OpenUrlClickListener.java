/*
 * Opens a link when a dialog button is clicked, by starting an activity through the chooser's
 * context.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.crypto.StringDecoder;

public class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final PlayerChooser channel;
    public final String url;

    public OpenUrlClickListener(PlayerChooser channel, String url) {
        this.channel = channel;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The intent action and the URI prefix come from decoded strings, and the stored url
            // is appended after that prefix.
            channel.context.startActivity(new Intent(StringDecoder.decode(-19518324291433L), Uri.parse(StringDecoder.decode(-19634288408425L) + url)));
        } catch (Exception e) {
            // Any failure to start the activity, such as no app handling the intent, is only
            // printed, so the click has no visible effect.
            e.printStackTrace();
        }
    }
}
