/*
 * Shows the files of one file cluster as a scrolling list with a header row and opens a file when
 * its row is tapped. `start` checks its inputs, wraps the cluster and its id in `Arguments` and
 * hands that to `startWithContext`. `onCreate` reads the object back through `getParam`, closes
 * the activity if it is unusable, and then sets up the toolbar, the list and the presenter. The
 * adapter reads `presenter.getFiles()` on every count and bind, so the list always reflects the
 * presenter's current data. The presenter reports changes through `dataUpdated`, `dataAdded` and
 * `setRecyclerViewHasMore`, and scrolling near the end asks it for the next page through
 * `onLoadMore`.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.contracts.ClusterFilesContract;
import com.ellerio.quan.models.FileCluster;
import com.ellerio.quan.models.FileItem;
import com.ellerio.quan.models.helpers.FileOpener;
import com.ellerio.quan.presenters.ClusterFilesPresenter;
import com.ellerio.quan.repositories.ClusterFilesRepository;
import com.ellerio.quan.utils.FileSizeUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.XmqToolbar;

import app.file2.FileTypes;

public class ClusterFilesActivity extends BaseActivity implements ClusterFilesContract.PageView {

    /**
     * Set by `bindPresenter` and cleared by `unbindPresenter`; the adapter dereferences it with no
     * null check on every count and bind.
     */
    private ClusterFilesContract.Presenter presenter;
    private Arguments arguments;
    private FileAdapter adapter;
    private XmqRecyclerView recyclerView;


    /**
     * Carries the cluster and its id from `start` to `onCreate` as a single object, so
     * `checkArguments` can test one type.
     */
    private static class Arguments {

        FileCluster cluster;
        long clusterId;
        public Arguments(FileCluster cluster, long clusterId) {
            this.cluster = cluster;
            this.clusterId = clusterId;
        }
    }

    /**
     * A null context or cluster throws a `NullPointerException` naming that argument before
     * anything is launched; `clusterId` is not checked, so zero or negative ids pass through.
     */
    public static void start(Context context, FileCluster cluster, long clusterId) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (cluster == null) {
            throw new NullPointerException("cluster");
        }
        Arguments args = new Arguments(cluster, clusterId);
        startWithContext(context, ClusterFilesActivity.class, args);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cluster_files);

        // Must run before the init calls, because `initToolbar` and `initPresenter` read
        // `arguments.cluster`.
        if (!checkArguments()) {
            finish();
            return;
        }
        initToolbar();
        initRecyclerView();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // The presenter is still null when `onCreate` finished early or `unbindPresenter` already
        // ran.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void bindPresenter(ClusterFilesContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        this.presenter = null;
    }

    @Override
    public ClusterFilesContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void dataUpdated() {
        // A full refresh is used because adapter positions are derived from the presenter's list,
        // shifted by the header.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dataAdded() {
        adapter.notifyDataSetChanged();
        // Clearing the loading flag lets the list request the next page again.
        recyclerView.setLoadingMore(false);
    }

    @Override
    public void setRecyclerViewHasMore(boolean hasMore) {
        recyclerView.setHasMore(hasMore);
        recyclerView.setLoadingMore(false);
    }

    private void initPresenter() {
        // The presenter gets this activity as its `Context`, and the repository is keyed on the
        // cluster and the id passed to `start`.
        PresenterBinder.bindViewPresenterModel(this, ClusterFilesPresenter.create((Context) this), ClusterFilesRepository.create(arguments.cluster, arguments.clusterId));
    }

    private void initRecyclerView() {
        recyclerView = (XmqRecyclerView) findViewById(R.id.rv_files);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FileAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(this::onLoadMore, 5);
    }

    private void onLoadMore() {
        // Results come back through `dataAdded` or `setRecyclerViewHasMore`, which both reset the
        // loading state.
        presenter.loadMore();
    }

    /**
     * Accepts only an `Arguments` instance with a non-null cluster; a wrong type is logged, a null
     * cluster returns false silently, and either way `onCreate` finishes.
     */
    private boolean checkArguments() {
        Object args = getParam();
        if (args == null || !(args instanceof Arguments)) {
            Logger.e("ClusterFileActivity", "require a " + Arguments.class.getName() + ", got " + args);
            return false;
        }
        arguments = (Arguments) args;
        if (arguments.cluster == null) {
            return false;
        }
        return true;
    }

    private void initToolbar() {
        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.tb_bar);
        // `supportFinishAfterTransition` lets an activity transition play in reverse before
        // closing, unlike a plain `finish`.
        toolbar.setOnBackClickListener(this::supportFinishAfterTransition);
        toolbar.setTitle(arguments.cluster.getName());
    }

    /**
     * Position 0 is the header and positions 1 to n hold the files at index position − 1. With 3
     * files, the count is 4 and position 3 shows the file at index 2.
     */
    class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 2:
                    vh = new FileViewHolder(inflater.inflate(R.layout.item_cluster_file, parent, false));
                    // One listener per holder; the file is read from the view tag set in `bind`,
                    // so a recycled holder opens whatever file it currently shows.
                    vh.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // A row without a `FileItem` tag opens nothing, but the click is still
                            // tracked.
                            FileItem file = (v.getTag() instanceof FileItem) ? (FileItem)v.getTag() : null;
                            if (file == null) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            FileOpener.open(v.getContext(), file);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                case 1:
                    vh = new HeaderViewHolder(inflater.inflate(R.layout.item_cluster_header, parent, false));
                    break;
                default:
                    // Any type other than 1 or 2 returns a null holder; `getItemViewType` only
                    // produces those two.
                    break;
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 2:
                    FileViewHolder fvh = (FileViewHolder) holder;
                    int index = getItemIndex(position);
                    // Read at bind time, so the presenter's list must not shrink without a
                    // `dataUpdated` call.
                    FileItem file = presenter.getFiles().get(index);
                    fvh.bind(file);
                    break;
                case 1:
                    // header不需要绑定数据
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // An empty list shows nothing at all, not even the header.
            if (presenter.getFiles().isEmpty()) {
                return 0;
            } else {
                return presenter.getFiles().size() + 1;
            }
        }

        private int getItemIndex(int position) {
            return position - 1; // 减去header占的位置
        }

        @Override
        public int getItemViewType(int position) {
            // 如果返回不一样的type，上面的onCreateViewHolder和下面的onBindViewHolder的viewType参数就会不同。
            if (position == 0) {
                return 1;
            } else {
                return 2;
            }
        }
    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        View gapView;
        HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_header);
            gapView = itemView.findViewById(R.id.s_gap);

            // The header is static: a fixed title with the gap view hidden.
            titleView.setText(R.string.file_cluster);
            gapView.setVisibility(View.GONE);
        }
    }


    class FileViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView nameView;
        TextView sizeView;
        ImageView iconView;
        private View dividerView;

        FileViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_file_name);
            sizeView = (TextView) itemView.findViewById(R.id.tv_file_size);
            timeView = (TextView) itemView.findViewById(R.id.tv_file_time);
            iconView = (ImageView) itemView.findViewById(R.id.iv_file_icon);
            dividerView = itemView.findViewById(R.id.v_divider);
        }

        void bind(FileItem file) {
            // Tagged first, since the click listener relies on the tag to find the file.
            itemView.setTag(file);
            setTime(file.getTime());
            setName(file.getName());
            setSize(file.getSize());
            // The icon is chosen from the file name, passed as the `path` argument of `setIcon`.
            setIcon(file.getName());
            // Always shown for file rows; `setDividerVisible(false)` would hide it but keep its
            // space.
            setDividerVisible(true);
        }

        void setDividerVisible(boolean visible) {
            dividerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        public void setName(CharSequence name) {
            nameView.setText(name);
        }

        void setTime(long time) {
            timeView.setText(TimeUtils.formatTime(time));
        }

        void setSize(long size) {
            sizeView.setText(FileSizeUtils.formatFileSize(size));
        }

        void setIcon(String path) {
            iconView.setImageDrawable(FileTypes.getFileIcon(path));
        }
    }
}
