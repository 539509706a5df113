package com.lorbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows one picked image before it is sent. Send returns RESULT_OK with the same path under
 * IMAGE_FULL_SCREEN_SHOW; the other button cancels.
 */
public class AskToSend extends BaseActivity {

    @BindView(R.id.imageShowToolbar)
    Toolbar mGroupChatToolbar;
    @BindView(R.id.notsend)
    Button notsend_imageView;
    @BindView(R.id.send)
    Button send_imageView;
    @BindView(R.id.image_show)
    ImageView imageView;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.ask_to_send;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(mGroupChatToolbar);
        mGroupChatToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        mGroupChatToolbar.setNavigationOnClickListener(v -> finish());
        setTitle(getIntent().getStringExtra("groupName"));

        final String path = getIntent().getStringExtra(ImageShowFragmentActivity.IMAGE_FULL_SCREEN_SHOW);
        if (path == null) {
            finish();
            return;
        }
        Picasso.with(this).load(new File(path)).fit().centerInside().into(imageView);

        send_imageView.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(ImageShowFragmentActivity.IMAGE_FULL_SCREEN_SHOW, path));
            finish();
        });
        notsend_imageView.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }
}
