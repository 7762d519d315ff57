package com.ellerio.quan.contracts;

import android.app.Activity;

import com.ellerio.quan.repositories.EssenceRepository;

import app.image.BaseChildView;
import app.image.BaseView;

/**
 * The digest topics page of a group and the presenter that titles it.
 */
public interface EssenceContract {

    interface PageView extends BaseChildView<Presenter> {
        void setTitle(String title);

        Activity getActivity();
    }

    interface Presenter extends BaseView<PageView, EssenceRepository> {
    }
}
