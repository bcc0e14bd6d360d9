/*
 * Feeds a grid with Figure items, one cell per figure showing its name, its small image loaded by
 * Picasso, and a favourite label shown only when getFav is true. getView inflates cust_item2 only
 * when no recycled view is passed in. It stores a ViewHolder in the view's tag so that later reuse
 * skips the findViewById lookups.
 */
package com.ixdator.fatimabalhaddad.FashionFigures.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdator.fatimabalhaddad.FashionFigures.R;
import com.ixdator.fatimabalhaddad.FashionFigures.model.Figure;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomGridViewAdapter2 extends BaseAdapter {
    private Context context;
    List<Figure> figureList;

    public CustomGridViewAdapter2(Context context, List<Figure> figureList) {
        this.context = context;
        this.figureList = figureList;
    }


    @Override
    public int getCount() {
        return figureList.size();
    }

    @Override
    public Object getItem(int position) {
        return figureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a figure if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.cust_item2, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Figure figure = figureList.get(position);
        viewHolder.mTextView.setText(figure.getName());
        // fit() scales the image to the ImageView's measured size.
        Picasso.with(context).load(figure.getSmall_image()).fit().into(viewHolder.imageView);
        // Both branches set visibility because a recycled view may still carry the label state of
        // the figure it showed before.
        if (figureList.get(position).getFav())
            viewHolder.mTextViewfav.setVisibility(View.VISIBLE);
        else
            viewHolder.mTextViewfav.setVisibility(View.GONE);

        return view;
    }

    class ViewHolder {
        private ImageView imageView;
        private TextView mTextView;
        private TextView mTextViewfav;

        public ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.cust_item_imageView);
            mTextView = (TextView) view.findViewById(R.id.tvID);
            mTextViewfav = (TextView) view.findViewById(R.id.tvfav);
        }
    }
}
