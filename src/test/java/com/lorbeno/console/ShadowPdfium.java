package com.lorbeno.console;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.ParcelFileDescriptor;
import android.view.Surface;

import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for Pdfium's native calls (libjniPdfium of PdfiumAndroid 1.9.0, com.shockwave.pdfium.PdfiumCore),
 * the device's PDF renderer, which does not load on this host. It opens a document from its bytes,
 * or a file, reads the page tree (Catalog, Pages, Kids, with inherited MediaBox) for the page count and sizes,
 * and renders each page blank (white). Plain PDFs only: no object streams, no encryption, no links,
 * bookmarks or metadata. Registered as a shadow, with com.shockwave.pdfium instrumented.
 */
@Implements(PdfiumCore.class)
public class ShadowPdfium {

    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+(\\d+)\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern ROOT = Pattern.compile("/Root\\s+(\\d+)\\s+\\d+\\s+R");
    private static final Pattern BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private static final AtomicLong HANDLES = new AtomicLong(1);
    /** Open documents by handle: each page's width and height in points. */
    private static final Map<Long, List<float[]>> DOCUMENTS = new HashMap<>();
    /** Files handed over by getNumFd, by key. */
    private static final Map<Integer, ParcelFileDescriptor> FILES = new HashMap<>();
    /** Open pages by handle: {document handle, page index}. */
    private static final Map<Long, long[]> PAGES = new HashMap<>();

    @Implementation
    protected long nativeOpenMemDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        Map<String, String> objects = new HashMap<>();
        Matcher m = OBJECT.matcher(text);
        while (m.find()) {
            objects.put(m.group(1), m.group(3));
        }
        Matcher root = ROOT.matcher(text);
        String catalog = null;
        while (root.find()) {
            catalog = objects.get(root.group(1));
        }
        String pages = catalog == null ? null : ref(catalog, "Pages");
        if (pages == null || !objects.containsKey(pages)) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        List<float[]> sizes = new ArrayList<>();
        collect(objects, pages, null, sizes, 0);
        synchronized (DOCUMENTS) {
            long handle = HANDLES.getAndIncrement();
            DOCUMENTS.put(handle, sizes);
            return handle;
        }
    }

    /** Walks the page tree from that node, each page taking its own MediaBox or its nearest parent's (US Letter if none). */
    private static void collect(Map<String, String> objects, String id, float[] inherited, List<float[]> sizes, int depth) {
        String node = objects.get(id);
        if (node == null || depth > 32) {
            return;
        }
        Matcher box = BOX.matcher(node.replaceAll("/Kids\\s*\\[[^\\]]*\\]", ""));
        float[] size = inherited;
        if (box.find()) {
            size = new float[]{Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)),
                    Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))};
        }
        Matcher kids = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]").matcher(node);
        if (kids.find()) {
            Matcher kid = Pattern.compile("(\\d+)\\s+\\d+\\s+R").matcher(kids.group(1));
            while (kid.find()) {
                collect(objects, kid.group(1), size, sizes, depth + 1);
            }
        } else if (node.matches("(?s).*/Type\\s*/Page\\b.*")) {
            sizes.add(size != null ? size : new float[]{612, 792});
        }
    }

    private static String ref(String object, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(object);
        return m.find() ? m.group(1) : null;
    }

    /**
     * The number PdfiumCore hands to nativeOpenDocument for a file: on a device the descriptor's
     * int (field "descriptor", which this host's FileDescriptor lacks); here a key of the open file.
     */
    @Implementation
    public static int getNumFd(ParcelFileDescriptor fd) {
        synchronized (DOCUMENTS) {
            int key = (int) HANDLES.getAndIncrement();
            FILES.put(key, fd);
            return key;
        }
    }

    /** Opens the document of a file (read from its descriptor's start) as one in memory. */
    @Implementation
    protected long nativeOpenDocument(int fd, String password) throws IOException {
        ParcelFileDescriptor file;
        synchronized (DOCUMENTS) {
            file = FILES.remove(fd);
        }
        if (file == null) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(file.getFileDescriptor());
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return nativeOpenMemDocument(bytes.toByteArray(), password);
    }

    @Implementation
    protected void nativeCloseDocument(long docPtr) {
        synchronized (DOCUMENTS) {
            DOCUMENTS.remove(docPtr);
        }
    }

    @Implementation
    protected int nativeGetPageCount(long docPtr) {
        return document(docPtr).size();
    }

    @Implementation
    protected long nativeLoadPage(long docPtr, int pageIndex) {
        synchronized (DOCUMENTS) {
            long handle = HANDLES.getAndIncrement();
            PAGES.put(handle, new long[]{docPtr, pageIndex});
            return handle;
        }
    }

    @Implementation
    protected long[] nativeLoadPages(long docPtr, int fromIndex, int toIndex) {
        long[] pages = new long[toIndex - fromIndex + 1];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = nativeLoadPage(docPtr, fromIndex + i);
        }
        return pages;
    }

    @Implementation
    protected void nativeClosePage(long pagePtr) {
        synchronized (DOCUMENTS) {
            PAGES.remove(pagePtr);
        }
    }

    @Implementation
    protected void nativeClosePages(long[] pagesPtr) {
        for (long page : pagesPtr) {
            nativeClosePage(page);
        }
    }

    @Implementation
    protected int nativeGetPageWidthPixel(long pagePtr, int dpi) {
        return Math.round(page(pagePtr)[0] * dpi / 72f);
    }

    @Implementation
    protected int nativeGetPageHeightPixel(long pagePtr, int dpi) {
        return Math.round(page(pagePtr)[1] * dpi / 72f);
    }

    @Implementation
    protected int nativeGetPageWidthPoint(long pagePtr) {
        return Math.round(page(pagePtr)[0]);
    }

    @Implementation
    protected int nativeGetPageHeightPoint(long pagePtr) {
        return Math.round(page(pagePtr)[1]);
    }

    @Implementation
    protected Size nativeGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
        float[] size = document(docPtr).get(pageIndex);
        return new Size(Math.round(size[0] * dpi / 72f), Math.round(size[1] * dpi / 72f));
    }

    /** A blank page: the part drawn, the whole bitmap, is white. */
    @Implementation
    protected void nativeRenderPageBitmap(long pagePtr, Bitmap bitmap, int dpi, int startX, int startY,
                                          int drawSizeHor, int drawSizeVer, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    @Implementation
    protected void nativeRenderPage(long pagePtr, Surface surface, int dpi, int startX, int startY,
                                    int drawSizeHor, int drawSizeVer, boolean renderAnnot) {
    }

    @Implementation
    protected String nativeGetDocumentMetaText(long docPtr, String tag) {
        return "";
    }

    @Implementation
    protected Long nativeGetFirstChildBookmark(long docPtr, Long bookmarkPtr) {
        return null;
    }

    @Implementation
    protected Long nativeGetSiblingBookmark(long docPtr, long bookmarkPtr) {
        return null;
    }

    @Implementation
    protected long[] nativeGetPageLinks(long pagePtr) {
        return new long[0];
    }

    /** Page coordinates (points, origin bottom left) to the device's, for an unrotated page. */
    @Implementation
    protected Point nativePageCoordsToDevice(long pagePtr, int startX, int startY, int sizeX, int sizeY,
                                             int rotate, double pageX, double pageY) {
        float[] size = page(pagePtr);
        return new Point((int) (startX + pageX * sizeX / size[0]), (int) (startY + (size[1] - pageY) * sizeY / size[1]));
    }

    private static List<float[]> document(long docPtr) {
        synchronized (DOCUMENTS) {
            return DOCUMENTS.get(docPtr);
        }
    }

    private static float[] page(long pagePtr) {
        synchronized (DOCUMENTS) {
            long[] page = PAGES.get(pagePtr);
            return DOCUMENTS.get(page[0]).get((int) page[1]);
        }
    }
}
