/*
 * Looks up eleven views of an ExploreFragment's layout, stores each in a field of the fragment
 * with its type checked, and wires three buttons to the fragment's tryAgainNI, goToDashboard and
 * tryAgainSWW methods. The constructor does all the binding at once, and unbind undoes it. Each
 * lookup throws if its id is absent from the given root view, so the layout must contain every id
 * listed. The binding is one-shot: once unbind has run, a second call throws instead of clearing
 * anything.
 */
package com.lorbeno.fragments.explore;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbeno.R;

public class ExploreFragment_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can null the fragment's fields; it is set to null by unbind, which is
   * how a repeated unbind is detected.
   */
  private ExploreFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, so that unbind can still
   * reach them to remove their listeners.
   */
  private View view7f09015c;

  private View view7f090144;

  private View view7f090179;

  public ExploreFragment_ViewBinding(final ExploreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another class; the
    // quoted description is used only to name the field in that error.
    target.shimmerLoader = Utils.findRequiredViewAsType(source, R.id.idShimmerLoader, "field 'shimmerLoader'", ShimmerFrameLayout.class);
    target.shimmerSearchLoader = Utils.findRequiredViewAsType(source, R.id.idShimmerSearchLoader, "field 'shimmerSearchLoader'", ShimmerFrameLayout.class);
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.idMainLayout, "field 'normalLayout'", LinearLayout.class);
    target.featuredRecyclerView = Utils.findRequiredViewAsType(source, R.id.idFeaturedRecyclerView, "field 'featuredRecyclerView'", RecyclerView.class);
    target.comboRecyclerView = Utils.findRequiredViewAsType(source, R.id.idComboRecyclerView, "field 'comboRecyclerView'", RecyclerView.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.idLabel1, "field 'label1'", TextView.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.idLabel2, "field 'label2'", TextView.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recommendedGroupsGridView, "field 'recyclerViewSearch'", RecyclerView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.idNoInternetLayout, "field 'noInternetLayout'", FrameLayout.class);
    target.somethingWrong = Utils.findRequiredViewAsType(source, R.id.idSomethingWrong, "field 'somethingWrong'", FrameLayout.class);
    target.noSearchResults = Utils.findRequiredViewAsType(source, R.id.idSearchResults, "field 'noSearchResults'", FrameLayout.class);
    // No type is checked here because the view is only needed as a click source, not stored on the
    // fragment.
    view7f09015c = Utils.findRequiredView(source, R.id.idTryAgainBtnNI, "method 'tryAgainNI'");
    // DebouncingOnClickListener drops further clicks that arrive right after one has been handled,
    // so a quick double tap starts a retry only once.
    view7f09015c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgainNI();
      }
    });
    view7f090144 = Utils.findRequiredView(source, R.id.idGoToDashboard, "method 'goToDashboard'");
    view7f090144.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDashboard();
      }
    });
    view7f090179 = Utils.findRequiredView(source, R.id.idTryAgainSWW, "method 'tryAgainSWW'");
    view7f090179.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgainSWW();
      }
    });
  }

  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    // A second unbind throws rather than failing silently, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerLoader = null;
    target.shimmerSearchLoader = null;
    target.normalLayout = null;
    target.featuredRecyclerView = null;
    target.comboRecyclerView = null;
    target.label1 = null;
    target.label2 = null;
    target.recyclerViewSearch = null;
    target.noInternetLayout = null;
    target.somethingWrong = null;
    target.noSearchResults = null;

    // Removing each listener before dropping the reference stops the views from holding an
    // anonymous listener that still points at the fragment.
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
  }
}
