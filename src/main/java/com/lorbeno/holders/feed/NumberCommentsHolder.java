/*
 * Holds a single TextView that is bound in the constructor, so the field is ready as soon as the
 * holder exists. It adds no behavior beyond that.
 */
package com.lorbeno.holders.feed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;

public class NumberCommentsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_number_of_comments)
    public TextView textViewNoComments;

    public NumberCommentsHolder(View itemView) {

        super(itemView);

        ButterKnife.bind(this, itemView);

    }
}
