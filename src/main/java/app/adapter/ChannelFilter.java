/*
 * Runs the name search for ChannelAdapter. performFiltering builds a result list from the
 * adapter's filteredChannels, and publishResults puts that list into the adapter's channels and
 * refreshes every row.
 */
package app.adapter;

import android.widget.Filter;

import app.model.Channel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelFilter extends Filter {
    final ChannelAdapter channelAdapter;

    public ChannelFilter(ChannelAdapter channelAdapter) {
        this.channelAdapter = channelAdapter;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        String charSequence2 = charSequence.toString();
        ArrayList arrayList = new ArrayList();
        // An empty query returns filteredChannels itself, not a copy, so afterwards channels and
        // filteredChannels are one list and a removal from either shows in both.
        if (charSequence2.isEmpty()) {
            arrayList = this.channelAdapter.filteredChannels;
        } else {
            Iterator it = this.channelAdapter.filteredChannels.iterator();
            while (it.hasNext()) {
                Channel next = (Channel) it.next();
                // This is a case-insensitive substring match. For example, the query "NeWs"
                // lowercases to "news", the lowercased name "bbc news" contains it, and so that
                // channel is kept.
                if (next.channelName.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    arrayList.add(next);
                }
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.count = arrayList.size();
        filterResults.values = arrayList;
        return filterResults;
    }


    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        ChannelAdapter channelAdapter = this.channelAdapter;
        channelAdapter.channels = (List) filterResults.values;
        channelAdapter.notifyDataSetChanged();
    }
}
