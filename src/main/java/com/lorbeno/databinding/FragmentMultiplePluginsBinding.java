/*
 * Binds fragment_multiple_plugins: a NestedScrollView root containing a Guideline, a ProgressBar,
 * a RecyclerView, a ViewPager and a LinearLayout. Inflation feeds bind, which resolves the five
 * children in declaration order. bind stops at the first ID that findViewById cannot resolve and
 * throws with its resource name. Otherwise it returns an instance whose public final fields point
 * at those views.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorbeno.R;

public final class FragmentMultiplePluginsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Guideline guideline8;

    @NonNull
    public final ProgressBar pbHeaderProgress;

    @NonNull
    public final RecyclerView pluginListRecylerview;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final LinearLayout viewPagerCountDots;

    private FragmentMultiplePluginsBinding(@NonNull NestedScrollView rootView,
            @NonNull Guideline guideline8, @NonNull ProgressBar pbHeaderProgress,
            @NonNull RecyclerView pluginListRecylerview, @NonNull ViewPager viewPager,
            @NonNull LinearLayout viewPagerCountDots) {
        this.rootView = rootView;
        this.guideline8 = guideline8;
        this.pbHeaderProgress = pbHeaderProgress;
        this.pluginListRecylerview = pluginListRecylerview;
        this.viewPager = viewPager;
        this.viewPagerCountDots = viewPagerCountDots;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMultiplePluginsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMultiplePluginsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the method gets the layout root;
        // when a parent is supplied it still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_multiple_plugins, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMultiplePluginsBinding bind(@NonNull View rootView) {
        int id;
        // A null from any of the five lookups breaks out of this labeled block and skips the
        // return. id then identifies the missing view, for example R.id.viewPager if the first
        // three resolved but the pager did not.
        missingId: {
            id = R.id.guideline8;
            Guideline guideline8 = rootView.findViewById(id);
            if (guideline8 == null) {
                break missingId;
            }

            id = R.id.pbHeaderProgress;
            ProgressBar pbHeaderProgress = rootView.findViewById(id);
            if (pbHeaderProgress == null) {
                break missingId;
            }

            id = R.id.plugin_list_recylerview;
            RecyclerView pluginListRecylerview = rootView.findViewById(id);
            if (pluginListRecylerview == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewPagerCountDots;
            LinearLayout viewPagerCountDots = rootView.findViewById(id);
            if (viewPagerCountDots == null) {
                break missingId;
            }

            // The root view passed in must be a NestedScrollView, or this cast throws
            // ClassCastException even though every child was found.
            return new FragmentMultiplePluginsBinding((NestedScrollView) rootView, guideline8,
                    pbHeaderProgress, pluginListRecylerview, viewPager, viewPagerCountDots);
        }
        // Resolving the name uses the root's Resources and happens only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
