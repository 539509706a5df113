/*
 * Describes the navigation request that moves from the subject screen to the module screen. It
 * carries the same four arguments the subject screen received: a Content item plus the course id,
 * course token and profile id strings. The static factory creates the action, and chained setters
 * may replace individual values before navigation. The navigation component then reads getActionId
 * for the route and getArguments for the Bundle. Null is refused at construction and at every
 * setter, so all four keys are present with non-null values for the action's whole life.
 */
package com.lorbeno.multilayer.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorbeno.R;
import com.lorbeno.model.multilayer.Content;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only the factory method; the private constructor keeps it from being instantiated.
 */
public class SubjectFragmentDirections {
  private SubjectFragmentDirections() {
  }

  @NonNull
  public static ActionSubjectFragmentToModuleFragment actionSubjectFragmentToModuleFragment(
      @NonNull Content item, @NonNull String courseId, @NonNull String courseToken,
      @NonNull String profileId) {
    // Hands its inputs straight to the private constructor, which performs the null checks.
    return new ActionSubjectFragmentToModuleFragment(item, courseId, courseToken, profileId);
  }

  public static class ActionSubjectFragmentToModuleFragment implements NavDirections {
    /**
     * Keys are the Bundle key names used on arrival. Keep them in step with whatever reads the
     * module screen's arguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionSubjectFragmentToModuleFragment(@NonNull Content item, @NonNull String courseId,
        @NonNull String courseToken, @NonNull String profileId) {
      // The checks run in parameter order, so the reported argument is the first null one; the
      // constructor throws before any partial object escapes.
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"course_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("course_id", courseId);
      if (courseToken == null) {
        throw new IllegalArgumentException("Argument \"course_token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("course_token", courseToken);
      if (profileId == null) {
        throw new IllegalArgumentException("Argument \"profile_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profile_id", profileId);
    }

    /**
     * Replaces the item and returns the same action, so several setters can be chained before
     * navigating.
     */
    @NonNull
    public ActionSubjectFragmentToModuleFragment setItem(@NonNull Content item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @NonNull
    public ActionSubjectFragmentToModuleFragment setCourseId(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"course_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("course_id", courseId);
      return this;
    }

    @NonNull
    public ActionSubjectFragmentToModuleFragment setCourseToken(@NonNull String courseToken) {
      if (courseToken == null) {
        throw new IllegalArgumentException("Argument \"course_token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("course_token", courseToken);
      return this;
    }

    @NonNull
    public ActionSubjectFragmentToModuleFragment setProfileId(@NonNull String profileId) {
      if (profileId == null) {
        throw new IllegalArgumentException("Argument \"profile_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profile_id", profileId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on each call; mutating the action afterwards does not change a Bundle already
      // returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        Content item = (Content) arguments.get("item");
        // Decided by the class Content itself. When Content is neither Parcelable nor
        // Serializable, every call throws UnsupportedOperationException, even though construction
        // succeeded.
        if (Parcelable.class.isAssignableFrom(Content.class) || item == null) {
          __result.putParcelable("item", Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(Content.class)) {
          __result.putSerializable("item", Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(Content.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The three strings are written with putString under the same keys the map uses.
      if (arguments.containsKey("course_id")) {
        String courseId = (String) arguments.get("course_id");
        __result.putString("course_id", courseId);
      }
      if (arguments.containsKey("course_token")) {
        String courseToken = (String) arguments.get("course_token");
        __result.putString("course_token", courseToken);
      }
      if (arguments.containsKey("profile_id")) {
        String profileId = (String) arguments.get("profile_id");
        __result.putString("profile_id", profileId);
      }
      return __result;
    }

    /**
     * Casts are unchecked; only the typed setters and constructor write these keys, so the types
     * always match.
     */
    @NonNull
    public Content getItem() {
      return (Content) arguments.get("item");
    }

    @NonNull
    public String getCourseId() {
      return (String) arguments.get("course_id");
    }

    @NonNull
    public String getCourseToken() {
      return (String) arguments.get("course_token");
    }

    @NonNull
    public String getProfileId() {
      return (String) arguments.get("profile_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSubjectFragmentToModuleFragment that = (ActionSubjectFragmentToModuleFragment) object;
      // Each key is compared by presence, then by value, before the action id; any mismatch
      // returns false at once.
      if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
        return false;
      }
      if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
        return false;
      }
      if (arguments.containsKey("course_id") != that.arguments.containsKey("course_id")) {
        return false;
      }
      if (getCourseId() != null ? !getCourseId().equals(that.getCourseId()) : that.getCourseId() != null) {
        return false;
      }
      if (arguments.containsKey("course_token") != that.arguments.containsKey("course_token")) {
        return false;
      }
      if (getCourseToken() != null ? !getCourseToken().equals(that.getCourseToken()) : that.getCourseToken() != null) {
        return false;
      }
      if (arguments.containsKey("profile_id") != that.arguments.containsKey("profile_id")) {
        return false;
      }
      if (getProfileId() != null ? !getProfileId().equals(that.getProfileId()) : that.getProfileId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the four value hashes and the action id with multiplier 31, starting from 1. For
      // example, with every hash 0 and action id a, the result is 31^5 + a, with int overflow
      // wrapping.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + (getCourseToken() != null ? getCourseToken().hashCode() : 0);
      result = 31 * result + (getProfileId() != null ? getProfileId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id followed by all four values, the course token included.
      return "ActionSubjectFragmentToModuleFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + ", courseId=" + getCourseId()
          + ", courseToken=" + getCourseToken()
          + ", profileId=" + getProfileId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id naming this action in the navigation graph; it is part of equality and the
      // hash.
      return R.id.action_subjectFragment_to_moduleFragment;
    }
  }
}
