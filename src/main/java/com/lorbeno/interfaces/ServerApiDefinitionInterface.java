package com.lorbeno.interfaces;

import com.lorbeno.db.NoteSuccessModel;
import com.lorbeno.gradebook.data.responses.GradeBookModel;
import com.lorbeno.gradebook.data.responses.crs_auth.GradeBookCourseAuthModel;
import com.lorbeno.gradebook.data.responses.gt_grades.GradeBookGradesModel;
import com.lorbeno.gradebook.data.responses.tiers.GradeBookTiersModel;
import com.lorbeno.model.ExploreNew.ExploreNew;
import com.lorbeno.model.MediaToken;
import com.lorbeno.model.PopUpResponse;
import com.lorbeno.model.certificate_status.CertificateStatus;
import com.lorbeno.model.course.CourseAuth;
import com.lorbeno.model.course.CourseContent;
import com.lorbeno.model.course.CourseGraduationRequest;
import com.lorbeno.model.course.CourseGraduationStatus;
import com.lorbeno.model.course.CourseStatus;
import com.lorbeno.model.course.zoomlive.ZoomLiveSuccessModel;
import com.lorbeno.model.explore.Explore;
import com.lorbeno.model.feed.AnswerBase;
import com.lorbeno.model.feed.CommentBase;
import com.lorbeno.model.feed.FeedBase;
import com.lorbeno.model.feed.FeedEditorResponse;
import com.lorbeno.model.feed.FeedMediaTokenBase;
import com.lorbeno.model.feed.Reply.FeedReply;
import com.lorbeno.model.groups.GroupBase;
import com.lorbeno.model.multilayer.LevelsResponse;
import com.lorbeno.model.mycourses.MyCourseResponse;
import com.lorbeno.model.onboarding.UserInterestPostBody;
import com.lorbeno.model.onboarding.OnboardingAccountBase;
import com.lorbeno.model.onboarding.UserInterestBase;
import com.lorbeno.model.plugin.PluginBase;
import com.lorbeno.model.plugin.SinglePluginBase;
import com.lorbeno.model.quiz.QuizSingleCategory;
import com.lorbeno.model.quiz.QuizTopic;
import com.lorbeno.model.requests.CreatePluginRequest;
import com.lorbeno.model.requests.FeedPostRequest;
import com.lorbeno.model.requests.UpdatePackageRequest;
import com.lorbeno.model.share.ShareBase;
import com.lorbeno.model.video.Tutorials;
import com.lorbeno.model.video.VideoRegister;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit definition of every call the app makes through the seven servers in {@link com.lorbeno.Lorbeno}
 * (main, video, quiz, course, feed and the two Vimeo hosts).
 * <p>
 * A leading {@code @Url String url} is the path taken from an R.string path resource (e.g.
 * R.string.REQUEST_OTP_PATH, "/api/..."), resolved against the server's base URL. Methods without it
 * have a fixed path. {@code tokn} is the access token (or the course token for course calls), {@code ah}
 * the SHA-512 of the account id. HTTP 498 means the token expired; see {@link com.lorbeno.helper.ServerErrorUtil}.
 */
public interface ServerApiDefinitionInterface {

    // ---- Account and onboarding (main server)

    @FormUrlEncoded
    @POST
    Call<OnboardingAccountBase> requestOtp(@Url String url, @Field("c_code") String countryCode, @Field("p_no") String mobile,
                                           @Field("vrsn") String version, @Field("client") String client,
                                           @Field("rf_link") String referral);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> verifyPassword(@Url String url, @Field("c_code") String countryCode, @Field("p_no") String mobile,
                                      @Field("pswd") String password, @Field("d_id") String deviceId, @Field("cl") String client,
                                      @Field("clv") String clientVersion, @Field("vrsn") String version,
                                      @Field("rf_link") String referral);

    @GET
    Call<UserInterestBase> fetchUserInterests(@Url String url, @Query("tokn") String token, @Query("a_id") String accountId,
                                              @Query("start") int start, @Query("ipp") int itemsPerPage,
                                              @Query("tz") double timeZoneOffset, @Query("lang") String language);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> createProfile(@Url String url, @Field("tokn") String token, @Field("a_id") String accountId,
                                     @Field("ah") String accountHash, @Field("name") String name, @Field("role") int role,
                                     @Field("childname") String childName, @Field("email") String email,
                                     @Field("password") String password);

    @POST
    Call<ResponseBody> postUserInterests(@Url String url, @Body UserInterestPostBody body);

    @FormUrlEncoded
    @POST("/api/log_session_event")
    Call<ResponseBody> logSessionEvent(@Field("s_id") String sessionId, @Field("evnt") String event,
                                       @Field("d_id") String deviceId, @Field("rf") String referral, @Field("url") String pageUrl);

    // ---- Groups, sharing and pop-ups (main server)

    @FormUrlEncoded
    @POST
    Call<ResponseBody> joinGroup(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                 @Field("ah") String accountHash, @Field("code") String groupCode);

    @GET
    Call<GroupBase> groupDetailsShareLink(@Url String url, @HeaderMap Map<String, String> headers,
                                          @Query("code") String code, @Query("id") String id);

    @FormUrlEncoded
    @POST
    Call<ShareBase> generateGroupShareLink(@Url String url, @HeaderMap Map<String, String> headers, @Field("tokn") String token,
                                           @Field("g_id") String groupId, @Field("p_id") String profileId);

    @FormUrlEncoded
    @PUT
    Call<ResponseBody> changeGroupDetails(@Url String url, @Field("tokn") String token, @Field("g_id") String groupId,
                                          @Field("p_id") String profileId, @Field("ah") String accountHash,
                                          @Field("desc") String description, @Field("name") String name);

    @GET
    Call<ResponseBody> getUpdateGroupsList(@Url String url, @Query("p_id") String profileId, @Query("tokn") String token);

    @GET("/api/popup_window_data")
    Call<PopUpResponse> fetchPopUpWindowData(@Query("tokn") String token, @Query("pop_id") String popUpId,
                                             @Query("g_id") String groupId, @Query("p_id") String profileId);

    @GET
    Call<ResponseBody> fetchSpecificNotification(@Url String url, @Query("tokn") String token, @Query("h") String notificationId,
                                                 @Query("d") String dataId, @Query("t") int type, @Query("p") String profileId);

    // ---- Group plugins and paid packages (main server)

    @GET
    Call<PluginBase> fetchPluginListOfGroup(@Url String url, @Query("tokn") String token, @Query("g_id") String groupId,
                                            @Query("p_id") String profileId);

    @GET
    Call<SinglePluginBase> fetchSinglePluginDetail(@Url String url, @Query("tokn") String token, @Query("g_id") String groupId,
                                                   @Query("p_id") String profileId, @Query("pl_id") String pluginId);

    @POST
    Call<ResponseBody> createPlugin(@Url String url, @Body CreatePluginRequest request);

    @PUT
    Call<ResponseBody> updatePaidPackages(@Url String url, @Body UpdatePackageRequest request);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> deletePaidPackage(@Url String url, @Field("tokn") String token, @Field("g_id") String groupId,
                                         @Field("p_id") String profileId, @Field("pl_id") String pluginId,
                                         @Field("pkg_id") String packageId);

    @FormUrlEncoded
    @PUT
    Call<ResponseBody> updatePluginStaticFields(@Url String url, @Field("tokn") String token, @Field("g_id") String groupId,
                                                @Field("p_id") String profileId, @Field("pl_id") String pluginId,
                                                @Field("title") String title, @Field("desc") String description,
                                                @Field("thumb") String thumbUrl, @Field("url") String pluginUrl);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> deletePlugin(@Url String url, @Field("tokn") String token, @Field("g_id") String groupId,
                                    @Field("p_id") String profileId, @Field("pl_id") String pluginId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> activateFreePlugin(@Url String url, @Field("tokn") String token, @Field("g_id") String groupId,
                                          @Field("p_id") String profileId, @Field("pl_id") String pluginId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> deactivateFreePlugin(@Url String url, @Field("tokn") String token, @Field("g_id") String groupId,
                                            @Field("p_id") String profileId, @Field("pl_id") String pluginId);

    @FormUrlEncoded
    @POST
    Call<VideoRegister> singleShotRegisterForQuiz(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                                  @Field("g_id") String groupId, @Field("pl_id") String pluginId);

    // ---- Explore and search (main server)

    @GET
    Call<Explore> fetchExploreData(@Url String url, @Query("tokn") String token, @Query("a_id") String accountId);

    @GET
    Call<ExploreNew> fetchExploreNew(@Url String url, @Query("tokn") String token);

    // ---- Feed: lists (feed server)

    @GET
    Call<FeedBase> fetchFeeds(@Url String url, @Query("tokn") String token, @Query("p_id") String profileId,
                              @Query("g_id") String groupId, @Query("skip") int skip, @Query("ipp") int itemsPerPage,
                              @Query("tz") double timeZoneOffset, @Query("lang") String language);

    @GET
    Call<FeedBase> fetchMyBookmarks(@Url String url, @Query("tokn") String token, @Query("p_id") String profileId,
                                    @Query("g_id") String groupId, @Query("skip") int skip, @Query("ipp") int itemsPerPage,
                                    @Query("tz") double timeZoneOffset, @Query("lang") String language);

    @GET
    Call<FeedBase> fetchTagDetail(@Url String url, @Query("tokn") String token, @Query("p_id") String profileId,
                                  @Query("g_id") String groupId, @Query("tag_id") String tagId, @Query("skip") int skip,
                                  @Query("ipp") int itemsPerPage, @Query("tz") double timeZoneOffset,
                                  @Query("lang") String language);

    @GET
    Call<AnswerBase> fetchAnswersForFeed(@Url String url, @Query("tokn") String token, @Query("p_id") String profileId,
                                         @Query("g_id") String groupId, @Query("f_id") String feedId, @Query("start") int start,
                                         @Query("ipp") int itemsPerPage, @Query("tz") double timeZoneOffset,
                                         @Query("lang") String language);

    @GET
    Call<CommentBase> fetchCommentsForAnswer(@Url String url, @Query("tokn") String token, @Query("p_id") String profileId,
                                             @Query("g_id") String groupId, @Query("f_id") String feedId,
                                             @Query("ans_id") String answerId, @Query("start") int start,
                                             @Query("ipp") int itemsPerPage, @Query("tz") double timeZoneOffset,
                                             @Query("lang") String language);

    @GET
    Call<FeedMediaTokenBase> getFeedMediaToken(@Url String url, @Query("tokn") String token, @Query("p_id") String profileId,
                                               @Query("g_id") String groupId, @Query("m_url") String maskUrl);

    // ---- Feed: posting and editing, JSON bodies (feed server)

    @POST
    Call<FeedEditorResponse> postQuestion(@Url String url, @Header("x-access-token") String token, @Body FeedPostRequest request);

    @POST
    Call<FeedEditorResponse> postAnswer(@Url String url, @Header("x-access-token") String token, @Body FeedPostRequest request);

    @PUT
    Call<FeedEditorResponse> editQuestion(@Url String url, @Header("x-access-token") String token, @Body FeedPostRequest request);

    @PUT
    Call<FeedEditorResponse> editAnswer(@Url String url, @Header("x-access-token") String token, @Body FeedPostRequest request);

    @POST
    Call<FeedReply> postComment(@Url String url, @Header("x-access-token") String token, @Body FeedPostRequest request);

    // ---- Feed: votes, follows, bookmarks and deletes (feed server)

    @FormUrlEncoded
    @POST
    Call<ResponseBody> upVoteQuestion(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                      @Field("g_id") String groupId, @Field("f_id") String feedId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> downVoteQuestion(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                        @Field("g_id") String groupId, @Field("f_id") String feedId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> upVoteFeedAnswer(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                        @Field("g_id") String groupId, @Field("f_id") String feedId,
                                        @Field("ans_id") String answerId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> downVoteFeedAnswer(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                          @Field("g_id") String groupId, @Field("f_id") String feedId,
                                          @Field("ans_id") String answerId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> bookmarkQuestion(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                        @Field("g_id") String groupId, @Field("f_id") String feedId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> removeBookmarkQuestion(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                              @Field("g_id") String groupId, @Field("f_id") String feedId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> bookmarkAnswer(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                      @Field("g_id") String groupId, @Field("f_id") String feedId,
                                      @Field("ans_id") String answerId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> removeBookmarkAnswer(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                            @Field("g_id") String groupId, @Field("f_id") String feedId,
                                            @Field("ans_id") String answerId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> followUnfollowTag(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                         @Field("g_id") String groupId, @Field("tag_id") String tagId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> deleteFeedQuestion(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                          @Field("g_id") String groupId, @Field("f_id") String feedId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> deleteFeedAnswer(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                        @Field("g_id") String groupId, @Field("f_id") String feedId,
                                        @Field("ans_id") String answerId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> deleteFeedReply(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                       @Field("g_id") String groupId, @Field("f_id") String feedId,
                                       @Field("ans_id") String answerId, @Field("rep_id") String replyId);

    // ---- Quiz; uat = the plugin user's token from VideoRegister (quiz server)

    @GET
    Call<QuizTopic> getQuizTopics(@Url String url, @Query("tokn") String token, @Query("uat") String userAccessToken,
                                  @Query("g_id") String groupId, @Query("pl_id") String pluginId, @Query("u_id") String userId,
                                  @Query("start") int start, @Query("ipp") int itemsPerPage);

    @GET
    Call<QuizTopic> adminQuizGetTopics(@Url String url, @Query("tokn") String token, @Query("uat") String userAccessToken,
                                       @Query("g_id") String groupId, @Query("pl_id") String pluginId,
                                       @Query("u_id") String userId);

    @FormUrlEncoded
    @POST
    Call<QuizSingleCategory> adminQuizAddTopic(@Url String url, @Field("tokn") String token, @Field("uat") String userAccessToken,
                                               @Field("g_id") String groupId, @Field("pl_id") String pluginId,
                                               @Field("u_id") String userId, @Field("name") String name,
                                               @Field("desc") String description);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> adminQuizAddTests(@Url String url, @Field("tokn") String token, @Field("uat") String userAccessToken,
                                         @Field("g_id") String groupId, @Field("pl_id") String pluginId,
                                         @Field("u_id") String userId, @Field("cat_id") String categoryId,
                                         @Field("name") String name, @Field("ttyp") int testType, @Field("qtyp") int questionType,
                                         @Field("mpq") int marksPerQuestion, @Field("timed") boolean timed,
                                         @Field("max_tim") String maxTimeMillis, @Field("atmp") int attempts,
                                         @Field("desc") String description, @Field("neg") boolean hasNegativeMarks,
                                         @Field("neg_mks") int negativeMarks, @Field("shfl") int shuffle,
                                         @Field("show_res") boolean showResult, @Field("stts") int status,
                                         @Field("vsbl") int visibility, @Field("act") boolean active);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> getQuizImageLocationInstanceId(@Url String url, @Field("tokn") String token,
                                                      @Field("uat") String userAccessToken, @Field("is_retry") boolean retry,
                                                      @Field("g_id") String groupId, @Field("pl_id") String pluginId,
                                                      @Field("u_id") String userId, @Field("test_id") String testId);

    @POST
    Call<ResponseBody> uploadQuizCapturedImageToTheServer(@Url String url, @Header("x-access-token") String token,
                                                          @Body RequestBody multipartBody);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postQuizImageLocationDataToTheServer(@Url String url, @Field("tokn") String token,
                                                            @Field("uat") String userAccessToken, @Field("g_id") String groupId,
                                                            @Field("pl_id") String pluginId, @Field("u_id") String userId,
                                                            @Field("test_id") String testId, @Field("img_url") String imageUrl,
                                                            @Field("lat") String latitude, @Field("lng") String longitude,
                                                            @Field("u_test_id") String userTestId);

    // ---- Video plugin, fixed paths (video server)

    @FormUrlEncoded
    @POST("/api/video_register_user")
    Call<VideoRegister> registerUserForVideo(@Field("tokn") String token, @Field("u_idnt") String identifier,
                                             @Field("srv_id") String serviceId);

    @FormUrlEncoded
    @POST("/api/video_initiate_user")
    Call<VideoRegister> initiateUserForVideo(@Field("tokn") String token, @Field("u_idnt") String identifier,
                                             @Field("srv_id") String serviceId, @Field("g_id") String groupId,
                                             @Field("u_id") String userId);

    @GET("/api/video_tutorials")
    Call<Tutorials> getVideoTutorials(@Query("tokn") String token, @Query("uat") String userAccessToken,
                                      @Query("g_id") String groupId, @Query("u_id") String userId,
                                      @Query("pl_id") String pluginId);

    @FormUrlEncoded
    @POST("/api/video_tutorial_add")
    Call<ResponseBody> addVideoTutorials(@Field("tokn") String token, @Field("uat") String userAccessToken,
                                         @Field("g_id") String groupId, @Field("u_id") String userId,
                                         @Field("name") String name, @Field("pl_id") String pluginId);

    @FormUrlEncoded
    @PUT("/api/video_tutorial_edit")
    Call<ResponseBody> editVideoTutorials(@Field("tokn") String token, @Field("uat") String userAccessToken,
                                          @Field("g_id") String groupId, @Field("u_id") String userId,
                                          @Field("chap_id") String chapterId, @Field("name") String name,
                                          @Field("pl_id") String pluginId);

    @FormUrlEncoded
    @POST("/api/video_tutorial_delete")
    Call<ResponseBody> deleteVideoTutorials(@Field("tokn") String token, @Field("uat") String userAccessToken,
                                            @Field("g_id") String groupId, @Field("u_id") String userId,
                                            @Field("chap_id") String chapterId, @Field("pl_id") String pluginId);

    @FormUrlEncoded
    @POST("/api/video_topic_add")
    Call<ResponseBody> addVideoTopic(@Field("tokn") String token, @Field("uat") String userAccessToken,
                                     @Field("g_id") String groupId, @Field("u_id") String userId,
                                     @Field("chap_id") String chapterId, @Field("name") String name,
                                     @Field("video") String video, @Field("pdf") String pdf,
                                     @Field("desc") String description, @Field("pl_id") String pluginId);

    @FormUrlEncoded
    @PUT("/api/video_topic_edit")
    Call<ResponseBody> editVideoTopic(@Field("tokn") String token, @Field("uat") String userAccessToken,
                                      @Field("g_id") String groupId, @Field("u_id") String userId,
                                      @Field("chap_id") String chapterId, @Field("tpc_id") String topicId,
                                      @Field("name") String name, @Field("video") String video, @Field("pdf") String pdf,
                                      @Field("desc") String description, @Field("pl_id") String pluginId);

    @GET("/api/video_availability")
    Call<ResponseBody> checkVideoAvailability(@Query("tokn") String token, @Query("g_code") String groupCode,
                                              @Query("tpc_id") String topicId, @Query("chap_id") String chapterId,
                                              @Query("pl_id") String pluginId);

    // ---- Course: authentication and content; tokn is the course token except where noted (course server)

    /** tokn here is the app access token; the course token comes back as data.at. */
    @FormUrlEncoded
    @POST
    Call<CourseAuth> authenticateCourse(@Url String url, @Field("tokn") String token, @Field("crs_id") String courseId,
                                        @Field("a_id") String accountId, @Field("g_id") String groupId,
                                        @Field("p_id") String profileId, @Field("d_id") String deviceId,
                                        @Field("cl") String client);

    /** Same endpoint as authenticateCourse, read into the gradebook model. */
    @FormUrlEncoded
    @POST
    Call<GradeBookCourseAuthModel> getAuthenticateCourse(@Url String url, @Field("tokn") String token,
                                                         @Field("crs_id") String courseId, @Field("a_id") String accountId,
                                                         @Field("g_id") String groupId, @Field("p_id") String profileId,
                                                         @Field("d_id") String deviceId, @Field("cl") String client);

    @GET
    Call<CourseContent> getCourseContent(@Url String url, @Query("tokn") String token, @Query("crs_id") String courseId,
                                         @Query("a_id") String accountId, @Query("p_id") String profileId,
                                         @Query("lvl_id") String levelId, @Query("vrsn") String version);

    @GET
    Call<LevelsResponse> getMultilayerLevels(@Url String url, @Query("tokn") String token, @Query("crs_id") String courseId,
                                             @Query("p_id") String profileId, @Query("a_id") String accountId,
                                             @Query("lvl_id") String levelId);

    @GET
    Call<CourseStatus> getCourseProgress(@Url String url, @Query("tokn") String token, @Query("crs_id") String courseId,
                                         @Query("a_id") String accountId, @Query("p_id") String profileId);

    @GET
    Call<CertificateStatus> getCertificateStatus(@Url String url, @Query("tokn") String token, @Query("crs_id") String courseId,
                                                 @Query("a_id") String accountId, @Query("p_id") String profileId);

    @GET
    Call<ZoomLiveSuccessModel> getZoomLiveLectureDetails(@Url String url, @Query("tokn") String token,
                                                         @Query("lvlec_id") String liveLectureId,
                                                         @Query("a_id") String accountId, @Query("p_id") String profileId);

    @GET
    Call<MyCourseResponse> fetchMyCourses(@Url String url, @Query("tokn") String token, @Query("p_id") String profileId);

    // ---- Course: gradebook (course server)

    @GET
    Call<GradeBookModel> checkGradeBookAvailability(@Url String url, @Query("tokn") String token,
                                                    @Query("crs_id") String courseId, @Query("a_id") String accountId,
                                                    @Query("g_id") String groupId, @Query("p_id") String profileId,
                                                    @Query("vrsn") String version);

    @GET
    Call<GradeBookTiersModel> getGradeBookTiers(@Url String url, @Query("tokn") String token, @Query("crs_id") String courseId,
                                                @Query("a_id") String accountId, @Query("p_id") String profileId);

    @GET
    Call<GradeBookGradesModel> getGradeBookGrades(@Url String url, @Query("tokn") String token, @Query("crs_id") String courseId,
                                                  @Query("a_id") String accountId, @Query("p_id") String profileId);

    // ---- Course: progress posts, one per item kind (course server)

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postCourseChapterStatus(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                               @Field("a_id") String accountId, @Field("crs_id") String courseId,
                                               @Field("chap_id") String chapterId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postCourseLectureStatus(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                               @Field("a_id") String accountId, @Field("crs_id") String courseId,
                                               @Field("chap_id") String chapterId, @Field("lec_id") String lectureId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postCourseLectureQuizStatus(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                                   @Field("a_id") String accountId, @Field("crs_id") String courseId,
                                                   @Field("chap_id") String chapterId, @Field("lec_id") String lectureId,
                                                   @Field("quiz_id") String quizId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postCourseChapterQuizStatus(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                                   @Field("a_id") String accountId, @Field("crs_id") String courseId,
                                                   @Field("chap_id") String chapterId, @Field("quiz_id") String quizId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postCourseLectureAssignmentStatus(@Url String url, @Field("tokn") String token,
                                                         @Field("p_id") String profileId, @Field("a_id") String accountId,
                                                         @Field("crs_id") String courseId, @Field("chap_id") String chapterId,
                                                         @Field("lec_id") String lectureId, @Field("asgn_id") String assignmentId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postCourseDocumentLectureStatus(@Url String url, @Field("tokn") String token,
                                                       @Field("p_id") String profileId, @Field("a_id") String accountId,
                                                       @Field("crs_id") String courseId, @Field("chap_id") String chapterId,
                                                       @Field("doc_id") String documentId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postCoursePdfStatus(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                           @Field("a_id") String accountId, @Field("crs_id") String courseId,
                                           @Field("chap_id") String chapterId, @Field("pdf_id") String pdfId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postCourseLinkStatus(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                            @Field("a_id") String accountId, @Field("crs_id") String courseId,
                                            @Field("chap_id") String chapterId, @Field("link_id") String linkId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postCourseLiveLectureStatus(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                                   @Field("a_id") String accountId, @Field("crs_id") String courseId,
                                                   @Field("chap_id") String chapterId, @Field("lvlec_id") String liveLectureId);

    // ---- Course: media, uploads, graduation and notes (course server)

    /** tokn here is the app access token. */
    @GET
    Call<FeedMediaTokenBase> getCourseMediaUrl(@Url String url, @Query("tokn") String token, @Query("p_id") String profileId,
                                               @Query("g_id") String groupId, @Query("m_url") String mediaUrl);

    /** tokn here is the app access token. */
    @GET
    Call<MediaToken> getUploadCourseAttachmentToken(@Url String url, @Query("tokn") String token,
                                                    @Query("p_id") String profileId, @Query("g_id") String groupId,
                                                    @Query("file_id") String fileId, @Query("mime") String mimeType,
                                                    @Query("ext") String extension);

    @GET
    Call<CourseGraduationStatus> getCourseGraduationStatus(@Url String url, @Query("tokn") String token,
                                                           @Query("p_id") String profileId, @Query("a_id") String accountId,
                                                           @Query("crs_id") String courseId);

    @POST
    Call<ResponseBody> postGraduationDetails(@Url String url, @Header("x-access-token") String token,
                                             @Body CourseGraduationRequest request);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> applyCouseGraduation(@Url String url, @Field("tokn") String token, @Field("p_id") String profileId,
                                            @Field("a_id") String accountId, @Field("crs_id") String courseId);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postAddNoteBookmark(@Url String url, @Field("tokn") String token, @Field("a_id") String accountId,
                                           @Field("crs_id") String courseId, @Field("lec_id") String lectureId,
                                           @Field("millis") long millis, @Field("note") String note);

    @GET
    Call<NoteSuccessModel> getAllNotesBookmarks(@Url String url, @Query("tokn") String token, @Query("a_id") String accountId,
                                                @Query("crs_id") String courseId, @Query("lec_id") String lectureId);

    // ---- Vimeo fallback (vimeo.com / player.vimeo.com)

    /** oEmbed lookup of a vimeo.com URL; the body carries video_id. */
    @GET("api/oembed.json")
    Call<ResponseBody> fetchVimeoVideoId(@Query("url") String videoUrl);

    /** Player config of a video; the body carries request.files.progressive[]. */
    @GET("video/{id}/config")
    Call<ResponseBody> fetchVimeoVideoDetails(@Path("id") String videoId);
}
