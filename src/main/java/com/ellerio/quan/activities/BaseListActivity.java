/*
 * Sets up a screen whose layout is a toolbar above one vertical RecyclerView, and leaves the
 * list's content to subclasses. The private adapter holds no data. It asks the subclass for the
 * item count and hands each bind to bindViewHolder. Subclasses therefore keep their own data and
 * must call notifyDataSetChanged after changing it. onCreate runs onInit once the views exist,
 * then loadData unless onInit has finished the activity.
 */
package com.ellerio.quan.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A screen that is one list under a toolbar. Subclasses set themselves up in onInit, load in
 * loadData, and fill each row (avatar, name, time and a point) in bindViewHolder.
 */
public abstract class BaseListActivity extends BaseActivity {
    /**
     * Created with the activity and attached in onCreate; every count and bind it does is
     * forwarded to the subclass.
     */
    private final ListAdapter adapter = new ListAdapter();
    private XmqToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        toolbar = findViewById(R.id.tb_bar);
        toolbar.setOnBackClickListener(this::finish);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // onInit runs after the toolbar and list are set, so it may already call setToolbarTitle.
        // If it calls finish, loadData is skipped.
        onInit();
        if (!isFinishing()) {
            loadData();
        }
    }

    protected abstract void onInit();

    protected abstract void loadData();

    protected abstract int getItemCount();

    protected abstract void bindViewHolder(int position, FileViewHolder viewHolder);

    /**
     * Usable only after onCreate has found the toolbar; before that the field is null.
     */
    protected void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * The adapter has no copy of the data, so this must follow every change to what getItemCount
     * or bindViewHolder report.
     */
    protected void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    protected static class FileViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView avatarView;
        final TextView nameView;
        final TextView timeView;
        final ImageView pointView;

        FileViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.sdv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            pointView = itemView.findViewById(R.id.iv_point);
        }
    }

    private class ListAdapter extends RecyclerView.Adapter<FileViewHolder> {
        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated with attachToRoot false because the RecyclerView adds them itself.
            return new FileViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_base_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
            BaseListActivity.this.bindViewHolder(position, holder);
        }

        @Override
        public int getItemCount() {
            return BaseListActivity.this.getItemCount();
        }
    }
}
