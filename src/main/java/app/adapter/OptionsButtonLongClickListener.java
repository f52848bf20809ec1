/*
 * Long-press handler for a FileAdapter row that presses the row's options button through
 * FileAdapter.triggerOptionsClick, which opens the file menu and consumes the press.
 */
package app.adapter;

import android.view.View;

public final class OptionsButtonLongClickListener implements View.OnLongClickListener {
    public final FileAdapter.FileViewHolder holder;

    public OptionsButtonLongClickListener(FileAdapter.FileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        return FileAdapter.triggerOptionsClick(holder, view);
    }
}
