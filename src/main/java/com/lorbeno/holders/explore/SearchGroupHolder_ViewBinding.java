/*
 * Looks up the inner RecyclerView and the see-more Button for SearchGroupHolder and nulls both on
 * unbind. The lookup fails if either view is missing or has another type. seeMoreBtn is
 * package-private, which lets this class, in the same package, assign it.
 */
package com.lorbeno.holders.explore;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class SearchGroupHolder_ViewBinding implements Unbinder {
  private SearchGroupHolder target;

  public SearchGroupHolder_ViewBinding(SearchGroupHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewExploreInner, "field 'recyclerView'", RecyclerView.class);
    target.seeMoreBtn = Utils.findRequiredViewAsType(source, R.id.idSeeMoreTrends, "field 'seeMoreBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SearchGroupHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.seeMoreBtn = null;

  }
}
