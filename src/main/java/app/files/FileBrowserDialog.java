/*
 * Builds an AlertDialog that lists one directory at a time, lets the user walk into folders and
 * back up toward a root, and returns a picked file to the hosting activity. createFileDialog
 * builds the view, a filter, and two parallel lists: files holds the File for each row, and
 * entries holds the map the SimpleAdapter displays for that row. FileItemClickListener forwards
 * each click to onEntryClicked. For a folder, onEntryClicked refills both lists in place. For a
 * file, it returns the path as the activity result. Both lists are cleared and refilled together,
 * so a row position points at the same item in each.
 */
package app.files;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.crypto.StringDecoder;
import app.model.callback.FilePickerHost;

import com.zenvenix.albx.R;
import com.zenvenix.albx.activities.PeekFileActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Dialog that shows your files, uses the FileFilter to hide certain files.
 * A picked file's path is returned as the result of the PeekFileActivity host.
 */
public class FileBrowserDialog {
    static {
        StringDecoder.decode(-23383794857833L);
        StringDecoder.decode(-23435334465385L);
        StringDecoder.decode(-23456809301865L);
        StringDecoder.decode(-23478284138345L);
    }

    /**
     * Create a dialog for browsing and picking a file
     * @param context The Current context
     * @param rootDirectory The root directory of the File Browser
     * @param dialogTitle The title of the Picker Dialog
     * @param fileSelectionCallback The host that receives the selected file
     * @return The file browser dialog
     */
    public static AlertDialog createFileDialog(Context context, String rootDirectory, String dialogTitle, FilePickerHost fileSelectionCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(StringDecoder.decode(-23031607539561L) + dialogTitle + StringDecoder.decode(-23070262245225L));

        LinearLayout dialog_view = new LinearLayout(context);
        // setPadding takes raw pixels, not dp.
        dialog_view.setPadding(8, 8, 8, 8);
        dialog_view.setOrientation(LinearLayout.VERTICAL);

        final TextView current_path_view = new TextView(context);

        ListView file_listview = new ListView(context);

        File root = new File(rootDirectory);
        current_path_view.setText(root.getPath());

        // Directories always pass so the user can keep navigating. Plain files pass only when
        // their whole name matches the pattern, because String.matches requires a full match.
        final FileFilter filter = pathname -> pathname.isDirectory() ||
                (pathname.isFile() && pathname.getName().matches(StringDecoder.decode(-23246355904361L)));

        // The adapter and the listener hold these same list objects, so they must be changed in
        // place and never replaced, or the list would keep showing stale rows.
        final ArrayList<HashMap<String, Object>> entries = new ArrayList<>();
        final ArrayList<File> files = new ArrayList<>();

        final FileItemClickListener fileClick=new FileItemClickListener(files,current_path_view,root,filter,entries,file_listview,fileSelectionCallback);

        // Fills the lists before the adapter exists. Passing null skips the change notification
        // because there is nothing to notify yet.
        refreshEntries(root, root, filter, entries, files, null);

        // The two keys choose which map values fill the icon and name views of each row. They must
        // be the keys refreshEntries writes for the icon and the name.
        SimpleAdapter mapAdapter = new SimpleAdapter(context, entries, R.layout.file_item_layout, new String[] {StringDecoder.decode(-23100327016297L), StringDecoder.decode(-23121801852777L)}, new int[] {R.id.tv_file_icon, R.id.tv_file_name});

        file_listview.setAdapter(mapAdapter);
        file_listview.setOnItemClickListener(fileClick);

        dialog_view.addView(current_path_view);
        dialog_view.addView(file_listview);

        // Use the layout as the dialog's custom view
        builder.setView(dialog_view);

        return builder.create();
    }

    /**
     * Looks up the clicked File at the same position in files. A directory, including the parent
     * row at position 0, becomes the current folder, and the lists are rebuilt through the list's
     * adapter. A file is returned only when a host is given. That host must be a PeekFileActivity
     * or the cast throws ClassCastException. Its dialog is dismissed if it is showing, the path is
     * put into the result intent with RESULT_OK, and the activity finishes.
     */
    public static void onEntryClicked(ArrayList files, TextView current_path_view, File root, FileFilter filter, ArrayList entries, ListView file_listview, FilePickerHost fileSelectionCallback, AdapterView parent, View v, int pos, long id) {
        File f =(File) files.get(pos);

        if (f.isDirectory()) {
            current_path_view.setText(f.getPath());
            refreshEntries(root, f, filter, entries, files, (SimpleAdapter) file_listview.getAdapter());
        } else {
            if (fileSelectionCallback != null) {
                String path = f.getPath();
                PeekFileActivity activity = (PeekFileActivity) fileSelectionCallback;
                Dialog dialog = activity.dialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra(StringDecoder.decode(-7732934031209L), path));
                activity.finish();
            }
        }
    }

    /**
     * Rebuilds files and entries for dir. Below the root, the first slot holds dir's parent so the
     * user can go back up. Directories come next, then files, each group in the order listFiles
     * returns, which is not sorted. For example, inside root/a holding folder b and file c.txt,
     * files becomes [root, root/a/b, root/a/c.txt].
     */
    public static void refreshEntries(File root, File dir, FileFilter filter, ArrayList<HashMap<String, Object>> entries, ArrayList<File> files, SimpleAdapter mapAdapter) {
        boolean is_root = root.equals(dir);

        entries.clear();
        files.clear();

        if (!is_root) {
            files.add(dir.getParentFile());
        }

        // listFiles returns null when dir cannot be read or is not a directory. The null check
        // then leaves at most the parent row.
        File[] listed_files = dir.listFiles(filter);

        ArrayList<File> listed_directories = new ArrayList<>();
        ArrayList<File> listed_actual_files = new ArrayList<>();

        if(listed_files != null) {
            for (File f : listed_files) {
                if (f.isDirectory())
                    listed_directories.add(f);
                else
                    listed_actual_files.add(f);
            }
        }

        files.addAll(listed_directories);
        files.addAll(listed_actual_files);

        Iterator<File> iterator = files.iterator();
        while (iterator.hasNext()) {
            File file = iterator.next();
            HashMap<String, Object> entry = new HashMap<>();
            // The folder icon is used for directories and the file icon for everything else, so
            // the two drawables decide how each row looks.
            entry.put(StringDecoder.decode(-23143276689257L), file.isDirectory() ? R.drawable.ic_folder_black_24dp : R.drawable.ic_mu_file);
            entry.put(StringDecoder.decode(-23164751525737L), file.getName());
            entries.add(entry);
        }


        if (!is_root) {
            // Overwrites the parent row's icon and name so it shows as a folder with a fixed label
            // rather than the parent's own name.
            entries.get(0).put(StringDecoder.decode(-23186226362217L), R.drawable.ic_folder_black_24dp);
            entries.get(0).put(StringDecoder.decode(-23207701198697L), StringDecoder.decode(-23229176035177L));
        }

        // A notify is enough because the adapter holds these same list objects.
        if (mapAdapter != null)
            mapAdapter.notifyDataSetChanged();


    }

}
