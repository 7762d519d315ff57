/*
 * Shows a list of drafts in a RecyclerView, with an empty-state view in its place when there are
 * none. The view keeps its own sorted copy of the drafts, and every row is a DraftView except for
 * one footer row added after the last draft. A tap on a row is passed to the
 * OnDraftActionListener. A long press opens a confirmation dialog, and confirming removes the
 * draft from the local list, animates the row out and then tells the listener. Each change to the
 * list also switches which of the empty view and the recycler is visible.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.SpannableMaker;
import com.ellerio.quan.data2.FileType;

import app.draft.DraftStore;

import com.ellerio.quan.draft2.Draft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import utils.LayoutParamsHelper;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DraftTextUtils;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ViewUtils;

/**
 * Draft list.
 */
public class DraftsListView extends FrameLayout {
    /**
     * Owned copy of the drafts, kept sorted newest first. List indices match adapter
     * positions, and the footer comes after the last draft.
     */
    private final List<Draft> drafts = new ArrayList<>();
    private XmqRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private DraftsAdapter adapter;
    private View emptyView;
    private OnDraftActionListener actionListener;

    /**
     * The adapter is created before init() because init attaches it to the recycler and calls
     * setDraftList, which notifies it.
     */
    public DraftsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new DraftsAdapter();
        init(context, attrs);
    }

    /**
     * Creates the adapter before init() for the same reason as the two-argument constructor.
     */
    public DraftsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new DraftsAdapter();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_drafts_list, this);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Passing the field to itself only works because it is empty here: setDraftList clears the
        // field first, so the argument is empty too, and the call just shows the empty view and
        // hides the recycler.
        setDraftList(drafts);
    }

    /**
     * Replaces the whole list with a sorted copy of the input. A null or empty collection leaves
     * the list empty, so the empty view is shown. Because everything may change, the adapter is
     * refreshed in full rather than per item.
     */
    public void setDraftList(Collection<Draft> list) {
        drafts.clear();
        if (!CollectionUtils.isEmptyOrNull(list)) {
            drafts.addAll(list);
            Collections.sort(drafts, (a, b) -> DraftStore.DraftTimeComparator.INSTANCE.compare(a, b));
        }
        adapter.notifyDataSetChanged();
        // The empty view and the recycler are always set to opposite visibilities, so exactly one
        // of them shows.
        ViewUtils.setVisibilityIfChanged(emptyView, drafts.size() == 0 ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(recyclerView, drafts.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setOnActionListener(OnDraftActionListener draftActionListener) {
        this.actionListener = draftActionListener;
    }

    /**
     * Finds the draft by equals(). A draft that is no longer in the list, for example after a
     * second confirm, is ignored and the listener is not called.
     */
    private void removeDraft(Draft draft, DialogInterface dialogInterface, int i) {
        int index = drafts.indexOf(draft);
        if (index < 0) {
            return;
        }

        drafts.remove(index);

        // The list index can be used as the adapter position because drafts fill positions 0 to
        // size-1 and the footer comes after them.
        adapter.notifyItemRemoved(index);
        ViewUtils.setVisibilityIfChanged(emptyView, drafts.size() == 0 ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(recyclerView, drafts.size() > 0 ? View.VISIBLE : View.GONE);

        // The listener is told only after the row is gone from this view. Removing the draft from
        // any storage is left to the listener.
        if (actionListener != null) {
            actionListener.onDraftDelete(DraftsListView.this, draft);
        }
    }

    /**
     * A row without a draft tag gets no dialog. The positive button removes the draft, and the
     * null negative listener only dismisses the dialog.
     */
    private void showDeleteDialog(Draft draft) {
        if (draft == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.common_are_you_sure_to_delete);
        builder.setPositiveButton(R.string.common_sure, (dialogInterface, i) -> removeDraft(draft, dialogInterface, i));
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.show();
    }

    /**
     * Draft item click listener.
     */
    public interface OnDraftActionListener {
        /**
         * Called when the item was clicked.
         */
        void onDraftClick(DraftsListView view, Draft draft);

        /**
         * Called when the item was deleted.
         */
        void onDraftDelete(DraftsListView view, Draft draft);
    }

    /**
     * Item click listener for draft item.
     */
    private class OnItemClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is set in bindDraft. Footer rows have no click listener, so this only runs
            // for draft rows.
            final Draft draft = (Draft) v.getTag();
            if (actionListener != null && draft != null) {
                actionListener.onDraftClick(DraftsListView.this, draft);
            }
        }
    }

    private class DraftLongClickListener implements OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            Draft draft = (Draft) v.getTag();
            showDeleteDialog(draft);
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            return true;
        }
    }

    private class DraftViewHolder extends RecyclerView.ViewHolder {
        private DraftView draftView;

        public DraftViewHolder(@NonNull DraftView itemView) {
            super(itemView);
            draftView = itemView;
        }

        private void bindDraft(Draft draft) {
            // The tag is set first so that the click and long-click listeners can read the draft
            // back from the view.
            draftView.setTag(draft);
            draftView.setTitle(draft.getGroupName());

            // Text that is empty after trimming shows the placeholder string instead of a blank
            // line.
            final String text = DraftTextUtils.TextTrimmerHolder.trim(draft.getContentText());
            if (!TextUtils.isEmpty(text)) {
                // Emoji codes in the text are drawn as icons of the text's size.
                final Spannable spannable = SpannableMaker.newInstance()
                        .setGroupId(draft.getGroupId())
                        .setIconSizeDp(draftView.getDescTextSize())
                        .buildWithEmojis(text);
                draftView.setDesc(spannable);
            } else {
                final String emptyContent = getResources().getString(R.string.dynamic_edit_empty_content);
                draftView.setDesc(emptyContent);
            }

            final Long time = draft.getLastModifiedTime();
            // A draft without a modification time shows an empty time label.
            draftView.setTime(time == null ? "" : TimeUtils.formatTime(time, true));

            // The draft gives one preview: its first image, the file icon, or a video thumbnail.
            // A video's thumbnail goes to the cover slot, any other preview to the icon.
            final String fileUri = draft.getFileUri();
            final boolean isVideo = draft.getFileType() == FileType.VIDEO;
            // For a video, the icon is cleared with null; for other drafts, the cover is cleared
            // with an empty string and the video flag is false.
            draftView.setIconUrl(isVideo ? null : fileUri);
            draftView.setVideoCover(isVideo ? fileUri : "", isVideo);

            draftView.setShowBottomDivider(true);
        }
    }

    private class DraftsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final OnItemClickListener clickListener = new OnItemClickListener();
        private final DraftLongClickListener longClickListener = new DraftLongClickListener();

        private static final int ITEM_TYPE_NORMAL = 0x1;
        private static final int ITEM_TYPE_FOOTER = 0x2;

        @Override
        public int getItemCount() {
            // The extra item is the footer, so the count is 1 even with no drafts, although the
            // recycler is hidden in that case.
            return drafts.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the footer, which is why a draft position can also be
            // used as its list index.
            if (position == getItemCount() - 1) {
                //footer
                return ITEM_TYPE_FOOTER;
            } else {
                return ITEM_TYPE_NORMAL;
            }
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it changes whenever a draft above it is removed.
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Footer holders are skipped; otherwise drafts.get would be called with size() and go
            // out of range.
            if (holder instanceof DraftViewHolder) {
                ((DraftViewHolder) holder).bindDraft(drafts.get(position));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {
            RecyclerView.ViewHolder holder;
            View view;
            // The parameter named pos holds the view type returned by getItemViewType, not a
            // position. Only draft rows get click and long-click listeners.
            if (pos == ITEM_TYPE_NORMAL) {
                view = new DraftView(viewGroup.getContext());
                holder = new DraftViewHolder((DraftView) view);

                view.setOnClickListener(clickListener);
                view.setOnLongClickListener(longClickListener);
            } else {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.layout_recycler_view_footer, viewGroup, false);
                holder = new FooterViewHolder(view);
            }

            // The params are created to match the parent's layout type, then set to full width and
            // content height for both row types.
            ViewGroup.LayoutParams params = LayoutParamsHelper.createLayoutParams(viewGroup);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
            return holder;
        }
    }

    /**
     * The footer is static content from its layout and is never bound.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
