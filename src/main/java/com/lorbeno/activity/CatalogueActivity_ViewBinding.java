/*
 * Looks up the activity's views by resource id under one root view and writes each into a field of
 * the activity, then clears those fields on unbind. All lookups happen once, in the constructor,
 * so the layout must already be inflated under that root. Unbind may run once per instance, and it
 * drops both the views and the reference to the activity.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class CatalogueActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. It is null afterwards, which is how unbind detects a
   * second call.
   */
  private CatalogueActivity target;

  /**
   * Searches the whole window through its decor view, so it finds the views only after the
   * activity's content view has been set.
   */
  public CatalogueActivity_ViewBinding(CatalogueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. The target's fields are assigned directly, so they
   * cannot be private.
   */
  public CatalogueActivity_ViewBinding(CatalogueActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing under source or the view
    // is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.catagoryButton = Utils.findRequiredViewAsType(source, R.id.idCatagoryButton, "field 'catagoryButton'", AppCompatTextView.class);
    target.filters = Utils.findRequiredViewAsType(source, R.id.idFilters, "field 'filters'", RelativeLayout.class);
    target.filtersAppliedDot = Utils.findRequiredViewAsType(source, R.id.idFilterApplied, "field 'filtersAppliedDot'", ImageView.class);
    target.filterBtnText = Utils.findRequiredViewAsType(source, R.id.filterBtnText, "field 'filterBtnText'", TextView.class);
    target.noCourseFound = Utils.findRequiredViewAsType(source, R.id.idNoCourseFound, "field 'noCourseFound'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loading'", ProgressBar.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.linearLayoutSearch, "field 'mSearchLayout'", LinearLayout.class);
    target.mSearchBack = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'mSearchBack'", ImageView.class);
    target.mSearchCancel = Utils.findRequiredViewAsType(source, R.id.search_cancel, "field 'mSearchCancel'", ImageView.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_Edit_Text, "field 'mSearchEditText'", EditText.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.idCloseButton, "field 'closeButton'", ImageButton.class);
    target.skillRecyclerView = Utils.findRequiredViewAsType(source, R.id.idSkillsRecyclerView, "field 'skillRecyclerView'", RecyclerView.class);
    target.loadMoreSkills = Utils.findRequiredViewAsType(source, R.id.idLoadMoreSkills, "field 'loadMoreSkills'", TextView.class);
    target.applyFilters = Utils.findRequiredViewAsType(source, R.id.idApplyFilters, "field 'applyFilters'", TextView.class);
    target.clearAll = Utils.findRequiredViewAsType(source, R.id.idClearAll, "field 'clearAll'", TextView.class);
    target.freeCourseCheckbox = Utils.findRequiredViewAsType(source, R.id.idFreeCourseCheckbox, "field 'freeCourseCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Reading and then nulling this.target before the fields makes a repeated call throw instead
    // of silently clearing again.
    CatalogueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set. A field added to one list must be added to the
    // other.
    target.recyclerView = null;
    target.catagoryButton = null;
    target.filters = null;
    target.filtersAppliedDot = null;
    target.filterBtnText = null;
    target.noCourseFound = null;
    target.loading = null;
    target.mSearchLayout = null;
    target.mSearchBack = null;
    target.mSearchCancel = null;
    target.mSearchEditText = null;
    target.closeButton = null;
    target.skillRecyclerView = null;
    target.loadMoreSkills = null;
    target.applyFilters = null;
    target.clearAll = null;
    target.freeCourseCheckbox = null;
  }
}
