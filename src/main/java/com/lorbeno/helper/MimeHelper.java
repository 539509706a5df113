package com.lorbeno.helper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Maps file extensions to media types and back for uploads, downloads and "open with" intents.
 * Unknown extensions get application/octet-stream, so callers always receive a usable type.
 */
public class MimeHelper {
    public static final String DEFAULT_MIME = "application/octet-stream";
    private static final Map<String, String> MIME_BY_EXTENSION = new HashMap<>();
    private static final Map<String, String> EXTENSION_BY_MIME = new HashMap<>();

    static {
        // The first extension listed for a type is the one getExtensionFromMediaType gives back.
        add("pdf", "application/pdf");
        add("doc", "application/msword");
        add("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        add("ppt", "application/vnd.ms-powerpoint");
        add("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        add("xls", "application/vnd.ms-excel");
        add("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        add("txt", "text/plain");
        add("csv", "text/csv");
        add("html", "text/html");
        add("htm", "text/html");
        add("css", "text/css");
        add("js", "text/javascript");
        add("json", "application/json");
        add("xml", "text/xml");
        add("zip", "application/zip");
        add("jpg", "image/jpeg");
        add("jpeg", "image/jpeg");
        add("png", "image/png");
        add("gif", "image/gif");
        add("webp", "image/webp");
        add("bmp", "image/bmp");
        add("psd", "image/vnd.adobe.photoshop");
        add("mp4", "video/mp4");
        add("3gp", "video/3gpp");
        add("mkv", "video/x-matroska");
        add("webm", "video/webm");
        add("mp3", "audio/mpeg");
        add("m4a", "audio/mp4");
        add("aac", "audio/aac");
        add("wav", "audio/wav");
        add("ogg", "audio/ogg");
        add("amr", "audio/amr");
    }

    private MimeHelper() {
    }

    private static void add(String extension, String mime) {
        MIME_BY_EXTENSION.put(extension, mime);
        if (!EXTENSION_BY_MIME.containsKey(mime)) {
            EXTENSION_BY_MIME.put(mime, extension);
        }
    }

    /**
     * @param extension the text after the last dot, any case, e.g. "PDF"
     */
    public static MediaType parseMime(String extension) {
        String mime = extension == null ? null : MIME_BY_EXTENSION.get(extension.trim().toLowerCase(Locale.US));
        return MediaType.get(mime == null ? DEFAULT_MIME : mime);
    }

    /**
     * The extension for a response content type, e.g. "application/pdf; charset=x" gives "pdf".
     * A missing or unknown type gives "bin".
     */
    public static String getExtensionFromMediaType(MediaType mediaType) {
        if (mediaType == null) {
            return "bin";
        }
        String extension = EXTENSION_BY_MIME.get(mediaType.type() + "/" + mediaType.subtype());
        return extension == null ? "bin" : extension;
    }
}
