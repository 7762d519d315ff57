package com.ellerio.quan.views;

/** Told which avatar of a DownloaderAvatarView was tapped, by its index in the list. */
public interface AvatarViewListener {
    void onAvatarClick(DownloaderAvatarView view, int index);
}
