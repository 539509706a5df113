package com.lorbeno.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.CatalogueAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.databinding.CatalogueCatagoryBottomSheetBinding;
import com.lorbeno.databinding.SkillFilterItemBinding;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.ExploreNew.Course;
import com.lorbeno.model.ExploreNew.Data;
import com.lorbeno.model.ExploreNew.ExploreNew;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import retrofit2.Response;

/**
 * Course catalogue from the explore data: one category at a time, a search on course names, and
 * filters for free courses and skills. A course opens its web page.
 */
public class CatalogueActivity extends BaseActivity implements CatalogueAdapter.CatalogueItemClickListener {

    /**
     * Skills listed before "more" is tapped.
     */
    private static final int SKILLS_SHOWN = 6;

    @BindView(R.id.idRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.idCatagoryButton)
    AppCompatTextView catagoryButton;
    @BindView(R.id.idFilters)
    RelativeLayout filters;
    @BindView(R.id.idFilterApplied)
    ImageView filtersAppliedDot;
    @BindView(R.id.filterBtnText)
    TextView filterBtnText;
    @BindView(R.id.idNoCourseFound)
    TextView noCourseFound;
    @BindView(R.id.loading_progress_bar)
    ProgressBar loading;
    @BindView(R.id.linearLayoutSearch)
    LinearLayout mSearchLayout;
    @BindView(R.id.search_back)
    ImageView mSearchBack;
    @BindView(R.id.search_cancel)
    ImageView mSearchCancel;
    @BindView(R.id.search_Edit_Text)
    EditText mSearchEditText;
    @BindView(R.id.idCloseButton)
    ImageButton closeButton;
    @BindView(R.id.idSkillsRecyclerView)
    RecyclerView skillRecyclerView;
    @BindView(R.id.idLoadMoreSkills)
    TextView loadMoreSkills;
    @BindView(R.id.idApplyFilters)
    TextView applyFilters;
    @BindView(R.id.idClearAll)
    TextView clearAll;
    @BindView(R.id.idFreeCourseCheckbox)
    CheckBox freeCourseCheckbox;

    private CatalogueAdapter mAdapter;
    private Data mData;
    /**
     * Category slug to the ids of its courses, in server order.
     */
    private final LinkedHashMap<String, List<String>> mCategories = new LinkedHashMap<>();
    /**
     * Null shows every course.
     */
    private String mCategory;
    private final ArrayList<String> mSkills = new ArrayList<>();
    private final HashSet<String> mSelectedSkills = new HashSet<>();
    private boolean mShowAllSkills;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_catalogue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.chat_catalogue_title);
        final View filtersLayout = findViewById(R.id.idFiltersLayout);

        mAdapter = new CatalogueAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        skillRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        skillRecyclerView.setAdapter(new SkillsAdapter());

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showCourses();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchBack.setOnClickListener(v -> finish());
        mSearchCancel.setOnClickListener(v -> mSearchEditText.setText(""));
        catagoryButton.setOnClickListener(v -> showCategorySheet());
        filters.setOnClickListener(v -> filtersLayout.setVisibility(View.VISIBLE));
        closeButton.setOnClickListener(v -> filtersLayout.setVisibility(View.GONE));
        applyFilters.setOnClickListener(v -> {
            filtersLayout.setVisibility(View.GONE);
            showCourses();
        });
        clearAll.setOnClickListener(v -> {
            freeCourseCheckbox.setChecked(false);
            mSelectedSkills.clear();
            skillRecyclerView.getAdapter().notifyDataSetChanged();
        });
        loadMoreSkills.setOnClickListener(v -> {
            mShowAllSkills = true;
            loadMoreSkills.setVisibility(View.GONE);
            skillRecyclerView.getAdapter().notifyDataSetChanged();
        });
        fetchCatalogue();
    }

    private void fetchCatalogue() {
        loading.setVisibility(View.VISIBLE);
        retrofit2.Call<ExploreNew> call = Lorbeno.getServer().fetchExploreNew(getString(R.string.EXPLORE_NEW),
                TokenSecurityUtility.getAccessToken(this));
        ServerInterface.doServerCall(this, call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                ExploreNew exploreNew = (ExploreNew) response.body();
                mData = exploreNew != null ? exploreNew.getData() : null;
                readCategoriesAndSkills();
                showCourses();
            }

            @Override
            public void onTokenRefreshed() {
                fetchCatalogue();
            }

            @Override
            public void onGenericFailure(GenericException e) {
                showCourses();
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                showCourses();
            }

            @Override
            public void onNoNetworkFound() {
                Lorbeno.showErrorSnackBar(CatalogueActivity.this, getString(R.string.no_internet_found));
                showCourses();
            }

            @Override
            public void onSpecialSuccess(String json) {
            }
        });
    }

    /**
     * The categories are the slugs of coursesByFOSlug; the skills are the distinct entries of the
     * courses' comma separated tags.
     */
    private void readCategoriesAndSkills() {
        mCategories.clear();
        mSkills.clear();
        if (mData == null || mData.getCourses() == null) {
            return;
        }
        if (mData.getCoursesByFOSlug() != null) {
            JsonObject bySlug = new Gson().toJsonTree(mData.getCoursesByFOSlug()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : bySlug.entrySet()) {
                List<String> ids = new ArrayList<>();
                for (JsonElement id : entry.getValue().getAsJsonArray()) {
                    ids.add(id.getAsString());
                }
                if (!ids.isEmpty()) {
                    mCategories.put(entry.getKey(), ids);
                }
            }
        }
        TreeSet<String> skills = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Course course : mData.getCourses().values()) {
            skills.addAll(skillsOf(course));
        }
        mSkills.addAll(skills);
        loadMoreSkills.setVisibility(mSkills.size() > SKILLS_SHOWN ? View.VISIBLE : View.GONE);
        skillRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private static List<String> skillsOf(Course course) {
        List<String> skills = new ArrayList<>();
        if (course.getTag() != null) {
            for (String tag : course.getTag().split(",")) {
                if (!tag.trim().isEmpty()) {
                    skills.add(tag.trim());
                }
            }
        }
        return skills;
    }

    private void showCourses() {
        loading.setVisibility(View.GONE);
        List<Course> shown = new ArrayList<>();
        if (mData != null && mData.getCourses() != null) {
            String query = mSearchEditText.getText().toString().trim().toLowerCase(Locale.getDefault());
            Iterable<String> ids = mCategory == null ? mData.getCourses().keySet() : mCategories.get(mCategory);
            for (String id : ids) {
                Course course = mData.getCourses().get(id);
                if (course == null
                        || (freeCourseCheckbox.isChecked() && Boolean.TRUE.equals(course.getIPaid()))
                        || (!query.isEmpty() && (course.getName() == null || !course.getName().toLowerCase(Locale.getDefault()).contains(query)))
                        || (!mSelectedSkills.isEmpty() && !hasSelectedSkill(course))) {
                    continue;
                }
                shown.add(course);
            }
        }
        mAdapter.updateData(shown);
        noCourseFound.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        boolean filtered = freeCourseCheckbox.isChecked() || !mSelectedSkills.isEmpty();
        filtersAppliedDot.setVisibility(filtered ? View.VISIBLE : View.GONE);
        filterBtnText.setTypeface(null, filtered ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    private boolean hasSelectedSkill(Course course) {
        for (String skill : skillsOf(course)) {
            if (mSelectedSkills.contains(skill)) {
                return true;
            }
        }
        return false;
    }

    private void showCategorySheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        final CatalogueCatagoryBottomSheetBinding sheet = CatalogueCatagoryBottomSheetBinding.inflate(getLayoutInflater());
        // The first button stands for all categories.
        sheet.idCatagoryText.setChecked(mCategory == null);
        for (String slug : mCategories.keySet()) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setTag(slug);
            button.setText(categoryLabel(slug));
            sheet.idRadioGroup.addView(button);
            button.setChecked(slug.equals(mCategory));
        }
        sheet.idClose.setOnClickListener(v -> dialog.dismiss());
        sheet.idApplyCat.setOnClickListener(v -> {
            View checked = sheet.idRadioGroup.findViewById(sheet.idRadioGroup.getCheckedRadioButtonId());
            mCategory = checked != null ? (String) checked.getTag() : null;
            catagoryButton.setText(mCategory == null ? getString(R.string.chat_catalogue_all_categories) : categoryLabel(mCategory));
            dialog.dismiss();
            showCourses();
        });
        dialog.setContentView(sheet.getRoot());
        dialog.show();
    }

    /**
     * "machine-learning-and-ai" reads "Machine learning and ai".
     */
    private static String categoryLabel(String slug) {
        String label = slug.replace('-', ' ');
        return label.isEmpty() ? label : Character.toUpperCase(label.charAt(0)) + label.substring(1);
    }

    @Override
    public void onCatalogueItemClick(String url) {
        startActivity(GeneralWebViewActivity.newInstance(this, url, SharedPref.getCurrentProfile(this), null));
    }

    private class SkillsAdapter extends RecyclerView.Adapter<SkillsAdapter.SkillHolder> {

        @NonNull
        @Override
        public SkillHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SkillHolder(SkillFilterItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SkillHolder holder, int position) {
            final String skill = mSkills.get(position);
            CheckBox checkBox = holder.binding.idSkillCheckBox;
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setText(skill);
            checkBox.setChecked(mSelectedSkills.contains(skill));
            checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked) {
                    mSelectedSkills.add(skill);
                } else {
                    mSelectedSkills.remove(skill);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mShowAllSkills ? mSkills.size() : Math.min(mSkills.size(), SKILLS_SHOWN);
        }

        class SkillHolder extends RecyclerView.ViewHolder {
            final SkillFilterItemBinding binding;

            SkillHolder(SkillFilterItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
