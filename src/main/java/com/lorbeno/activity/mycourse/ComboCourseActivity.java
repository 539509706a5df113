/*
 * Shows the courses passed in the launching intent as a vertical list of cards, each with a
 * thumbnail, name, shortened duration and completion percentage. onCreate reads the "courses",
 * "groups" and "title" extras and the active profile's joined groups from shared preferences. The
 * inner adapter reads those activity fields directly, so they are filled in before the adapter is
 * attached. Tapping a card looks up the course's first group id: if the profile already belongs to
 * that group it opens the group chat, and otherwise it offers a join dialog, or a dialog to email
 * support when the group has no code. If either list extra is missing, the list is hidden and an
 * empty layout is shown instead.
 */
package com.lorbeno.activity.mycourse;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.fragments.Dialogs.GenericDialog;
import com.lorbeno.fragments.Dialogs.GroupJoinDialog;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.helper.glide.GlideRequest;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.explore.ExploreDataItem;
import com.lorbeno.model.mycourses.Course;
import com.lorbeno.model.mycourses.Group;
import com.lorbeno.views.ProgressStateView;

import java.util.ArrayList;
import java.util.List;

public class ComboCourseActivity extends BaseActivity {

    @BindView(R.id.idRecyclerView)
    RecyclerView recyclerView;
    ComboCourseAdapter adapter;
    ArrayList<Course> courses;
    Typeface fontBold;
    /**
     * Groups supplied by the launching intent, in the mycourses model type; getGroupData converts
     * a match into the model Group type used by the chat screen.
     */
    ArrayList<Group> groups;
    /**
     * Groups the active profile already belongs to; used both to decide whether a tap opens the
     * chat and as the fallback lookup when the intent's groups lack the id.
     */
    com.lorbeno.model.Group[] joinedGroups;
    @BindView(R.id.idEmpty)
    FrameLayout emptyLayout;
    String profileId = "";
    String accountId = "";
    Profile mActiveProfile;
    @BindView(R.id.idTitle)
    TextView title;
    String titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fontBold = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        // Both casts yield null when the extra is absent, which the check below turns into the
        // empty state.
        courses = (ArrayList<Course>) getIntent().getSerializableExtra("courses");
        groups = (ArrayList<Group>) getIntent().getSerializableExtra("groups");
        // Falls back to an empty string, in which case the layout's own title text is left in
        // place.
        titleText = getIntent().getExtras().getString("title","");

        profileId = SharedPref.getCurrentProfile(this);
        accountId = SharedPref.getAccountId(this);
        mActiveProfile = SharedPref.getParsedProfileById(this, accountId, profileId);
        joinedGroups = mActiveProfile.getGroups();

        title.setTypeface(fontBold);

        if(!titleText.isEmpty()){
            title.setText(titleText);
        }

        // Both lists are required because the adapter takes its item count from courses and
        // searches groups on every tap.
        if (courses != null && groups != null) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ComboCourseAdapter(this);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    public class ComboCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context context;

        public ComboCourseAdapter(Context context) {
            this.context = context;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView courseName, accessText;
            public ImageView imageView;
            public AppCompatTextView duration;
            public TextView coursePercentageText;
            public ProgressStateView coursePercentage;
            public CardView item;

            private Typeface fontBold = Typeface.createFromAsset(ComboCourseActivity.this.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");

            public MyViewHolder(View itemView) {
                super(itemView);
                courseName = itemView.findViewById(R.id.idIndividualCourceName);
                courseName.setTypeface(fontBold);
                coursePercentage = itemView.findViewById(R.id.indi_course_card_completion_bar);
                coursePercentageText = itemView.findViewById(R.id.indi_course_percentage);
                accessText = itemView.findViewById(R.id.idAccessText);
                duration = itemView.findViewById(R.id.idDuration);
                imageView = itemView.findViewById(R.id.idCrsImgIndividual);
                item = itemView.findViewById(R.id.idIndividualCourceItem);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View v = LayoutInflater.from(context).inflate(R.layout.individual_course_item, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public int getItemViewType(int position) {
            // Keeps the default single view type, which is what makes the MyViewHolder casts in
            // onBindViewHolder hold.
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Course course = courses.get(position);

            GlideApp.with(context)
                    .load(course.getCrsThumbUrl())
                    .placeholder(R.drawable.ic_empty_thumbnail)
                    .into(((MyViewHolder) holder).imageView);

            ((MyViewHolder) holder).courseName.setText(course.getName());
            String duration = course.getDuration();
            // Keeps only the text before the first parenthesis, for example "6 Months (180 days)"
            // becomes "6 Months " with its trailing space; the parenthesis is escaped because
            // split takes a regex.
            String durationTrimmed = duration.contains("(") ? duration.split("\\(")[0] : duration;
            ((MyViewHolder) holder).duration.setText(durationTrimmed);
            ((MyViewHolder) holder).coursePercentageText.setText(course.getCourseCompletion() + "%");

            ((MyViewHolder) holder).coursePercentage.setValues(course.getCourseCompletion(), 0, 100);

            ((MyViewHolder) holder).item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only the first group id of a course is used; a course with no ids or a null
                    // first id ignores the tap.
                    if (course.getGids().isEmpty() || course.getGids().get(0) == null)
                        return;

                    String groupId = course.getGids().get(0);
                    boolean isJoined = false;
                    // Membership is decided by matching ids alone, and it chooses between opening
                    // the chat and offering to join.
                    for (com.lorbeno.model.Group grp : joinedGroups) {
                        if (grp.getId().equals(groupId)) {
                            isJoined = true;
                            break;
                        }
                    }
                    String grpString = course.getGids().get(0);

                    // Same id as groupId; an empty id makes the tap do nothing.
                    if (grpString != null && !grpString.isEmpty()) {

                        boolean groupInfoReceived = false;

                        com.lorbeno.model.Group grp = null;
                        // The intent's groups are searched first and the joined groups second; if
                        // neither has the id, the tap does nothing.
                        grp = getGroupData(grpString);

                        if (grp != null)
                            groupInfoReceived = true;

                        if (!groupInfoReceived) {
                            grp = getJoinedGroupData(grpString);
                            if (grp != null)
                                groupInfoReceived = true;
                        }

                        if (groupInfoReceived) {

                            if (isJoined) {
                                // grp may be the copy built by getGroupData, which carries only
                                // id, code, name and act.
                                Intent intent = GroupChatActivityNew.getIntent(context, profileId, grp);
                                startActivity(intent);
                            } else {
                                // Joining needs the group's code and the course name; without
                                // either, the user is offered the support email instead.
                                if (grp.getCode() != null && course.getName() != null) {

                                    ExploreDataItem item = new ExploreDataItem();
                                    item.setCode(grp.getCode());
                                    item.setName(course.getName());
                                    // The size shown in the join dialog is the course's getNenl
                                    // value as text.
                                    item.setSize(course.getNenl().toString());
                                    item.setGpic(course.getCrsThumbUrl());

                                    GroupJoinDialog groupJoinDialog = GroupJoinDialog.getInstance(profileId, item);
                                    groupJoinDialog.show(getSupportFragmentManager(), "asd");
                                } else {
                                    showGroupJoinError(course.getName());
                                }
                            }
                        }
                    }
                }
            });
        }

        private void showGroupJoinError(final String nameOriginal) {
            // A null course name becomes an empty string, so the email text never reads "null".
            final String name = nameOriginal == null ? "" : nameOriginal;

            // The left "No" button only dismisses the dialog, while the right "Yes" button opens
            // the email draft and then dismisses.
            GenericDialog dialog = GenericDialog.newDoubleButtonDialog(
                    context.getString(R.string.generic_failed_message_header),
                    context.getString(R.string.group_not_joined),
                    "No",
                    "Yes"
            );

            dialog.setButtonClickListener(new GenericDialog.OnDualButtonClickListener() {
                @Override
                public void genericRightButtonClick(Dialog dialog) {
                    goToEmail(name);
                    dialog.dismiss();
                }

                @Override
                public void genericLeftButtonClick(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            // The cast holds because the adapter is always constructed with this activity as its
            // context.
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "Error");
        }

        private void goToEmail(String name) {
            // Addressed to the support address from resources, with a single empty CC entry.
            String[] TO = {getResources().getString(R.string.support_email_address)};
            String[] CC = {""};
            String studentName = "";
            if (mActiveProfile != null && mActiveProfile.getProfileName() != null) {
                studentName = mActiveProfile.getProfileName();
            }
            Intent emailIntent = new Intent(Intent.ACTION_SEND,
                    Uri.parse("mailto:"));
            // The message/rfc822 type steers the chooser toward mail apps.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_CC, CC);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "My Courses | Course Subscribed but Group not joined");
            String intro = "Please help me in joining the group associated with " + name +
                    ". I have subscribed to this course and it is being shown in 'My Courses' section in my app. But I am not a part of the group.<br>";
            String versionMessage = "Android application version: " + Lorbeno.getVersionName() + "<br><br>";
            String studentDetails = "Student Name: " + studentName + "<br>";
            // The body is built with <br> line breaks and converted by Html.fromHtml, and it
            // carries the course name, app version and profile name.
            emailIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    Html.fromHtml(
                            "Hi,<br><br>" + intro + versionMessage + studentDetails));

            // If no app can handle the send, the user sees a short toast instead of a crash.
            try {
                context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(context, "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Returns a new model Group for the first intent group with a matching id, passing null
         * for two fields and false for the flag, or null when none matches.
         */
        private com.lorbeno.model.Group getGroupData(String id) {
            for (Group group : groups) {
                if (group.getId().equals(id)) {
                    return new com.lorbeno.model.Group(
                            group.getId(),
                            group.getCode(),
                            group.getName(),
                            group.getAct(),
                            null,
                            null,
                            false
                    );
                }
            }
            return null;
        }

        /**
         * Returns the stored joined-group object itself, not a copy, or null when none matches.
         */
        private com.lorbeno.model.Group getJoinedGroupData(String id) {
            for (com.lorbeno.model.Group group : joinedGroups) {
                if (group.getId().equals(id)) {
                    return group;
                }
            }
            return null;
        }


        @Override
        public int getItemCount() {
            // The list length comes from courses only; groups are consulted only on tap.
            return courses.size();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the toolbar's up arrow behave the same as the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Explicitly finishes the activity after the default back handling.
        finish();
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        // Layout resource this activity reports through BaseActivity's getLayout hook.
        return R.layout.activity_combo_course;
    }
}
