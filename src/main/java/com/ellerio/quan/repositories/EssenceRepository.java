package com.ellerio.quan.repositories;

import com.ellerio.quan.contracts.EssenceContract;

import app.image.BasePresenter;

/**
 * Model side of the digest page. The topics themselves are loaded by DigestTopicsFragment.
 */
public class EssenceRepository implements BasePresenter<EssenceContract.Presenter> {
    private EssenceContract.Presenter presenter;

    @Override
    public void bindPresenter(EssenceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        presenter = null;
    }
}
