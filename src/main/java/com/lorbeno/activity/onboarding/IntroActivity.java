package com.lorbeno.activity.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.adapter.OnboardingPagerAdapter;
import com.lorbeno.model.deeplink.DeepLinkData;

/**
 * Intro pages shown before the number entry on a first start, one per role: student, teacher,
 * parent. The type picks the page to open on (1 student, 2 teacher, 3 parent, as MainActivity
 * codes its roles). Skip, or Next on the last page, goes on to OnboardingOtpActivity.
 */
public class IntroActivity extends BaseActivity {

    public static final String KEY_TYPE = "intent_key_type";

    private static final int[] PAGE_IMAGES = {R.mipmap.students, R.mipmap.teachers, R.mipmap.parent};

    private ViewPager mViewPager;
    private TextView mNextButton;
    private DeepLinkData mDeepLinkData;

    public static Intent getIntent(Context context, int type, DeepLinkData deepLinkData) {
        Intent intent = new Intent(context, IntroActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra("KEY_DEEP_LINK_DATA", deepLinkData);
        return intent;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeepLinkData = getIntent().getParcelableExtra("KEY_DEEP_LINK_DATA");
        mViewPager = findViewById(R.id.intro_view_pager);
        mNextButton = findViewById(R.id.intro_next_button);

        mViewPager.setAdapter(new OnboardingPagerAdapter(this, PAGE_IMAGES,
                getResources().getStringArray(R.array.intro_texts), getResources().getStringArray(R.array.intro_headings)));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNextButton();
            }
        });
        if (savedInstanceState == null) {
            int type = getIntent().getIntExtra(KEY_TYPE, 1);
            mViewPager.setCurrentItem(Math.max(0, Math.min(PAGE_IMAGES.length - 1, type - 1)), false);
        }
        updateNextButton();

        mNextButton.setOnClickListener(v -> {
            if (isOnLastPage()) {
                openNumberEntry();
            } else {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        });
        findViewById(R.id.intro_skip_button).setOnClickListener(v -> openNumberEntry());
    }

    private boolean isOnLastPage() {
        return mViewPager.getCurrentItem() >= PAGE_IMAGES.length - 1;
    }

    private void updateNextButton() {
        mNextButton.setText(isOnLastPage() ? R.string.intro_get_started : R.string.intro_next);
    }

    private void openNumberEntry() {
        startActivity(OnboardingOtpActivity.getIntent(this, mDeepLinkData));
        finish();
    }
}
