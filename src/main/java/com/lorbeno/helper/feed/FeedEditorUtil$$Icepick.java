/*
 * Saves and restores FeedEditorUtil.imageUploadState as an int in a Bundle, keyed by this class's
 * name prefix plus the field name, and chains to the parent injector for inherited state.
 */
package com.lorbeno.helper.feed;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FeedEditorUtil$$Icepick<T extends FeedEditorUtil> extends Injector.Object<T> {
   private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
   private static final Injector.Helper H = new Injector.Helper("com.lorbeno.helper.feed.FeedEditorUtil$$Icepick.", BUNDLERS);

   @Override
   public void restore(T target, Bundle state) {
      // A null Bundle means nothing was saved, so the field keeps its current value.
      if(state == null) {
         return;
      }

      target.imageUploadState = H.getInt(state, "imageUploadState");
      super.restore(target, state);
   }

   @Override
   public void save(T target, Bundle state) {
      super.save(target, state);
      H.putInt(state, "imageUploadState", target.imageUploadState);
   }
}
