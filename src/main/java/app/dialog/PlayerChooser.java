/*
 * Lets the user pick which app plays streams, remembers that choice as JSON in shared preferences,
 * and starts playback with it. showPlayerDialog builds the player list once, checks the saved
 * entry and routes each tap to onPlayerPicked, which saves it through savePlayer. launchStream
 * reads the choice back through loadSavedPlayer and picks the built-in PlayerActivity, an intent
 * aimed at the chosen package, or a toast. The players list and prefs are shared state kept per
 * instance, while launchStream and loadSavedPlayer are static and use only the context passed in.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenvenix.albx.R;
import com.zenvenix.albx.activities.MainActivity;
import com.zenvenix.albx.activities.PlayerActivity;

import app.crypto.StringDecoder;
import app.model.Channel;
import app.model.PlayerApp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlayerChooser {

    static {
        StringDecoder.decode(-21476829378409L);
        StringDecoder.decode(-21532663953257L);
    }

    /**
     * Built by showPlayerDialog only when it is null or empty, then reused; onPlayerPicked indexes
     * it by the tapped row position.
     */
    public List<PlayerApp> players;

    public Context context;
    public SharedPreferences prefs;

    public PlayerChooser(Context context) {
        this.context = context;
        // Mode 0 is private mode; savePlayer and the checkbox write here, while loadSavedPlayer
        // opens its preferences by name on its own.
        prefs = context.getSharedPreferences(StringDecoder.decode(-19836151871337L), 0);
    }

    /**
     * Requires a non-null streamUrl on the channel. It chooses the built-in activity when the
     * saved entry is null or not installed, an external app when it is launchable, and otherwise
     * only a toast.
     */
    public static void launchStream(Context context, Channel channel, String fileName, String streamType) {
        if (channel == null)
            return;

        PlayerApp savedPlayer = loadSavedPlayer(context);
        // A player saved as null opens the built-in player, under the app's name.
        String playerLabel = savedPlayer == null ? context.getString(R.string.app_name) : savedPlayer.label;

        String streamUrl;

        // The non-short-circuit | still gives true when the URL contains any one of the four
        // MainActivity digests; only such URLs may have fileName appended.
        if (channel.streamUrl.contains(MainActivity.signatureDigestA) | channel.streamUrl.contains(MainActivity.signatureDigestB)
                | channel.streamUrl.contains(MainActivity.signatureDigestC) | channel.streamUrl.contains(MainActivity.signatureDigestD)) {
            if (streamType.equals(StringDecoder.decode(-20652195657577L))) {
                streamUrl = channel.streamUrl;
            } else {
                streamUrl = channel.streamUrl + fileName;
            }

            Log.e(StringDecoder.decode(-20703735265129L), streamUrl + StringDecoder.decode(-20720915134313L) + streamType);

            // The default entry that loadSavedPlayer returns when nothing is saved has installed
            // false, so it also lands in the built-in player, with the channel's file tag and the
            // player label.
            if (savedPlayer == null || !savedPlayer.installed) {
                PlayerActivity.start(context, streamUrl, channel.fileTagValue, playerLabel);
            } else if (savedPlayer.launchable) {
                // The intent is limited to the saved package and carries the stream URL as data
                // with a decoded MIME type.
                Intent playerIntent = new Intent(StringDecoder.decode(-20746684938089L))
                    .setPackage(savedPlayer.packageName)
                    .setDataAndType(Uri.parse(streamUrl), StringDecoder.decode(-20862649055081L));

                context.startActivity(playerIntent);
            } else {
                // An installed entry that is not launchable (listed without a launch intent) gets
                // only a toast, and nothing plays.
                Toast.makeText(context, StringDecoder.decode(-20897008793449L), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Same three-way choice as above, but the channel URL is always used unchanged.
            if (savedPlayer == null || !savedPlayer.installed) {
                PlayerActivity.start(context, channel.streamUrl, channel.fileTagValue, playerLabel);
            } else if (savedPlayer.launchable) {
                Intent playerIntent = new Intent(StringDecoder.decode(-20957138335593L))
                    .setPackage(savedPlayer.packageName)
                    .setDataAndType(Uri.parse(channel.streamUrl), StringDecoder.decode(-21073102452585L));
                context.startActivity(playerIntent);
            } else {
                Toast.makeText(context, StringDecoder.decode(-21107462190953L), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns a non-installed entry under the app name when nothing is saved, null for a stored
     * JSON null or an empty string, and otherwise a PlayerApp parsed from the stored JSON.
     */
    public static PlayerApp loadSavedPlayer(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(-20364432848745L), 0);
        String key = StringDecoder.decode(-20394497619817L);
        Object savedPlayer = null;
        String savedString = prefs.getString(key, null);

        if (savedString == null) {
            // This default keeps launchStream on the built-in player until the user picks
            // something.
            return new PlayerApp(context.getString(R.string.app_name), StringDecoder.decode(-20458922129257L), false);
        }

        Gson gson = new Gson();

        Type type = new TypeToken<PlayerApp>() {
        }.getType();
        StringReader reader = new StringReader(savedString);
        JsonReader jsonReader = gson.newJsonReader(reader);
        boolean lenient = jsonReader.isLenient();
        // The parse is lenient, and the reader's earlier setting is restored in finally whatever
        // happens.
        jsonReader.setLenient(true);
        boolean emptyDocument = true;
        try {
            jsonReader.peek();
            // emptyDocument only turns false after the first peek() returns. An EOFException before
            // that means empty input and yields null, while a later one is wrapped in JsonSyntaxException.
            emptyDocument = false;
            savedPlayer = gson.getAdapter(TypeToken.get(type)).read(jsonReader);
        } catch (EOFException e) {
            // an empty document yields null
            if (!emptyDocument) {
                throw new JsonSyntaxException(e);
            }
        } catch (IllegalStateException e) {
            // Malformed stored text surfaces as JsonSyntaxException, so a corrupted preference
            // makes this method throw rather than fall back to the default.
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        } catch (AssertionError e) {
            // The AssertionError is rethrown with a prefixed message and the original as its
            // cause.
            AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
            error.initCause(e);
            throw error;
        } finally {
            jsonReader.setLenient(lenient);
        }

        // After a value is read, anything other than end of document throws JsonIOException, so trailing text is
        // rejected rather than ignored.
        if (savedPlayer != null) {
            try {
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }

        return (PlayerApp) savedPlayer;
    }

    /**
     * Stores the player under a decoded key. A null player is written as the JSON literal null,
     * which loadSavedPlayer reads back as null rather than as the default entry.
     */
    public final void savePlayer(PlayerApp player) {
        SharedPreferences.Editor editor = prefs.edit();
        String key = StringDecoder.decode(-20587771148137L);

        Gson gson = new Gson();

        String playerString;
        //Reset if passed null
        if (player == null) {
            JsonNull jsonNull = JsonNull.INSTANCE;
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(jsonNull, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            playerString = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            try {
                // A plain Gson ignores the @Expose marks on PlayerApp and writes all four fields.
                gson.toJson(player, PlayerApp.class, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            playerString = writer.toString();
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor
            .putString(key, playerString)
            .apply();
    }

    /**
     * Saves the tapped entry right away, even one that is not installed, which launchStream then
     * plays in the built-in activity.
     */
    public void onPlayerPicked(DialogInterface dialog, int which) {
        if (players != null) {
            savePlayer(players.get(which));
        }

        // Entries whose label contains the decoded marker lead to a confirmation dialog.
        if (players.get(which).label.contains(StringDecoder.decode(-21167591733097L))) {
            // For such entries the package name is the link that OpenUrlClickListener appends to
            // its URI prefix when the positive button is pressed.
            String link = players.get(which).packageName;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(StringDecoder.decode(-21227721275241L));
            builder.setMessage(StringDecoder.decode(-21296440751977L));
            builder.setPositiveButton(android.R.string.yes, new OpenUrlClickListener(this, link));

            String negativeText = StringDecoder.decode(-21416699836265L);
            DismissClickListener dismissListener = new DismissClickListener(this);
            builder.setNegativeButton(negativeText, dismissListener);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();
        }
    }

    /**
     * Shows the single-choice list of players with the caller's positive button and listener, plus
     * a checkbox as the dialog's custom view.
     */
    public void showPlayerDialog(String title, DialogInterface.OnClickListener listener) {
        final CheckBox neverAsk = new CheckBox(context);
        neverAsk.setText(context.getString(R.string.show_again));
        neverAsk.setChecked(false);
        neverAsk.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // The stored flag is the inverse of the checkbox, so ticking it saves false under the
            // decoded key.
            prefs.edit().putBoolean(StringDecoder.decode(-21429584738153L), !isChecked).apply();
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The list is built only while empty, so apps installed or removed later are not picked up
        // for the rest of this chooser's life.
        if (players == null || players.size() <= 0) {
            players = new ArrayList<>();

            PackageManager packageManager = context.getPackageManager();

            // Both fixed entries have installed false, so choosing either one plays in the
            // built-in activity.
            players.add(new PlayerApp(context.getString(R.string.app_name), StringDecoder.decode(-19866216642409L), false));

            players.add(new PlayerApp(StringDecoder.decode(-19947821021033L), StringDecoder.decode(-19982180759401L), false));


            String[] playerList = context.getResources().getStringArray(R.array.players_packages);

            try {
                for (String line : playerList) {
                    // Each resource line is split by a decoded separator into a label and then a
                    // package name. A line with no second part throws; the catch below ends the
                    // loop and keeps the entries added so far.
                    String[] parts = line.split(StringDecoder.decode(-20072375072617L));

                    String label = parts[0];
                    String packageName = parts[1];
                    // A launch intent means the app can be opened. Its label from the package
                    // manager replaces the resource label, and it is added as installed and
                    // launchable.
                    Intent intent = packageManager.getLaunchIntentForPackage(packageName);

                    if (intent != null) {
                        // A NameNotFoundException from getApplicationInfo also lands in the catch
                        // and stops the loop.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);

                        Drawable icon = applicationInfo.loadIcon(packageManager);
                        label = applicationInfo.loadLabel(packageManager).toString();

                        if (icon == null) {
                            icon = applicationInfo.loadLogo(packageManager);
                        }

                        Log.d(StringDecoder.decode(-20080965007209L), StringDecoder.decode(-20136799582057L) + icon);

                        players.add(new PlayerApp(label, packageName, true, true));
                    } else {

                        // Apps without a launch intent keep the resource label plus a decoded
                        // suffix and are marked installed but not launchable, so launchStream
                        // shows a toast for them.
                        label += StringDecoder.decode(-20192634156905L);
                        players.add(new PlayerApp(label, packageName, true, false));
                    }
                }
            } catch (Exception e) {

            }
        }

        PlayerAdapter adapter = new PlayerAdapter(this, context, android.R.layout.select_dialog_singlechoice, players);

        int selectPosition = -1;
        // selectPosition stays -1 (no row checked) unless some entry's package name matches the
        // saved one, ignoring case; the first match wins, and a saved null leaves it at -1.
        PlayerApp selectedPlayer = loadSavedPlayer(context);
        if (players != null && selectedPlayer != null) {
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i) != null) {
                    String packageName = players.get(i).packageName;
                    if (packageName.equalsIgnoreCase(selectedPlayer.packageName)) {
                        selectPosition = i;
                        break;
                    }
                }
            }
        }

        // Each tap runs onPlayerPicked with the row index and saves that entry before any button
        // is pressed.
        DialogInterface.OnClickListener singleChoiceListener = this::onPlayerPicked;

        builder.setSingleChoiceItems(adapter, selectPosition, singleChoiceListener);

        builder.setPositiveButton(title, listener);
        builder.setTitle(StringDecoder.decode(-20265648600937L));
        builder.setView(neverAsk);

        builder.show();
    }
}
