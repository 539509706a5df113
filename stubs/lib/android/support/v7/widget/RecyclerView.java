/*
 * Shim for android.support.v7.widget.RecyclerView (support library, replaced by androidx): what
 * material-dialogs 0.9.6.0 (built against the support library, not jetified here) reaches on its
 * list dialogs. It inflates this class from md_dialog_list.xml and calls the members below by
 * their support-typed descriptors; each hands on to the androidx RecyclerView.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The androidx RecyclerView under its support name, with the support-typed overloads the library
 * calls.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    /** The layout manager if it is a support one (the only kind the library sets), else null. */
    @Override
    public LayoutManager getLayoutManager() {
        androidx.recyclerview.widget.RecyclerView.LayoutManager layout = super.getLayoutManager();
        return layout instanceof LayoutManager ? (LayoutManager) layout : null;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        super.addOnScrollListener(listener);
    }

    /**
     * Support adapter: redeclaring the two abstract methods makes the compiler add the bridges
     * from the androidx descriptors to the support ones the library implements.
     */
    public abstract static class Adapter<VH extends ViewHolder>
            extends androidx.recyclerview.widget.RecyclerView.Adapter<VH> {
        @Override
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public abstract void onBindViewHolder(VH holder, int position);
    }

    public abstract static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The library's only layout manager is its own LinearLayoutManager, which has to be both a
     * support LayoutManager and a working androidx LinearLayoutManager: so this base type is
     * the androidx LinearLayoutManager.
     */
    public abstract static class LayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
        protected LayoutManager(Context context) {
            super(context);
        }
    }

    /** Hands androidx scroll callbacks on to the support-typed onScrolled the library overrides. */
    public abstract static class OnScrollListener
            extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView instanceof RecyclerView) {
                onScrolled((RecyclerView) recyclerView, dx, dy);
            }
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
