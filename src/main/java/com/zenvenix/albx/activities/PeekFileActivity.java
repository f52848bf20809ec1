/*
 * Shows the saved playlists through PeekListTask and, when the browse button is pressed, a file
 * browser dialog rooted at the external storage directory. openFile and deleteFile each set an OK
 * result on a new Intent and then call finish(). The receiver therefore gets either the chosen
 * entry's path or the whole entry with a second extra that marks the request.
 */
package com.zenvenix.albx.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvenix.albx.R;

import app.adapter.FileAdapter;
import app.crypto.StringDecoder;
import app.files.FileBrowserDialog;
import app.model.SavedEntry;
import app.model.callback.FilePickerHost;
import app.ui.PeekListTask;

/**
 * Lists the saved playlists and opens the file browser; the chosen playlist, or the one to delete,
 * goes back to MainActivity as this activity's result.
 */
public class PeekFileActivity extends AppCompatActivity implements FileAdapter.FileActionListener, FilePickerHost {
    /**
     * Holds the most recent browser dialog; each click on the browse button replaces it with a new
     * one.
     */
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peek_file);
        findViewById(R.id.browse_button).setOnClickListener(view -> {
            dialog = FileBrowserDialog.createFileDialog(this,
                    Environment.getExternalStorageDirectory().getPath(), "Choose a playlist", this);
            dialog.show();
        });
        // Starts loading the saved list once per onCreate, after the layout is set, and hands the
        // task this activity.
        new PeekListTask(this).execute();
    }

    public void openFile(SavedEntry entry) {
        setResult(RESULT_OK, new Intent().putExtra(StringDecoder.decode(-5667054761833L), entry.path));
        finish();
    }

    public void deleteFile(SavedEntry entry) {
        // Unlike openFile, this puts the whole SavedEntry in the result, plus a second extra with
        // a fixed value that lets the receiver tell a delete from an open.
        setResult(RESULT_OK, new Intent()
                .putExtra(StringDecoder.decode(-5289097639785L), entry)
                .putExtra(StringDecoder.decode(-5327752345449L), StringDecoder.decode(-5357817116521L)));
        finish();
    }
}
