/*
 * Lists interests as checkable text items inside a Flexbox layout. updateData replaces both the
 * interest list and the selected id list, and then redraws every row. Each row is checked when its
 * interest id is in selectedData. A tap does not change the selection here; it passes the view and
 * position to OnInterestPickListener, which must update the data and call updateData for the
 * checks to change.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorbeno.R;
import com.lorbeno.model.onboarding.UserInterests;

import java.util.ArrayList;

public class PickInterestAdapter extends RecyclerView.Adapter<PickInterestAdapter.ViewHolder> {

    private Context context;
    private ArrayList<UserInterests> list;
    private OnInterestPickListener listener;
    /**
     * Holds interest ids, compared with UserInterests.getId() on each bind.
     */
    ArrayList<String> selectedData;

    public PickInterestAdapter(Context context, OnInterestPickListener listener) {
        this.context = context;
        this.listener = listener;
        selectedData = new ArrayList<>();
        list = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return this.list.size();
    }

    /**
     * Stores the given lists themselves rather than copies, then notifyDataSetChanged rebinds all
     * rows so checks match the new selection.
     */
    public void updateData(ArrayList<UserInterests> list, ArrayList<String> selectedData) {
        this.list = list;
        this.selectedData = selectedData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UserInterests data = list.get(position);
        holder.textItem.setChecked(selectedData.contains(data.getId()));
        holder.textItem.setText(data.getNm());
        holder.textItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound; a full rebind after
                // updateData refreshes it.
                listener.onInterestPick(v, position);
            }
        });

        ViewGroup.LayoutParams layoutParams = holder.layout.getLayoutParams();
        // Only a FlexboxLayoutManager gives rows these params; under any other layout manager the
        // flex settings are skipped.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) layoutParams;
            // A grow factor of 1 lets each item stretch to share the free space left in its flex
            // line.
            flexboxLp.setFlexGrow(1.0f);

            flexboxLp.setAlignSelf(4);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_onboarding_interest, viewGroup, false);
        return new ViewHolder(view);
    }


    public interface OnInterestPickListener {
        public void onInterestPick(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.idPickInterestLayout)
        public LinearLayout layout;
        @BindView(R.id.idPickInterestText)
        public CheckedTextView textItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
