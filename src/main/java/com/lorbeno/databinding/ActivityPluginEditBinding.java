/*
 * Holds typed references to the views of the activity_plugin_edit layout, with a CoordinatorLayout
 * as the root. Callers get an instance from either inflate overload, which inflates that layout
 * and passes the result to bind, or from bind on a tree that is already inflated. bind looks up
 * twenty-six views by id in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name. A returned instance therefore has every public field set. The private
 * constructor only stores the references, and nothing changes after construction.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;
import com.lorbeno.views.FocusedEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements ViewBinding through getRoot alone; every other member is a static factory or a final
 * field.
 */
public final class ActivityPluginEditBinding implements ViewBinding {
    /**
     * The same object that was handed to bind, narrowed to CoordinatorLayout by the cast there; it
     * is exposed only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * This field and every public field below are final and assigned once in the constructor, and
     * bind passes each one only after a non-null check.
     */
    @NonNull
    public final ConstraintLayout activityPluginEdit;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final Button buttonActivateDeactivate;

    @NonNull
    public final ButtonBarLayout buttonBarLayoutPlugin;

    @NonNull
    public final Button buttonDeletePlugin;

    @NonNull
    public final CardView cardViewPluginStaticEdit;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final ImageButton imageButtonPluginPackagesEdit;

    @NonNull
    public final ImageButton imageButtonPluginStaticEdit;

    @NonNull
    public final ImageView imageViewPluginBig;

    @NonNull
    public final CircleImageView imageViewPluginThumb;

    @NonNull
    public final NestedScrollView nestedScrollViewEditPlugin;

    /**
     * FocusedEditText is a project view type; the binding only stores it and does not configure
     * it.
     */
    @NonNull
    public final FocusedEditText pluginDescriptionEdittext;

    @NonNull
    public final FocusedEditText pluginNameEdittext;

    @NonNull
    public final Toolbar pluginSettingToolbar;

    @NonNull
    public final TextView pluginStatusTxtview;

    @NonNull
    public final TextView pricingTitle;

    @NonNull
    public final MaterialProgressBar progressPluginPackagesEdit;

    @NonNull
    public final MaterialProgressBar progressPluginStaticEdit;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextInputLayout textInputLayoutPluginDesc;

    @NonNull
    public final TextInputLayout textInputLayoutPluginName;

    @NonNull
    public final ToggleButton toggleButton;

    @NonNull
    public final View view4;

    @NonNull
    public final View view6;

    /**
     * Private, so bind is the only way to build an instance. Many parameters share a type (three
     * Buttons, two ImageButtons, two FocusedEditTexts, two TextViews, two progress bars, two
     * TextInputLayouts, two plain Views), so swapping two of them in the call inside bind would
     * still compile but would wire the wrong widgets.
     */
    private ActivityPluginEditBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout activityPluginEdit, @NonNull AppBarLayout appBarLayout,
            @NonNull Button btnAdd, @NonNull Button buttonActivateDeactivate,
            @NonNull ButtonBarLayout buttonBarLayoutPlugin, @NonNull Button buttonDeletePlugin,
            @NonNull CardView cardViewPluginStaticEdit, @NonNull Guideline guideline4,
            @NonNull ImageButton imageButtonPluginPackagesEdit,
            @NonNull ImageButton imageButtonPluginStaticEdit, @NonNull ImageView imageViewPluginBig,
            @NonNull CircleImageView imageViewPluginThumb,
            @NonNull NestedScrollView nestedScrollViewEditPlugin,
            @NonNull FocusedEditText pluginDescriptionEdittext,
            @NonNull FocusedEditText pluginNameEdittext, @NonNull Toolbar pluginSettingToolbar,
            @NonNull TextView pluginStatusTxtview, @NonNull TextView pricingTitle,
            @NonNull MaterialProgressBar progressPluginPackagesEdit,
            @NonNull MaterialProgressBar progressPluginStaticEdit,
            @NonNull RecyclerView recyclerView,
            @NonNull TextInputLayout textInputLayoutPluginDesc,
            @NonNull TextInputLayout textInputLayoutPluginName, @NonNull ToggleButton toggleButton,
            @NonNull View view4, @NonNull View view6) {
        this.rootView = rootView;
        this.activityPluginEdit = activityPluginEdit;
        this.appBarLayout = appBarLayout;
        this.btnAdd = btnAdd;
        this.buttonActivateDeactivate = buttonActivateDeactivate;
        this.buttonBarLayoutPlugin = buttonBarLayoutPlugin;
        this.buttonDeletePlugin = buttonDeletePlugin;
        this.cardViewPluginStaticEdit = cardViewPluginStaticEdit;
        this.guideline4 = guideline4;
        this.imageButtonPluginPackagesEdit = imageButtonPluginPackagesEdit;
        this.imageButtonPluginStaticEdit = imageButtonPluginStaticEdit;
        this.imageViewPluginBig = imageViewPluginBig;
        this.imageViewPluginThumb = imageViewPluginThumb;
        this.nestedScrollViewEditPlugin = nestedScrollViewEditPlugin;
        this.pluginDescriptionEdittext = pluginDescriptionEdittext;
        this.pluginNameEdittext = pluginNameEdittext;
        this.pluginSettingToolbar = pluginSettingToolbar;
        this.pluginStatusTxtview = pluginStatusTxtview;
        this.pricingTitle = pricingTitle;
        this.progressPluginPackagesEdit = progressPluginPackagesEdit;
        this.progressPluginStaticEdit = progressPluginStaticEdit;
        this.recyclerView = recyclerView;
        this.textInputLayoutPluginDesc = textInputLayoutPluginDesc;
        this.textInputLayoutPluginName = textInputLayoutPluginName;
        this.toggleButton = toggleButton;
        this.view4 = view4;
        this.view6 = view6;
    }

    /**
     * For either inflate overload this is the freshly inflated layout root, whether or not it was
     * added to a parent.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflater gets no parent from which to build layout
     * params for the root; the caller must place getRoot() in a window or container itself.
     */
    @NonNull
    public static ActivityPluginEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityPluginEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, even when attaching, because with attachToRoot true
        // LayoutInflater returns the parent rather than the inflated view, and bind needs the
        // layout's own root. The parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_plugin_edit, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation has finished and before any view lookup, so
            // bind sees the same tree either way.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree holds all these ids. The view itself must be a
     * CoordinatorLayout, or the final cast throws ClassCastException, but only after every lookup
     * has succeeded.
     */
    @NonNull
    public static ActivityPluginEditBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each successful lookup falls through to the next one. A null result breaks out of the
        // labelled block with id still holding the failing id, and control then skips the
        // constructor call and reaches the throw. For example, if btn_add is absent, the first two
        // lookups succeed, id is set to R.id.btn_add, the check fails, and the exception names
        // btn_add.
        missingId: {
            // The lookups run in alphabetical order of field name. If several views are missing,
            // only the first in this order is reported.
            id = R.id.activity_plugin_edit;
            // findViewById checks rootView itself and then its descendants, so a matching id
            // anywhere in the inflated tree satisfies the check.
            ConstraintLayout activityPluginEdit = rootView.findViewById(id);
            if (activityPluginEdit == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_add;
            Button btnAdd = rootView.findViewById(id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.button_activate_deactivate;
            Button buttonActivateDeactivate = rootView.findViewById(id);
            if (buttonActivateDeactivate == null) {
                break missingId;
            }

            id = R.id.buttonBar_layout_plugin;
            ButtonBarLayout buttonBarLayoutPlugin = rootView.findViewById(id);
            if (buttonBarLayoutPlugin == null) {
                break missingId;
            }

            id = R.id.button_delete_plugin;
            Button buttonDeletePlugin = rootView.findViewById(id);
            if (buttonDeletePlugin == null) {
                break missingId;
            }

            id = R.id.cardView_plugin_static_edit;
            CardView cardViewPluginStaticEdit = rootView.findViewById(id);
            if (cardViewPluginStaticEdit == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = rootView.findViewById(id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.imageButton_plugin_packages_edit;
            ImageButton imageButtonPluginPackagesEdit = rootView.findViewById(id);
            if (imageButtonPluginPackagesEdit == null) {
                break missingId;
            }

            id = R.id.imageButton_plugin_static_edit;
            ImageButton imageButtonPluginStaticEdit = rootView.findViewById(id);
            if (imageButtonPluginStaticEdit == null) {
                break missingId;
            }

            id = R.id.imageView_plugin_big;
            ImageView imageViewPluginBig = rootView.findViewById(id);
            if (imageViewPluginBig == null) {
                break missingId;
            }

            id = R.id.imageView_plugin_thumb;
            CircleImageView imageViewPluginThumb = rootView.findViewById(id);
            if (imageViewPluginThumb == null) {
                break missingId;
            }

            id = R.id.nestedScrollView_Edit_Plugin;
            NestedScrollView nestedScrollViewEditPlugin = rootView.findViewById(id);
            if (nestedScrollViewEditPlugin == null) {
                break missingId;
            }

            id = R.id.pluginDescription_edittext;
            FocusedEditText pluginDescriptionEdittext = rootView.findViewById(id);
            if (pluginDescriptionEdittext == null) {
                break missingId;
            }

            id = R.id.pluginName_edittext;
            FocusedEditText pluginNameEdittext = rootView.findViewById(id);
            if (pluginNameEdittext == null) {
                break missingId;
            }

            id = R.id.pluginSettingToolbar;
            Toolbar pluginSettingToolbar = rootView.findViewById(id);
            if (pluginSettingToolbar == null) {
                break missingId;
            }

            id = R.id.plugin_status_txtview;
            TextView pluginStatusTxtview = rootView.findViewById(id);
            if (pluginStatusTxtview == null) {
                break missingId;
            }

            id = R.id.pricing_title;
            TextView pricingTitle = rootView.findViewById(id);
            if (pricingTitle == null) {
                break missingId;
            }

            id = R.id.progress_plugin_packages_edit;
            MaterialProgressBar progressPluginPackagesEdit = rootView.findViewById(id);
            if (progressPluginPackagesEdit == null) {
                break missingId;
            }

            id = R.id.progress_plugin_static_edit;
            MaterialProgressBar progressPluginStaticEdit = rootView.findViewById(id);
            if (progressPluginStaticEdit == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_input_layout_plugin_desc;
            TextInputLayout textInputLayoutPluginDesc = rootView.findViewById(id);
            if (textInputLayoutPluginDesc == null) {
                break missingId;
            }

            id = R.id.text_input_layout_plugin_name;
            TextInputLayout textInputLayoutPluginName = rootView.findViewById(id);
            if (textInputLayoutPluginName == null) {
                break missingId;
            }

            id = R.id.toggleButton;
            ToggleButton toggleButton = rootView.findViewById(id);
            if (toggleButton == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = rootView.findViewById(id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.view6;
            View view6 = rootView.findViewById(id);
            if (view6 == null) {
                break missingId;
            }

            // The cast is reached only when all twenty-six lookups were non-null.
            return new ActivityPluginEditBinding((CoordinatorLayout) rootView, activityPluginEdit,
                    appBarLayout, btnAdd, buttonActivateDeactivate, buttonBarLayoutPlugin,
                    buttonDeletePlugin, cardViewPluginStaticEdit, guideline4,
                    imageButtonPluginPackagesEdit, imageButtonPluginStaticEdit, imageViewPluginBig,
                    imageViewPluginThumb, nestedScrollViewEditPlugin,
                    pluginDescriptionEdittext, pluginNameEdittext, pluginSettingToolbar,
                    pluginStatusTxtview, pricingTitle, progressPluginPackagesEdit,
                    progressPluginStaticEdit, recyclerView, textInputLayoutPluginDesc,
                    textInputLayoutPluginName, toggleButton, view4, view6);
        }
        // Runs only after a break. getResourceName turns the numeric id into a name of the form
        // package:id/entry, so the message reads like "Missing required view with ID:
        // <package>:id/btn_add".
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, so a caller that wants to tolerate a tree
        // lacking one of these views has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
