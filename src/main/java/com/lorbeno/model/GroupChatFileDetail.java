/*
 * Holds the details of one file (numeric type code, name, size in bytes, caption, extra text,
 * remote URL and local URL) and converts it between several forms. parseFileDetails builds an
 * instance from a JSON object with short keys, and getFileJson and getFileJsonObject write the
 * same keys back. writeToParcel and the private Parcel constructor move an instance through an
 * Android Parcel in one fixed field order. Static helpers map type codes to extensions and
 * drawable icons, and map extensions back to codes.
 */
package com.lorbeno.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbeno.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatFileDetail implements Parcelable, Serializable {

	/**
	 * Type codes stored under the "ft" JSON key and in the parcel. getFileTypeByExtension returns
	 * -1, the same value as INVALID, for an unknown extension. EVENT has no extension, so
	 * getFileExtensionByFileType returns null for both EVENT and INVALID.
	 */
	public static final int CONTENT_TYPE_INVALID = -1;
	public static final int CONTENT_TYPE_PDF = 1;
	public static final int CONTENT_TYPE_PPT = 2;
	public static final int CONTENT_TYPE_PPTX = 3;
	public static final int CONTENT_TYPE_XLS = 4;
	public static final int CONTENT_TYPE_XLSX = 5;
	public static final int CONTENT_TYPE_DOC = 6;
	public static final int CONTENT_TYPE_DOCX = 7;
	public static final int CONTENT_TYPE_TXT = 8;
	public static final int CONTENT_TYPE_MP4 = 9;

	public static final int CONTENT_TYPE_EVENT = 10;

	public static final String BLANK_URL = "";
	/**
	 * These short keys are shared by parseFileDetails, getFileJson and getFileJsonObject. Every
	 * key is read with a throwing get method, so renaming one stops strings written with the old
	 * key from parsing.
	 */
	private static final String FILE_CAPTION_JSON_KEY = "fc";
	private static final String FILE_EXTRA_JSON_KEY = "fe";
	private static final String FILE_LOCAL_URL_JSON_KEY = "ful";
	private static final String FILE_NAME_JSON_KEY = "fn";
	private static final String FILE_SIZE_JSON_KEY = "fs";
	private static final String FILE_TYPE_JSON_KEY = "ft";
	private static final String FILE_URL_JSON_KEY = "fu";

	/**
	 * 10 × 1024 × 1024 = 10,485,760 bytes.
	 */
	public static final int MAX_DOCUMENT_FILE_SIZE = 1024 * 1024 * 10;

	/**
	 * 16 × 1024 × 1024 = 16,777,216 bytes.
	 */
	public static final int MAX_VIDEO_FILE_SIZE = 1024 * 1024 * 16;

	/**
	 * Boxed, and equals and hashCode accept null here. writeToParcel, isDoc and the switch in
	 * getFileExtensionByFileType unbox it, so it must be non-null for those.
	 */
	private Integer mFileType;
	private String mFileName;
	/**
	 * Size in bytes, held as a long. The JSON parsers read it with getInt and setFileSize takes an
	 * Integer, so values set through those paths lie in int range.
	 */
	private long mFileSize;
	private String mFileCaption;
	private String mFileExtra;
	private String mURL;
	private String mURLLocal;

	/**
	 * Rebuilds instances through the private Parcel constructor.
	 */
	public static final Parcelable.Creator<GroupChatFileDetail> CREATOR = new Parcelable.Creator<GroupChatFileDetail>() {

		@Override
		public GroupChatFileDetail createFromParcel(Parcel source) {
			return new GroupChatFileDetail(source);
		}

		@Override
		public GroupChatFileDetail[] newArray(int size) {
			return new GroupChatFileDetail[size];
		}
	};

	public GroupChatFileDetail(Integer file_type, String filename,
			long filesize, String fileCaption, String fileExtra, String remoteUrl, String localUrl) {
		this.mFileType = file_type;
		this.mFileName = filename;
		this.mFileSize = filesize;
		this.mFileCaption = fileCaption;
		this.mFileExtra = fileExtra;
		this.mURL = remoteUrl;
		this.mURLLocal = localUrl;
	}

	/**
	 * Copies every field. All fields are immutable types (String, Integer, long), so later setter
	 * calls on either object do not affect the other.
	 */
	public GroupChatFileDetail(GroupChatFileDetail oldGroupChatFileDetail) {
		this.mFileType = oldGroupChatFileDetail.mFileType;
		this.mFileName = oldGroupChatFileDetail.mFileName;
		this.mFileSize = oldGroupChatFileDetail.mFileSize;
		this.mFileCaption = oldGroupChatFileDetail.mFileCaption;
		this.mFileExtra = oldGroupChatFileDetail.mFileExtra;
		this.mURL = oldGroupChatFileDetail.mURL;
		this.mURLLocal = oldGroupChatFileDetail.mURLLocal;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Changing the order in one
	 * method without the other shifts every later value.
	 */
	private GroupChatFileDetail(Parcel in) {
		this.mFileType = in.readInt();
		this.mFileName = in.readString();
		this.mFileSize = in.readLong();
		this.mFileCaption = in.readString();
		this.mFileExtra = in.readString();
		this.mURL = in.readString();
		this.mURLLocal = in.readString();
	}

	/**
	 * Returns null for malformed JSON, or when any of the seven keys is missing, because each key
	 * is read with a get method that throws. Example: a string without "ful" yields null, not an
	 * object with a null local URL.
	 */
	public static GroupChatFileDetail parseFileDetails(String fobString) {
		// FileObject: {"ft":6,"fn":"demo.doc","fs":833536,"fc":"Caption", "fe":"extra", "fu":"baseurl/fileid", "ful":"localfilepath"}
		try {
			JSONObject fob = new JSONObject(fobString);
			return new GroupChatFileDetail(fob.getInt(FILE_TYPE_JSON_KEY),
					fob.getString(FILE_NAME_JSON_KEY),
					fob.getInt(FILE_SIZE_JSON_KEY),
					fob.getString(FILE_CAPTION_JSON_KEY),
					fob.getString(FILE_EXTRA_JSON_KEY),
					fob.getString(FILE_URL_JSON_KEY),
					fob.getString(FILE_LOCAL_URL_JSON_KEY));
		} catch (JSONException e) {
			return null;
		}

	}

	/**
	 * Same mapping as the String overload. A missing key or bad value reaches the caller as a
	 * JSONException instead of becoming null.
	 */
	public static GroupChatFileDetail parseFileDetails(JSONObject fob) throws JSONException {
			return new GroupChatFileDetail(
					fob.getInt(FILE_TYPE_JSON_KEY),
					fob.getString(FILE_NAME_JSON_KEY),
					fob.getInt(FILE_SIZE_JSON_KEY),
					fob.getString(FILE_CAPTION_JSON_KEY),
					fob.getString(FILE_EXTRA_JSON_KEY),
					fob.getString(FILE_URL_JSON_KEY),
					fob.getString(FILE_LOCAL_URL_JSON_KEY));
	}

	public String getFileCaption() {
		return mFileCaption;
	}

	public void setFileCaption(String fileCaption) {
		this.mFileCaption = fileCaption;
	}

	public String getFileExtra() {
		return mFileExtra;
	}

	public void setFileExtra(String fileExtra) {
		this.mFileExtra = fileExtra;
	}

	public String getURLLocal() {
		return mURLLocal;
	}

	public void setURLLocal(String uRLLocal) {
		this.mURLLocal = uRLLocal;
	}

	public String getURL() {
		return mURL;
	}

	public void setURL(String uRL) {
		this.mURL = uRL;
	}

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	public long getFileSize() {
		return mFileSize;
	}

	public void setFileSize(Integer mFileSize) {
		this.mFileSize = mFileSize;
	}

	public Integer getFileType() {
		return mFileType;
	}

	public void setFileType(Integer type) {
		this.mFileType = type;
	}

	/**
	 * Exact, case-sensitive match on the bare extension without a dot. "docx" gives 7, while
	 * "DOCX" or ".docx" fall through to -1.
	 */
	public static Integer getFileTypeByExtension(String ext) {
		if (ext.contentEquals("pdf")) {
			return CONTENT_TYPE_PDF;
		} else if (ext.contentEquals("xls")) {
			return CONTENT_TYPE_XLS;
		} else if (ext.contentEquals("xlsx")) {
			return CONTENT_TYPE_XLSX;
		} else if (ext.contentEquals("ppt")) {
			return CONTENT_TYPE_PPT;
		} else if (ext.contentEquals("pptx")) {
			return CONTENT_TYPE_PPTX;
		} else if (ext.contentEquals("doc")) {
			return CONTENT_TYPE_DOC;
		} else if (ext.contentEquals("docx")) {
			return CONTENT_TYPE_DOCX;
		} else if (ext.contentEquals("txt")) {
			return CONTENT_TYPE_TXT;
		} else if (ext.contentEquals("mp4")) {
			return CONTENT_TYPE_MP4;
		}
		return -1;
	}

	/**
	 * Inverse of getFileTypeByExtension for the nine file codes, so 7 → "docx" → 7 round-trips.
	 * EVENT, INVALID and any other number give null.
	 */
	public static String getFileExtensionByFileType(Integer type) {
		switch (type) {
			case CONTENT_TYPE_PDF: {
				return "pdf";
			}
			case CONTENT_TYPE_XLS: {
				return "xls";
			}
			case CONTENT_TYPE_XLSX: {
				return "xlsx";
			}
			case CONTENT_TYPE_PPT: {
				return "ppt";
			}
			case CONTENT_TYPE_PPTX: {
				return "pptx";
			}
			case CONTENT_TYPE_DOC: {
				return "doc";
			}
			case CONTENT_TYPE_DOCX: {
				return "docx";
			}
			case CONTENT_TYPE_TXT: {
				return  "txt";
			}
			case CONTENT_TYPE_MP4: {
				return  "mp4";
			}
			default:
				return null;
		}
	}

	/**
	 * True for DOC, DOCX, PDF, PPT, PPTX, XLS, XLSX and TXT; false for MP4, EVENT and INVALID. The
	 * type is read through getFileType into a local that shadows the field.
	 */
	public boolean isDoc() {
		int mFileType = getFileType();
		return (mFileType == GroupChatFileDetail.CONTENT_TYPE_DOC)
				|| (mFileType == GroupChatFileDetail.CONTENT_TYPE_DOCX)
				|| (mFileType == GroupChatFileDetail.CONTENT_TYPE_PDF)
				|| (mFileType == GroupChatFileDetail.CONTENT_TYPE_PPT)
				|| (mFileType == GroupChatFileDetail.CONTENT_TYPE_PPTX)
				|| (mFileType == GroupChatFileDetail.CONTENT_TYPE_XLS)
				|| (mFileType == GroupChatFileDetail.CONTENT_TYPE_XLSX)
				|| (mFileType == GroupChatFileDetail.CONTENT_TYPE_TXT);
	}

	/**
	 * Writes the seven keys parseFileDetails reads, so a fully populated object round-trips
	 * through the string. JSONObject.put removes the key for a null value, so a null field is
	 * dropped and parsing that output then fails. A JSONException becomes a null return.
	 */
	public String getFileJson() {
		// FileObject: {"ft":6,"fn":"demo.doc","fs":833536,"fc":"Caption", "fe":"extra", "fu":"baseurl/fileid", "ful":"localfilepath"}
		try {
			JSONObject fobJson = new JSONObject();
			fobJson.put(FILE_TYPE_JSON_KEY, this.mFileType);
			fobJson.put(FILE_NAME_JSON_KEY, this.mFileName);
			fobJson.put(FILE_SIZE_JSON_KEY, this.mFileSize);
			fobJson.put(FILE_CAPTION_JSON_KEY, this.mFileCaption);
			fobJson.put(FILE_EXTRA_JSON_KEY, this.mFileExtra);
			fobJson.put(FILE_URL_JSON_KEY, this.mURL);
			fobJson.put(FILE_LOCAL_URL_JSON_KEY, this.mURLLocal);

			return fobJson.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Same content as getFileJson but returns the JSONObject itself, so a caller can nest it in
	 * another JSONObject without parsing a string again.
	 */
	public JSONObject getFileJsonObject() {
		try {
			JSONObject fobJson = new JSONObject();
			fobJson.put(FILE_TYPE_JSON_KEY, this.mFileType);
			fobJson.put(FILE_NAME_JSON_KEY, this.mFileName);
			fobJson.put(FILE_SIZE_JSON_KEY, this.mFileSize);
			fobJson.put(FILE_CAPTION_JSON_KEY, this.mFileCaption);
			fobJson.put(FILE_EXTRA_JSON_KEY, this.mFileExtra);
			fobJson.put(FILE_URL_JSON_KEY, this.mURL);
			fobJson.put(FILE_LOCAL_URL_JSON_KEY, this.mURLLocal);

			return fobJson;
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This order is the contract with the Parcel constructor. writeInt unboxes mFileType.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mFileType);
		dest.writeString(this.mFileName);
		dest.writeLong(this.mFileSize);
		dest.writeString(this.mFileCaption);
		dest.writeString(this.mFileExtra);
		dest.writeString(this.mURL);
		dest.writeString(this.mURLLocal);
	}

	/**
	 * Compares all seven fields, treating two nulls as equal; mFileSize is compared as a
	 * primitive.
	 */
	@Override
	public boolean equals(Object o) {

		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		GroupChatFileDetail that = (GroupChatFileDetail) o;

		if (mFileType != null ? !mFileType.equals(that.mFileType) : that.mFileType != null)
			return false;
		if (mFileName != null ? !mFileName.equals(that.mFileName) : that.mFileName != null)
			return false;
		if (mFileSize != that.mFileSize) return false;
		if (mFileCaption != null ? !mFileCaption.equals(that.mFileCaption) : that.mFileCaption != null)
			return false;
		if (mFileExtra != null ? !mFileExtra.equals(that.mFileExtra) : that.mFileExtra != null)
			return false;
		if (mURL != null ? !mURL.equals(that.mURL) : that.mURL != null) return false;
		return mURLLocal != null ? mURLLocal.equals(that.mURLLocal) : that.mURLLocal == null;

	}

	/**
	 * Combines the same seven fields equals uses, with the usual multiplier 31, so equal objects
	 * hash alike. A null field contributes 0, and the size is cast to int, keeping only its low 32
	 * bits.
	 */
	@Override
	public int hashCode() {
		int result = mFileType != null ? mFileType.hashCode() : 0;
		result = 31 * result + (mFileName != null ? mFileName.hashCode() : 0);
		result = 31 * result + (int) mFileSize;
		result = 31 * result + (mFileCaption != null ? mFileCaption.hashCode() : 0);
		result = 31 * result + (mFileExtra != null ? mFileExtra.hashCode() : 0);
		result = 31 * result + (mURL != null ? mURL.hashCode() : 0);
		result = 31 * result + (mURLLocal != null ? mURLLocal.hashCode() : 0);
		return result;
	}

	/**
	 * Picks one drawable per family: DOC/DOCX, PDF, PPT/PPTX, XLS/XLSX and TXT each get their own
	 * icon. Any other code, including MP4, EVENT and INVALID, gets ic_document. Every branch
	 * overwrites the initial value, and each block ends in break, so families never fall through
	 * into one another.
	 */
	public static int getIconResourceForDoc(int fileType) {
		int iconId = R.drawable.ic_file_word;
		switch (fileType) {
			case GroupChatFileDetail.CONTENT_TYPE_DOC:
			case GroupChatFileDetail.CONTENT_TYPE_DOCX: {
				iconId = R.drawable.ic_file_word;
			}
			break;
			case GroupChatFileDetail.CONTENT_TYPE_PDF: {
				iconId = R.drawable.ic_file_pdf;
			}
			break;
			case GroupChatFileDetail.CONTENT_TYPE_PPT:
			case GroupChatFileDetail.CONTENT_TYPE_PPTX: {
				iconId = R.drawable.ic_file_ppt;
			}
			break;
			case GroupChatFileDetail.CONTENT_TYPE_XLS:
			case GroupChatFileDetail.CONTENT_TYPE_XLSX: {
				iconId = R.drawable.ic_file_excel;
			}
			break;
			case GroupChatFileDetail.CONTENT_TYPE_TXT: {
				iconId = R.drawable.ic_file_text;
			}
			break;
			default: {
				iconId = R.drawable.ic_document;
			}
		}
		return iconId;
	}
}
