package com.lorbeno.adapter;

import android.view.View;

/**
 * Holds only the nested callback interface, through which a row reports the clicked view and its
 * adapter position.
 */
public class RecyclerView_OnClickListener {
    /**
     * Interface definition for a call back to be invoked when an item in this
     * RecyclerView has been clicked.
     */
    public interface OnClickListener {

        /**
         * Callback method to be invoked when an item in this RecyclerView has
         * been clicked.
         *
         * @param v        The view within the RecyclerView that was clicked (this
         *                         will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         */
        void OnItemClick( View v, int position);
    }
}
