/*
 * Static helpers for picking images and documents from device storage. getAllShownImagesPath lists
 * image file paths from the media store, newest first. The other public methods build a document
 * picker intent and turn its result into a checked local copy. A picked document goes from
 * getDocumentFromChooser through a name and size lookup, extension parsing, format and size
 * checks, and then a byte copy into an app storage directory whose path is stored back on the
 * Document. Any failure on that path is thrown as an Exception, often with a localized message
 * from resources.
 */
package com.lorbeno.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.ContentResolverCompat;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.GroupChatFileDetail;
import com.lorbeno.model.generics.Document;
import com.lorbeno.utility.CustomLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MediaHelper {
    private final static String TAG = "MediaHelper";
    /**
     * MIME types offered by the document picker; the number of entries decides how
     * getDocumentChooserIntent sets the intent type.
     */
    private final static String[] DOCS_MIME_TYPES = {
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/plain",
            "application/pdf"
    };

    /**
     * Returns up to imageLimit file paths of external images, ordered by DATE_ADDED descending.
     * The limit is first clamped to 1..100, so 250 becomes 100 and 0 or -5 becomes 1.
     */
    public static ArrayList<String> getAllShownImagesPath(Activity activity, int imageLimit) throws Exception {
        if (imageLimit > 100) {
            imageLimit = 100;
        }

        if (imageLimit <= 0) {
            imageLimit = 1;
        }
        Uri uri;
        Cursor cursor;
        int column_index_data;
        ArrayList<String> listOfAllImages = new ArrayList<>();
        String absolutePathOfImage;
        uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns._ID};

        // The row limit is applied while reading the cursor, e.g. at most 100 rows.
        String ORDER_STATEMENT = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";

        cursor = activity.getContentResolver().query(uri, projection, null,
                null, ORDER_STATEMENT);

        try {
            // A null cursor makes this call throw a NullPointerException to the caller; the
            // finally block still runs and skips close.
            column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The size check comes first so the cursor is not moved past the last row that is
            // kept.
            while (listOfAllImages.size() < imageLimit && cursor.moveToNext()) {
                absolutePathOfImage = cursor.getString(column_index_data);
                listOfAllImages.add(absolutePathOfImage);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return listOfAllImages;
    }

    /**
     * Wraps an ACTION_GET_CONTENT intent, limited to openable content of the DOCS_MIME_TYPES, in a
     * system chooser.
     */
    public static Intent getDocumentChooserIntent() {
        Intent chooserIntent;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType(DOCS_MIME_TYPES.length == 1 ? DOCS_MIME_TYPES[0] : "*/*");
            if (DOCS_MIME_TYPES.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, DOCS_MIME_TYPES);
            }
        } else {
            // Before KitKat the types are joined with "|" and the trailing separator is cut off,
            // e.g. {"a/b", "c/d"} gives "a/b|c/d|" and then "a/b|c/d".
            StringBuilder mimeTypes = new StringBuilder();
            for (String mimeType : DOCS_MIME_TYPES) {
                mimeTypes.append(mimeType).append("|");
            }
            intent.setType(mimeTypes.substring(0, mimeTypes.length() - 1));
        }
        chooserIntent = Intent.createChooser(intent, "Choose Document");
        return chooserIntent;
    }

    /**
     * Turns a picker result into a Document backed by a local copy. Format is checked before size,
     * and the copy is written only after both checks pass. The source value is stored on the
     * Document and later picks the storage directory for the copy.
     */
    public static Document getDocumentFromChooser(Context context, Intent data, int source) throws Exception {
        if (data == null) {
            throw new Exception("Data cannot be empty");
        }

        Uri ur = data.getData();
        if (ur == null) {
            throw new Exception("Could not find file");
        } else {
            CustomLog.getInstance().i(TAG, "Uri: " + ur.toString());
            Pair<String, Long> nameSize = dumpImageMetaData(context, ur);
            // A null name means neither the file path nor the provider row gave a display name.
            if (nameSize.first == null) {
                throw new Exception(context.getString(R.string.error_file_read));
            }

            String extension = getFileExtension(nameSize);
            checkValidDocFormat(context, extension);
            checkValidDocSize(context, nameSize);
            Document doc;
            doc = new Document(ur, nameSize.first, extension, nameSize.second, source);

            File localFile;
            localFile = createLocalCopyOfDoc(context, doc);

            // The returned Document keeps both the provider Uri and the path of the local copy.
            String localPath = localFile.getPath();
            doc.setFilePath(localPath);
            return doc;
        }
    }

    /**
     * Takes the text after the last dot, lowercased: "Report.PDF" gives "pdf", "a.tar.gz" gives
     * "gz", and a name with no dot such as "README" gives "readme". A name made only of dots
     * splits into an empty array, so index -1 throws and the result is "undefined".
     */
    private static String getFileExtension(Pair<String, Long> nameSize) {
        String extension;
        try {
            String[] subStrs = nameSize.first.split("\\.");
            extension = subStrs[subStrs.length - 1].toLowerCase();
        } catch (Exception e) {
            extension = "undefined";
        }
        return extension;
    }

    /**
     * Returns the display name and size in bytes for the Uri. For a readable file: Uri the File
     * name and length are used directly. Otherwise the first provider row supplies DISPLAY_NAME
     * and SIZE, and a null SIZE becomes -1. With no row the pair is (null, null). An exception is
     * only logged, and the pair keeps whatever values were read before it.
     */
    private static Pair<String, Long> dumpImageMetaData(Context context, Uri uri) {
        Pair<String, Long> nameSize;
        // The query runs before the scheme check, so the cursor exists on every path and the
        // finally block closes it, including after the early return for files.
        Cursor cursor = ContentResolverCompat.query(context.getContentResolver(), uri, null, null, null, null, null);
        String displayName = null;
        Long size = null;
        try {
            // A Uri with no scheme throws here, and the catch handles it, so the result is (null,
            // null).
            if (uri.getScheme().equals("file")) {
                File f = new File(uri.getPath());
                if (f.exists() && f.canRead()) {
                    nameSize = new Pair<>(f.getName(), f.length());
                    return nameSize;
                }
            }
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                Log.i(TAG, "Display Name: " + displayName);

                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (!cursor.isNull(sizeIndex)) {
                    size = Long.valueOf(cursor.getLong(sizeIndex));
                } else {
                    size = -1L;
                }
                Log.i(TAG, "Size: " + size);
            }
        } catch (Exception e) {
            Log.d(TAG, "dumpImageMetaData: " + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        nameSize = new Pair<>(displayName, size);
        return nameSize;
    }

    /**
     * A -1 type from the lookup and any exception the lookup throws both end in the same localized
     * format error; the inner throw is itself caught and rethrown with that message.
     */
    private static void checkValidDocFormat(Context context, String extension) throws Exception {
        try {
            int docType = GroupChatFileDetail.getFileTypeByExtension(extension);
            if (docType == -1) {
                throw new Exception(context.getString(R.string.doc_format_error));
            }
        } catch (Exception e) {
            throw new Exception(context.getString(R.string.doc_format_error));
        }
    }

    /**
     * Accepts sizes from 1 byte up to 10 * 1024 * 1024 = 10,485,760 bytes. For example, 12,000,000
     * gives the max size error, while an unknown size (-1 from the metadata lookup) or 0 gives the
     * generic error.
     */
    private static void checkValidDocSize(Context context, Pair<String, Long> nameSize) throws Exception {
        long size = nameSize.second;
        if (size > 10 * 1024 * 1024) {
            throw new Exception(context.getString(R.string.docs_max_size_error));
        } else if (size <= 0) {
            throw new Exception(context.getString(R.string.doc_generic_error));
        }
    }

    /**
     * Copies the document content into a new file from getOutputDocsFile and returns that file. A
     * null target or a null input stream throws. A file that is still empty after copying also
     * throws, for example when the provider returned no bytes.
     */
    private static File createLocalCopyOfDoc(Context context, Document doc) throws Exception {
        File file = getOutputDocsFile(doc, true);
        if (file == null) {
            throw new Exception("Cannot create document");
        } else {
            ContentResolver cr = context.getContentResolver();
            InputStream is = cr.openInputStream(doc.getUri());

            if (is == null) {
                throw new Exception("Cannot open document");
            } else {
                try (InputStream in = is) {
                    // For example, available() of 3,000,000 gives a 1,048,576-byte buffer, and
                    // 20,000 gives a 20,000-byte buffer.
                    int size = in.available();
                    // available() may report 0 for streamed content, so fall back to a fixed buffer
                    byte[] bytes = new byte[size > 0 ? Math.min(size, 1024 * 1024) : 8192];
                    int read;

                    // Try-with-resources closes both streams, the output stream first, even when a
                    // read or write throws.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        while ((read = in.read(bytes)) != -1) {
                            fos.write(bytes, 0, read);
                        }
                    }
                }
                if (file.length() <= 0) {
                    throw new Exception("Cannot write to document");
                }
                return file;
            }
        }
    }

    /**
     * Builds the target path inside the storage directory chosen by the document's source and the
     * save flag. If getting that directory fails, the error is logged and null is returned, which
     * the caller reports as "Cannot create document".
     */
    private static File getOutputDocsFile(Document doc, boolean save) {
        File docsStorageDir;
        try {
            docsStorageDir = Lorbeno.getDocumentsGenericStorageDirectory(doc.getSource(), save);
        } catch (Exception e) {
            Log.e(TAG, "getOutputDocsFile: ", e);
            return null;
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // getName keeps only the last path segment, so "docs/report.pdf" becomes "report.pdf" and
        // the file is named like yyyyMMdd_HHmmss-report.pdf; a null name becomes the text null.
        String fileName = new File(String.valueOf(doc.getFileName())).getName();
        return new File(docsStorageDir.getPath() + File.separator + timeStamp + "-" + fileName);
    }
}
