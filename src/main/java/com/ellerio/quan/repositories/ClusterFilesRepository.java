/*
 * Fetches the files of one cluster page by page. It searches with the cluster's name as the
 * keyword, keeps only the results from this group, and passes the page to the caller's
 * PageCallback. The index the server returns is the starting point for the next call to loadPage.
 */
package com.ellerio.quan.repositories;

import com.ellerio.quan.contracts.ClusterFilesContract;
import com.ellerio.quan.data.SearchFileItem;
import com.ellerio.quan.models.FileCluster;
import com.ellerio.quan.models.FileItem;
import com.ellerio.quan.network.apireq.request.SearchFilesRequest;

import java.util.ArrayList;
import java.util.List;

import api.ApiResult;
import api.ErrorParser;
import app.image.BasePresenter;

/**
 * The files of one cluster of a group: the group's files found under the cluster's name, a page
 * of PAGE_SIZE at a time.
 */
public class ClusterFilesRepository implements BasePresenter<ClusterFilesContract.Presenter> {
    private static final int PAGE_SIZE = 20;

    /**
     * Receives either one filtered page, with the index to ask for next and whether more may
     * follow, or an error message.
     */
    public interface PageCallback {
        void onPage(List<FileItem> files, long nextIndex, boolean hasMore);

        void onFailure(String message);
    }

    private final FileCluster cluster;
    private final long groupId;
    private ClusterFilesContract.Presenter presenter;

    private ClusterFilesRepository(FileCluster cluster, long groupId) {
        this.cluster = cluster;
        this.groupId = groupId;
    }

    public static ClusterFilesRepository create(FileCluster cluster, long groupId) {
        return new ClusterFilesRepository(cluster, groupId);
    }

    /**
     * index is the position where the search starts; the first page uses whatever the caller
     * passes, and later pages use the nextIndex from the previous answer.
     */
    public void loadPage(long index, final PageCallback callback) {
        SearchFilesRequest.SearchFilesRequestBuilder builder = new SearchFilesRequest.SearchFilesRequestBuilder(
                new SearchFilesRequest.SearchFilesRequestBaseBuilder() {
                    @Override
                    public void onResult(ApiResult result, SearchFilesRequest.SearchFilesResponse response) {
                        // A failed result or a missing response both go to onFailure, with the
                        // message that ErrorParser takes from the result.
                        if (result.isFailed() || response == null) {
                            callback.onFailure(ErrorParser.getResultMessage(result));
                            return;
                        }
                        List<FileItem> files = new ArrayList<>();
                        for (SearchFileItem item : response.getFiles()) {
                            // The id is a boxed Long, so it is checked for null before it is
                            // compared with the primitive groupId.
                            if (item.getGroup() != null && item.getGroup().getId() != null
                                    && item.getGroup().getId() == groupId) {
                                files.add(new FileItem(item.getFile(), item.getTopicId(), groupId));
                            }
                        }
                        // hasMore depends on the unfiltered results. A page can therefore be
                        // short, or even empty, while more pages still exist. For example, 20
                        // results with none from this group give an empty list and hasMore true.
                        callback.onPage(files, response.getIndex(), !response.getFiles().isEmpty());
                    }
                });
        builder.setKeyword(cluster.getName());
        builder.setCount(PAGE_SIZE);
        builder.setIndex(index);
        builder.execute();
    }

    /**
     * Holds the presenter until unbindPresenter clears it.
     */
    @Override
    public void bindPresenter(ClusterFilesContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        this.presenter = null;
    }
}
