/*
 * Models the graduation-status response: a success flag plus a data object. The data object holds
 * the graduate's saved details, certificate fields, a list of feedback options, a postal address,
 * a paid flag and an instructor string. Gson builds the tree from the JSON keys, and every nested
 * type also implements Parcelable, so the whole tree can move between Android components.
 * Parceling works by recursion: the outer writeToParcel calls writeParcelable on data, which does
 * the same for details, linkedKeys and address. Each Parcel constructor must read its fields in
 * the order its own writeToParcel wrote them.
 */
package com.lorbeno.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseGraduationStatus implements Parcelable {

    /**
     * A primitive, so a response with no success key parses as false.
     */
    @SerializedName("success")
    private boolean success;

    /**
     * Null when the response has no data key. writeParcelable and readParcelable carry a null
     * through as null, so callers of getData must still check for it.
     */
    @SerializedName("data")
    private CourseGraduationDataEntity data;

    public CourseGraduationDataEntity getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // success goes first as one byte, 1 or 0, and the constructor reads it back as true for
        // any nonzero byte.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        // writeParcelable records the nested object's class before its contents, which is why the
        // read side needs a class loader.
        dest.writeParcelable(this.data, flags);
    }

    public CourseGraduationStatus() {
    }

    protected CourseGraduationStatus(Parcel in) {
        this.success = in.readByte() != 0;
        // Passes the loader of CourseGraduationDataEntity so the nested class named in the parcel
        // can be resolved. The read must come after the success byte, matching the write order.
        this.data = in.readParcelable(CourseGraduationDataEntity.class.getClassLoader());
    }

    /**
     * Android looks this field up by name when rebuilding the object, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<CourseGraduationStatus> CREATOR = new Creator<CourseGraduationStatus>() {
        @Override
        public CourseGraduationStatus createFromParcel(Parcel source) {
            return new CourseGraduationStatus(source);
        }

        @Override
        public CourseGraduationStatus[] newArray(int size) {
            return new CourseGraduationStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The payload found under the data key. Its getters return the stored references themselves,
     * so a caller that edits the list returned by getWhatWentWrongOptions changes this object.
     */
    public static class CourseGraduationDataEntity implements Parcelable {
        @SerializedName("details")
        private DetailsEntity details;

        @SerializedName("linked_keys")
        private LinkedKeysEntity linkedKeys;

        /**
         * A list of strings under the nps key, or null when the key is absent.
         */
        @SerializedName("nps")
        private List<String> whatWentWrongOptions;

        @SerializedName("address")
        private Address address;

        /**
         * A primitive, so a missing i_paid key leaves false.
         */
        @SerializedName("i_paid")
        private boolean i_paid;

        @SerializedName("intrstr")
        private String instructor;

        public boolean isI_paid() {
            return i_paid;
        }

        public void setI_paid(boolean i_paid) {
            this.i_paid = i_paid;
        }

        public String getInstructor() {
            return instructor;
        }

        public void setInstructor(String instructor) {
            this.instructor = instructor;
        }

        public DetailsEntity getDetails() {
            return details;
        }

        public LinkedKeysEntity getLinkedKeys() {
            return linkedKeys;
        }

        public List<String> getWhatWentWrongOptions() {
            return whatWentWrongOptions;
        }

        public Address getAddress() {
            return address;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        /**
         * Used by Gson when parsing; fields whose keys are missing keep their defaults (null
         * references, false).
         */
        public CourseGraduationDataEntity() {
        }

        /**
         * Writes details, linkedKeys, the options list, address, i_paid, then instructor, and the
         * Parcel constructor reads them in the same order. writeStringList stores a null list as a marker, so
         * createStringArrayList gives back null rather than an empty list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.details, flags);
            dest.writeParcelable(this.linkedKeys, flags);
            dest.writeStringList(this.whatWentWrongOptions);
            dest.writeParcelable(this.address, flags);
            dest.writeByte(this.i_paid ? (byte) 1 : (byte) 0);
            dest.writeString(this.instructor);
        }

        /**
         * Each readParcelable call passes the loader of the exact nested class expected at that
         * position, so the order of these reads cannot change without the same change in
         * writeToParcel.
         */
        protected CourseGraduationDataEntity(Parcel in) {
            this.details = in.readParcelable(DetailsEntity.class.getClassLoader());
            this.linkedKeys = in.readParcelable(LinkedKeysEntity.class.getClassLoader());
            this.whatWentWrongOptions = in.createStringArrayList();
            this.address = in.readParcelable(Address.class.getClassLoader());
            this.i_paid = in.readByte() != 0;
            this.instructor = in.readString();
        }

        public static final Parcelable.Creator<CourseGraduationDataEntity> CREATOR = new Parcelable.Creator<CourseGraduationDataEntity>() {
            @Override
            public CourseGraduationDataEntity createFromParcel(Parcel source) {
                return new CourseGraduationDataEntity(source);
            }

            @Override
            public CourseGraduationDataEntity[] newArray(int size) {
                return new CourseGraduationDataEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public static class LinkedKeysEntity implements Parcelable {
            @SerializedName("certification-name")
            private String certificationName;
            @SerializedName("certification-license-number")
            private String certificationLicenseNumber;
            /**
             * A primitive, so a missing key reads as false. Its getter uses the get prefix rather
             * than is.
             */
            @SerializedName("certification-does-not-expire")
            private boolean certificationDoesNotExpire;
            @SerializedName("certification-url")
            private String certificationUrl;

            public void setCertificationName(String certificationName) {
                this.certificationName = certificationName;
            }

            public void setCertificationLicenseNumber(String certificationLicenseNumber) {
                this.certificationLicenseNumber = certificationLicenseNumber;
            }

            public void setCertificationDoesNotExpire(boolean certificationDoesNotExpire) {
                this.certificationDoesNotExpire = certificationDoesNotExpire;
            }

            public void setCertificationUrl(String certificationUrl) {
                this.certificationUrl = certificationUrl;
            }

            public String getCertificationName() {
                return certificationName;
            }

            public String getCertificationLicenseNumber() {
                return certificationLicenseNumber;
            }

            public boolean getCertificationDoesNotExpire() {
                return certificationDoesNotExpire;
            }

            public String getCertificationUrl() {
                return certificationUrl;
            }

            /**
             * Writes the name, the license number, the flag as a 1 or 0 byte, then the URL. The
             * Parcel constructor below reads them in the same four steps.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.certificationName);
                dest.writeString(this.certificationLicenseNumber);
                dest.writeByte(this.certificationDoesNotExpire ? (byte) 1 : (byte) 0);
                dest.writeString(this.certificationUrl);
            }

            public LinkedKeysEntity() {
            }

            /**
             * A nonzero byte restores certificationDoesNotExpire as true.
             */
            protected LinkedKeysEntity(Parcel in) {
                this.certificationName = in.readString();
                this.certificationLicenseNumber = in.readString();
                this.certificationDoesNotExpire = in.readByte() != 0;
                this.certificationUrl = in.readString();
            }

            public static final Parcelable.Creator<LinkedKeysEntity> CREATOR = new Parcelable.Creator<LinkedKeysEntity>() {
                @Override
                public LinkedKeysEntity createFromParcel(Parcel source) {
                    return new LinkedKeysEntity(source);
                }

                @Override
                public LinkedKeysEntity[] newArray(int size) {
                    return new LinkedKeysEntity[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * The details stored for the graduate under the details key. Its only declared constructor
         * reads from a Parcel, and its setters let a screen overwrite the fields before they are
         * sent back through CourseGraduationRequest.
         */
        public static class DetailsEntity implements Parcelable {
            @SerializedName("_id")
            private String id;

            @SerializedName("adrs")
            private String adrs;

            @SerializedName("email")
            private String email;

            /**
             * Mapped from usr_crt_nme, the same key CourseGraduationRequest writes its certiName
             * under.
             */
            @SerializedName("usr_crt_nme")
            private String studentName;

            @SerializedName("fdbk")
            private String fdbk;

            @SerializedName("rtng")
            private String rtng;

            @SerializedName("idnt")
            private String idnt;

            @SerializedName("img")
            private String userImage;

            /**
             * Read from npsv, the key CourseGraduationRequest uses for its selected list. It is
             * null when the key is absent.
             */
            @SerializedName("npsv")
            private List<String> alreadyNpsSelected;

            /**
             * Package-private and a primitive boolean, unlike the Boolean in
             * CourseGraduationRequest, so a missing r_dsp key gives false.
             */
            @SerializedName("r_dsp")
            boolean request_dispatch;

            /**
             * Reads eight strings in declaration order, then the list, then the flag byte. This
             * must match writeToParcel step for step.
             */
            protected DetailsEntity(Parcel in) {
                this.id = in.readString();
                this.adrs = in.readString();
                this.email = in.readString();
                this.studentName = in.readString();
                this.fdbk = in.readString();
                this.rtng = in.readString();
                this.idnt = in.readString();
                this.userImage = in.readString();
                this.alreadyNpsSelected = in.createStringArrayList();
                this.request_dispatch = in.readByte() != 0;
            }

            public List<String> getAlreadyNpsSelected() {
                return alreadyNpsSelected;
            }

            public String getUserImage() {
                return userImage;
            }

            public String getId() {
                return id;
            }

            public String getAdrs() {
                return adrs;
            }

            public String getEmail() {
                return email;
            }

            public String getFdbk() {
                return fdbk;
            }

            public String getRtng() {
                return rtng;
            }

            public String getIdnt() {
                return idnt;
            }

            public void setAdrs(String adrs) {
                this.adrs = adrs;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setFdbk(String fdbk) {
                this.fdbk = fdbk;
            }

            public void setRtng(String rtng) {
                this.rtng = rtng;
            }

            public void setIdnt(String idnt) {
                this.idnt = idnt;
            }

            public void setUserImage(String userImage) {
                this.userImage = userImage;
            }

            /**
             * Stores the given list reference as is, not a copy.
             */
            public void setAlreadyNpsSelected(List<String> list) {
                this.alreadyNpsSelected = list;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public boolean isRequest_dispatch() {
                return request_dispatch;
            }

            public void setRequest_dispatch(boolean request_dispatch) {
                this.request_dispatch = request_dispatch;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.adrs);
                dest.writeString(this.email);
                dest.writeString(this.studentName);
                dest.writeString(this.fdbk);
                dest.writeString(this.rtng);
                dest.writeString(this.idnt);
                dest.writeString(this.userImage);
                dest.writeStringList(this.alreadyNpsSelected);
                // The flag is the last value written. Any field added after it must also be read
                // after the flag in the Parcel constructor.
                dest.writeByte((byte) (request_dispatch ? 1 : 0));
            }

            public static final Parcelable.Creator<DetailsEntity> CREATOR = new Parcelable.Creator<DetailsEntity>() {
                @Override
                public DetailsEntity createFromParcel(Parcel in) {
                    return new DetailsEntity(in);
                }

                @Override
                public DetailsEntity[] newArray(int size) {
                    return new DetailsEntity[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * The postal address under the address key. Every field starts as an empty string, so when
         * Gson builds the object through the public no-arg constructor, a key missing from the
         * JSON leaves "" rather than null.
         */
        public static class Address implements Parcelable {

            @SerializedName("adrs1")
            private String adrs1 = "";

            @SerializedName("adrs2")
            private String adrs2 = "";
            @SerializedName("adrs_cty")
            private String adrs_cty = "";
            @SerializedName("adrs_ste")
            private String adrs_ste = "";
            @SerializedName("adrs_cnty")
            private String adrs_cnty = "";
            @SerializedName("adrs_p_code")
            private String adrs_p_code = "";

            public Address() {
            }

            /**
             * Overwrites the "" defaults with whatever was written, which may be null if a setter
             * stored null before the object was parceled.
             */
            protected Address(Parcel in) {

                this.adrs1 = in.readString();
                this.adrs2 = in.readString();
                this.adrs_cty = in.readString();
                this.adrs_ste = in.readString();
                this.adrs_cnty = in.readString();
                this.adrs_p_code = in.readString();
            }

            public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
                @Override
                public Address createFromParcel(Parcel source) {
                    return new Address(source);
                }

                @Override
                public Address[] newArray(int size) {
                    return new Address[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(adrs1);
                parcel.writeString(adrs2);
                parcel.writeString(adrs_cty);
                parcel.writeString(adrs_ste);
                parcel.writeString(adrs_cnty);
                parcel.writeString(adrs_p_code);
            }

            public String getAdrs1() {
                return adrs1;
            }

            public void setAdrs1(String adrs1) {
                this.adrs1 = adrs1;
            }

            public String getAdrs2() {
                return adrs2;
            }

            public void setAdrs2(String adrs2) {
                this.adrs2 = adrs2;
            }

            public String getAdrs_cty() {
                return adrs_cty;
            }

            public void setAdrs_cty(String adrs_cty) {
                this.adrs_cty = adrs_cty;
            }

            public String getAdrs_ste() {
                return adrs_ste;
            }

            public void setAdrs_ste(String adrs_ste) {
                this.adrs_ste = adrs_ste;
            }

            public String getAdrs_cnty() {
                return adrs_cnty;
            }

            public void setAdrs_cnty(String adrs_cnty) {
                this.adrs_cnty = adrs_cnty;
            }

            public String getAdrs_p_code() {
                return adrs_p_code;
            }

            public void setAdrs_p_code(String adrs_p_code) {
                this.adrs_p_code = adrs_p_code;
            }
        }
    }
}
