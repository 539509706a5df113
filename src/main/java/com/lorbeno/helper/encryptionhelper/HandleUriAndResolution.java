/*
 * Builds the list of downloadable resolutions for one offline lecture from its URL, then either
 * hands the saved preferred resolution straight to the download listener or opens a resolution
 * sheet. YouTube links go through YouTubeExtractor, which keeps mp4 streams that carry audio,
 * sorted by height. Vimeo links are fetched through VimeoHelper and use the progressive or
 * download file lists. When those lists are not usable, a server fallback looks up a video id and
 * reads the "request.files.progressive" array of its details. Each path that builds a list ends in
 * setVideoResolutionAdapter. The context must be a FragmentActivity, since the sheet and the
 * snackbar cast it.
 */
package com.lorbeno.helper.encryptionhelper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.course.CourseVideoResolutionAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.offlinevideo.OfflineResolutionSheet;
import com.lorbeno.helper.VimeoHelper;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.offlinevideo.OfflineDataStoreModel;
import com.vimeo.networking.callbacks.ModelCallback;
import com.vimeo.networking.model.Video;
import com.vimeo.networking.model.VideoFile;
import com.vimeo.networking.model.error.VimeoError;
import com.vimeo.networking.model.playback.Play;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class HandleUriAndResolution {

    private static final String TAG = "HandleUriAndResolution";
    private Context context;
    private CourseVideoResolutionAdapter.VideoDownloadListener videoDownloadListener;
    private OfflineDataStoreModel offlineDataStoreModel;
    private EncryptedDownloadListner mListener;
    /**
     * Shared snackbar text for the failure callbacks of both server fallback calls.
     */
    private static String erorString = "Error Occurred, downoload failed!";
    /**
     * Parsed once in the constructor; handleUri and the Vimeo fallback both read it.
     */
    private Uri uri;

    // Constructor
    public HandleUriAndResolution(Context context, OfflineDataStoreModel offlineDataStoreModel, EncryptedDownloadListner mListener, CourseVideoResolutionAdapter.VideoDownloadListener videoDownloadListener) {
        this.context = context;
        this.offlineDataStoreModel = offlineDataStoreModel;
        this.mListener = mListener;
        this.videoDownloadListener = videoDownloadListener;
        this.uri = Uri.parse(offlineDataStoreModel.getLecture().getUrl());
    }

    /**
     * Picks the source by host substring. The YouTube check runs first; "vimeo.com" also matches
     * subdomains such as player.vimeo.com. Any other host only shows a toast.
     */
    public void handleUri() {

        if (isYoutubeVideo(uri)) {
            // It is a YouTube video
            new YouTubeExtractor(context) {
                @Override
                public void onExtractionComplete(SparseArray<YtFile> videoStreams, VideoMeta videoMeta) {
                    ArrayList<VideoFileModel> videoFileModels = new ArrayList<>();
                    // Iterate over the available video streams
                    if (videoStreams != null) {
                        for (int i = 0; i < videoStreams.size(); i++) {
                            // The SparseArray is keyed by itag, so keyAt gives the key and get
                            // fetches that stream.
                            int itag = videoStreams.keyAt(i);
                            YtFile ytFile = videoStreams.get(itag);
                            if (ytFile.getFormat().getExt().equalsIgnoreCase("mp4")) {
                                // Keeps only mp4 streams whose audio bitrate is set; -1 marks a
                                // video-only stream, which would download without sound.
                                if (ytFile.getFormat().getAudioBitrate() != -1) {
                                    // Width and size are passed as 0 because only the height and
                                    // URL are read from the YouTube stream.
                                    videoFileModels.add(new VideoFileModel(ytFile.getFormat().getHeight(), 0, ytFile.getUrl(), videoMeta != null ? videoMeta.getTitle() : "", 0));
                                }
                            }
                        }
                    }
                    // Sort the video files based on their height
                    Collections.sort(videoFileModels, new Comparator<VideoFileModel>() {
                        @Override
                        public int compare(VideoFileModel ytFile1, VideoFileModel ytFile2) {
                            // Ascending by height, so 360 comes before 720; subtracting is fine
                            // for pixel heights.
                            return ytFile1.getHeight() - ytFile2.getHeight();
                        }
                    });
                    // Called even when no stream passed the filters, in which case the sheet opens
                    // with an empty list.
                    setVideoResolutionAdapter(videoFileModels, videoMeta != null ? videoMeta.getTitle() : "", offlineDataStoreModel);
                }
            }.extract(String.valueOf(uri), true, true);
        } else if (uri.getHost().contains("vimeo.com")) {

            Log.d("Location: ", "Vimeo Video");
            // It is a Vimeo video
            VimeoHelper.init(context.getString(R.string.vimeo_access));
            ModelCallback<Video> mVideoCallback = new ModelCallback<Video>(Video.class) {
                @Override
                public void success(Video video) {
                    if (video != null) {

                        Play play = video.getPlay();

                        if (play != null) {
                            // Progressive files are listed only when the play object also has an
                            // HLS file; otherwise the server fallback runs.
                            if (play.getHlsVideoFile() != null) {
                                ArrayList<VideoFile> files = play.getProgressiveVideoFiles();
                                ArrayList<VideoFileModel> videoFileModels = new ArrayList<>();
                                for (VideoFile videoFile : files) {
                                    videoFileModels.add(new VideoFileModel(videoFile.getHeight(), videoFile.getWidth(), videoFile.getLink(), video.name, videoFile.getSize()));
                                }
                                setVideoResolutionAdapter(videoFileModels, video.name, offlineDataStoreModel);
                            } else {
                                vimeoRedirectedForBackup(uri);
                            }
                        } else {
                            // Without a play object, the download list is used only if the video
                            // also has a non-empty files list.
                            if (video.files != null && !video.files.isEmpty() && video.download != null) {
                                ArrayList<VideoFile> files = video.download;
                                ArrayList<VideoFileModel> videoFileModels = new ArrayList<>();
                                for (VideoFile videoFile : files) {
                                    videoFileModels.add(new VideoFileModel(videoFile.getHeight(), videoFile.getWidth(), videoFile.getLink(), video.name, videoFile.getSize()));
                                }
                                setVideoResolutionAdapter(videoFileModels, video.name, offlineDataStoreModel);
                            } else if (video.embed != null && video.embed.html != null) {
                                vimeoRedirectedForBackup(uri);
                            }
                        }


                    } else {
                        vimeoRedirectedForBackup(uri);

                    }
                }


                @Override
                public void failure(final VimeoError error) {
                    // An error reaches the listener only when there is no network; with a network
                    // the Vimeo error is only logged.
                    if (!Lorbeno.isNetworkAvailable((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))) {
                        mListener.onEncryptedDownloadURIResponseError();
                    } else {

                        Log.d("VimeoError: ", error.getErrorMessage());
                    }
                }
            };
            VimeoHelper.fetchVimeoVideo(uri, mVideoCallback);
        } else {
            // Handle other video formats
            Toast.makeText(context, "Unable to download.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The preference is stored as text such as "720p" and matched against "%dp" of each height.
     * For example, "720p" with heights [360, 720] sends index 1 and the whole list to the
     * listener. An empty preference, no match or a null listener opens the sheet instead.
     */
    private void setVideoResolutionAdapter(ArrayList<VideoFileModel> videoFileModels, String vimeoVideoName, OfflineDataStoreModel offlineDataStoreModel) {
        // The sheet is shown unless the preferred resolution was found and handed to the listener
        boolean showResolutionSheet = true;
        String resolution = SharedPref.getVideoDownloadResoltion(context);
        if (!resolution.isEmpty()) {
            for (int i = 0; i < videoFileModels.size(); i++) {
                if (resolution.equalsIgnoreCase(String.format("%dp", videoFileModels.get(i).getHeight())) && videoDownloadListener != null) {
                    showResolutionSheet = false;
                    videoDownloadListener.onResolutionClick(i, videoFileModels, vimeoVideoName, null, offlineDataStoreModel, true);
                    // The listener hears that a resolution was handled on both branches, so it is
                    // called once per call either way.
                    mListener.onResolutionBottomSheetVisible();
                    break;
                }
            }
        }
        if (showResolutionSheet) {
            // The cast needs the context to be a FragmentActivity.
            OfflineResolutionSheet.openDialog(((FragmentActivity) context).getSupportFragmentManager(), "HandleUriAndResolution", vimeoVideoName, videoFileModels, offlineDataStoreModel, videoDownloadListener);
            mListener.onResolutionBottomSheetVisible();
        }
    }

    /**
     * Fallback: asks the server for the video_id that belongs to this URL, then fetches its
     * details. An unreadable body or a missing video_id shows the download error.
     */
    private void vimeoRedirectedForBackup(Uri uri) {
        // The whole lecture URL is sent so the server can map it to its video id.
        Call<ResponseBody> call = Lorbeno.getVimeoServerID().fetchVimeoVideoId(String.valueOf(uri));
        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onTokenRefreshed() {

            }

            @Override
            public void onNoNetworkFound() {
                showDownloadError(erorString);
            }

            @Override
            public void onSuccess(Response response) {
                // The body can be read only once, so string() is called a single time and parsed
                // from there.
                ResponseBody body = (ResponseBody) response.body();
                try {
                    JSONObject json = new JSONObject(body.string());
                    String vimeoVideoId = json.getString("video_id");
                    // The details request is chained from here; a missing "video_id" throws
                    // JSONException before it is made.
                    getViemoVideoDetails(vimeoVideoId);
                    Log.d(TAG, "onSuccess: " + json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    showDownloadError(erorString);
                } catch (IOException e) {
                    e.printStackTrace();
                    showDownloadError(erorString);
                }

            }

            @Override
            public void onSpecialSuccess(String json) {

            }

            @Override
            public void onGenericFailure(GenericException error) {
                showDownloadError(erorString);
            }

            @Override
            public void onFailedCustom(GeneralException error) {

            }
        });
    }

    private void getViemoVideoDetails(String videoId) {
        Call<ResponseBody> call = Lorbeno.getVimeoServerDetails().fetchVimeoVideoDetails(videoId);
        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onTokenRefreshed() {

            }

            @Override
            public void onNoNetworkFound() {

            }

            @Override
            public void onSuccess(Response response) {
                ResponseBody body = (ResponseBody) response.body();
                try {
                    JSONObject json = new JSONObject(body.string());
                    // Any missing key on the path request.files.progressive throws JSONException,
                    // which ends in the error snackbar below.
                    JSONArray progressive = json.getJSONObject("request").getJSONObject("files").getJSONArray("progressive");
                    ArrayList<VideoFileModel> videoFileModels = new ArrayList<>();
                    Log.d(TAG, "onSuccess: " + json.toString());
                    if (progressive != null) {
                        for (int i = 0; i < progressive.length(); i++) {
                            JSONObject jsonObject = progressive.getJSONObject(i);
                            // Each entry needs height, width and url; the name is left empty and
                            // the size is 0 because neither is read.
                            videoFileModels.add(new VideoFileModel(jsonObject.getInt("height"), jsonObject.getInt("width"), jsonObject.getString("url"), "", 0));
                        }
                        setVideoResolutionAdapter(videoFileModels, "", offlineDataStoreModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showDownloadError(erorString);
                } catch (IOException e) {
                    e.printStackTrace();
                    showDownloadError(erorString);
                }

            }

            @Override
            public void onSpecialSuccess(String json) {

            }

            @Override
            public void onGenericFailure(GenericException error) {
                showDownloadError(erorString);
            }

            @Override
            public void onFailedCustom(GeneralException error) {
                showDownloadError(erorString);
            }
        });
    }

    /**
     * The context must be an Activity for the snackbar cast.
     */
    private void showDownloadError(String message) {
        Lorbeno.showErrorSnackBar((Activity) context, message);
    }

    // Helper method to check if the given URI is a YouTube video
    private boolean isYoutubeVideo(Uri uri) {
        return uri.getHost().contains("youtube.com") || uri.getHost().contains("youtu.be");
    }

    /**
     * Callbacks to the screen that started the download: an error when Vimeo fails with no
     * network, and a notice that a resolution was handled.
     */
    public interface EncryptedDownloadListner {
        void onEncryptedDownloadURIResponseError();

        void onResolutionBottomSheetVisible();

        void onEncryptedDownloadListener(Uri uri, OfflineDataStoreModel offlineDataStoreModel);
    }
}
