/*
 * Shim for android.support.v4.util.ArrayMap (support library, replaced by androidx): PdfiumAndroid
 * 1.9.0 (under barteksc's PDFView) keeps a document's open pages in one.
 */
package android.support.v4.util;

/**
 * The androidx ArrayMap under its support name.
 */
public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
    public ArrayMap() {
    }
}
