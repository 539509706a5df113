/*
 * Shows a bottom sheet that lists a user's bookmarked notes for one lecture, or for the whole
 * course. The list can be filtered by type and sorted by update time. Lecture notes come from the
 * server when online, are written into the local NoteDatabase, and are then read back from there.
 * With no network they are read from the local database alone. Course notes need the network and
 * go straight from the response into the list. Every path first asks the server for a course
 * token, and any response whose type no longer matches the spinner's current notesType is dropped.
 * Edits and deletes change the local database at once and queue a background job to sync with the
 * server.
 */
package com.lorbeno.fragments.courses.notes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.course.notes.CourseNotesBookmarkAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.db.Note;
import com.lorbeno.db.NoteDatabase;
import com.lorbeno.db.NoteSuccessModel;
import com.lorbeno.eventbus.note.OnNoteItemClickEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.offlinevideo.NotesOptionSheet;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.jobs.DeleteBookmarkNoteJob;
import com.lorbeno.jobs.UpdateBookmarkNoteJob;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseAuth;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives the adapter's option-button callbacks through NotesListener, so the adapter and this
 * sheet share the one noteList instance.
 */
public class ViewNotesBookmarkSheet extends BottomSheetDialogFragment implements CourseNotesBookmarkAdapter.NotesListener {

    /**
     * The tag names the fragment in show(), labels the log lines and is passed on to the edit
     * sheet.
     */
    private static final String TAG = "AddNotesVideoSheet";
    public static final String ARG_LEC = "arg_lec";
    public static final String ARG_COURSE = "arg_course";
    public static final String ARG_GROUP_ID = "arg_group_id";
    public static final String ARG_PROFILE_ID = "arg_profile_id";
    /**
     * A response with this code is handled as "course not subscribed": the progress bar is hidden
     * and the list is left unchanged.
     */
    private static final int COURSE_NOT_SUBSCRIBED = 250;

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.txt_course)
    TextView txtCourse;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_nothing)
    ConstraintLayout layoutNothing;
    @BindView(R.id.txt_nothing)
    TextView txtNothing;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.spinner_type)
    Spinner spinnerType;
    @BindView(R.id.spinner_sort)
    Spinner spinnerSort;

    /**
     * Built over noteList itself, so every method that changes the list must call
     * notifyDataSetChanged afterwards.
     */
    CourseNotesBookmarkAdapter adapter;

    Context context;

    CourseChapterLecture lecture;
    Course course;

    /**
     * One list shared by the database path, the course-notes path, sorting and delete; each load
     * clears it and then refills it.
     */
    List<Note> noteList = new ArrayList<>();
    NoteDatabase noteDatabase;
    private String courseToken;
    private String groupId;
    private String profileId;
    /**
     * The sort modes are compared only against each other inside sortNotesList, so their values
     * matter only in being distinct.
     */
    private int SORT_ASCENDING = 123;
    private int SORT_DESCENDING = 321;
    /**
     * The type spinner's first entry maps to TYPE_LECTURE_NOTES and every other entry to
     * TYPE_COURSE_NOTES.
     */
    private int TYPE_LECTURE_NOTES = 1;
    private int TYPE_COURSE_NOTES = 2;
    /**
     * Holds the selected type, which async callbacks re-check so that a late response for the
     * other type is ignored.
     */
    private int notesType = 1;
    private int notesSort = SORT_ASCENDING;

    /**
     * Packs the arguments into a Bundle so that onCreate can restore them if the system recreates
     * the fragment.
     */
    public static void openDialog(FragmentManager fragmentManager, Course course, CourseChapterLecture lecture, String groupId, String profileId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_LEC, lecture);
        bundle.putParcelable(ARG_COURSE, course);
        bundle.putString(ARG_GROUP_ID, groupId);
        bundle.putString(ARG_PROFILE_ID, profileId);
        ViewNotesBookmarkSheet addNotesSheet = new ViewNotesBookmarkSheet();
        addNotesSheet.setArguments(bundle);
        addNotesSheet.show(fragmentManager, TAG);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before setupDialog runs, because setupDialog dereferences
        // course and lecture directly.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyleFloat);
        Bundle bundle = getArguments();
        if (bundle != null) {
            lecture = bundle.getParcelable(ARG_LEC);
            course = bundle.getParcelable(ARG_COURSE);
            groupId = bundle.getString(ARG_GROUP_ID);
            profileId = bundle.getString(ARG_PROFILE_ID);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.course_sheet_notes_bookmark, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // The application context is kept for the server calls, so that they do not hold the
        // activity.
        context = getActivity().getApplicationContext();
        noteDatabase = NoteDatabase.getInstance(getActivity());

        // The listener is never removed, so every layout pass of the content view sets the sheet
        // to fully expanded again, with a peek height of 0.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Initialize the Bottom Sheet Behavior
                BottomSheetDialog d = (BottomSheetDialog) getDialog();
                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);
            }
        });


        // The adapter has to exist before the first load, because sortNotesList and the database
        // callback call adapter.notifyDataSetChanged.
        initRecyclerView();
        getBookmarkedNotes(notesType);
        // Assumes the course argument was supplied; a missing course would fail here.
        txtCourse.setText(course.getName());

        spinnerListeners();
        // Listen For Sorting and Type Selection
    }

    private void spinnerListeners() {
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the type starts a fresh load; the late-response guards discard any
                // result from the request that was running before.
                notesType = (i == 0) ? TYPE_LECTURE_NOTES : TYPE_COURSE_NOTES;
                getBookmarkedNotes(notesType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Re-sorts the list already loaded, without fetching anything.
                notesSort = (i == 0) ? SORT_ASCENDING : SORT_DESCENDING;
                sortNotesList(notesSort);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Sorts noteList in place by each note's updatedAt converted to seconds. SORT_DESCENDING
     * compares o1 against o2, putting older updates first; any other mode swaps the operands,
     * putting newer updates first. The return value is always true.
     */
    private boolean sortNotesList(int sortMode) {
        // An updatedAt that fails to parse becomes -1, so those notes sort as the oldest entries.
        Collections.sort(noteList, (o1, o2) -> {
            if (sortMode == SORT_DESCENDING) {
                return (iso8601StringToUnixTime(o1.getUpdatedAt())
                        .compareTo(iso8601StringToUnixTime(o2.getUpdatedAt())));
            } else {
                return (iso8601StringToUnixTime(o2.getUpdatedAt())
                        .compareTo(iso8601StringToUnixTime(o1.getUpdatedAt())));
            }
        });

        adapter.notifyDataSetChanged();

        return true;
    }

    /**
     * Parses a timestamp in the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z' as GMT and returns whole seconds
     * since the epoch. Integer division drops the milliseconds, so 1,999 ms becomes 1. A new
     * SimpleDateFormat is built on each call because that class is not thread-safe.
     */
    public static Long iso8601StringToUnixTime(String isoTime) {
        // Use a timezone that doesn't use daylight saving time (DST)
        TimeZone tz = TimeZone.getTimeZone("GMT");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        df.setTimeZone(tz);

        // Stays at -1 when parsing throws ParseException, which the empty catch swallows.
        Long timestamp = -1L;
        try {
            // Strings that are not in this exact pattern, such as ones without the millisecond
            // field, throw ParseException and yield -1.
            timestamp = df.parse(isoTime).getTime() / 1000;
        } catch (ParseException e) {}
        return timestamp;
    }

    /**
     * Chooses the data source. Online, both types go through course authentication, which later
     * picks the endpoint. Offline, lecture notes fall back to the local database and course notes
     * show a message instead.
     */
    private void getBookmarkedNotes(int type) {
        layoutNothing.setVisibility(View.GONE);
        if (Lorbeno.isNetworkAvailable((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE))) {
            getAuthenticationForCourse(type);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // Only lecture notes are kept locally, so course notes cannot be shown without a
            // connection.
            if (type == TYPE_COURSE_NOTES) {
                // Show No Internet Connection
                recyclerView.setVisibility(View.GONE);
                layoutNothing.setVisibility(View.VISIBLE);
                txtNothing.setText("No Internet Connection");
            } else {
                // Get Notes From Local Database
                getDataFromDatabase();
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Reads every stored note, keeps those whose lecId matches the current lecture (ignoring
     * case), sorts them and shows the empty-state text when none match. The callback runs on the
     * main thread.
     */
    private void getDataFromDatabase() {
        noteDatabase.getNoteDao()
                .getAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notes -> {
                    // Drops the result if the user has switched to course notes in the meantime,
                    // so the database cannot overwrite the course list.
                    if (notesType != TYPE_LECTURE_NOTES) {
                        return;
                    }
                    // update UI
                    noteList.clear();
                    for (Note note : notes) {
                        // Assumes both ids are non-null; a note with a null lecId would throw
                        // here.
                        if (note.getLecId().equalsIgnoreCase(lecture.getId())) {
                            noteList.add(note);
                        }
                    }

                    sortNotesList(notesSort);

                    // layoutNothing is set visible when nothing matched; its text is set on every
                    // call but only shows when the layout is visible.
                    layoutNothing.setVisibility(noteList != null && noteList.size() > 0 ? View.GONE : View.VISIBLE);
                    txtNothing.setText("No bookmarks saved.");

                    adapter.notifyDataSetChanged();
                });
    }

    /**
     * A null item animator means full-list refreshes redraw without change animations.
     */
    private void initRecyclerView() {
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(null);

        // The adapter receives the lecture's name value and this sheet as its listener.
        adapter = new CourseNotesBookmarkAdapter(getContext(), lecture.getNm(), noteList, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Dismisses the fragment once the sheet reaches STATE_HIDDEN; the slide callback does nothing.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @OnClick(R.id.img_close)
    void onCloseClick() {
        dismiss();
    }

    @Override
    public void onNotesOptionClick(int position, Note note) {
        // The option sheet offers edit and delete. Both act on the Note object held in noteList,
        // so changes to it show without reloading.
        NotesOptionSheet.openDialog(getFragmentManager(), new NotesOptionSheet.DialogListener() {
            @Override
            public void onEdit() {
                AddNotesBookamrkVideoSheet.openDialog(
                        getFragmentManager(),
                        TAG,
                        lecture,
                        note.getMillis(),
                        note.getNoteString(),
                        new AddNotesBookamrkVideoSheet.AddNotesListener() {
                            @Override
                            public void onSave(CourseChapterLecture lec, long millis, String text) {
                                note.setNoteString(text);
                                // Update database to edit the note
                                noteDatabase.getNoteDao().update(note);
                                // The server sync goes through the job manager and carries the
                                // note's server id plus the lecture's chapter and lecture ids.
                                Lorbeno.getInstance().getJobManager().addJob(new UpdateBookmarkNoteJob(groupId, profileId, course.getId(), lec.getChapterId(), lec.getId(), millis, text, note.get_id()));
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }
                );
            }

            @Override
            public void onDelete() {
                // Remove the note from local database
                noteDatabase.getNoteDao().delete(note);
                // The delete job is given the note's full content as well as its server id.
                Lorbeno.getInstance().getJobManager().addJob(new DeleteBookmarkNoteJob(groupId, profileId, course.getId(), lecture.getChapterId(), lecture.getId(), note.getMillis(), note.getNoteString(), note.get_id()));
                // Removes the item by object identity from the shared list; the adapter then
                // redraws without the item.
                noteList.remove(note);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the progress bar, then requests a course access token. On success it calls the
     * endpoint for the requested type. When the token has been refreshed it calls itself again
     * with the same type, and every failure hides the progress bar.
     */
    private void getAuthenticationForCourse(int type) {
        toggleRecyclerViewProgressBar(true);
        String path = context.getString(R.string.COURSE_AUTHENTICATION);
        String accessToken = TokenSecurityUtility.getAccessToken(context);
        String applicationId = SharedPref.getAccountId(context);
        String androidId = Lorbeno.getInstance().getDeviceUniqueId(applicationId);
        String notification = "A";
        // The notification argument is always "A".
        Call<CourseAuth> call = Lorbeno.getCourseServer().authenticateCourse(path, accessToken, course.getId(), applicationId, groupId, profileId, androidId, notification);
        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                // Drops the response if the type changed while the request was in flight, leaving
                // the newer request to update the UI.
                if (type != notesType) {
                    return;
                }
                // This code counts as a success response, so it is checked before the body is
                // read.
                if (response.code() == COURSE_NOT_SUBSCRIBED) {
                    // Course not subscribed, nothing to load
                    toggleRecyclerViewProgressBar(false);
                } else {
                    CourseAuth courseAuth = (CourseAuth) response.body();
                    if (courseAuth == null) {
                        toggleRecyclerViewProgressBar(false);
                        return;
                    }
                    // Assumes getData() is non-null whenever the body is present; the token is
                    // kept in courseToken for the later calls.
                    courseToken = courseAuth.getData().getAt();
                    // Lecture notes are routed through the local database, while course notes go
                    // straight into the list.
                    if (type == TYPE_LECTURE_NOTES) {
                        getAllBookmarksNotes(context, courseToken, profileId, groupId, course.getId(), lecture.getId());
                    } else {
                        getAllNotesBookmarksForCourse(context, courseToken, profileId, groupId, course.getId(), lecture.getId());
                    }
                }
            }

            @Override
            public void onGenericFailure(GenericException ge) {
                Log.d(TAG, "onGenericFailure: " + ge.getMessage());
                toggleRecyclerViewProgressBar(false);
            }

            @Override
            public void onNoNetworkFound() {
                toggleRecyclerViewProgressBar(false);
            }

            @Override
            public void onTokenRefreshed() {
                getAuthenticationForCourse(type);
            }

            @Override
            public void onFailedCustom(GeneralException ge) {
                Log.d(TAG, "onFailedCustom: " + ge.getMessage());
                toggleRecyclerViewProgressBar(false);
            }

            @Override
            public void onSpecialSuccess(String message) {

            }
        });
    }

    /**
     * Loads course-wide notes with the course token and puts the response data directly into
     * noteList. Nothing is written to the database. It returns without a request if context or
     * lecture is missing.
     */
    private void getAllNotesBookmarksForCourse(Context context, String token, String profileId, String groupId, String courseId, String lectureId) {
        if (!(context != null && lecture != null)) {
            return;
        }
        String path = context.getString(R.string.GET_COURSE_BOOKMARK);
        String applicationID = SharedPref.getAccountId(context);

        Call<NoteSuccessModel> call = Lorbeno.getCourseServer()
                .getAllNotesBookmarks(path, token, applicationID, courseId, lectureId);

        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                // Ignores the response if the user switched back to lecture notes.
                if (notesType != TYPE_COURSE_NOTES) {
                    return;
                }
                if (!response.isSuccessful() || response.code() != HTTPStatusCodes.SUCCESS) {
                    toggleRecyclerViewProgressBar(false);
                    return;
                }
                // Clearing happens only after the status check, so a failed response leaves the
                // earlier list in place.
                noteList.clear();

                NoteSuccessModel noteSuccessModel = (NoteSuccessModel) response.body();

                toggleRecyclerViewProgressBar(false);

                for (Note note : noteSuccessModel.getData()) {
                    noteList.add(note);
                }

                sortNotesList(notesSort);

                adapter.notifyDataSetChanged();

            }

            @Override
            public void onGenericFailure(GenericException ge) {
                Log.d(TAG, "onGenericFailure: " + ge.getMessage());
                toggleRecyclerViewProgressBar(false);
            }

            @Override
            public void onNoNetworkFound() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onTokenRefreshed() {

            }

            @Override
            public void onFailedCustom(GeneralException ge) {
                CustomLog.getInstance().d(TAG, "onFailedCustom: " + ge.getError().getMessage());
                toggleRecyclerViewProgressBar(false);
            }

            @Override
            public void onSpecialSuccess(String message) {
            }
        });
    }


    /**
     * Loads the lecture's bookmarks from the GET_BOOKMARKS path and stores them locally. The list
     * is filled later by getDataFromDatabase, so online and offline lecture views read from the
     * same source.
     */
    private void getAllBookmarksNotes(Context context, String token, String profileId, String groupId, String courseId, String lectureId) {
        if (!(context != null && lecture != null)) {
            return;
        }
        String path = context.getString(R.string.GET_BOOKMARKS);
        String applicationID = SharedPref.getAccountId(context);

        Call<NoteSuccessModel> call = Lorbeno.getCourseServer()
                .getAllNotesBookmarks(path, token, applicationID, courseId, lectureId);

        ServerInterface.doServerCall(context, call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                // Ignores the response if course notes were selected while the request was in
                // flight.
                if (notesType != TYPE_LECTURE_NOTES) {
                    return;
                }
                if (!response.isSuccessful() || response.code() != HTTPStatusCodes.SUCCESS) {
                    toggleRecyclerViewProgressBar(false);
                    return;
                }
                NoteSuccessModel noteSuccessModel = (NoteSuccessModel) response.body();
                // Assumes the body and its data are present once the status check has passed.
                updateNotesDatabase(noteSuccessModel.getData());
                toggleRecyclerViewProgressBar(false);
            }

            @Override
            public void onGenericFailure(GenericException ge) {
                Log.d(TAG, "onGenericFailure: " + ge.getMessage());
                toggleRecyclerViewProgressBar(false);
            }

            @Override
            public void onNoNetworkFound() {
                progressBar.setVisibility(View.GONE);
            }


            @Override
            public void onTokenRefreshed() {

            }

            @Override
            public void onFailedCustom(GeneralException ge) {
                CustomLog.getInstance().d(TAG, "onFailedCustom: " + ge.getError().getMessage());
                toggleRecyclerViewProgressBar(false);
            }

            @Override
            public void onSpecialSuccess(String message) {
            }
        });
    }

    /**
     * On a background thread, deletes the stored notes for each lecture id that appears in the
     * fetched list, then inserts every fetched note. When finished, it reloads the list on the
     * main thread. An empty list deletes nothing, so the old local notes stay.
     */
    private void updateNotesDatabase(List<Note> notes) {

        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {

                // Remove stored notes by lecture id
                for (Note note : notes) {
                    // Deletes happen before any insert, so notes that were deleted on the server
                    // do not stay in the database next to the fresh copies.
                    noteDatabase.getNoteDao().deleteById(note.getLecId());
                }

                // Insert the fetched notes into the database
                for (Note note : notes) {
                    noteDatabase.getNoteDao().insert(note);
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                // Runs on the main thread after both loops, so the reload sees the replaced rows.
                super.onPostExecute(s);

                // Get the data from database
                getDataFromDatabase();
            }
        }.execute();
    }

    /**
     * Swaps the progress bar and the list. It does nothing once the dialog is gone, because server
     * callbacks can arrive after the sheet has been dismissed.
     */
    private void toggleRecyclerViewProgressBar(boolean isShowing) {
        if (getDialog() == null) {
            return;
        }

        progressBar.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isShowing ? View.GONE : View.VISIBLE);
    }

    /**
     * greenrobot EventBus calls this method by its name on the main thread whenever an
     * OnNoteItemClickEvent is posted, and closes the sheet.
     */
    public void onEventMainThread(OnNoteItemClickEvent event) {
        getDialog().dismiss();
    }

    /**
     * Registration is tied to onStart and onStop, so events are received only while the sheet is
     * started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
