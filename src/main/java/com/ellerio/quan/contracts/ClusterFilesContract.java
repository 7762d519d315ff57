package com.ellerio.quan.contracts;

import com.ellerio.quan.models.FileItem;
import com.ellerio.quan.repositories.ClusterFilesRepository;

import java.util.List;

import app.image.BaseChildView;
import app.image.BaseView;

/**
 * The list of one file cluster's files and the presenter that pages them in.
 */
public interface ClusterFilesContract {

    interface PageView extends BaseChildView<Presenter> {
        void dataUpdated();

        void dataAdded();

        void setRecyclerViewHasMore(boolean hasMore);
    }

    interface Presenter extends BaseView<PageView, ClusterFilesRepository> {
        List<FileItem> getFiles();

        void loadMore();

        void destroy();
    }
}
