/*
 * Shows the chapters and lectures of one downloaded course, read from offline storage, and lets
 * the user open a lecture, expand or collapse the list, or select lectures and delete them. The
 * course arrives in the launching intent. Each load clears and refills the chapter list shared
 * with the adapter, then shows the empty-state panel if nothing is left. Loads run on creation, on
 * every resume, on pull-to-refresh, on a lecture-downloaded event and shortly after any delete. A
 * delete-mode flag decides which menu is inflated, and whenever it changes it is pushed to the
 * adapter together with a fresh, empty selection map.
 */
package com.lorbeno.activity.offlinevideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.course.CourseDetailActivity;
import com.lorbeno.adapter.offlinevideo.OfflineChapterLectureAdapter;
import com.lorbeno.eventbus.offlinevideo.OfflineLecturesDonwloadedEvent;
import com.lorbeno.fragments.offlinevideo.OfflineDialogPrompt;
import com.lorbeno.fragments.offlinevideo.OfflineResolutionSheet;
import com.lorbeno.fragments.offlinevideo.OfflineSettingsSheet;
import com.lorbeno.helper.SnappyDBHelper;
import com.lorbeno.helper.encryptionhelper.InitialiazeEncryption;
import com.lorbeno.helper.offlinevideo.OfflineCoursesDataHelper;
import com.lorbeno.helper.offlinevideo.OfflineHelperFunction;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.offlinevideo.OfflineDeleteModel;
import com.lorbeno.model.offlinevideo.OfflineOtherDetails;

import de.greenrobot.event.EventBus;

import icepick.State;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OfflineChapterLectureActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OfflineChapterLectureAdapter.OfflineChapterLectureListener {
    /**
     * Passed as the tag when opening the prompt, settings and resolution sheets below.
     */
    private static final String TAG = "OfflineChapterLectureAc";

    /**
     * Intent extra key under which newInstance stores the course and onCreate reads it back.
     */
    public static final String KEY_COURSE = "KEY_COURSE";
    OfflineChapterLectureAdapter adapter;
    /**
     * Kept in saved state by the companion Icepick class, which writes and reads it under the
     * "course" key.
     */
    @State
    Course course;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.idNoDownloadedVid)
    FrameLayout noDownloadedVid;
    @BindView(R.id.btn_no_down)
    Button btnNoDownloads;

    /**
     * Shared with the adapter, which is built with this same list object; it is cleared and
     * refilled in place and never reassigned.
     */
    ArrayList<CourseChapterLecture> chapters = new ArrayList<>();
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * True means the list is shown expanded; it starts true, so the first prepared menu shows the
     * collapse icon.
     */
    private boolean isExpandToggle = true;
    /**
     * While true, the menu offers only delete actions and the adapter is told to show selection;
     * back and a completed delete both set it false.
     */
    private boolean inDeleteMode;

    /**
     * Builds the launch intent this activity expects. onCreate needs the course extra, since it
     * reads the course name for the title.
     */
    public static Intent newInstance(Context context, Course course) {
        Intent intent = new Intent(context, OfflineChapterLectureActivity.class);
        intent.putExtra(KEY_COURSE, course);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_chapter_lecture);
        ButterKnife.bind(this);

        // The course is always read from the intent here; a missing extra would leave it null, and
        // the getName call for the title would then throw.
        course = getIntent().getParcelableExtra(KEY_COURSE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(course.getName());

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.feedBlue, R.color.warm_grey, R.color.light_sage);

        btnNoDownloads.setText("Go to offline Courses");

        // The adapter must exist before the first load, because getDownloadChapters notifies it.
        initRecyclerView();
        getDownloadChapters();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(null);

        adapter = new OfflineChapterLectureAdapter(chapters, course, this, this);
        recyclerView.setAdapter(adapter);
    }

    private void getDownloadChapters() {
        // Emptied first so that repeated refreshes replace the chapters rather than append to
        // them.
        chapters.clear();
        ArrayList<CourseChapterLecture> offlineCourseContent = OfflineCoursesDataHelper.getChapters(course);
        for (CourseChapterLecture c : offlineCourseContent) {
            chapters.add(c);
        }

        // Stops the pull-to-refresh spinner whichever path started the load.
        swipeLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        // Reapplies the current expand state after the new data is in place.
        adapter.setExpandToggle(isExpandToggle);
        toggleEmptyState();
    }

    private void toggleEmptyState() {
        if (chapters.isEmpty()) {
            noDownloadedVid.setVisibility(View.VISIBLE);
        } else {
            noDownloadedVid.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the adapter and forces onPrepareOptionsMenu to run again, so the toolbar icon
     * matches the new state.
     */
    private void expandToggle(boolean toggle) {
        adapter.setExpandToggle(toggle);
        invalidateOptionsMenu();
    }


    @Override
    public void onRefresh() {
        getDownloadChapters();
    }

    @Override
    protected void onResume() {
        // Reloads on every return to the screen, so changes made elsewhere appear; on first launch
        // this runs right after the load in onCreate.
        super.onResume();
        onRefresh();
    }

    /**
     * Called by EventBus on the main thread, only while registered between onStart and onStop;
     * reloads when a lecture download finishes.
     */
    public void onEventMainThread(OfflineLecturesDonwloadedEvent event) {
        onRefresh();
    }


    @OnClick(R.id.btn_no_down)
    void onNoDownloadClick() {
        finish();
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Cleared first because the menu is rebuilt on each invalidateOptionsMenu call and would
        // otherwise collect duplicate items.
        menu.clear();

        if (!inDeleteMode) {
            getMenuInflater().inflate(R.menu.menu_drop_delete, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_delete, menu);
        }

        // The expand item is looked up only outside delete mode, where the normal menu was
        // inflated. The icon shows the action a tap would take: for example, expanded (true) shows
        // the collapse icon.
        if (!inDeleteMode)
            menu.findItem(R.id.action_expand_toggle).setIcon(ContextCompat.getDrawable(this, isExpandToggle ? R.drawable.ic_offline_collapse : R.drawable.ic_offline_expand));

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_drop_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up goes through onBackPressed, so it first leaves delete mode if that mode is
            // active.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_expand_toggle:
                // Flips the flag (for example, true to false), then pushes it to the adapter and
                // refreshes the icon.
                isExpandToggle = !isExpandToggle;
                expandToggle(isExpandToggle);
                OfflineHelperFunction.hapticFeedBack(this);
                break;
            case R.id.action_menu_delete:
                deleteSelectedItems();
                break;
            case R.id.action_option_delete:
                // Enters delete mode; resetViews then swaps the menu and hands the adapter an
                // empty selection.
                inDeleteMode = true;
                OfflineHelperFunction.hapticFeedBack(this);
                resetViews();
                break;
            case R.id.action_option_settings:
                showOfflineSettings();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void deleteSelectedItems() {

        // With no lecture selected, the user is told so and no confirmation dialog opens.
        if (adapter.getDeleteMap().isEmpty()) {
            Lorbeno.showErrorSnackBar(this, "Nothing selected.\nPlease select and try again!");
            return;
        }

        OfflineDialogPrompt.openDialog(getSupportFragmentManager(),
                TAG,
                getResources().getString(R.string.offline_delete_selection),
                getResources().getString(R.string.offline_chapter_deleted),
                getResources().getString(R.string.text_delete_video),
                getResources().getString(R.string.delete_all_string),
                R.drawable.ic_delete,
                3, new OfflineDialogPrompt.DialogListener() {
                    @Override
                    public void onContinue() {
                        // Deletes each selected lecture from offline storage, using the course,
                        // chapter and lecture recorded in its entry. This loop must finish before
                        // resetViews, which replaces the adapter's map with an empty one.
                        for (Map.Entry<String, OfflineDeleteModel> entry : adapter.getDeleteMap().entrySet()) {
                            OfflineDeleteModel model = entry.getValue();
                            Log.d("deleteSelectedItems: ", model.getLecture().getNm());
                            OfflineCoursesDataHelper.deleteLecture(model.getCourse(), model.getChapter(), model.getLecture());
                        }
                        inDeleteMode = false;
                        resetViews();
                        Lorbeno.showErrorSnackBar(OfflineChapterLectureActivity.this, "Deleted Successfully!");
                        // Reloads after a short delay rather than right away; see refreshData.
                        refreshData();
                    }
                });
    }

    @Override
    public void onOfflineChapterLectureClick(int position,
                                             CourseChapterLecture chapter,
                                             CourseChapterLecture lecture) {
        // Profile and group ids are stored per course under a key built from the course id.
        // Without them the detail screen can't be opened, so an error snackbar is shown instead.
        OfflineOtherDetails otherDetails = SnappyDBHelper.getObject(OfflineCoursesDataHelper.generateOfflineSnappyKey("OfflineSnappyKey" + course.getId()), OfflineOtherDetails.class);
        if (otherDetails == null) {
            OfflineHelperFunction.showSnackBar(this, "Error Occurred");
            return;
        }


        String profileId = otherDetails.getProfileId();
        String groupId = otherDetails.getGroupId();

        // Opens the course detail screen with the offline course content, pointed at the clicked
        // lecture's id; the remaining arguments are passed as given.
        startActivity(CourseDetailActivity.newInstance(this,
                profileId,
                groupId,
                course,
                OfflineCoursesDataHelper.getOfflineCourseContent(course),
                null,
                null,
                lecture.getId(),
                1,
                true));

        // Runs after the detail screen has been started, tagging the clicked lecture with its
        // chapter's id.
        lecture.setChapterId(chapter.getId());
    }

    @Override
    public void onBackPressed() {
        // In delete mode, back only leaves delete mode and clears the selection; the activity
        // closes on the next back.
        if (inDeleteMode) {
            inDeleteMode = false;
            resetViews();
        } else {
            super.onBackPressed();
        }
    }

    private void resetViews() {
        // Triggers onPrepareOptionsMenu, so the inflated menu matches inDeleteMode.
        invalidateOptionsMenu();
        adapter.setInDeleteMode(inDeleteMode);
        // A new empty map drops any selections made before the mode changed.
        adapter.setDeleteMap(new HashMap<>());
        adapter.notifyDataSetChanged();
    }

    private void showOfflineSettings() {
        // Opens a sheet with two callbacks. Delete-all asks for confirmation, showing the size of
        // the encrypted video folder in MB, and then wipes all offline downloads. Quality opens
        // the resolution picker.
        OfflineSettingsSheet.openSheet(getSupportFragmentManager(),
                "file",
                TAG,
                new OfflineSettingsSheet.SettingsSheetListener() {
                    @Override
                    public void onDeleteAll() {
                        OfflineDialogPrompt.openDialog(getSupportFragmentManager(),
                                TAG,
                                getString(R.string.offline_delete_all_data),
                                "Size: " + OfflineHelperFunction.getOfflineDownloadsFolderSize(new File(InitialiazeEncryption.getVideoEncryptFilePath())) + " MB",
                                getString(R.string.text_delete_videos),
                                getString(R.string.text_delete),
                                R.drawable.ic_delete,
                                3,
                                new OfflineDialogPrompt.DialogListener() {
                                    @Override
                                    public void onContinue() {
                                        OfflineCoursesDataHelper.deleteAllOfflineDownloads();
                                        OfflineHelperFunction.showSnackBar(OfflineChapterLectureActivity.this, "Deleted Successfully!");
                                        refreshData();
                                    }
                                });
                    }

                    @Override
                    public void onQuality() {
                        OfflineResolutionSheet.openDialog(getSupportFragmentManager(),
                                TAG,
                                "Download Quality",
                                OfflineHelperFunction.getVideoResolutionList(),
                                null,
                                null);
                    }
                });
    }

    private void refreshData() {
        // Posts onRefresh to run 200 ms later on the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 200);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events arrive only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
