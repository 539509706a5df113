package com.lorbeno.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.adapter.CountryCodeAdapter;
import com.lorbeno.databinding.CountryCodeListLayoutBinding;

/**
 * Lists R.array.CountryCodes ("Name (+cc)"). A tap returns RESULT_OK with the picked entry under
 * KEY_RESULT; callers take the code from between the parentheses.
 */
public class CountryCodeActivity extends BaseActivity implements CountryCodeAdapter.CountrySelectListener {

    public static final String KEY_RESULT = "result";

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.country_code_list_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountryCodeListLayoutBinding binding = CountryCodeListLayoutBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        setTitle(R.string.country_code_title);
        binding.toolbar.setTitle(R.string.country_code_title);
        binding.toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        binding.listView.setAdapter(new CountryCodeAdapter(getResources().getStringArray(R.array.CountryCodes), this));
    }

    @Override
    public void onCountrySelected(int position, String countryCode) {
        Intent result = new Intent();
        result.putExtra(KEY_RESULT, countryCode);
        setResult(RESULT_OK, result);
        finish();
    }
}
