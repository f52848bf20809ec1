/*
 * Fills each row of the player dialog list by putting the PlayerApp's label into the standard
 * text1 view of the row layout that the base adapter inflates.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import app.model.PlayerApp;

import java.util.List;

public class PlayerAdapter extends ArrayAdapter<PlayerApp> {
    public PlayerAdapter(PlayerChooser playerChooser, Context context, int select_dialog_multichoice, List<PlayerApp> players) {
        super(context, select_dialog_multichoice, players);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        PlayerApp player = getItem(position);
        // A null item keeps the row as the base adapter built it.
        if (player == null) {
            return view;
        }

        CheckedTextView textView = (CheckedTextView) view.findViewById(android.R.id.text1);

        // If the row has no text1 view, the null reference fails here and the error is ignored, so
        // the row is returned without a label.
        try {
            textView.setText(player.label);
        } catch (Exception e) {
        }

        return view;
    }
}
