/*
 * Shows a form for one quiz question, with an edit text and buttons to add or delete options.
 * newInstance puts the ids, the admin flag, the category, the user details and the test into the
 * arguments. onCreate copies those into @State fields, and onViewCreated binds the three views by
 * id. hideKeyboard closes the soft keyboard for the window of the view it is given.
 */
package com.lorbeno.activity.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.quiz.QuizTest;
import com.lorbeno.model.video.VideoRegister;

import icepick.State;

public class QuizQuestionFormFragment extends BaseFragment {

    /**
     * PROFILE_ID, GROUP_ID and PLUGIN_ID use the same strings as the matching keys in
     * QuizHomeFragment.
     */
    public static final String KEY_TEST = "key_test_id";
    public static final String KEY_CATEGORY = "key_category";
    public static final String KEY_IS_ADMIN = "is_admin";
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String PLUGIN_ID = "plugin_id";
    public static final String KEY_USER_DETAIL = "key_user_details";

    public QuizQuestionFormFragment() {
        // Required empty public constructor
    }

    /**
     * Kept in the saved state as well as read from the arguments; onCreate is where they are
     * filled from the arguments.
     */
    @State
    String mActiveProfileId, mActiveGroupId, mPluginId;
    @State
    QuizTest.TestDataEntity.TestsEntity mTest;
    @State
    boolean mIsAdmin;
    @State
    VideoRegister mUserBundle;
    @State
    QuizCategoryEntity mCategory;
    /**
     * The three view fields are bound in onViewCreated and are null before that.
     */
    @BindView(R.id.quiz_question_edittext)
    EditText viewQuestion;
    @BindView(R.id.quiz_question_option_button_delete)
    AppCompatButton viewDeleteOption;
    @BindView(R.id.quiz_question_option_button_add)
    AppCompatButton viewAddOption;

    /**
     * Every value goes into the arguments, so the fragment can be recreated through the empty
     * constructor and onCreate can recover them.
     */
    public static QuizQuestionFormFragment newInstance(String profileId, String groupId,
                                                       String pluginId, boolean isAdmin, QuizCategoryEntity category,
                                                       VideoRegister mUserBundle, QuizTest.TestDataEntity.TestsEntity test) {
        QuizQuestionFormFragment fragment = new QuizQuestionFormFragment();
        Bundle args = new Bundle();
        args.putString(PROFILE_ID, profileId);
        args.putString(PLUGIN_ID, pluginId);
        args.putString(GROUP_ID, groupId);
        args.putParcelable(KEY_TEST, test);
        args.putBoolean(KEY_IS_ADMIN, isAdmin);
        args.putParcelable(KEY_CATEGORY, category);
        args.putParcelable(KEY_USER_DETAIL, mUserBundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation and re-reads the values given to newInstance.
        if (getArguments() != null) {
            mActiveProfileId = getArguments().getString(PROFILE_ID);
            mActiveGroupId = getArguments().getString(GROUP_ID);
            mPluginId = getArguments().getString(PLUGIN_ID);
            mTest = getArguments().getParcelable(KEY_TEST);
            mIsAdmin = getArguments().getBoolean(KEY_IS_ADMIN);
            mCategory = getArguments().getParcelable(KEY_CATEGORY);
            mUserBundle = getArguments().getParcelable(KEY_USER_DETAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.quiz_test_question_form, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding after the superclass call fills viewQuestion, viewDeleteOption and viewAddOption
        // from the inflated layout.
        ButterKnife.bind(this, view);

    }

    /**
     * Asks the input method manager to hide the keyboard for the window that holds the given view.
     * Flag 0 adds no extra conditions to the request.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
