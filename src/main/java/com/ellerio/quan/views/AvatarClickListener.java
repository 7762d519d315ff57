package com.ellerio.quan.views;

import android.view.View;

/** Shared click listener of the avatars of a DownloaderAvatarView; each avatar's tag is its index. */
class AvatarClickListener implements View.OnClickListener {
    private final DownloaderAvatarView avatarView;

    AvatarClickListener(DownloaderAvatarView avatarView) {
        this.avatarView = avatarView;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (avatarView.listener != null && tag instanceof Integer) {
            avatarView.listener.onAvatarClick(avatarView, (Integer) tag);
        }
    }
}
