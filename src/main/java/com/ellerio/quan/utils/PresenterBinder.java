/*
 * Wires and unwires the two-way references between a child view, a presenter and a model. Each
 * link is set on both objects so that either one can reach the other. Unbinding clears both sides
 * before a presenter is destroyed. bindViewPresenter first drops the earlier pairings of both the
 * view and the presenter, whereas bindViewPresenterModel links directly without unbinding
 * anything.
 */
package com.ellerio.quan.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.BaseChildView;
import app.image.BasePresenter;
import app.image.BaseView;

import java.util.List;
import java.util.Objects;

/**
 * 本类负责绑定presenter相关的对象;
 */
public class PresenterBinder {

    public static void bindPresenterModel(@NonNull BaseView presenter, @NonNull BasePresenter model) {
        Objects.requireNonNull(presenter, "presenter");
        Objects.requireNonNull(model, "model");

        presenter.setModel(model);
        model.bindPresenter(presenter);
    }


    /**
     * Clearing both old pairings first means a view does not stay linked to a presenter that now
     * serves another view, and a presenter does not stay linked to a view that now has another
     * presenter.
     */
    public static void bindViewPresenter(@NonNull BaseChildView childView, @NonNull BaseView presenter) {
        Objects.requireNonNull(childView, "view");
        Objects.requireNonNull(presenter, "presenter");

        // 1. 把之前跟当前View绑定的Presenter都解除绑定;
        PresenterBinder.unbindView(childView);
        // 2. 把之前跟当前Presenter绑定的View都解除绑定;
        PresenterBinder.unbindPresenterView(presenter);

        // 3. 将Presenter绑定到View上;
        childView.bindPresenter(presenter);

        // 4. 将View绑定到Presenter上;
        presenter.attachView(childView);
    }

    /**
     * Unlike bindViewPresenter, this releases no earlier bindings of the view or presenter, so any
     * earlier partner keeps its reference unless it is unbound first.
     */
    public static void bindViewPresenterModel(@NonNull BaseChildView childView,
                                              @NonNull BaseView presenter,
                                              @NonNull BasePresenter model) {
        Objects.requireNonNull(childView, "view");
        Objects.requireNonNull(presenter, "presenter");
        Objects.requireNonNull(model, "model");

        // 将Presenter绑定到View上;
        childView.bindPresenter(presenter);
        // 将View绑定到Presenter上;
        presenter.attachView(childView);
        // 将Presenter绑定到Model上;
        presenter.setModel(model);
        // 将Model绑定到Presenter上;
        model.bindPresenter(presenter);
    }


    public static void destroyPresenters(@Nullable List<? extends BaseView> presenters) {
        if (CollectionUtils.isEmptyOrNull(presenters)) {
            return;
        }

        for (BaseView presenter : presenters) {
            destroyPresenter(presenter);
        }
    }

    /**
     * The view and model links are released before onDestroy, so the presenter's destroy step runs
     * after detachView and clearModel have been called.
     */
    public static void destroyPresenter(@Nullable BaseView presenter) {
        if (presenter == null) {
            return;
        }

        // 1. 解除View跟Presenter之间的绑定;
        PresenterBinder.unbindPresenterView(presenter);
        // 2. 解除Model跟Presenter之间的绑定;
        PresenterBinder.unbindPresenterModel(presenter);
        // 3. 调用Presenter的destroy方法;
        presenter.onDestroy();
    }

    public static void unbindPresenterModel(@Nullable BaseView presenter) {
        if (presenter == null) {
            return;
        }

        // The model is fetched before clearModel so that its back reference to this presenter can
        // be dropped as well.
        final BasePresenter model = (BasePresenter) presenter.getModel();
        if (model != null) {
            model.unbindPresenter();
        }
        presenter.clearModel();
    }

    public static void unbindView(@Nullable BaseChildView childView) {
        if (childView == null) {
            return;
        }

        // 解除Presenter和View之间的引用;
        final BaseView presenter = childView.getPresenter();
        if (presenter != null) {
            presenter.detachView();
        }
        childView.unbindPresenter();
    }

    public static void unbindPresenterView(@Nullable BaseView presenter) {
        if (presenter == null) {
            return;
        }

        final BaseChildView view = (BaseChildView) presenter.getView();
        if (view != null) {
            view.unbindPresenter();
        }
        presenter.detachView();
    }
}
