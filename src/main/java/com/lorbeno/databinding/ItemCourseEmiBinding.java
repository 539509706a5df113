/*
 * Binds the item_course_emi layout, rooted in a CardView, to an object with nine typed child
 * views: a LinearLayout, six text views and two plain views. The one-argument inflate forwards to
 * the full inflate, which then calls bind. bind looks up the children in a fixed order and either
 * builds the binding with all of them or throws for the first one it cannot find.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemCourseEmiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView txtFeeOrTotal;

  @NonNull
  public final TextView txtFeeOrTotalHead;

  @NonNull
  public final TextView txtHead;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtduedate;

  @NonNull
  public final TextView txtduedatehead;

  /**
   * Held as a plain View, so callers get only View methods on it without a cast; the same holds
   * for viewC.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View viewC;

  private ItemCourseEmiBinding(@NonNull CardView rootView, @NonNull LinearLayout btnLayout,
      @NonNull TextView txtFeeOrTotal, @NonNull TextView txtFeeOrTotalHead,
      @NonNull TextView txtHead, @NonNull TextView txtMore, @NonNull TextView txtduedate,
      @NonNull TextView txtduedatehead, @NonNull View view2, @NonNull View viewC) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.txtFeeOrTotal = txtFeeOrTotal;
    this.txtFeeOrTotalHead = txtFeeOrTotalHead;
    this.txtHead = txtHead;
    this.txtMore = txtMore;
    this.txtduedate = txtduedate;
    this.txtduedatehead = txtduedatehead;
    this.view2 = view2;
    this.viewC = viewC;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseEmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseEmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent provide layout params without attaching; the root is
    // added only if attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.item_course_emi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseEmiBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The lookup order fixes which ID is reported. With txt_more and txtduedate both absent, the
    // error names txt_more, because the break happens there first.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.txtFeeOrTotal;
      TextView txtFeeOrTotal = rootView.findViewById(id);
      if (txtFeeOrTotal == null) {
        break missingId;
      }

      id = R.id.txtFeeOrTotalHead;
      TextView txtFeeOrTotalHead = rootView.findViewById(id);
      if (txtFeeOrTotalHead == null) {
        break missingId;
      }

      id = R.id.txt_head;
      TextView txtHead = rootView.findViewById(id);
      if (txtHead == null) {
        break missingId;
      }

      id = R.id.txt_more;
      TextView txtMore = rootView.findViewById(id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txtduedate;
      TextView txtduedate = rootView.findViewById(id);
      if (txtduedate == null) {
        break missingId;
      }

      id = R.id.txtduedatehead;
      TextView txtduedatehead = rootView.findViewById(id);
      if (txtduedatehead == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants. When two views share an ID, whichever
      // the search meets first is the one bound.
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_c;
      View viewC = rootView.findViewById(id);
      if (viewC == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the layout root is some other type, even
      // after every child was found.
      return new ItemCourseEmiBinding((CardView) rootView, btnLayout, txtFeeOrTotal,
          txtFeeOrTotalHead, txtHead, txtMore, txtduedate, txtduedatehead, view2, viewC);
    }
    // If only view_c were missing, id would still equal R.id.view_c here, and the exception
    // message would end with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
