/*
 * Keeps the digest page's view and repository. On attach it sets the page title from a string
 * resource; the repository is only stored and handed back.
 */
package com.ellerio.quan.presenters;

import com.ellerio.quan.R;
import com.ellerio.quan.contracts.EssenceContract;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.repositories.EssenceRepository;

/**
 * Titles the digest page once its view is attached.
 */
public class EssencePresenter implements EssenceContract.Presenter {
    private EssenceContract.PageView view;
    private EssenceRepository repository;

    private EssencePresenter() {
    }

    public static EssencePresenter create(EssenceContract.PageView view, Group group) {
        return new EssencePresenter();
    }

    @Override
    public void attachView(EssenceContract.PageView view) {
        this.view = view;
        // The title is read through the view's activity, so the view must already have an activity
        // when attachView runs.
        view.setTitle(view.getActivity().getString(R.string.dig_zone));
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public EssenceContract.PageView getView() {
        return view;
    }

    @Override
    public void setModel(EssenceRepository model) {
        repository = model;
    }

    @Override
    public EssenceRepository getModel() {
        return repository;
    }

    @Override
    public void clearModel() {
        repository = null;
    }

    @Override
    public void onDestroy() {
    }
}
