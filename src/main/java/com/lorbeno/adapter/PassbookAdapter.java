/*
 * Lists passbook transactions in a RecyclerView, one row per Transaction with its amount,
 * formatted date, receiver and type. It also drives a month tab outside the list: as rows attach
 * to the window, the tab is set to the month of the last row attached.
 */
package com.lorbeno.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.model.Transaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PassbookAdapter extends RecyclerView.Adapter<PassbookAdapter.ViewHolder>  {
    Context mContext;
    ArrayList<Transaction>mTransactions;
    TextView mMonthTabTextView;


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTypeTextView;
        private TextView mDateTextView;
        private TextView mReceiverTextView;
        private TextView mAmountTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            mTypeTextView = (TextView) itemView.findViewById(R.id.transactionTypeTextView);
            mDateTextView = (TextView) itemView.findViewById(R.id.dateTextView);
            mReceiverTextView = (TextView) itemView.findViewById(R.id.receiverTextView);
            mAmountTextView = (TextView)itemView.findViewById(R.id.amountTextView);
        }
    }
    public PassbookAdapter(Context context, ArrayList<Transaction> transactions) {
        this.mTransactions = transactions;
        this.mContext = context;
        // The tab is looked up once here, so context must be an Activity whose window already
        // holds the month_tab view, or the cast throws.
        this.mMonthTabTextView= (TextView) ((Activity)context).getWindow().getDecorView().findViewById(R.id.month_tab);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.passbook_list_item, parent, false);
        return new PassbookAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mAmountTextView.setText(mTransactions.get(position).getAmount());
        // The pattern gives the full month name, a two-digit day, " , " and the time on a 24-hour
        // clock, in the default locale.
        holder.mDateTextView.setText(new SimpleDateFormat("MMMM dd , HH:mm").format(mTransactions.get(position).getDate()).toString());
        holder.mReceiverTextView.setText(mTransactions.get(position).getReceiver());
        holder.mTypeTextView.setText(mTransactions.get(position).getType());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // getAdapterPosition can return NO_POSITION, which would throw as a list index; the tab is
        // then left as it is.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Each row that comes on screen overwrites the tab, so it shows the month of the row shown last.
        mMonthTabTextView.setText(new SimpleDateFormat("MMMM").format(mTransactions.get(position).getDate()).toString());
    }

    @Override
    public int getItemCount() {
        return mTransactions.size();
    }
}
