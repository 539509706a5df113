/*
 * Supplies rows for a list of search strings, each a text view from the search item layout showing
 * the string at that position.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorbeno.R;

import java.util.ArrayList;

public class SearchViewAdapter extends ArrayAdapter<String> {

    private Context mContext;

    public SearchViewAdapter(Context context, ArrayList<String> searches) {
        // Resource id 0 is passed since getView inflates its own layout rather than a default one.
        super(context, 0, searches);
        mContext = context;
    }

    public class Holder {
        TextView tv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every row; convertView is not reused
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        convertView = mInflater.inflate(R.layout.search_list_item, parent, false);

        // The holder is made on each call and is not stored on the view.
        final Holder h = new Holder();

        h.tv = (TextView) convertView.findViewById(R.id.autoCompleteSearchTextView);

        // getItem reads from the list passed to the constructor.
        h.tv.setText(getItem(position));

        h.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

}
