/*
 * Drives an admin list of quiz topics in which position 0 is an add row and positions 1 onward
 * show the categories of the held QuizTopic.QuizEntity, so the list index is the adapter position
 * minus one. getItemViewType picks the layout by position, and onBindViewHolder dispatches to
 * bindAdding or bindTopics. The add row shows one of three looks chosen by mAddingState, and
 * toggleAddingState changes it, rebinding only row 0. Taps on topic rows, on the add row and on
 * its submit button all go to one QuizTopicClickListener. addCategory and setQuizEntity change the
 * list and send the matching notifications.
 */
package com.lorbeno.adapter.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.R;
import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.quiz.QuizTopic;

import java.util.ArrayList;
import java.util.Locale;

public class QuizTopicAdminAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Add-row states: NORMAL shows the prompt and icon, PROCESSING shows a progress label, and
     * EDIT shows the input field and submit button.
     */
    public static final int STATE_ADD_NORMAL = 100;
    public static final int STATE_ADD_PROCESSING = 101;
    public static final int STATE_ADD_EDIT = 102;
    /**
     * View type ids; their values only need to differ from each other.
     */
    private static final int TYPE_ADD = 4;

    private Context mContext;
    private QuizTopic.QuizEntity quizEntity;
    private QuizTopicClickListener clickListener;

    private static final int TYPE_TOPIC = 5;
    /**
     * The adapter starts in NORMAL, so a fresh list shows the add prompt.
     */
    private int mAddingState = STATE_ADD_NORMAL;

    public QuizTopicAdminAdapter(Context context, QuizTopic.QuizEntity quizEntity, QuizTopicClickListener clickListener) {
        mContext = context;
        this.quizEntity = quizEntity;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_ADD inflates the add-row layout; every other view type gets a topic row.
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_admin_add_item, parent, false);
            return new QuizTopicAddHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_topic_item, parent, false);
            return new QuizTopicViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Row 0 is the add row, so topics start one position later
        if (holder instanceof QuizTopicViewHolder) {
            bindTopics((QuizTopicViewHolder) holder, i - 1);
        } else if (holder instanceof QuizTopicAddHolder) {
            bindAdding((QuizTopicAddHolder) holder);
        }
    }

    /**
     * position is already the list index; for example, adapter position 3 reads category 2.
     */
    private void bindTopics(@NonNull QuizTopicViewHolder holder, int position) {
        QuizCategoryEntity quizCategoryEntity = quizEntity.getCategories().get(position);
        holder.topic.setText(quizCategoryEntity.getName());

        holder.testCount.setText(String.format(Locale.getDefault(), mContext.getString(R.string.quiz_chapter_available_tests), quizCategoryEntity.getTotalNumTests()));

        holder.attemptCount.setText(String.format(Locale.getDefault(), mContext.getString(R.string.quiz_chapter_attempts), quizCategoryEntity.getTotalAttempts()));
    }

    /**
     * Every branch sets the visibility of text, submit, the input layout and icon, so a recycled
     * holder keeps nothing from an earlier state.
     */
    private void bindAdding(@NonNull QuizTopicAddHolder holder) {
        if (mAddingState == STATE_ADD_EDIT) {
            holder.text.setVisibility(View.GONE);
            holder.submit.setVisibility(View.VISIBLE);
            holder.textInputLayout.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
        } else if (mAddingState == STATE_ADD_PROCESSING) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText("Adding topic");
            holder.submit.setVisibility(View.GONE);
            holder.textInputLayout.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(mContext.getString(R.string.quiz_admin_add_new_topic));
            holder.submit.setVisibility(View.GONE);
            holder.textInputLayout.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the add item, so 4 categories give 5 rows. A null entity still gives
        // 1, so the add row always shows.
        return quizEntity == null ? 1 : (quizEntity.getCategories().size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ADD : TYPE_TOPIC;
    }

    class QuizTopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.text_quiz_topic_name)
        TextView topic;
        @BindView(R.id.text_quiz_topic_tests)
        TextView testCount;
        @BindView(R.id.text_quiz_topic_attempts)
        TextView attemptCount;

        public QuizTopicViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener == null) {
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The listener gets the adapter position, which counts the add row, while the category
            // is read at position - 1; for example, position 1 passes category 0.
            clickListener.onQuizTopicClick(getAdapterPosition(), v, quizEntity.getCategories().get(getAdapterPosition() - 1));
        }

        @Override
        public boolean onLongClick(View v) {
            if (clickListener == null) {
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
            clickListener.onQuizTopicLongClick(getAdapterPosition(), v, quizEntity.getCategories().get(getAdapterPosition() - 1));
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    public interface QuizTopicClickListener {
        void onQuizTopicClick(int pos, View v, QuizCategoryEntity categories);

        void onQuizTopicLongClick(int pos, View v, QuizCategoryEntity categories);

        void onQuizTopicAddClick(View v);

        void onQuizTopicAddSubmitClick(View v, EditText editText, String text);
    }

    /**
     * Only row 0 is rebound, so topic rows keep their current views.
     */
    public void toggleAddingState(int state) {
        mAddingState = state;
        notifyItemChanged(0);
    }

    /**
     * Replaces the entity and redraws every row, the add row included.
     */
    public void setQuizEntity(QuizTopic.QuizEntity quizEntity) {
        this.quizEntity = quizEntity;
        notifyDataSetChanged();
    }


    class QuizTopicAddHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.textView_quiz_admin)
        TextView text;
        @BindView(R.id.edittext_quiz_admin)
        EditText editText;
        @BindView(R.id.textInputLayout_quiz_admin)
        TextInputLayout textInputLayout;
        @BindView(R.id.button_quiz_admin_add)
        Button submit;
        @BindView(R.id.imageView_quiz_add_icon)
        ImageView icon;

        public QuizTopicAddHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The submit button has its own click listener, so this one handles taps on the rest
            // of the add row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener == null) {
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }
            // Only the NORMAL state starts adding; row taps during EDIT or PROCESSING are ignored.
            if (mAddingState == STATE_ADD_NORMAL)
                clickListener.onQuizTopicAddClick(v);
        }

        @OnClick(R.id.button_quiz_admin_add)
        void submitClick(View v) {

            // Surrounding spaces are trimmed, so " Algebra " arrives as "Algebra" and a blank
            // field arrives as an empty string.
            String name = editText.getText().toString().trim();

            if (clickListener == null) {
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }

            clickListener.onQuizTopicAddSubmitClick(v, editText, name);
        }
    }

    /**
     * Inserts at list index 0, which is adapter position 1 just below the add row, so the newest
     * topic appears at the top. A missing entity is first created with an empty list.
     */
    public void addCategory(QuizCategoryEntity quizEntity) {
        if (this.quizEntity == null) {
            this.quizEntity = new QuizTopic.QuizEntity();
            this.quizEntity.setCategories(new ArrayList<>());
        }
        this.quizEntity.getCategories().add(0, quizEntity);
        notifyItemInserted(1);
    }
}
