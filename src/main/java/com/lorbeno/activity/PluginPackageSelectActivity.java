/*
 * Shows a payment screen for a paid group plugin passed in the launching intent: an auto-advancing
 * promo image pager, a horizontal list of packages built from the plugin's package array, and a
 * running total for the selected package. The list click handler and the pay button share the
 * selected index. Paying sends the plugin and package to the server, and on success opens a
 * payment-mode screen with the amount, plugin and package id. A Timer drives the pager every two
 * seconds through a main-thread Handler, and onDestroy cancels it. Back navigation reopens the
 * group's chat screen.
 */
package com.lorbeno.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.adapter.GroupPluginPackageSelectorAdapter;
import com.lorbeno.adapter.PaymentViewpagerAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.helper.RecyclerItemClickListener;
import com.lorbeno.interfaces.PaidGroupOrPlugin;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPluginPackage;
import com.lorbeno.model.PaymentPackageItem;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.OnCallbackMethodListener;
import com.robohorse.pagerbullet.PagerBullet;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PluginPackageSelectActivity extends BaseActivity implements RecyclerItemClickListener.OnItemClickListener {
    /**
     * Intent extra key under which the parcelable plugin arrives here and is forwarded to the
     * payment-mode screens.
     */
    public static final String GROUP_PLUGIN = "group_plugin";
    PagerBullet viewPager;
    PaidGroupOrPlugin mGroupPlugin;
    private Toolbar mPayment_toolbar;
    private TextView payNowTextView;
    /**
     * Promo image URLs taken from the plugin; their count sets how many pages the auto-swipe
     * cycles through.
     */
    private String[] IMAGES = {};
    GroupPluginPackageSelectorAdapter mGroupPluginPackageSelectorAdapter;
    private RecyclerView mGroupPluginPackageSelectorRecyclerView;
    /**
     * Index of the chosen package in the adapter. It starts at 0, so the first package is
     * preselected for the initial total and for the pay button.
     */
    int selectedPosition = 0;
    private TextView mPayment_TextView;
    /**
     * Background timer for the auto-swipe, kept as a field so onDestroy can cancel it.
     */
    Timer mSwipeTimer;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_paytm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPayment_toolbar = (Toolbar) findViewById(R.id.payment_toolbar);
        payNowTextView= (TextView)findViewById(R.id.paynowButton);
        viewPager = (PagerBullet) findViewById(R.id.pager);
        mGroupPluginPackageSelectorRecyclerView = (RecyclerView)
                findViewById(R.id.recycler_view);
        // The plugin must be present in the intent. The promo URLs, the package list, the ids for
        // the server call and the back navigation target all come from it.
        mGroupPlugin = getIntent().getParcelableExtra(GROUP_PLUGIN);
        IMAGES=mGroupPlugin.getPromoUrls();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The pager takes 40% of the screen height; for example, a 2000 px tall display gives an
        // 800 px pager.
        layoutParams.height =(int)(height*0.4);


        PaymentViewpagerAdapter adapter = new PaymentViewpagerAdapter(PluginPackageSelectActivity.this, IMAGES);

        viewPager.setAdapter(adapter);
        mPayment_TextView=(TextView)findViewById(R.id.paymentTextView);

        // Cached page count that the swipe runnable uses to know when to wrap.
        NUM_PAGES =IMAGES.length;

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Shows currentPage and then advances it, wrapping to 0 first once it reaches NUM_PAGES.
        // With 3 images the pager shows 0, 1, 2, 0, 1 and so on.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++);
            }
        };
        mSwipeTimer = new Timer();
        // Timer tasks run on a background thread, so each tick only posts the runnable to the
        // Handler created here on the main thread, where the pager can be touched. The first tick
        // comes after 2000 ms, then one every 2000 ms.
        mSwipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 2000);

        onCreateToolbar();

        mGroupPluginPackageSelectorRecyclerView.setHasFixedSize(true);
        mGroupPluginPackageSelectorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts empty and is filled from the plugin's packages further down, after
        // the listeners are attached.
        mGroupPluginPackageSelectorAdapter = new GroupPluginPackageSelectorAdapter(this, new ArrayList<PaymentPackageItem>());
        mGroupPluginPackageSelectorRecyclerView.setAdapter(mGroupPluginPackageSelectorAdapter);
        mGroupPluginPackageSelectorAdapter.setOnItemClickListener(new GroupPluginPackageSelectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View obj, int position) {
                // Remembering the position lets the pay button charge for the package last tapped
                // rather than the first one.
                selectedPosition = position;


                mPayment_TextView.setText("Your total payment is Rs " +
                        String.valueOf(mGroupPluginPackageSelectorAdapter.get(position).getRate()));
            }
        });

        mGroupPluginPackageSelectorAdapter.notifyDataSetChanged();
        payNowTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the last selected package; its id and rate go to the server together with
                // the plugin's profile, group and own ids.
                final PaymentPackageItem mPaymentPackageItem = mGroupPluginPackageSelectorAdapter.get(selectedPosition);
                ServerInterface.eckovationWalletCall(PluginPackageSelectActivity.this, mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId(),
                        mGroupPlugin.getId(),
                        mPaymentPackageItem.getId(), mPaymentPackageItem.getRate(), new OnCallbackMethodListener() {
                            @Override
                            public void run(final Boolean isFailure, String message) {
                                // The failure dialog is posted to the UI thread so it is shown
                                // there whatever thread runs the callback. The dialog offers no
                                // retry, and the user stays on this screen.
                                if (isFailure) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Lorbeno.showErrorDialog(PluginPackageSelectActivity.this, getString(R.string.generic_failed_message_header),
                                                    getString(R.string.generic_failed_message),
                                                    getString(R.string.error_dialog_button_default_text), null, null);
                                        }
                                    });

                                } else {

                                    // Exactly API level 10 goes to the legacy payment-mode screen;
                                    // every other level gets the standard one with the same three
                                    // extras.
                                    if (android.os.Build.VERSION.SDK_INT == 10) {
                                        Intent intent = new Intent(PluginPackageSelectActivity.this, PaymentModeSelectLegacy.class);
                                        intent.putExtra("amount", mGroupPluginPackageSelectorAdapter.get(selectedPosition).getRate());
                                        intent.putExtra(GROUP_PLUGIN, mGroupPlugin);
                                        intent.putExtra("selected_package", mGroupPluginPackageSelectorAdapter.get(selectedPosition).getId());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(PluginPackageSelectActivity.this, PaymentModeSelect.class);
                                        intent.putExtra("amount", mGroupPluginPackageSelectorAdapter.get(selectedPosition).getRate());
                                        intent.putExtra(GROUP_PLUGIN, mGroupPlugin);
                                        intent.putExtra("selected_package", mGroupPluginPackageSelectorAdapter.get(selectedPosition).getId());
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                );
            }
        });

        GroupPluginPackage[] packages=mGroupPlugin.getGroupPluginPackages();
        // Each server-side package becomes a list item carrying its id, duration unit, duration
        // base, price and lifetime flag.
        for (int d=0;d<packages.length;d++){
            GroupPluginPackage item=packages[d];

            mGroupPluginPackageSelectorAdapter.add(new PaymentPackageItem(item.getId(),item.getDurationUnit(),item.getDurationBase(),item.getPrice(),item.getIsLifeTimePackage()));
            mGroupPluginPackageSelectorAdapter.notifyDataSetChanged();
        }

        // Initial total for the preselected package at index 0, shown before any tap.
        mPayment_TextView.setText("Your total payment is Rs " +
                String.valueOf(mGroupPluginPackageSelectorAdapter.get(selectedPosition).getRate()));
    }
    @Override
    protected void onResume() {
        super.onResume();

    }





    /**
     * Installs the toolbar as the action bar with a white title and back arrow. On API 21 and up
     * it also paints the status bar dark primary, which needs system bar drawing on and
     * translucent status off. The arrow goes through onBackPressed, so it gets the same chat
     * redirect.
     */
    private void onCreateToolbar() {
        setSupportActionBar(mPayment_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Plugin Payment");

        }
        mPayment_toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp_compressed));
        mPayment_toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        mPayment_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * Same selection and total update as the adapter's own click listener, for clicks delivered
     * through the RecyclerItemClickListener interface.
     */
    @Override
    public void onItemClick(View childView, int position) {
        selectedPosition = position;

        mPayment_TextView.setText("Your total payment is Rs "+mGroupPluginPackageSelectorAdapter.get(position).getRate());
    }

    @Override
    public void onItemLongPress(View childView, int position) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Group group= SharedPref.getSpecificGroup(this,
                mGroupPlugin.getProfileId(),
                mGroupPlugin.getGroupId());
        startActivity(GroupChatActivityNew.getIntent(this,
                mGroupPlugin.getProfileId(),group,
                false,false));

        finish();
    }
    /**
     * Position the next auto-swipe tick will show; it is only touched on the main thread through
     * the Handler.
     */
    private int currentPage = 0;
    private int NUM_PAGES=0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mSwipeTimer!=null){
            mSwipeTimer.cancel();
            mSwipeTimer=null;
        }
    }
}
