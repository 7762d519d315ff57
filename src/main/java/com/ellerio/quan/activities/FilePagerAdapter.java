package com.ellerio.quan.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ellerio.quan.R;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.utils.ToastUtils2;

import app.file.FileItem;
import app.file2.FileTypes;

/**
 * One page per file of NetworkFileActivity's param: the file's icon, name and description, and a
 * button that hands its url to an app that can open it.
 */
class FilePagerAdapter extends FragmentStatePagerAdapter {
    private final NetworkFileActivity activity;

    FilePagerAdapter(NetworkFileActivity activity, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.param.files.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return BaseFragment.newInstanceWithParam(activity, PageFragment.class, activity.param.files.get(position));
    }

    public static class PageFragment extends BaseFragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.page_network_file, container, false);
            Object param = getParam();
            if (!(param instanceof FileItem)) {
                return view;
            }
            FileItem file = (FileItem) param;
            String name = file.getLabel() == null ? "" : file.getLabel();
            ((ImageView) view.findViewById(R.id.iv_file_icon)).setImageDrawable(FileTypes.getFileIcon(name));
            ((TextView) view.findViewById(R.id.tv_file_name)).setText(name);
            ((TextView) view.findViewById(R.id.tv_description)).setText(file.getDescription());
            view.findViewById(R.id.btn_open_file).setOnClickListener(v -> {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file.getUrl())));
                } catch (ActivityNotFoundException e) {
                    ToastUtils2.postShortRes(R.string.open_file_failed);
                }
            });
            return view;
        }
    }
}
