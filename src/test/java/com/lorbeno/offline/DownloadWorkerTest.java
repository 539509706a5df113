package com.lorbeno.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lorbeno.Lorbeno;
import com.lorbeno.eventbus.offlinevideo.OfflineLecturesDonwloadedEvent;
import com.lorbeno.helper.encryptionhelper.DownloadAndEncryptFileWorker;
import com.lorbeno.helper.encryptionhelper.DownloadViewModel;
import com.lorbeno.helper.encryptionhelper.EncryptionHelper;
import com.lorbeno.helper.encryptionhelper.InitialiazeEncryption;
import com.lorbeno.helper.encryptionhelper.InitializeEncryptionObject;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.offlinevideo.OfflineDataStoreModel;
import com.lorbeno.model.offlinevideo.OthersObject;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The encrypting worker records a download (and tells the screens) only once the whole file is
 * written, with or without a length from the server.
 */
public class DownloadWorkerTest extends OfflineTestBase {

    /** The length of the encrypted file when the download was announced. */
    public static class Recorder {
        long length = -1;

        public void onEvent(OfflineLecturesDonwloadedEvent event) {
            length = EncryptionHelper.getEncryptedVideoFile(lectureId).length();
        }

        String lectureId;
    }

    @Test
    public void aDownloadIsRecordedWhenWholeWithOrWithoutALength() throws Exception {
        loginAsha();
        byte[] media = served("/api/youtube_media?v=yt_angles&itag=22");
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        try {
            // The stand-in sends a length; the file takes several reads.
            download(recorder, "lec_angles", "http://localhost:8090/api/youtube_media?v=yt_angles&itag=22");
            assertEquals(media.length, recorder.length);
            assertArrayEquals(media, decrypted("lec_angles", 0));

            // A server that streams the same bytes without a length.
            HttpServer chunked = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            chunked.createContext("/", exchange -> {
                exchange.sendResponseHeaders(200, 0);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(media);
                }
            });
            chunked.start();
            try {
                download(recorder, "lec_triangle_sum", "http://localhost:" + chunked.getAddress().getPort() + "/video.mp4");
            } finally {
                chunked.stop(0);
            }
            assertEquals(media.length, recorder.length);
            assertArrayEquals(media, decrypted("lec_triangle_sum", 0));
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
    }

    @Test
    public void aFailedDownloadIsNotRecorded() throws Exception {
        loginAsha();
        Recorder recorder = new Recorder();
        download(recorder, "lec_angles", "http://localhost:8090/api/youtube_media?v=yt_unknown&itag=18");
        settle(1500);
        assertFalse(EncryptionHelper.isFileCompleteDownloaded("lec_angles"));
    }

    /** Stopped while its bytes come in, a download is not recorded. */
    @Test
    public void aStoppedDownloadIsNotRecorded() throws Exception {
        loginAsha();
        byte[] media = served("/api/youtube_media?v=yt_angles&itag=22");
        CountDownLatch halfSent = new CountDownLatch(1);
        CountDownLatch stopped = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        slow.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, media.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(media, 0, media.length / 2);
                out.flush();
                halfSent.countDown();
                stopped.await();
                out.write(media, media.length / 2, media.length - media.length / 2);
            } catch (Exception ignored) {
                // The app may close the connection once stopped.
            }
        });
        slow.start();
        try {
            DownloadViewModel model = start("lec_angles", "http://localhost:" + slow.getAddress().getPort() + "/video.mp4");
            for (int i = 0; i < 75 && halfSent.getCount() > 0; i++) {
                settle(200);
            }
            model.stopDownload();
            for (int i = 0; i < 75 && !cancelled(); i++) {
                settle(200);
            }
            stopped.countDown();
            // The workers run one at a time, so once a second download is recorded the first has ended.
            download(new Recorder(), "lec_triangle_sum", "http://localhost:8090/api/youtube_media?v=yt_triangle_sum&itag=22");
        } finally {
            stopped.countDown();
            slow.stop(0);
        }
        assertTrue(EncryptionHelper.isFileCompleteDownloaded("lec_triangle_sum"));
        assertFalse(EncryptionHelper.isFileCompleteDownloaded("lec_angles"));
    }

    private static boolean cancelled() throws Exception {
        for (WorkInfo work : WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("dowloadThread").get()) {
            if (work.getState() == WorkInfo.State.CANCELLED) {
                return true;
            }
        }
        return false;
    }

    /** The lecture of Geometry's first chapter downloaded from that address as the course tab starts it. */
    private void download(Recorder recorder, String lectureId, String url) throws Exception {
        recorder.lectureId = lectureId;
        recorder.length = -1;
        start(lectureId, url);
        awaitDownloaded(lectureId);
    }

    /** The same download started, without waiting for it. */
    private DownloadViewModel start(String lectureId, String url) {
        Course course = new Course();
        course.setId("crs_geometry");
        course.setName("Geometry");
        CourseChapterLecture chapter = new CourseChapterLecture();
        chapter.setId("chap_angles");
        chapter.setNm("Angles");
        CourseChapterLecture lecture = new CourseChapterLecture();
        lecture.setId(lectureId);
        lecture.setNm(lectureId);
        InitialiazeEncryption encryption = new InitialiazeEncryption(Lorbeno.getInstance(), lectureId);
        InitializeEncryptionObject target = new InitializeEncryptionObject(url, encryption.getmEncryptedFile(),
                encryption.getmEncryptedFile().getPath(), encryption.getIv(), encryption.getKey(), lectureId);
        DownloadViewModel model = new DownloadViewModel();
        model.setDataJSON(DownloadAndEncryptFileWorker.serializeToJson(target));
        model.setOfflineDataStoreString(DownloadAndEncryptFileWorker.serializeToJsonOfflineDataStoreModel(new OfflineDataStoreModel(
                lecture, chapter, course, pid, GROUP, lectureId, target, new OthersObject(course.getId(), new HashMap<>()))));
        model.startDownload();
        return model;
    }
}
