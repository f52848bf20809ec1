/*
 * Feeds a plain ListView, showing each Channel as a row with a round logo and its name. Each row
 * loads the logo with Glide over a letter placeholder taken from the name, and uses a fixed letter
 * when the name can't give one.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;

import com.zenvenix.albx.R;

import app.model.Channel;
import app.crypto.StringDecoder;

import java.util.List;

public class SimpleChannelAdapter extends BaseAdapter {
    public Context context;
    public List<Channel> items;
    public final ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
    public TextDrawable.IShapeBuilder letterBuilder = TextDrawable.builder();

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public SimpleChannelAdapter(Context context2, List<Channel> list) {
        this.context = context2;
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view passed in is ignored. The
        // context must be an Activity, or the cast throws ClassCastException.
        View row = ((Activity) this.context).getLayoutInflater().inflate(R.layout.list_view_item_row, viewGroup, false);
        ImageView imageView = (ImageView) row.findViewById(R.id.imageViewIcon);
        TextView textView = (TextView) row.findViewById(R.id.textViewName);
        Channel channel = (Channel) this.items.get(position);
        try {
            // An empty or null name makes this line throw, and the catch then shows the fixed
            // letter. The placeholder color is picked at random each time a row is built.
            String firstChar = channel.channelName.trim().substring(0, 1);
            if (firstChar.equals(StringDecoder.decode(-13552614717289L)) || firstChar.equals(StringDecoder.decode(-13561204651881L)))
                firstChar = StringDecoder.decode(-13565499619177L);
            Glide.with(imageView).load(channel.logoUrl).placeholder(letterBuilder.buildRound(firstChar, colorGenerator.getRandomColor())).into(imageView);
        } catch (Exception e) {
            imageView.setImageDrawable(letterBuilder.buildRound(StringDecoder.decode(-13574089553769L), colorGenerator.getRandomColor()));
        }
        textView.setText(channel.channelName);
        return row;
    }
}
