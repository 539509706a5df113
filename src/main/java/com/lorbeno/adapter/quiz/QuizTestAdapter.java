/*
 * Feeds a RecyclerView with one quiz category: row 0 is a header and each later row shows one test
 * from the TestDataEntity. The header is the add row when the adapter is built for an admin and a
 * progress summary otherwise. getItemViewType picks the row type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the holder according to its class. Test rows map
 * adapter position p to tests index p - 1, both when binding and when a click is passed to the
 * QuizTestClickListener.
 */
package com.lorbeno.adapter.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;
import com.lorbeno.model.quiz.QuizTest.TestDataEntity;
import com.lorbeno.views.ProgressStateView;

import java.text.NumberFormat;
import java.util.Locale;

public class QuizTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type tags from getItemViewType; onCreateViewHolder checks only the first two and treats
     * any other type as a test row.
     */
    private static final int TYPE_TOPIC_DETAIL = 4;
    private static final int TYPE_ADD = 3;
    private static final int TYPE_TEST = 5;

    /**
     * States of the admin add row: bindAdding chooses which views to show from the current state,
     * and a tap on the row reaches the listener only in STATE_ADD_NORMAL, which is also the
     * starting value.
     */
    public static final int STATE_ADD_NORMAL = 100;
    public static final int STATE_ADD_PROCESSING = 101;
    public static final int STATE_ADD_EDIT = 102;
    private int mAddingState = STATE_ADD_NORMAL;
    /**
     * Set once by the constructor; chooses the header type and whether test rows show the add
     * questions label with the leaderboard and score buttons hidden.
     */
    private boolean isAdmin;
    private QuizTestClickListener clickListener;
    /**
     * May be null, which gives an empty list; a null tests list leaves only the header row.
     */
    private TestDataEntity testDataEntity;
    private Context mContext;
    private String mCategoryName;

    public QuizTestAdapter(Context context, String category, TestDataEntity testDataEntity, QuizTestClickListener listener, boolean admin) {
        this.mContext = context;
        this.mCategoryName = category;
        this.testDataEntity = testDataEntity;
        this.clickListener = listener;
        this.isAdmin = admin;
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView adds the row itself; the parent is
     * still passed so the layout params of the row's root are applied.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOPIC_DETAIL) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_topic_detail_item, parent, false);
            return new QuizTopicDetailViewHolder(item);
        } else if (viewType == TYPE_ADD) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_admin_add_item, parent, false);
            return new QuizTopicAddHolder(item);
        } else {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_test_item, parent, false);
            return new QuizTestViewHolder(item);
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, and only test rows need the
     * position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        if (viewHolder instanceof QuizTopicDetailViewHolder) {
            bindTopicDetail((QuizTopicDetailViewHolder) viewHolder);
        } else if (viewHolder instanceof QuizTestViewHolder) {
            bindTests((QuizTestViewHolder) viewHolder, pos);
        } else if (viewHolder instanceof QuizTopicAddHolder) {
            bindAdding((QuizTopicAddHolder) viewHolder);
        }

    }

    /**
     * pos is an adapter position, so the test is read at index pos - 1: with three tests,
     * positions 1 to 3 read indexes 0 to 2.
     */
    private void bindTests(QuizTestViewHolder holder, int pos) {
        TestDataEntity.TestsEntity entity = testDataEntity.getTests().get(pos - 1);
        holder.topic.setText(entity.getName());
        // Negative marks use the default locale's number format, so 0.25 shows as 0,25 in a locale
        // that writes decimals with a comma.
        String marks = NumberFormat.getInstance().format(entity.getNegm());
        holder.testCount.setText(String.format(Locale.getDefault(), mContext.getString(R.string.quiz_test_questions_negative), entity.getNumQues(), marks));
        holder.attemptCount.setText(String.format(Locale.getDefault(), mContext.getString(R.string.quiz_chapter_attempts), entity.getTotalAttempts()));

        // An untimed test hides the time line with GONE, so that line takes no space.
        if (entity.getTimed()) {
            holder.timings.setVisibility(View.VISIBLE);
            // max time is in milliseconds; split into whole hours and remaining minutes
            float time = entity.getMaxTim() / (1000 * 60 * 60.0f);
            // The floor of the fractional hours gives the whole hours: for example, 5,400,000 ms
            // is 1.5 hours, so hours is 1.
            int hours = (int) Math.floor(time);
            // Minutes come from the whole milliseconds, as a float fraction loses them: 5,100,000
            // ms gives hours 1 and mins 25.
            int mins = (int) (entity.getMaxTim() / (1000 * 60) % 60);
            // 1,800,000 ms gives hours 0 and mins 30, so only minutes are shown; 7,200,000 ms
            // gives hours 2 and mins 0, so only hours are shown. Every other case, including 0 ms,
            // uses the hours and minutes string.
            if (hours == 0 && mins > 0) {
                holder.timings.setText(String.format(Locale.getDefault(), mContext.getString(R.string.quiz_test_time_zero), String.valueOf(mins)));
            } else if (mins == 0 && hours > 0) {
                holder.timings.setText(String.format(Locale.getDefault(), mContext.getString(R.string.quiz_test_time_zero_minutes), String.valueOf(hours)));
            } else {
                holder.timings.setText(String.format(Locale.getDefault(), mContext.getString(R.string.quiz_test_time), String.valueOf(hours), String.valueOf(mins)));
            }
        } else {
            holder.timings.setVisibility(View.GONE);
        }
        // Admins use the start button to add questions; INVISIBLE hides the leaderboard and score
        // buttons but keeps their space, so the row layout does not shift.
        if (isAdmin) {
            holder.buttonStart.setText(mContext.getString(R.string.quiz_add_test_questions));
            holder.buttonLeaderBoard.setVisibility(View.INVISIBLE);
            holder.buttonScore.setVisibility(View.INVISIBLE);
        } else {
            holder.buttonStart.setText(mContext.getString(R.string.quiz_start_test));
            holder.buttonLeaderBoard.setVisibility(View.VISIBLE);
            holder.buttonScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the non-admin header with the upper-cased category name and the done and total counts;
     * the same two counts also set the progress view.
     */
    private void bindTopicDetail(QuizTopicDetailViewHolder holder) {
        holder.topic.setText(mCategoryName.toUpperCase());
        holder.testCount.setText(String.format(Locale.getDefault(), mContext.getString(R.string.quiz_chapter_attempted), testDataEntity.getDone(), testDataEntity.getTotal()));
        holder.progressStateView.setValues(testDataEntity.getDone(), 0, testDataEntity.getTotal());
    }

    /**
     * Each state sets all four views so the row is right whatever state it was last bound in.
     * NORMAL shows the prompt and icon, PROCESSING shows only the progress text, and EDIT shows
     * only the input and submit button.
     */
    private void bindAdding(QuizTopicAddHolder holder) {
        if (mAddingState == STATE_ADD_EDIT) {
            holder.text.setVisibility(View.GONE);
            holder.submit.setVisibility(View.VISIBLE);
            holder.textInputLayout.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
        } else if (mAddingState == STATE_ADD_PROCESSING) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText("Adding test");
            holder.submit.setVisibility(View.GONE);
            holder.textInputLayout.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(String.format(Locale.getDefault(), mContext.getString(R.string.quiz_admin_add_new_test), "test", mCategoryName));
            holder.submit.setVisibility(View.GONE);
            holder.textInputLayout.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A null entity gives no rows at all; otherwise there is one header plus one row per test, for
     * example four rows for three tests, or only the header when the tests list is null.
     */
    @Override
    public int getItemCount() {
        if (testDataEntity == null) return 0;
        if (testDataEntity.getTests() == null) return 1;
        return testDataEntity.getTests().size() + 1;
    }

    /**
     * Position 0 is always the header: the add row for admins and the topic summary for everyone
     * else. Every later position is a test row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            if (isAdmin)
                return TYPE_ADD;
            else
                return TYPE_TOPIC_DETAIL;
        } else
            return TYPE_TEST;
    }

    /**
     * Replaces the whole data set and rebinds every row, so the header counts and the test rows
     * refresh together.
     */
    public void setTestDataEntity(TestDataEntity testDataEntity) {
        this.testDataEntity = testDataEntity;
        notifyDataSetChanged();
    }

    /**
     * Callbacks for row actions: pos is the adapter position, one more than the test's index, and
     * entity is the test at that index.
     */
    public interface QuizTestClickListener {
        void onQuizTestClick(int pos, View view, TestDataEntity.TestsEntity entity);

        void onQuizLeaderBoardClick(int pos, View view, TestDataEntity.TestsEntity entity);

        void onQuizScoreClick(int pos, View view, TestDataEntity.TestsEntity entity);

        void onQuizTestAddClick(View view);

        void onQuizTestAddSubmitClick(View view, EditText textInputEditText, String text);

        void onQuizTestLongClick(int pos, View view, TestDataEntity.TestsEntity entity);
    }

    class QuizTopicDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_quiz_topic_name)
        TextView topic;

        @BindView(R.id.text_quiz_topic_tests)
        TextView testCount;

        @BindView(R.id.progressStateView_quiz)
        ProgressStateView progressStateView;

        public QuizTopicDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Admin header row: a tap on the row asks the listener to start adding, but only in
     * STATE_ADD_NORMAL, and the submit button sends the trimmed text from the field.
     */
    class QuizTopicAddHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.textView_quiz_admin)
        TextView text;

        @BindView(R.id.edittext_quiz_admin)
        EditText editText;

        @BindView(R.id.button_quiz_admin_add)
        Button submit;

        @BindView(R.id.imageView_quiz_add_icon)
        ImageView icon;

        @BindView(R.id.textInputLayout_quiz_admin)
        TextInputLayout textInputLayout;

        public QuizTopicAddHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @OnClick(R.id.button_quiz_admin_add)
        void submitClick(View view) {
            // Because of the trim, a field that holds only spaces reaches the listener as an empty
            // string.
            String text = editText.getText().toString().trim();
            if (clickListener != null) {
                clickListener.onQuizTestAddSubmitClick(view, editText, text);
            } else {
                // With no listener a tap throws instead of being ignored, so the adapter must be
                // built with a non-null listener before any row is clicked.
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // Taps in the processing or edit state do nothing.
                if (mAddingState == STATE_ADD_NORMAL) {
                    clickListener.onQuizTestAddClick(view);
                }
            } else {
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }
        }
    }

    /**
     * Test row: the three buttons and a long press each pass the listener the test at adapter
     * position minus one.
     */
    class QuizTestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.text_quiz_topic_name)
        TextView topic;

        @BindView(R.id.text_quiz_topic_tests)
        TextView testCount;

        @BindView(R.id.text_quiz_topic_attempts)
        TextView attemptCount;

        @BindView(R.id.text_quiz_tests_timing)
        TextView timings;

        @BindView(R.id.button_quiz_test_start)
        AppCompatButton buttonStart;

        @BindView(R.id.button_quiz_test_leaderboard)
        ImageButton buttonLeaderBoard;

        @BindView(R.id.button_quiz_test_score)
        ImageButton buttonScore;

        public QuizTestViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @OnClick(R.id.button_quiz_test_start)
        void startTestClick(View view) {
            // NO_POSITION means the holder is not tied to a row, for example while a removal is
            // being laid out, so the click is dropped rather than reading the tests list at index
            // -2.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (clickListener != null) {
                clickListener.onQuizTestClick(getAdapterPosition(), view, testDataEntity.getTests().get(getAdapterPosition() - 1));
            } else {
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }
        }

        @OnClick(R.id.button_quiz_test_leaderboard)
        void leaderTestClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (clickListener != null) {
                clickListener.onQuizLeaderBoardClick(getAdapterPosition(), view, testDataEntity.getTests().get(getAdapterPosition() - 1));
            } else {
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }
        }

        @OnClick(R.id.button_quiz_test_score)
        void scoreTestClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (clickListener != null) {
                clickListener.onQuizScoreClick(getAdapterPosition(), view, testDataEntity.getTests().get(getAdapterPosition() - 1));
            } else {
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public boolean onLongClick(View view) {
            // Returning false leaves the long press unhandled when the row has no position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
            if (clickListener != null) {
                clickListener.onQuizTestLongClick(getAdapterPosition(), view, testDataEntity.getTests().get(getAdapterPosition() - 1));
            } else {
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }
            // Returning true marks the long press as handled, so no click follows it.
            return true;
        }
    }
}
