/*
 * Binds the swipe-refresh list screen by finding views under a coordinator root: app bar, toolbar,
 * list container, swipe-refresh layout, recycler view, progress bar, empty-state image and text,
 * and a subscription-ended button. inflate produces the view tree from the layout resource, and
 * bind resolves the nine children by id, in alphabetical field order, into final fields of one
 * binding. Callers show, hide or fill those views directly through the public fields; the binding
 * holds no other state.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorbeno.R;

/**
 * Auto-generated class
 */
public final class ActivityGenericListSwipeRefreshBinding implements ViewBinding {
    /**
     * The root stays private and is exposed only as its concrete CoordinatorLayout type through
     * getRoot.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final Button buttonSubscriptionEnded;

    public final ConstraintLayout containerGenericList;

    public final ImageView imageViewNoContent;

    public final ProgressBar progressBarQuizTopic;

    public final RecyclerView recyclerViewQuizTopic;

    public final SwipeRefreshLayout swiperefresh;

    public final TextView textViewNoContent;

    public final Toolbar toolbar;

    private ActivityGenericListSwipeRefreshBinding(CoordinatorLayout rootView,
            AppBarLayout appBarLayout, Button buttonSubscriptionEnded,
            ConstraintLayout containerGenericList, ImageView imageViewNoContent,
            ProgressBar progressBarQuizTopic, RecyclerView recyclerViewQuizTopic,
            SwipeRefreshLayout swiperefresh, TextView textViewNoContent, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.buttonSubscriptionEnded = buttonSubscriptionEnded;
        this.containerGenericList = containerGenericList;
        this.imageViewNoContent = imageViewNoContent;
        this.progressBarQuizTopic = progressBarQuizTopic;
        this.recyclerViewQuizTopic = recyclerViewQuizTopic;
        this.swiperefresh = swiperefresh;
        this.textViewNoContent = textViewNoContent;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with a null parent and no attach.
     */
    public static ActivityGenericListSwipeRefreshBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGenericListSwipeRefreshBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given; attaching is deferred to the addView
        // below, which needs parent non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_generic_list_swipe_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the root and all its descendants, so a view anywhere below the root
     * matches its id.
     */
    public static ActivityGenericListSwipeRefreshBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the throw with id left at the
        // failed lookup. For example, if recycler_view_quiz_topic is absent, the five earlier
        // lookups succeed and the message names that id.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.button_subscription_ended;
            Button buttonSubscriptionEnded = rootView.findViewById(id);
            if (buttonSubscriptionEnded == null) {
                break missingId;
            }

            id = R.id.container_generic_list;
            ConstraintLayout containerGenericList = rootView.findViewById(id);
            if (containerGenericList == null) {
                break missingId;
            }

            id = R.id.imageView_no_content;
            ImageView imageViewNoContent = rootView.findViewById(id);
            if (imageViewNoContent == null) {
                break missingId;
            }

            id = R.id.progressBar_quiz_topic;
            ProgressBar progressBarQuizTopic = rootView.findViewById(id);
            if (progressBarQuizTopic == null) {
                break missingId;
            }

            id = R.id.recycler_view_quiz_topic;
            RecyclerView recyclerViewQuizTopic = rootView.findViewById(id);
            if (recyclerViewQuizTopic == null) {
                break missingId;
            }

            id = R.id.swiperefresh;
            SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
            if (swiperefresh == null) {
                break missingId;
            }

            id = R.id.textView_no_content;
            TextView textViewNoContent = rootView.findViewById(id);
            if (textViewNoContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all nine views were found, so every public field is non-null; the
            // cast throws ClassCastException if the root is another view type.
            return new ActivityGenericListSwipeRefreshBinding((CoordinatorLayout) rootView,
                    appBarLayout, buttonSubscriptionEnded, containerGenericList, imageViewNoContent,
                    progressBarQuizTopic, recyclerViewQuizTopic, swiperefresh, textViewNoContent,
                    toolbar);
        }
        // The name has the form package:type/entry, for example com.lorbeno:id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers catching this see the full resource name of the missing view in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
