package com.lorbeno.holders.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Future Holder, No implementations atm just handing over basic view
 */
public class FutureHolder extends RecyclerView.ViewHolder {

    /**
     * Binds nothing, so the item view is shown exactly as inflated.
     */
    public FutureHolder(View itemView) {

        super(itemView);

    }
}
