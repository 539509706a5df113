/*
 * Runs a plugin screen that shows a group's plugins as a swipeable showcase banner with dot
 * indicators above a vertical list. The plugins arrive as a parcelable list in the fragment
 * arguments and are read once in onCreateView. On every resume the banner URLs and list rows are
 * rebuilt from that list. The fragment listens to its own pager, so page moves update the dots and
 * scroll-state changes start or stop a repeating auto-advance timer posted on a shared Handler.
 */
package com.lorbeno.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.adapter.PluginListViewAdapter;
import com.lorbeno.adapter.PluginViewpagerAdapter;
import com.lorbeno.helper.FixedSpeedScroller;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.transformers.StackTransformer;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Plugins main screen
 */

public class MultiplePluginFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    public static final String TAG = MultiplePluginFragment.class.getSimpleName();

    //Key for bundle
    public static final String GROUP_ID = "group_id";
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_PLUGINS ="groupPlugins";
    public static final String GROUPED_TAB = "groupedTab";
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; onPause removes pending auto-scroll runs from it.
     */
    private final Handler handler = new Handler();
    @BindView(R.id.plugin_list_recylerview)
    RecyclerView mPluginRecyclerView;
    @BindView(R.id.pbHeaderProgress)
    ProgressBar mProgressBar;

    PluginListViewAdapter mPluginListAdapter;
    ArrayList<GroupPlugin> mGroupPlugins;
  @BindView(R.id.viewPager)
    ViewPager mViewPager;

  @BindView(R.id.viewPagerCountDots)
    LinearLayout pagerIndicator;

  private ImageView[] dots;
    private PagerAdapter mAdapter;


    //To Auto scroll the viewpager List
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable can still be queued after the view is gone, so it does nothing without
            // a pager.
            if (null == mViewPager)
                return;
            int countBanners = mViewPager.getCurrentItem();
            if (countBanners == mListOfShowcaseImageUrls.size() - 1) {
                countBanners = 0;
            } else {
                countBanners++;
            }
            mViewPager.setCurrentItem(countBanners, true);
        }
    };

    /**
     * Cleared and refilled on each resume; it drives the showcase adapter and sets the wrap point
     * for auto-scroll.
     */
    ArrayList<String> mListOfShowcaseImageUrls = new ArrayList<>();

    /**
     * Index of the dot currently drawn as selected, so the next page change can reset it.
     */
    private int prevPositionOfDot = 0;


    public MultiplePluginFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_multiple_plugins, container, false);
        ButterKnife.bind(this, rootView);
        mViewPager.setPageTransformer(true,new StackTransformer());
        // Requires arguments holding a GROUP_PLUGINS list; it is kept and reused on every resume.
        mGroupPlugins = getArguments().getParcelableArrayList(GROUP_PLUGINS);
        //Initializing Variables
        mProgressBar.setVisibility(View.VISIBLE);
        // The list starts empty and is filled in fetchAndProcessPluginList, with the progress bar
        // shown until then.
        mPluginListAdapter = new PluginListViewAdapter(getActivity(),new ArrayList<GroupPlugin>());
        mPluginRecyclerView.setAdapter(mPluginListAdapter);
        mPluginRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewPager.addOnPageChangeListener(this);

        // Swap the pager's scroller for one with a fixed scroll speed
        try {
            Field mScroller;
            // Reads the pager's private scroller field by reflection. If the field cannot be found
            // or set, the catches leave the default scroller in place.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext(), new LinearInterpolator());
            mScroller.set(mViewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
        return rootView;
    }

  /**
   * Builds one indicator dot per adapter page and marks the first as selected, to match
   * setCurrentItem(0) after a rebuild.
   */
  private void setUiPageViewController() {

    int dotsCount = mAdapter.getCount();
    dots = new ImageView[dotsCount];

    for (int i = 0; i < dotsCount; i++) {
      dots[i] = new ImageView(getActivity());
      dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.nonselecteditem_dot_plugins));

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
      );

      // Margins are in pixels, not dp.
      params.setMargins(4, 0, 4, 0);
      pagerIndicator.addView(dots[i], params);
    }

    dots[0].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selecteditem_dot));
  }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here reloads the banner and list every time the fragment comes back to the
        // foreground.
        fetchAndProcessPluginList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll while the screen is not visible.
        handler.removeCallbacks(updateRunnable);
    }


    //Saving the instance of Fragment
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears both the URL list and the list adapter before refilling them, so repeated resumes do
     * not add duplicate entries.
     */
    private void fetchAndProcessPluginList()
    {
        // Final copy so the UI runnable below can read the list.
        final ArrayList<GroupPlugin> finalGroupPlugins = mGroupPlugins;
        mListOfShowcaseImageUrls.clear();
        mPluginListAdapter.clear();
        for(int i = 0 ; i < finalGroupPlugins.size() ; i++)
        {
            mListOfShowcaseImageUrls.add(finalGroupPlugins.get(i).getShowcaseUrl());
        }

        // Called from onResume on the main thread, so runOnUiThread runs this body at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter = new PluginViewpagerAdapter(getActivity(),mListOfShowcaseImageUrls);
                mViewPager.setAdapter(mAdapter);
                // Drops the old dots before new ones are added, or each resume would add another
                // set.
                pagerIndicator.removeAllViews();
                setUiPageViewController();
                for(int i = 0 ; i < finalGroupPlugins.size() ; i++) {
                    mPluginListAdapter.addPlugin(finalGroupPlugins.get(i));
                    mPluginListAdapter.notifyDataSetChanged();
                }
                mViewPager.setCurrentItem(0);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    public void startTimerForAutoScroll() {
        handler.postDelayed(updateRunnable, 2500);
    }


    //Pager Related Functions
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Resets the previously selected dot and highlights the one at the pager's current
        // left-hand position, and this repeats for every scroll frame.
        dots[prevPositionOfDot].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.nonselecteditem_dot_plugins));
        prevPositionOfDot = position;
        dots[position].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selecteditem_dot));


    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A user drag cancels the pending auto-advance, and a settle schedules the next one.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            handler.removeCallbacks(updateRunnable);
        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
            startTimerForAutoScroll();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }
}
