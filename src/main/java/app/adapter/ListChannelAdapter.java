/*
 * Variant of ChannelAdapter whose rows bind the same way, with one difference in the tap: the
 * channel is reported to the listener, but ChannelSelection.selectedPosition is not updated. The
 * class also changes the base toggleFavorite, which removes a row from the list when its favorite
 * is cleared only for this adapter.
 */
package app.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;

import app.model.Channel;
import app.model.callback.ChannelSelectListener;
import app.crypto.StringDecoder;

import java.util.List;

public class ListChannelAdapter extends ChannelAdapter {

    public ListChannelAdapter(Context context, List<Channel> list, ChannelSelectListener channelSelectListener, int viewType) {
        super(context, list, channelSelectListener, viewType);
    }

    @Override
    public void bindChannel(ChannelViewHolder viewHolder, final int position) {
        final Channel channel = this.channels.get(position);
        if (channel != null) {
            viewHolder.nameView.setText(channel.channelName);
            // Unlike the base bindChannel, this tap records no shared selected position.
            viewHolder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onChannelSelected(channel);
                }
            });
            try {
                // Uses the same letter choice as the base class; an empty or null name falls
                // through to the catch and its fixed letter.
                String firstChar = channel.channelName.trim().substring(0, 1);
                if (firstChar.equals(StringDecoder.decode(-13582679488361L)) || firstChar.equals(StringDecoder.decode(-13591269422953L))) firstChar = StringDecoder.decode(-13595564390249L);
                Glide.with(viewHolder.thumbView).load(channel.logoUrl).placeholder(letterBuilder.buildRound(firstChar, colorGenerator.getRandomColor())).into(viewHolder.thumbView);
            } catch (Exception e) {
                viewHolder.thumbView.setImageDrawable(letterBuilder.buildRound(StringDecoder.decode(-13604154324841L), colorGenerator.getRandomColor()));
            }

            viewHolder.itemView.setOnLongClickListener(view -> {
                showOptionsDialog(channel, position, view);
                return true;
            });
        }
    }
}
