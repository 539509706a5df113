/*
 * Binds the views of the item_action_prompt layout, a CardView root holding cancel and continue
 * buttons, a header image, three text views and two plain views. Both inflate overloads inflate
 * the layout and pass its root to bind. bind finds eight children by id in a fixed order, and the
 * root itself supplies the itemActionPrompt reference. The first child that cannot be found stops
 * binding with a NullPointerException naming its id.
 */
package com.lorbeno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorbeno.R;

public final class ItemActionPromptBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View center;

  @NonNull
  public final ImageView imgHead;

  /**
   * The same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final CardView itemActionPrompt;

  @NonNull
  public final TextView txtHead;

  @NonNull
  public final TextView txtSubhead;

  @NonNull
  public final TextView txtTop;

  @NonNull
  public final View viewHoriz;

  /**
   * Reached only from bind, with all ten arguments non-null.
   */
  private ItemActionPromptBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull Button btnContinue, @NonNull View center, @NonNull ImageView imgHead,
      @NonNull CardView itemActionPrompt, @NonNull TextView txtHead, @NonNull TextView txtSubhead,
      @NonNull TextView txtTop, @NonNull View viewHoriz) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.center = center;
    this.imgHead = imgHead;
    this.itemActionPrompt = itemActionPrompt;
    this.txtHead = txtHead;
    this.txtSubhead = txtSubhead;
    this.txtTop = txtTop;
    this.viewHoriz = viewHoriz;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment follows the flag, and a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_action_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionPromptBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break reports that id.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.center;
      View center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      // Casting the root here means a non-CardView root throws ClassCastException before the later
      // text lookups run.
      CardView itemActionPrompt = (CardView) rootView;

      id = R.id.txt_head;
      TextView txtHead = rootView.findViewById(id);
      if (txtHead == null) {
        break missingId;
      }

      id = R.id.txt_subhead;
      TextView txtSubhead = rootView.findViewById(id);
      if (txtSubhead == null) {
        break missingId;
      }

      id = R.id.txt_top;
      TextView txtTop = rootView.findViewById(id);
      if (txtTop == null) {
        break missingId;
      }

      id = R.id.view_horiz;
      // Like center, this lookup only needs some view with the id, whatever its class.
      View viewHoriz = rootView.findViewById(id);
      if (viewHoriz == null) {
        break missingId;
      }

      // Runs only after all eight lookups have returned non-null.
      return new ItemActionPromptBinding((CardView) rootView, btnCancel, btnContinue, center,
          imgHead, itemActionPrompt, txtHead, txtSubhead, txtTop, viewHoriz);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
