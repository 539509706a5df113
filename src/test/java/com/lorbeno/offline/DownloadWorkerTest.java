package com.lorbeno.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

import org.junit.Test;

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

    /** The lecture of Geometry's first chapter downloaded from that address as the course tab starts it. */
    private void download(Recorder recorder, String lectureId, String url) throws Exception {
        recorder.lectureId = lectureId;
        recorder.length = -1;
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
        awaitDownloaded(lectureId);
    }
}
