/*
 * Models a Gson-decoded response nested three levels deep: a success flag with data, an inner data
 * wrapper, and a record with _id, stts and a data object holding file and text. Callers reach the
 * content through getData().getData().getData(), and any level is null when its key is missing
 * from the JSON.
 */
package com.lorbeno.model.course;

import com.google.gson.annotations.SerializedName;

public class CourseProjectAssStatus {
  /**
   * Primitive, so a response without a success key decodes as false.
   */
  @SerializedName("success")
  private boolean success;
  @SerializedName("data")
  private CourseProjectAssStatusEntity data;

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public void setData(CourseProjectAssStatusEntity data) {
    this.data = data;
  }

  public boolean getSuccess() {
    return success;
  }

  public CourseProjectAssStatusEntity getData() {
    return data;
  }

  public static class CourseProjectAssStatusEntity {
    @SerializedName("data")
    private DataEntity data;

    public void setData(DataEntity data) {
      this.data = data;
    }

    public DataEntity getData() {
      return data;
    }

    public static class DataEntity {

      @SerializedName("_id")
      private String id;
      /**
       * Bound to stts; it has no setter, so only Gson fills it, and it stays 0 when the key is
       * absent.
       */
      @SerializedName("stts")
      private int status;

      @SerializedName("data")
      private AssProjectContentEntity data;

      public void setId(String id) {
        this.id = id;
      }
      public void setData(AssProjectContentEntity data) {
        this.data = data;
      }

      public String getId() {
        return id;
      }

      public int getStatus() {
        return status;
      }

      public AssProjectContentEntity getData() {
        return data;
      }

      public static class AssProjectContentEntity {

        @SerializedName("file")
        private String file;
        @SerializedName("text")
        private String text;

        public void setText(String text) {
          this.text = text;
        }
        public void setFile(String file) {
          this.file = file;
        }

        public String getText() {
          return text;
        }

        public String getFile() {
          return file;
        }

      }
    }
  }
}
