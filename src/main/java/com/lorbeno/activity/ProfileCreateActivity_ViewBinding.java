/*
 * Wires the views of a ProfileCreateActivity to its fields by resource id and sends clicks on the
 * done button to the activity's onClickDoneButton. The constructor looks up each required view
 * under a source view, by default the window's decor view, and casts it to the field's type.
 * unbind then clears those fields, removes the click listener and drops the activity reference.
 * Binding must come after the layout is set, and unbind may run only once.
 */
package com.lorbeno.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class ProfileCreateActivity_ViewBinding implements Unbinder {
  private ProfileCreateActivity target;

  private View view7f0a03f3;

  public ProfileCreateActivity_ViewBinding(ProfileCreateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileCreateActivity_ViewBinding(final ProfileCreateActivity target, View source) {
    this.target = target;

    View view;
    target.mPrimaryNameTextView = Utils.findRequiredViewAsType(source, R.id.primaryNameTextView, "field 'mPrimaryNameTextView'", AppCompatEditText.class);
    target.mSecondaryNameTextView = Utils.findRequiredViewAsType(source, R.id.secondaryNameTextView, "field 'mSecondaryNameTextView'", AppCompatEditText.class);
    // The done button is looked up once as a plain View so that one instance can be cast into the
    // field and also kept for the click listener.
    view = Utils.findRequiredView(source, R.id.doneButton, "field 'doneButton' and method 'onClickDoneButton'");
    target.doneButton = Utils.castView(view, R.id.doneButton, "field 'doneButton'", FrameLayout.class);
    // Kept so unbind can remove the listener after the target's fields are cleared.
    view7f0a03f3 = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a fast double
    // tap does not call onClickDoneButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDoneButton(p0);
      }
    });
    target.doneButtonText = Utils.findRequiredViewAsType(source, R.id.doneButtonText, "field 'doneButtonText'", TextView.class);
    target.closeEditText = Utils.findRequiredViewAsType(source, R.id.idCloseEditText, "field 'closeEditText'", ImageView.class);
    target.chooseStudent = Utils.findRequiredViewAsType(source, R.id.idStudent, "field 'chooseStudent'", LinearLayout.class);
    target.chooseTeacher = Utils.findRequiredViewAsType(source, R.id.idTeacher, "field 'chooseTeacher'", LinearLayout.class);
    target.chooseParent = Utils.findRequiredViewAsType(source, R.id.idParent, "field 'chooseParent'", LinearLayout.class);
    target.chooserLayout = Utils.findRequiredViewAsType(source, R.id.idChooserLayout, "field 'chooserLayout'", LinearLayout.class);
    target.parentLabel = Utils.findRequiredViewAsType(source, R.id.idParentLabel, "field 'parentLabel'", TextView.class);
    target.studentLabel = Utils.findRequiredViewAsType(source, R.id.idStudentLabel, "field 'studentLabel'", TextView.class);
    target.teacherLabel = Utils.findRequiredViewAsType(source, R.id.idTeacherLabel, "field 'teacherLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileCreateActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrimaryNameTextView = null;
    target.mSecondaryNameTextView = null;
    target.doneButton = null;
    target.doneButtonText = null;
    target.closeEditText = null;
    target.chooseStudent = null;
    target.chooseTeacher = null;
    target.chooseParent = null;
    target.chooserLayout = null;
    target.parentLabel = null;
    target.studentLabel = null;
    target.teacherLabel = null;

    // Removes the anonymous listener, which holds the activity through the final target captured
    // in the constructor.
    view7f0a03f3.setOnClickListener(null);
    view7f0a03f3 = null;
  }
}
