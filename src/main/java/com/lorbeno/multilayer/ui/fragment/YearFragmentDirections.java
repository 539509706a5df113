/*
 * Describes the one navigation action from this screen to the semester screen: a static factory
 * creates an action object holding a Content item and the strings course_id, course_token and
 * profile_id. A NavController navigating with it reads getActionId to pick the action in the
 * navigation graph and getArguments for the Bundle passed to the destination. The factory and the
 * setters each reject null, and the setters change the action in place.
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
 * Only holds the static factory and the nested action type; the private constructor stops
 * instances from being made.
 */
public class YearFragmentDirections {
  private YearFragmentDirections() {
  }

  /**
   * All four values are required. A null one throws IllegalArgumentException from the private
   * constructor, with a message naming its key.
   */
  @NonNull
  public static ActionYearFragmentToSemesterFragment actionYearFragmentToSemesterFragment(
      @NonNull Content item, @NonNull String courseId, @NonNull String courseToken,
      @NonNull String profileId) {
    return new ActionYearFragmentToSemesterFragment(item, courseId, courseToken, profileId);
  }

  public static class ActionYearFragmentToSemesterFragment implements NavDirections {
    /**
     * Raw map from Bundle key ("item", "course_id", "course_token", "profile_id") to value; it is
     * untyped, so the getters cast.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Values are checked in parameter order, so only the first null one is reported.
     */
    private ActionYearFragmentToSemesterFragment(@NonNull Content item, @NonNull String courseId,
        @NonNull String courseToken, @NonNull String profileId) {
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
     * Each setter changes this action and returns it for chaining. Because equals and hashCode
     * read these values, changing an action already stored in a hash-based collection changes its
     * hash there.
     */
    @NonNull
    public ActionYearFragmentToSemesterFragment setItem(@NonNull Content item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @NonNull
    public ActionYearFragmentToSemesterFragment setCourseId(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"course_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("course_id", courseId);
      return this;
    }

    @NonNull
    public ActionYearFragmentToSemesterFragment setCourseToken(@NonNull String courseToken) {
      if (courseToken == null) {
        throw new IllegalArgumentException("Argument \"course_token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("course_token", courseToken);
      return this;
    }

    @NonNull
    public ActionYearFragmentToSemesterFragment setProfileId(@NonNull String profileId) {
      if (profileId == null) {
        throw new IllegalArgumentException("Argument \"profile_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profile_id", profileId);
      return this;
    }

    /**
     * Builds a new Bundle on each call from the current map values, under the same keys used in
     * the map.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        Content item = (Content) arguments.get("item");
        // Parcelable is checked before Serializable, so a Content implementing both is written
        // with putParcelable. If Content implements neither, the call throws, and it does so on
        // every call.
        if (Parcelable.class.isAssignableFrom(Content.class) || item == null) {
          __result.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(Content.class)) {
          __result.putSerializable("item", (Serializable) Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(Content.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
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
     * Marked non-null because the constructor and setters never store null for any of the four
     * keys.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Content getItem() {
      return (Content) arguments.get("item");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCourseId() {
      return (String) arguments.get("course_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCourseToken() {
      return (String) arguments.get("course_token");
    }

    @SuppressWarnings("unchecked")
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
      ActionYearFragmentToSemesterFragment that = (ActionYearFragmentToSemesterFragment) object;
      // Compares key presence and then the value for each argument, in the same order the
      // constructor stores them.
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
      // getActionId returns one fixed resource id, so two actions of this class differ only in
      // their argument values.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Same 31-multiplier fold over the four values as in equals, with null counted as 0. The
     * action id is added in the last step: a running value r becomes 31·r + id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
      result = 31 * result + (getCourseToken() != null ? getCourseToken().hashCode() : 0);
      result = 31 * result + (getProfileId() != null ? getProfileId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the action id followed by each argument through its toString, including courseToken.
     */
    @Override
    public String toString() {
      return "ActionYearFragmentToSemesterFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + ", courseId=" + getCourseId()
          + ", courseToken=" + getCourseToken()
          + ", profileId=" + getProfileId()
          + "}";
    }

    /**
     * The NavController uses this id to find the action in the navigation graph, and the
     * destination it leads to receives the Bundle from getArguments.
     */
    @Override
    public int getActionId() {
      return R.id.action_yearFragment_to_semesterFragment;
    }
  }
}
