/*
 * Shim for android.support.v7.widget.LinearLayoutManager (support library, replaced by androidx):
 * material-dialogs 0.9.6.0 creates one for its list dialogs. It is the androidx
 * LinearLayoutManager (through RecyclerView.LayoutManager) under its support name.
 */
package android.support.v7.widget;

import android.content.Context;

/**
 * Vertical linear layout manager, as the library creates it.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }
}
