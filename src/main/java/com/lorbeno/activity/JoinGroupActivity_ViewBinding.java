/*
 * Connects the views of a JoinGroupActivity layout to the activity's fields and routes touch and
 * click events to its handler methods. The constructor looks up each required view from a root
 * view and assigns it to the matching activity field. It also keeps the three views that carry
 * listeners in its own fields. unbind reverses all of this: it nulls the activity fields, detaches
 * those listeners and then refuses any further call.
 */
package com.lorbeno.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.lorbeno.R;

public class JoinGroupActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, and unbind checks it to
   * reject a second call.
   */
  private JoinGroupActivity target;

  /**
   * The listener-carrying views are kept here because unbind nulls the activity's own fields
   * before it detaches the listeners, so it cannot reach them through the activity.
   */
  private View baseLayoutTouchView;

  private View searchButtonClickView;

  private View joinGroupClickView;

  public JoinGroupActivity_ViewBinding(JoinGroupActivity target) {
    // Searches from the window's decor view, so every id inside the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public JoinGroupActivity_ViewBinding(final JoinGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mCodeEditTextView = Utils.findRequiredViewAsType(source, R.id.textiew_join_group_code, "field 'mCodeEditTextView'", PinEntryEditText.class);
    View view;
    // One lookup serves both the field and the listener, so the view is found once and only cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.join_group, "field 'baseLayout' and method 'baseTouch'");
    target.baseLayout = Utils.castView(view, R.id.join_group, "field 'baseLayout'", LinearLayout.class);
    baseLayoutTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The boolean from baseTouch is returned to the framework and decides whether this touch
        // event is consumed.
        return target.baseTouch();
      }
    });
    target.errorText = Utils.findRequiredViewAsType(source, R.id.idErrorText, "field 'errorText'", TextView.class);
    target.errorBalloon = Utils.findRequiredViewAsType(source, R.id.idErrorBalloon, "field 'errorBalloon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_search_in_join, "field 'searchButton' and method 'searchClick'");
    target.searchButton = Utils.castView(view, R.id.button_search_in_join, "field 'searchButton'", Button.class);
    searchButtonClickView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap runs searchClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinGroupButton, "field 'joinGroup' and method 'onJoinGroupButtonClick'");
    target.joinGroup = Utils.castView(view, R.id.joinGroupButton, "field 'joinGroup'", Button.class);
    joinGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinGroupButtonClick(p0);
      }
    });
    target.label = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'label'", TextView.class);
    target.orLabel = Utils.findRequiredViewAsType(source, R.id.idOrLabel, "field 'orLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinGroupActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeEditTextView = null;
    target.baseLayout = null;
    target.errorText = null;
    target.errorBalloon = null;
    target.searchButton = null;
    target.joinGroup = null;
    target.label = null;
    target.orLabel = null;

    // Removing the listeners stops these views from keeping the activity alive through the
    // anonymous listener classes.
    baseLayoutTouchView.setOnTouchListener(null);
    baseLayoutTouchView = null;
    searchButtonClickView.setOnClickListener(null);
    searchButtonClickView = null;
    joinGroupClickView.setOnClickListener(null);
    joinGroupClickView = null;
  }
}
