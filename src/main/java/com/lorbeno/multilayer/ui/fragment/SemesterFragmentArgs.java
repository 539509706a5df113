package com.lorbeno.multilayer.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.lorbeno.model.multilayer.Content;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Typed view of the arguments the semester screen receives. All four keys are required and none may
 * be null; fromBundle throws rather than substituting defaults.
 */
public class SemesterFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself.
   */
  private SemesterFragmentArgs() {
  }

  /**
   * Copies the builder's map, so later setter calls on the Builder do not change an instance
   * already built. The values themselves are shared, not copied.
   */
  private SemesterFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SemesterFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SemesterFragmentArgs __result = new SemesterFragmentArgs();
    // Gives the bundle this app's class loader before any value is read. Without it, unmarshalling
    // the custom Content type can fail to find its class.
    bundle.setClassLoader(SemesterFragmentArgs.class.getClassLoader());
    // Keys are checked in the order item, course_id, course_token, profile_id. The first missing
    // or null one throws, so the message names only that key.
    if (bundle.containsKey("item")) {
      // Checked on the declared class. Content must implement Parcelable or Serializable, or the
      // read is refused outright.
      if (Parcelable.class.isAssignableFrom(Content.class) || Serializable.class.isAssignableFrom(Content.class)) {
        Content item = (Content) bundle.get("item");
        // A key that is present but holds null is rejected just as a missing key is, only with a
        // different message.
        if (item == null) {
          throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("item", item);
      } else {
        throw new UnsupportedOperationException(Content.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("course_id")) {
      String courseId;
      // getString returns null both for a stored null and for a value of another type under this
      // key, so either case throws below.
      courseId = bundle.getString("course_id");
      if (courseId == null) {
        throw new IllegalArgumentException("Argument \"course_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("course_id", courseId);
    } else {
      throw new IllegalArgumentException("Required argument \"course_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("course_token")) {
      String courseToken;
      courseToken = bundle.getString("course_token");
      if (courseToken == null) {
        throw new IllegalArgumentException("Argument \"course_token\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("course_token", courseToken);
    } else {
      throw new IllegalArgumentException("Required argument \"course_token\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("profile_id")) {
      String profileId;
      profileId = bundle.getString("profile_id");
      if (profileId == null) {
        throw new IllegalArgumentException("Argument \"profile_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("profile_id", profileId);
    } else {
      throw new IllegalArgumentException("Required argument \"profile_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes the same keys fromBundle reads, so toBundle followed by fromBundle gives back an
    // equal instance.
    Bundle __result = new Bundle();
    if (arguments.containsKey("item")) {
      Content item = (Content) arguments.get("item");
      // Parcelable wins when Content implements both interfaces. item is never null here, because
      // every path into the map rejects null.
      if (Parcelable.class.isAssignableFrom(Content.class) || item == null) {
        __result.putParcelable("item", Parcelable.class.cast(item));
      } else if (Serializable.class.isAssignableFrom(Content.class)) {
        __result.putSerializable("item", Serializable.class.cast(item));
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SemesterFragmentArgs that = (SemesterFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    // Same fold as the directions' hashCode but without the action id. With every field hash at 0
    // the steps give 31, 961, 29791, 923521. Larger values overflow int and wrap.
    int result = 1;
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getCourseId() != null ? getCourseId().hashCode() : 0);
    result = 31 * result + (getCourseToken() != null ? getCourseToken().hashCode() : 0);
    result = 31 * result + (getProfileId() != null ? getProfileId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SemesterFragmentArgs{"
        + "item=" + getItem()
        + ", courseId=" + getCourseId()
        + ", courseToken=" + getCourseToken()
        + ", profileId=" + getProfileId()
        + "}";
  }

  /**
   * Builds an instance without a Bundle. The four-argument constructor enforces the same non-null
   * rules as fromBundle.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull Content item, @NonNull String courseId, @NonNull String courseToken,
        @NonNull String profileId) {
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

    public Builder(@NonNull SemesterFragmentArgs original) {
      // Starts from a copy of an existing instance's arguments, so changing this builder leaves
      // the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SemesterFragmentArgs build() {
      SemesterFragmentArgs result = new SemesterFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setItem(@NonNull Content item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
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
  }
}
