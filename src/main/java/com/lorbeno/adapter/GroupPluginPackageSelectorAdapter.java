/*
 * Shows payment packages as a list in which one row at a time, at first the first row, carries a
 * tick. getItemViewType returns the position itself, so onCreateViewHolder gets a position as
 * viewType and picks the unlimited or regular layout from that item. Each PackageViewHolder looks
 * up only the views of its own layout, and bind fills them. A click moves selectedPos, redraws the
 * old and new rows, then tells the OnItemClickListener.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.model.PaymentPackageItem;

import java.util.ArrayList;

public class GroupPluginPackageSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private ArrayList<PaymentPackageItem> arrayList;
    /**
     * Starting at 0 ticks the first package before any click.
     */
    private int selectedPos=0;
    /**
     * Set per instance, so it is released with this adapter.
     */
    private OnItemClickListener listener;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }



    public class PackageViewHolder extends RecyclerView.ViewHolder {
        public CardView Horizontal_ListItem_Container;
        public TextView mDayCount;
        public TextView mDurationType;
        private RecyclerView_OnClickListener.OnClickListener onClickListener;
        public TextView unlimitedTextView;
        public ImageView tickImage;

        public PackageViewHolder(final View view,final int position) {
            super(view);

            // position here is the view type, which equals the item's position, so these lookups
            // match the layout chosen for it.
            if(arrayList.get(position).getIsUnlimited())
            {
                unlimitedTextView = (TextView) view.findViewById(R.id.unlimitedTextView);
            }
            else
            {
                mDayCount = (TextView) view.findViewById(R.id.daycount);
                mDurationType = (TextView) view.findViewById(R.id.subTitle);
            }
            tickImage = (ImageView) view.findViewById(R.id.tickImage);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Updating old as well as new positions
                    notifyItemChanged(selectedPos);
                    // The layout position is the index of the row as currently drawn; it becomes
                    // the new ticked row.
                    selectedPos = getLayoutPosition();
                    notifyItemChanged(selectedPos);


                    if (listener != null) {
                        listener.onItemClick(view, getLayoutPosition());
                    }
                }
            });

        }

        public void bind (Integer index)
        {
            PaymentPackageItem measure = arrayList.get(index);

            // INVISIBLE rather than GONE keeps the row's size the same whether ticked or not.
            if(selectedPos == index) {
                tickImage.setVisibility(View.VISIBLE);
            } else {
                tickImage.setVisibility(View.INVISIBLE);
            }

            // Unlimited items fill one text view; others split title and subtitle into day count
            // and duration type.
            if(measure.getIsUnlimited())
            {
                unlimitedTextView.setText(measure.getTitle());
            }
            else
            {
                mDayCount.setText(measure.getTitle());
                mDurationType.setText(measure.getSubTitle());
            }

        }


    }

    public GroupPluginPackageSelectorAdapter(Context context,ArrayList<PaymentPackageItem> arrayList) {
        this.context=context;
        this.arrayList = arrayList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        ViewGroup layout;

        if(arrayList.get(viewType).getIsUnlimited())
        {
            layout = (ViewGroup) layoutInflater.inflate(R.layout.payment_rv_unlimted_horizontalist_item, parent, false);

        }
        else {

            layout = (ViewGroup) layoutInflater.inflate(R.layout.payment_recyclerview_horizontallist_item, parent, false);
        }

        return new PackageViewHolder(layout,viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // Positions beyond the list are left unbound.
        if(position < arrayList.size())
        {
            PackageViewHolder packageViewHolder = (PackageViewHolder) holder ;

            packageViewHolder.bind(position);

        }
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, e.g. four packages use types 0 to 3, so a holder
        // is only reused at its own position with matching views.
        return position;
    }

    public void add(PaymentPackageItem paymentPackageItem)
    {
        // No notify is sent here, so the new package appears only after the caller refreshes the
        // list.
        arrayList.add(paymentPackageItem);

    }

    public PaymentPackageItem get(int position)
    {
        return arrayList.get(position);

    }

    public void setOnItemClickListener(OnItemClickListener aListener) {
        listener = aListener;
    }


}
