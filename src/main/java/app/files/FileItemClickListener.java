/*
 * Holds the state of one file browser dialog and forwards each list click, together with that
 * state, to FileBrowserDialog.onEntryClicked. The files and entries fields are the same list
 * objects the dialog's adapter displays, so the handler can refill them in place. The path view
 * shows the current folder, and the host receives a chosen file.
 */
package app.files;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.model.callback.FilePickerHost;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public final class FileItemClickListener implements ListView.OnItemClickListener {

  public final ArrayList files;
  public final TextView pathView;
  public final File root;
  public final FileFilter filter;
  public final ArrayList entries;
  public final ListView listView;
  public final FilePickerHost host;
  // Instances are created in createFileDialog().

  public FileItemClickListener(ArrayList files, TextView pathView,
                        File root, FileFilter filter, ArrayList entries,
                        ListView listView, FilePickerHost host) {
    this.files = files;
    this.pathView = pathView;
    this.root = root;
    this.filter = filter;
    this.entries = entries;
    this.listView = listView;
    this.host = host;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // position indexes files directly, because files and the adapter's rows are kept in the same
    // order.
    FileBrowserDialog.onEntryClicked(files, pathView, root, filter, entries, listView, host, parent, view, position, id);
  }
}
