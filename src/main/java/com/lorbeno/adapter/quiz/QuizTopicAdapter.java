/*
 * Backs a RecyclerView list of quiz topic rows, one per category in the held QuizTopic.QuizEntity.
 * Each row shows the category's name, its available test count and its attempt count, the counts
 * formatted through string resources. onCreateViewHolder inflates a row, and onBindViewHolder
 * fills it from the category at the same index. Each holder reports taps and long presses to the
 * QuizTopicClickListener, passing the category at that position. The category list is shared
 * state: swapData replaces the whole entity, while the add, update, delete and clear methods edit
 * the list in place after checkBaseNull makes sure it exists, then send the matching notify call
 * so row positions stay in step with list indices.
 */
package com.lorbeno.adapter.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.quiz.QuizTopic;

import java.util.ArrayList;
import java.util.Locale;

public class QuizTopicAdapter extends RecyclerView.Adapter<QuizTopicAdapter.QuizTopicViewHolder> {
    private Context mContext;
    private QuizTopic.QuizEntity quizEntity;
    private QuizTopicClickListener clickListener;

    public QuizTopicAdapter(Context context, QuizTopic.QuizEntity quizEntity, QuizTopicClickListener clickListener) {
        mContext = context;
        this.quizEntity = quizEntity;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public QuizTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_topic_item, parent, false);

        return new QuizTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuizTopicViewHolder holder, int position) {
        // Adapter position equals category index here. getItemCount returns 0 when the entity or
        // its list is null, so binding only runs against a non-null list.
        QuizCategoryEntity quizCategoryEntity = quizEntity.getCategories().get(position);
        holder.topic.setText(quizCategoryEntity.getName());

        // The resource string acts as a format pattern, and the category's test total is its
        // single argument, formatted in the device's default locale.
        holder.testCount.setText(String.format(Locale.getDefault(), mContext.getString(R.string.quiz_chapter_available_tests), quizCategoryEntity.getTotalNumTests()));

        holder.attemptCount.setText(String.format(Locale.getDefault(), mContext.getString(R.string.quiz_chapter_attempts), quizCategoryEntity.getTotalAttempts()));
    }

    @Override
    public int getItemCount() {
        return (quizEntity == null || quizEntity.getCategories() == null) ? 0 : quizEntity.getCategories().size();
    }

    /**
     * Copies only the admin flag and time onto the held entity, creating an empty entity first if
     * there is none. Categories are left as they were and no notify call is made.
     */
    public void setQuizEntity(QuizTopic.QuizEntity quizEntity) {
        if (this.quizEntity == null) {
            this.quizEntity = new QuizTopic.QuizEntity();
        }
        this.quizEntity.setIsAdmin(quizEntity.getIsAdmin());
        this.quizEntity.setTime(quizEntity.getTime());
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
            // A missing listener throws instead of silently ignoring the tap.
            if (clickListener == null) {
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }
            int pos = getAdapterPosition();
            // NO_POSITION is returned while the row is being removed or a data change is still
            // waiting for layout; the tap is dropped then.
            if (pos == RecyclerView.NO_POSITION) return;
            clickListener.onQuizTopicClick(pos, v, quizEntity.getCategories().get(pos));
        }

        @Override
        public boolean onLongClick(View v) {
            if (clickListener == null) {
                throw new ExceptionInInitializerError("Click LinkedInBottomListener not Initialized");
            }
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return false;
            clickListener.onQuizTopicLongClick(pos, v, quizEntity.getCategories().get(pos));
            // Returning true consumes the long press, so Android does not also deliver a click for
            // it.
            return true;
        }
    }

    public interface QuizTopicClickListener {
        void onQuizTopicClick(int pos, View v, QuizCategoryEntity categories);

        void onQuizTopicLongClick(int pos, View v, QuizCategoryEntity categories);

    }

    /**
     * Linear scan comparing ids with equals; it returns the first matching index, or -1 if none
     * matches. It needs a non-null category list and a non-null id on every entry it checks.
     */
    public int getCategoryPosById(String catId) {
        for (int i = 0; i < quizEntity.getCategories().size(); i++) {
            if (quizEntity.getCategories().get(i).getId().equals(catId)) return i;
        }
        return -1;
    }

    public void addCategory(QuizCategoryEntity category) {
        checkBaseNull();
        quizEntity.getCategories().add(category);
        // The new item is last, so its index is size - 1 after the add; for example, adding to 3
        // categories inserts at index 3.
        notifyItemInserted(quizEntity.getCategories().size() - 1);
    }

    /**
     * A null topic leaves the entity null, which makes getItemCount 0. notifyDataSetChanged then
     * redraws every row.
     */
    public void swapData(QuizTopic topic) {
        if (topic != null) {
            this.quizEntity = topic.getQuiz();
        } else {
            this.quizEntity = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Guarantees that both the entity and its category list exist, so the mutators can call
     * getCategories() without their own null checks.
     */
    private void checkBaseNull() {
        if (quizEntity == null) {
            quizEntity = new QuizTopic.QuizEntity();
        }
        if (quizEntity.getCategories() == null) {
            quizEntity.setCategories(new ArrayList<>());
        }
    }

    public void updateCategory(QuizCategoryEntity category) {
        checkBaseNull();
        int pos = getCategoryPosById(category.getId());
        // An id that is not in the list changes nothing and sends no notification.
        if (pos == -1) return;
        quizEntity.getCategories().set(pos, category);
        notifyItemChanged(pos);
    }

    public void deleteCategory(QuizCategoryEntity category) {
        checkBaseNull();
        // The position is captured before the removal, so the notification names the row the item
        // occupied.
        int pos = getCategoryPosById(category.getId());
        if (pos == -1) return;
        quizEntity.getCategories().remove(category);
        notifyItemRemoved(pos);
    }

    public void deleteAllData() {
        checkBaseNull();
        // Clearing removes every row at once, so one full notifyDataSetChanged replaces per-item
        // removal calls.
        quizEntity.getCategories().clear();
        notifyDataSetChanged();
    }
}
