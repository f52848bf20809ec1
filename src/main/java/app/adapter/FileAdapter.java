/*
 * Shows SavedEntry items as rows that each have a name, a path and an options button. Tapping a
 * row opens the entry, and the options button pops up a menu that either deletes or opens it. A
 * long press on the row goes through OptionsButtonLongClickListener, which presses the options
 * button and so shows the same menu. Opening and deleting both cast the listener to
 * PeekFileActivity, so any listener passed in must be that activity or those actions throw
 * ClassCastException.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import com.zenvenix.albx.R;
import com.zenvenix.albx.activities.PeekFileActivity;

import app.model.SavedEntry;
import app.crypto.StringDecoder;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public List<SavedEntry> files;

    public FileActionListener listener;

    /**
     * Declares no methods; it only marks the object that receives file actions, and that object is
     * then cast to PeekFileActivity.
     */
    public interface FileActionListener {
    }

    static {
        StringDecoder.decode(-13810312755049L);
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView pathView;
        public ImageView optionsButton;

        public FileViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_file_name);
            this.pathView = (TextView) view.findViewById(R.id.tv_file_path);
            this.optionsButton = (ImageView) view.findViewById(R.id.file_options);
        }
    }

    public FileAdapter(Context context, List<SavedEntry> list, FileActionListener fileActionListener) {
        // The list is held by reference, so later changes to it show once the adapter is notified.
        this.files = list;
        this.inflater = LayoutInflater.from(context);
        this.listener = fileActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FileViewHolder(this.inflater.inflate(R.layout.play_list_item_layout, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        List<SavedEntry> list = this.files;
        // A null list counts as empty, so no rows are bound and onBindViewHolder never reads the
        // list.
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        final SavedEntry file = this.files.get(position);
        if (file != null) {
            // The name view shows the entry's name and the path view shows its path.
            fileViewHolder.nameView.setText(file.name);
            fileViewHolder.pathView.setText(file.path);
            fileViewHolder.optionsButton.setOnClickListener(view -> showFileMenu(fileViewHolder, file, view));
            fileViewHolder.itemView.setOnClickListener(view -> {
                FileActionListener fileActionListener = this.listener;
                // With no listener set, a tap does nothing.
                if (fileActionListener != null) {
                    ((PeekFileActivity) fileActionListener).openFile(file);
                }
            });
            fileViewHolder.itemView.setOnLongClickListener(new OptionsButtonLongClickListener(fileViewHolder));
        }
    }

    /**
     * Static so that OptionsButtonLongClickListener can call it with only the holder; running the
     * button's click listener makes the long press show the options menu.
     */
    public static boolean triggerOptionsClick(FileViewHolder fileViewHolder, View view) {
        // Returns true, so the long press is consumed and no click follows it.
        fileViewHolder.optionsButton.callOnClick();
        return true;
    }

    public void showFileMenu(FileViewHolder fileViewHolder, final SavedEntry file, View view) {
        // Anchored on the options button, so a long press on the row shows the menu in the same
        // place as a tap on the button.
        PopupMenu popupMenu = new PopupMenu(view.getContext(), fileViewHolder.optionsButton);
        popupMenu.inflate(R.menu.file_option_menu);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.action_file_delete:
                    if (FileAdapter.this.listener != null) {
                        ((PeekFileActivity) FileAdapter.this.listener).deleteFile(file);
                    }
                    return true;
                case R.id.action_file_open:
                    Log.d(StringDecoder.decode(-13612744259433L), StringDecoder.decode(-13690053670761L));
                    if (FileAdapter.this.listener != null) {
                        ((PeekFileActivity) FileAdapter.this.listener).openFile(file);
                    }
                    return true;
                // Any other menu id returns false, which reports the click as not handled.
                default:
                    return false;
            }
        });
        popupMenu.show();
    }
}
