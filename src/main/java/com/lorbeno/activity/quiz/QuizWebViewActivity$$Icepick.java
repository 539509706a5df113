/*
 * Copies the activity's genericGroup field into a saved-state Bundle and reads it back, so the
 * group data survives activity recreation. save writes after the superclass state, and restore
 * reads before delegating to the superclass.
 */
package com.lorbeno.activity.quiz;

import android.os.Bundle;

import com.lorbeno.model.notification.GroupGenericData;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class QuizWebViewActivity$$Icepick<T extends QuizWebViewActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.lorbeno.activity.quiz.QuizWebViewActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state, both this field and the superclass restore are skipped.
    if (state == null) return;
    target.genericGroup = (GroupGenericData) H.getParcelable(state, "genericGroup");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "genericGroup", target.genericGroup);
  }
}
