/*
 * Shows payment modes as rows of name, icon and radio button, and tracks one selected row. Binding
 * fills each row from the two parallel lists by position and records its radio button in
 * positionViewMap. A row tap clears every recorded button, finds the tapped name's index in the
 * list, stores it in mSelectedItem, notifies the hosting activity when it is a
 * PaymentModeSelectFee, and then checks the button recorded at that index.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.PaymentModeSelectFee;

import java.util.HashMap;
import java.util.List;

/**
 * Single-choice list of payment modes. The choice is kept as an index in mSelectedItem, and radio
 * buttons are checked from row clicks and restored from mSelectedItem on bind.
 */
public class PaymentModeSelectAdapter  extends RecyclerView.Adapter<PaymentModeSelectAdapter.ViewHolder> {

    private List<String> mPaymentModeList;
    private Context mContext;
    /**
     * -1 means no row has been chosen yet; rows only compare their position against it when bound.
     */
    private int mSelectedItem = -1;
    /**
     * Drawable resource ids, read by the same position as mPaymentModeList, so it needs at least
     * as many entries as that list.
     */
    private List<Integer> paymentImagesList;
    /**
     * Maps an adapter position to the radio button last bound there, so onClick can reach buttons
     * of other rows.
     */
    private HashMap<Integer,View> positionViewMap=new HashMap<>();

    public PaymentModeSelectAdapter(Context m_context, List<String> paymentModeList, List<Integer> payment_images_list) {
        mPaymentModeList = paymentModeList;
        mContext = m_context;
        paymentImagesList = payment_images_list;
    }

    /**
     * Returns the index into mPaymentModeList, or -1 before any tap.
     */
    public Integer getSelectedItem() {
        return mSelectedItem;
    }

    private Context getContext() {
        return mContext;
    }


    @Override
    public PaymentModeSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_paymentselect, parent, false);

        // Return a new holder instance
        return new ViewHolder(contactView);
    }



    @Override
    public int getItemCount() {
        return mPaymentModeList.size();
    }

    @Override
    public void onBindViewHolder(PaymentModeSelectAdapter.ViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    /**
     * Giving each position its own view type means a holder is only reused for the same position,
     * so each positionViewMap entry stays tied to one row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView paymentNameTextView;
        public RadioButton paymentRadioButton;
        public ImageView paymentImageView;

        public ViewHolder(final View itemView) {
            super(itemView);

            paymentNameTextView = (TextView) itemView.findViewById(R.id.paymentModeType);
            paymentImageView = (ImageView) itemView.findViewById(R.id.paymentImageView);
            paymentRadioButton = (RadioButton) itemView.findViewById(R.id.arrow_image);
            // Taps on the button itself are disabled so every tap goes to the row's click listener
            // and the selection logic below.
            paymentRadioButton.setClickable(false);
            itemView.setOnClickListener(this);
        }

        public void bind(Integer position){
            // Set item views based on your views and data model
            paymentNameTextView.setText(mPaymentModeList.get(position));
            paymentImageView.setImageResource(paymentImagesList.get(position));
            // Binding shows the check only for the selected position.
            paymentRadioButton.setChecked(position == mSelectedItem);

            // Overwrites any earlier entry for this position, keeping the button currently showing
            // that row.
            positionViewMap.put(position,paymentRadioButton);
        }

        @Override
        public void onClick(View v) {
            // Every bound row's radio button is cleared, whatever positions were bound.
            for(View boundView : positionViewMap.values()){
                ((RadioButton) boundView).setChecked(false);
            }

            // The index is recovered from the displayed text. The loop does not stop at the first
            // match, so with duplicate names the last one wins, e.g. ["Card","Cash","Card"] gives
            // 2 for either Card row.
            String val = paymentNameTextView.getText().toString();
            for(int i=0; i<mPaymentModeList.size(); ++i){
                if(mPaymentModeList.get(i).contentEquals(val)){
                    mSelectedItem = i;
                }
            }

            // The activity is called after mSelectedItem is updated, so getSelectedItem already
            // returns the new index there.
            if(mContext instanceof PaymentModeSelectFee){
                ((PaymentModeSelectFee)mContext).onPaymentModeSelected();
            }
            ((RadioButton) positionViewMap.get(mSelectedItem)).setChecked(true);

        }
    }
}
