/*
 * Holds the four values a destination receives when navigated to: a Group under "arg_group" and
 * the strings "course_id", "course_token" and "profile_id", all kept in one HashMap keyed by their
 * Bundle key names. fromBundle reads and checks an incoming Bundle, and toBundle writes the same
 * keys back out, so the two round-trip. Builder is the other way to create an instance: it takes
 * all four values or copies an existing instance, and build hands its map to a private constructor
 * that copies it. Every path rejects a missing or null value, so each finished instance holds all
 * four keys with non-null values.
 */
package com.lorbeno.multilayer.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.lorbeno.model.Group;

import java.io.Serializable;
import java.util.HashMap;

public class YearFragmentArgs implements NavArgs {
  /**
   * Raw map from Bundle key to value; it is untyped, so each getter casts on the way out. It is
   * filled only by fromBundle or by copying a Builder's map.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself or throws.
   */
  private YearFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private YearFragmentArgs(HashMap argumentsMap) {
    // The entries are copied rather than the map being shared, so calling setters on the Builder
    // after build() leaves this instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static YearFragmentArgs fromBundle(@NonNull Bundle bundle) {
    YearFragmentArgs __result = new YearFragmentArgs();
    // Group is an app class, so the bundle needs this class loader to resolve it when its contents
    // are read back by bundle.get below.
    bundle.setClassLoader(YearFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("arg_group")) {
      
      // The check is on the class and not on the value, so it gives the same answer on every call.
      // A stored value of another type passes this check but throws ClassCastException at the
      // cast.
      if (Parcelable.class.isAssignableFrom(Group.class) || Serializable.class.isAssignableFrom(Group.class)) {
        Group argGroup = (Group) bundle.get("arg_group");
        if (argGroup == null) {
          throw new IllegalArgumentException("Argument \"arg_group\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("arg_group", argGroup);
      } else {
        throw new UnsupportedOperationException(Group.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"arg_group\" is missing and does not have an android:defaultValue");
    }
    // Keys are checked in a fixed order (arg_group, course_id, course_token, profile_id), so only
    // the first missing or null one is reported. Bundle.getString also returns null when the
    // stored value is not a String, so a wrong type is reported here as a null value.
    if (bundle.containsKey("course_id")) {
      String courseId = bundle.getString("course_id");
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"course_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("course_id", courseId);
    } else {
      throw new IllegalArgumentException("Required argument \"course_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("course_token")) {
      String courseToken = bundle.getString("course_token");
      if (courseToken == null) {
        throw new IllegalArgumentException("Argument \"course_token\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("course_token", courseToken);
    } else {
      throw new IllegalArgumentException("Required argument \"course_token\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("profile_id")) {
      String profileId = bundle.getString("profile_id");
      if (profileId == null) {
        throw new IllegalArgumentException("Argument \"profile_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("profile_id", profileId);
    } else {
      throw new IllegalArgumentException("Required argument \"profile_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * The annotation says nullable, but fromBundle and Builder never leave a key absent or null, so
   * these return non-null for every instance they produce.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public Group getArgGroup() {
    return (Group) arguments.get("arg_group");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getCourseId() {
    return (String) arguments.get("course_id");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getCourseToken() {
    return (String) arguments.get("course_token");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getProfileId() {
    return (String) arguments.get("profile_id");
  }

  /**
   * A fresh Bundle is built on each call, using the same keys fromBundle expects, so
   * fromBundle(args.toBundle()) gives an instance that is equal to args.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("arg_group")) {
      Group argGroup = (Group) arguments.get("arg_group");
      // Parcelable is tried before Serializable, so a Group implementing both is written with
      // putParcelable. A null value also takes this branch and is stored as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(Group.class) || argGroup == null) {
        __result.putParcelable("arg_group", (Parcelable) Parcelable.class.cast(argGroup));
      } else if (Serializable.class.isAssignableFrom(Group.class)) {
        __result.putSerializable("arg_group", (Serializable) Serializable.class.cast(argGroup));
      } else {
        throw new UnsupportedOperationException(Group.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
   * Compares key presence first and then the value for each key. This keeps an absent key distinct
   * from a key mapped to null, even though the shown paths never store null.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    YearFragmentArgs that = (YearFragmentArgs) object;
    if (arguments.containsKey("arg_group") != that.arguments.containsKey("arg_group")) {
      return false;
    }
    if (getArgGroup() != null ? !getArgGroup().equals(that.getArgGroup()) : that.getArgGroup() != null) {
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
    return true;
  }

  /**
   * Folds the four values with multiplier 31, starting at 1 and counting null as 0. If all four
   * were null, the result would be ((((1·31)·31)·31)·31) = 923521. Equal instances hold equal
   * values, so their hashes match.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getArgGroup() != null ? getArgGroup().hashCode() : 0);
    result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
    result = 31 * result + (getCourseToken() != null ? getCourseToken().hashCode() : 0);
    result = 31 * result + (getProfileId() != null ? getProfileId().hashCode() : 0);
    return result;
  }

  /**
   * Each value is shown through its own toString, including courseToken; a null prints as "null".
   */
  @Override
  public String toString() {
    return "YearFragmentArgs{"
        + "argGroup=" + getArgGroup()
        + ", courseId=" + getCourseId()
        + ", courseToken=" + getCourseToken()
        + ", profileId=" + getProfileId()
        + "}";
  }

  /**
   * Mutable staging area for a YearFragmentArgs. Its setters return the same Builder so calls can
   * be chained, and build can be called more than once.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * All four values are required. The first null one, checked in parameter order, throws
     * IllegalArgumentException naming its key.
     */
    public Builder(@NonNull Group argGroup, @NonNull String courseId, @NonNull String courseToken,
        @NonNull String profileId) {
      if (argGroup == null) {
        throw new IllegalArgumentException("Argument \"arg_group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("arg_group", argGroup);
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
     * Copies the entries by reference, so the new Builder starts with the same Group object and
     * strings as the original. Changing the Builder afterwards does not touch the original.
     */
    public Builder(@NonNull YearFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public YearFragmentArgs build() {
      // The constructor copies the map, so later setter calls on this Builder do not reach
      // instances already built.
      YearFragmentArgs result = new YearFragmentArgs(arguments);
      return result;
    }

    /**
     * Replaces the current value. Null is rejected here, as in the constructor, so the map never
     * holds null.
     */
    @NonNull
    public Builder setArgGroup(@NonNull Group argGroup) {
      if (argGroup == null) {
        throw new IllegalArgumentException("Argument \"arg_group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("arg_group", argGroup);
      return this;
    }

    @NonNull
    public Builder setCourseId(@NonNull String courseId) {
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"course_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("course_id", courseId);
      return this;
    }

    @NonNull
    public Builder setCourseToken(@NonNull String courseToken) {
      if (courseToken == null) {
        throw new IllegalArgumentException("Argument \"course_token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("course_token", courseToken);
      return this;
    }

    @NonNull
    public Builder setProfileId(@NonNull String profileId) {
      if (profileId == null) {
        throw new IllegalArgumentException("Argument \"profile_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profile_id", profileId);
      return this;
    }

    /**
     * Returns the Builder's current value, which reflects any setter calls made so far.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public Group getArgGroup() {
      return (Group) arguments.get("arg_group");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCourseId() {
      return (String) arguments.get("course_id");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCourseToken() {
      return (String) arguments.get("course_token");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getProfileId() {
      return (String) arguments.get("profile_id");
    }
  }
}
