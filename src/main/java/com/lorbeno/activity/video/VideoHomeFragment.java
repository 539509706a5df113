package com.lorbeno.activity.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbeno.R;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.model.GroupPlugin;

/**
 * Home of a video plugin, in VideoListActivity or as a tab of the group chat. It holds the
 * chapter list (VideoListFragment) in its own child fragment manager, so the host can pop screens
 * pushed on top of the list before leaving.
 */
public class VideoHomeFragment extends BaseFragment {

    private static final String KEY_GROUP_PLUGIN = "group_parcel";
    private static final String TAG_VIDEO_LIST = "video_list";

    public static VideoHomeFragment newInstance(GroupPlugin groupPlugin) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_GROUP_PLUGIN, groupPlugin);
        VideoHomeFragment fragment = new VideoHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(TAG_VIDEO_LIST) == null) {
            GroupPlugin groupPlugin = getArguments() == null ? null : getArguments().getParcelable(KEY_GROUP_PLUGIN);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.content_video_home, VideoListFragment.newInstance(groupPlugin), TAG_VIDEO_LIST)
                    .commit();
        }
    }
}
