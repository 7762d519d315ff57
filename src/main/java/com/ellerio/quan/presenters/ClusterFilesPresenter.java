/*
 * Gathers a cluster's files page by page into one list that the attached view displays. setModel
 * stores the repository and immediately asks it for the page at nextIndex, which is 0 the first
 * time. Each onPage records the index the repository returns, so the next loadMore continues from
 * there. The first page tells the view to refresh, and later pages tell it that items were added.
 * Callbacks that arrive with no view attached are dropped without changing any state.
 */
package com.ellerio.quan.presenters;

import android.content.Context;

import com.ellerio.quan.contracts.ClusterFilesContract;
import com.ellerio.quan.models.FileItem;
import com.ellerio.quan.repositories.ClusterFilesRepository;
import com.ellerio.quan.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a cluster's files into its list: the first page once the repository is set, the next on
 * loadMore.
 */
public class ClusterFilesPresenter implements ClusterFilesContract.Presenter,
        ClusterFilesRepository.PageCallback {
    private final List<FileItem> files = new ArrayList<>();
    private ClusterFilesContract.PageView view;
    private ClusterFilesRepository repository;
    /**
     * Starts at 0 and changes only in onPage, to the value the repository reports.
     */
    private long nextIndex;
    private boolean firstPage = true;

    private ClusterFilesPresenter() {
    }

    public static ClusterFilesPresenter create(Context context) {
        return new ClusterFilesPresenter();
    }

    @Override
    public List<FileItem> getFiles() {
        return files;
    }

    @Override
    public void loadMore() {
        if (repository != null) {
            repository.loadPage(nextIndex, this);
        }
    }

    @Override
    public void onPage(List<FileItem> page, long nextIndex, boolean hasMore) {
        // When no view is attached, the page is discarded and nextIndex is not advanced, so a
        // later loadMore asks for the same page again.
        if (view == null) {
            return;
        }
        this.nextIndex = nextIndex;
        files.addAll(page);
        if (firstPage) {
            firstPage = false;
            view.dataUpdated();
        } else {
            view.dataAdded();
        }
        view.setRecyclerViewHasMore(hasMore);
    }

    @Override
    public void onFailure(String message) {
        if (view == null) {
            return;
        }
        ToastUtils2.postShort(message);
        // After a failure, hasMore is true only if some page has already loaded.
        view.setRecyclerViewHasMore(!firstPage);
    }

    @Override
    public void attachView(ClusterFilesContract.PageView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public ClusterFilesContract.PageView getView() {
        return view;
    }

    @Override
    public void setModel(ClusterFilesRepository model) {
        repository = model;
        loadMore();
    }

    @Override
    public ClusterFilesRepository getModel() {
        return repository;
    }

    @Override
    public void clearModel() {
        repository = null;
    }

    @Override
    public void onDestroy() {
        destroy();
    }

    @Override
    public void destroy() {
        // The view and the repository are unbound first, and only then are both references
        // cleared.
        if (view != null) {
            view.unbindPresenter();
        }
        detachView();
        if (repository != null) {
            repository.unbindPresenter();
        }
        clearModel();
    }
}
