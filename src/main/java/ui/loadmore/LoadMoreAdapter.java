/*
 * Wraps another RecyclerView adapter and can add one footer row, inflated from a given layout,
 * after the inner adapter's items. Positions below the inner item count go to the inner adapter.
 * The single position equal to that count is the footer, and it has its own reserved view type.
 * showFooter and hideFooter flip the flag and announce an insert or removal at that position. When
 * attached, the adapter makes the footer span the full width in grid layouts, and in staggered
 * grids it marks the footer full-span as the footer attaches to the window.
 */
package ui.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LoadMoreAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private T innerAdapter;
    private int footerLayoutId;
    private boolean showFooter;

    public LoadMoreAdapter(T innerAdapter, int footerLayoutId) {
        this.innerAdapter = innerAdapter;
        this.footerLayoutId = footerLayoutId;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View view) {
            super(view);
        }
    }

    public void hideFooter() {
        this.showFooter = false;
        // The footer sits at position innerCount. For example, with 10 inner items the footer is
        // position 10, and the total drops from 11 to 10.
        notifyItemRemoved(this.innerAdapter.getItemCount());
    }

    public void showFooter() {
        this.showFooter = true;
        notifyItemInserted(this.innerAdapter.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        // Position innerCount - 1 is the last inner item, and anything past it is the footer. With
        // 0 inner items, position 0 is the footer.
        if (position <= this.innerAdapter.getItemCount() - 1) {
            return this.innerAdapter.getItemViewType(position);
        }
        // view type reserved for the footer
        return 2147483548;
    }

    @Override
    public int getItemCount() {
        return this.innerAdapter.getItemCount() + (this.showFooter ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position <= LoadMoreAdapter.this.innerAdapter.getItemCount() - 1) {
                        // Keeps the layout manager's earlier lookup for inner items, falling back
                        // to one span each when there was none.
                        if (originalLookup != null) {
                            return originalLookup.getSpanSize(position);
                        }
                        return 1;
                    }
                    // The footer takes every span, for example 3 of 3 columns, so it fills a row
                    // by itself.
                    return gridLayoutManager.getSpanCount();
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Footer rows are not bound. Their content comes only from the inflated layout.
        if (position <= this.innerAdapter.getItemCount() - 1) {
            this.innerAdapter.onBindViewHolder(viewHolder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2147483548) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.footerLayoutId, parent, false));
        }
        return this.innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        this.innerAdapter.onViewAttachedToWindow(holder);
        if (holder.getLayoutPosition() == this.innerAdapter.getItemCount()) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }
}
