/*
 * Connects a SearchGroupFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the matching fragment field, and attaches debounced click listeners
 * that call tryAgainNI and tryAgainSWW. unbind clears those fields and listeners, and it may run
 * only once per binding.
 */
package com.lorbeno.fragments.searchgroups;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class SearchGroupFragment_ViewBinding implements Unbinder {
  private SearchGroupFragment target;

  private View tryAgainNIView;

  private View tryAgainSWWView;

  /**
   * Each lookup throws if the id is absent from source. The description strings name the field or
   * method for that error.
   */
  public SearchGroupFragment_ViewBinding(final SearchGroupFragment target, View source) {
    this.target = target;


    target.loader = Utils.findRequiredViewAsType(source, R.id.progressExplore, "field 'loader'", ProgressBar.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recommendedGroupsGridView, "field 'recyclerViewSearch'", RecyclerView.class);
    target.noSearchResults = Utils.findRequiredViewAsType(source, R.id.idSearchResults, "field 'noSearchResults'", FrameLayout.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.idNoInternetLayout, "field 'noInternetLayout'", FrameLayout.class);
    target.somethingWrong = Utils.findRequiredViewAsType(source, R.id.idSomethingWrong, "field 'somethingWrong'", FrameLayout.class);
    View view;
    // One view serves as both the tryAgainBtnNI field and the tryAgainNI click target.
    view = Utils.findRequiredView(source, R.id.idTryAgainBtnNI, "field 'tryAgainBtnNI' and method 'tryAgainNI'");
    target.tryAgainBtnNI = Utils.castView(view, R.id.idTryAgainBtnNI, "field 'tryAgainBtnNI'", Button.class);
    tryAgainNIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgainNI();
      }
    });
    // This button has no field in the fragment and is kept here only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.idTryAgainSWW, "method 'tryAgainSWW'");
    tryAgainSWWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgainSWW();
      }
    });
  }

  @Override
  public void unbind() {
    SearchGroupFragment target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.loader = null;
    target.recyclerViewSearch = null;
    target.noSearchResults = null;
    target.noInternetLayout = null;
    target.somethingWrong = null;
    target.tryAgainBtnNI = null;

    // Removing the listeners stops the views from calling back into the released fragment.
    tryAgainNIView.setOnClickListener(null);
    tryAgainNIView = null;
    tryAgainSWWView.setOnClickListener(null);
    tryAgainSWWView = null;
  }
}
