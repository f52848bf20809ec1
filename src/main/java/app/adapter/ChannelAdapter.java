/*
 * Shows a list of Channel rows in a RecyclerView, as grid cells or list cells, and lets the list
 * be narrowed by name through ChannelFilter. `channels` is what is counted and bound, while
 * `filteredChannels` is the copy the filter searches and whose results it writes back into
 * `channels`. Each bound row gets three things: a tap that reports the channel to the
 * ChannelSelectListener, a logo loaded by Glide over a round letter placeholder, and a long press
 * that opens a two-entry dialog. The dialog's second entry flips the channel's favorite flag and
 * then writes the channel through ChannelDao. The write inserts the channel when no row with its
 * id exists and updates the row otherwise.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;

import com.zenvenix.albx.R;
import com.zenvenix.albx.TvApp;

import app.model.Channel;
import app.model.callback.ChannelSelectListener;
import app.data.ChannelDao;
import app.crypto.StringDecoder;

import app.files.ChannelSelection;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter implements Filterable {
    public final LayoutInflater inflater;
    /**
     * Rows currently shown; getItemCount and bindChannel read it, and ChannelFilter.publishResults
     * replaces it with each filter result.
     */
    public List<Channel> channels;

    /**
     * Copy of the constructor's list that the filter always searches, so a new query starts from
     * the full set rather than from the last result.
     */
    public ArrayList<Channel> filteredChannels;
    public ChannelSelectListener listener;
    public final ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
    public TextDrawable.IShapeBuilder letterBuilder = TextDrawable.builder();
    /**
     * 0 selects the grid layout and any other value the list layout; the one value applies to
     * every row.
     */
    public int viewType = 0;

    static {
        StringDecoder.decode(-13483895240553L);
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView thumbView;
        public LinearLayout backgroundLayout;

        public ChannelViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_channel_name);
            this.thumbView = (ImageView) view.findViewById(R.id.tv_thumb);
            this.backgroundLayout = (LinearLayout) view.findViewById(R.id.bak);
        }
    }

    public ChannelAdapter(Context context, List<Channel> channels, ChannelSelectListener channelSelectListener, int viewType) {
        this.inflater = LayoutInflater.from(context);
        this.channels = channels;
        // The copy is taken at this moment, so channels added later to the passed list are counted
        // and shown through `channels` but are never found by the filter.
        this.filteredChannels = new ArrayList<>(channels);
        this.listener = channelSelectListener;
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The viewType argument comes from getItemViewType, which returns the field, so with
        // viewType 1 every row inflates channel_item_list_layout.
        return viewType == 0 ? new ChannelViewHolder(this.inflater.inflate(R.layout.channel_item_grid_layout, viewGroup, false)) : new ChannelViewHolder(this.inflater.inflate(R.layout.channel_item_list_layout, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindChannel((ChannelViewHolder) viewHolder, position);
    }

    /**
     * Fills the holder for the entry at this position of `channels`; a null entry leaves the
     * holder untouched, including any listeners from an earlier binding.
     */
    public void bindChannel(ChannelViewHolder viewHolder, final int position) {
        final Channel channel = this.channels.get(position);
        if (channel != null) {
            viewHolder.nameView.setText(channel.channelName);
            viewHolder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onChannelSelected(channel);
                    // The position captured at bind time goes into the shared static
                    // ChannelSelection.selectedPosition, only when a listener is set and only
                    // after the listener has been told.
                    ChannelSelection.selectedPosition = position;
                }
            });
            try {
                // The letter is the first character of the trimmed name, replaced by a third
                // string when it matches either of two specific strings. An empty, whitespace-only
                // or null name makes this line throw, and the catch then shows a fixed letter.
                String firstChar = channel.channelName.trim().substring(0, 1);
                if (firstChar.equals(StringDecoder.decode(-12569067206505L)) || firstChar.equals(StringDecoder.decode(-12577657141097L))) firstChar = StringDecoder.decode(-12581952108393L);
                // The placeholder color is picked at random from the Material palette on each
                // bind, so it can differ between binds; Glide shows the logo over it once loaded.
                Glide.with(viewHolder.thumbView).load(channel.logoUrl).placeholder(letterBuilder.buildRound(firstChar, colorGenerator.getRandomColor())).into(viewHolder.thumbView);
            } catch (Exception e) {
                viewHolder.thumbView.setImageDrawable(letterBuilder.buildRound(StringDecoder.decode(-12590542042985L), colorGenerator.getRandomColor()));
            }

            viewHolder.itemView.setOnLongClickListener(view -> {
                showOptionsDialog(channel, position, view);
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }


    @Override
    public Filter getFilter() {
        return new ChannelFilter(this);
    }


    /**
     * Entry 0 is a fixed label, and entry 1's label depends on whether the channel is already a
     * favorite. The chosen index goes to toggleFavorite along with the long-pressed row view.
     */
    public void showOptionsDialog(final Channel channel, int position, View view) {
        final ArrayAdapter arrayAdapter = new ArrayAdapter(view.getContext(), android.R.layout.select_dialog_item);
        arrayAdapter.addAll(new String[]{StringDecoder.decode(-12599131977577L)});
        arrayAdapter.addAll(channel.favorite ? new String[]{StringDecoder.decode(-12620606814057L)} : new String[]{StringDecoder.decode(-12715096094569L)});
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        DialogInterface.OnClickListener onClickListener =  (dialogInterface, which) -> toggleFavorite(view, channel, position, dialogInterface, which);
        builder.setAdapter(arrayAdapter, onClickListener);
        builder.show();
    }

    public void toggleFavorite(View view, Channel channel, int position, DialogInterface dialogInterface, int which) {
        // Index 0 runs the row's own click listener, so it acts like a tap on the row.
        if (which == 0) {
            view.callOnClick();
        } else if (which == 1) {
            if (channel.favorite) {
                // Only a ListChannelAdapter drops the row when a favorite is cleared. The index is
                // looked up again because the position captured at bind time may no longer match
                // after earlier removals.
                if (this.getClass().getName() == ListChannelAdapter.class.getName()) {
                    position = this.channels.indexOf(channel);
                    this.channels.remove(channel);
                    this.notifyItemRangeRemoved(position, 1);
                }
                Toast.makeText(view.getContext(), StringDecoder.decode(-12848240080745L), 0).show();
            } else {
                Toast.makeText(view.getContext(), StringDecoder.decode(-12947024328553L), 0).show();
            }
            // The flag is flipped after the toast has picked its message from the old value and
            // before the database write, so the stored row gets the new value.
            channel.favorite = !channel.favorite;
            // look up the stored row to decide between insert and update
            ChannelDao channelDao = (ChannelDao) TvApp.channelStore;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channels where cid =?", 1);
            query.bindLong(1, channel.id);
            channelDao.__db.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(channelDao.__db, query, false, null);
            Channel storedChannel;
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
                int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                int fileTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileTag");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mChannelName");
                int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mDuration");
                int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mStreamURL");
                int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mLogoURL");
                int groupTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mGroupTitle");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mType");
                int dlnaExtrasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mDLNAExtras");
                int pluginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mPlugin");
                // Only the first matching row is read. If there is no row, storedChannel stays null.
                if (cursor.moveToFirst()) {
                    storedChannel = new Channel();
                    storedChannel.id = cursor.getInt(idIndex);
                    storedChannel.favorite = cursor.getInt(favoriteIndex) != 0;
                    storedChannel.fileTagValue = cursor.getInt(fileTagIndex);
                    storedChannel.channelName = cursor.getString(nameIndex);
                    storedChannel.duration = cursor.getInt(durationIndex);
                    storedChannel.streamUrl = cursor.getString(streamUrlIndex);
                    storedChannel.logoUrl = cursor.getString(logoUrlIndex);
                    storedChannel.groupTitle = cursor.getString(groupTitleIndex);
                    storedChannel.type = cursor.getString(typeIndex);
                    storedChannel.dlnaExtras = cursor.getString(dlnaExtrasIndex);
                    storedChannel.plugin = cursor.getString(pluginIndex);
                } else {
                    storedChannel = null;
                }
            } finally {
                cursor.close();
                query.release();
            }
            // No stored row means the channel was never written, so it is inserted with its new
            // flag, the insert result is logged, and the method returns.
            if (storedChannel == null) {
                long insertChannel = (long) ((ChannelDao) TvApp.channelStore).insertChannel(channel);
                Log.d(StringDecoder.decode(-13028628707177L), StringDecoder.decode(-13097348183913L) + insertChannel);
                return;
            }
            // Otherwise the whole channel object is written over the stored row inside a
            // transaction, and the logged value is the number of rows the update changed.
            ChannelDao updateDao = (ChannelDao) TvApp.channelStore;
            updateDao.__db.assertNotSuspendingTransaction();
            updateDao.__db.beginTransaction();
            int updateChannel;
            try {
                // setTransactionSuccessful() is reached only if no exception is thrown; endTransaction() runs in all cases.
                updateChannel = updateDao.__updateAdapterOfChannel.handle(channel) + 0;
                updateDao.__db.setTransactionSuccessful();
            } finally {
                updateDao.__db.endTransaction();
            }
            Log.d(StringDecoder.decode(-13256261973865L), StringDecoder.decode(-13324981450601L) + updateChannel);
        }
    }
}
