/*
 * Shows an editable vertical list of up to ten hashtags in a RecyclerView, followed by an optional
 * input row and an add row. The adapter builds its rows from the shared hashtagItems list and the
 * sorting, inputting, uiEnabled and inputText flags, so each setter changes a flag and then
 * refreshes the whole adapter. Each row is a HashtagItemView whose clicks, typing and drag touches
 * come back through ItemActionListener, which checks them and passes submits and deletes to the
 * OnItemActionListener. Those callbacks leave the list unchanged; it changes only when the owner
 * then calls addHashtagItem or removeHashtagItem. DragCallback reorders hashtagItems in place
 * while a row is dragged.
 */
package com.ellerio.quan.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ObjectUtils;
import com.ellerio.quan.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class HashtagEditorListView extends XmqRecyclerView {
    private final HashtagAdapter adapter = new HashtagAdapter();
    private final List<HashtagItem> hashtagItems = new ArrayList<>();
    /**
     * Cap checked by setHashtagItems, setInputting and the add-row click.
     */
    private final int maxCount = 10;
    private OnItemActionListener listener;
    private ItemTouchHelper itemTouchHelper;
    /**
     * While true, every row is a real tag in edit state and there is no input or add row.
     */
    private boolean sorting = false;
    /**
     * While true, an input row sits just before the add row; see getItemCount.
     */
    private boolean inputting = false;
    private boolean uiEnabled = true;
    /**
     * Text typed in the input row, copied in by onTextChanged only while inputting; every state
     * setter resets it to null.
     */
    private String inputText;

    public HashtagEditorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HashtagEditorListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * addAction is true when the submit came from the add row and false when it came from the
     * keyboard Done action.
     */
    private void notifyTextAction(String hashtag, boolean addAction) {
        if (listener != null) {
            listener.onSubmitHashtag(this, hashtag, addAction);
        }
    }

    private void notifyIdAction(Long hashtagId) {
        if (listener != null) {
            listener.onDeleteHashtag(this, hashtagId);
        }
    }

    /**
     * Linear scan comparing names with ObjectUtils.equalsSafe, used to reject a name that is
     * already in the list.
     */
    private boolean hasHashtag(String hashtagName) {
        for (HashtagItem item : hashtagItems) {
            if (ObjectUtils.equalsSafe(item.hashtagName, hashtagName)) {
                return true;
            }
        }
        return false;
    }

    private void initView(Context context) {
        //初始化布局管理器, 保持垂直方向的线性布局管理器
        setLayoutManager(new LinearLayoutManager(context));
        //设置适配器
        setAdapter(adapter);
        //初始化拖动排序List
        itemTouchHelper = new ItemTouchHelper(new DragCallback());
        // DragCallback turns off long-press drag, so drags are started by hand from onDragTouch.
        itemTouchHelper.attachToRecyclerView(this);
    }

    /**
     * Ids come out in display order, so a drag-sort changes the result. Items with a null id are
     * skipped, so the result can be shorter than getHashtagItemCount.
     */
    public List<Long> getHashtagIds() {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < hashtagItems.size(); i++) {
            Long id = hashtagItems.get(i).hashtagId;
            if (id != null) {
                ids.add(id);
            }
        }
        return ids;
    }

    public int getHashtagItemCount() {
        return hashtagItems.size();
    }

    /**
     * Keeps only the first maxCount items, so 12 items yield the first 10. It also resets sort and
     * input modes, so the adapter starts with just the add row after the tags.
     */
    public void setHashtagItems(List<HashtagItem> items) {
        hashtagItems.clear();
        if (items != null) {
            //最多maxCount个
            if (items.size() <= maxCount) {
                hashtagItems.addAll(items);
            } else {
                hashtagItems.addAll(items.subList(0, maxCount));
            }
        }
        sorting = false;
        inputting = false;
        inputText = null;
        adapter.notifyDataSetChanged();
    }

    /**
     * A full list refuses input mode. Leaving input mode also hides the soft keyboard, and the
     * typed text is cleared either way.
     */
    public void setInputting(boolean inputting) {
        //如果标签太多, 则不能输入
        if (inputting && hashtagItems.size() >= maxCount) {
            inputting = false;
        }
        this.inputting = inputting;
        if (!inputting) {
            //收起键盘
            Activity activity = ActivityUtils.getActivity(getContext());
            if (activity != null) {
                KeyboardUtils.hideKeyboard(activity);
            }
        }
        inputText = null;
        adapter.notifyDataSetChanged();
    }

    /**
     * Entering sorting turns input mode off but, unlike setInputting(false), does not hide the
     * keyboard.
     */
    public void setSorting(boolean sorting) {
        this.sorting = sorting;
        if (sorting) {
            this.inputting = false;
        }
        this.inputText = null;
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebinds every row so each HashtagItemView enables or disables its controls; the add, delete
     * and drag handlers also check this flag.
     */
    public void setUIEnable(boolean enable) {
        uiEnabled = enable;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public boolean isSorting() {
        return sorting;
    }

    public boolean isEditable() {
        return uiEnabled;
    }

    /**
     * Appends a hashtag the listener has added and leaves input mode.
     */
    public void addHashtagItem(Long hashtagId, String hashtagName, boolean realName) {
        HashtagItem item = new HashtagItem();
        item.hashtagId = hashtagId;
        item.hashtagName = hashtagName;
        hashtagItems.add(item);
        // Leaving input mode clears inputText and refreshes the adapter, which also draws the new
        // row.
        setInputting(false);
    }

    /**
     * Removes only the first item whose id matches; with no match the list is unchanged but the
     * adapter is still refreshed.
     */
    public void removeHashtagItem(Long hashtagId) {
        for (int i = 0; i < hashtagItems.size(); i++) {
            if (ObjectUtils.equalsSafe(hashtagItems.get(i).hashtagId, hashtagId)) {
                hashtagItems.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Plain holder of one tag; hashtagId can be null, and getHashtagIds skips such items.
     */
    public static class HashtagItem {
        public Long hashtagId;
        public String hashtagName;

        /**
         * An item with a positive id never equals one without. Ids that are null or not positive
         * compare by name, otherwise only ids count.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            HashtagItem item = (HashtagItem) o;
            // Example: ids 5 and 5 are equal whatever the names; id null and id 0 with the same
            // name are equal; id 5 and id null never are.
            boolean hasId = hashtagId != null && hashtagId > 0;
            if (hasId != (item.hashtagId != null && item.hashtagId > 0)) return false;
            if (!hasId) {
                return ObjectUtils.equalsSafe(hashtagName, item.hashtagName);
            } else {
                return hashtagId.equals(item.hashtagId);
            }
        }

        @Override
        public int hashCode() {
            // Items without a positive id all hash to 0.
            if (hashtagId != null && hashtagId > 0) return hashtagId.hashCode();
            return 0;
        }
    }

    public interface OnItemActionListener {
        /** 提交输入的标签 */
        void onSubmitHashtag(HashtagEditorListView listView, String value, boolean addAction);

        /** 删除标签 */
        void onDeleteHashtag(HashtagEditorListView listView, Long id);
    }

    private class HashtagAdapter extends RecyclerView.Adapter<HashtagViewHolder> {
        /**
         * One listener instance is shared by all holders; it finds a row's item from the position
         * stored in the view's tag.
         */
        private final HashtagItemView.OnActionListener itemListener = new ItemActionListener();

        @Override
        public HashtagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View rootView = inflater.inflate(R.layout.item_hashtag_editor, parent, false);
            return new HashtagViewHolder(rootView, itemListener);
        }

        /**
         * Example with 3 tags: 4 rows normally (tags, add), 5 while inputting (tags, input, add)
         * and 3 while sorting.
         */
        @Override
        public int getItemCount() {
            //排序时, 没有输入和添加
            if (sorting) return hashtagItems.size();
            //追加 输入/添加 条目
            return hashtagItems.size() + (inputting ? 2 : 1);
        }

        @Override
        public void onBindViewHolder(HashtagViewHolder holder, int position) {
            holder.bind(position);
        }
    }

    private class HashtagViewHolder extends RecyclerView.ViewHolder {
        private HashtagItemView hashtagView;

        public HashtagViewHolder(View itemView, HashtagItemView.OnActionListener listener) {
            super(itemView);
            hashtagView = itemView.findViewById(R.id.hashtag_item);
            hashtagView.setOnActionListener(listener);
        }

        /**
         * Opens the soft keyboard on the name field and moves the cursor to the end of its text,
         * only while the activity is alive.
         */
        private void focusEditText(HashtagItemView view) {
            if (view != hashtagView) return;
            if (ActivityUtils.isActivityAlive(getContext())) {
                KeyboardUtils.showSoftInput(getContext(), hashtagView.getNameEditText());
                hashtagView.getNameEditText().setSelection(hashtagView.getNameEditText().getText().length());
            }
        }

        /**
         * Stores the position in the view's tag so positionOf can find the item later, then picks
         * the row type from the position and the mode flags.
         */
        public void bind(int position) {
            hashtagView.setTag(position);
            hashtagView.setUIEnable(uiEnabled);
            if (sorting) {
                hashtagView.setItemStatus(HashtagItemView.ItemStatus.edit);
                hashtagView.setHashtagName(hashtagItems.get(position).hashtagName);
            } else if (position == getAdapter().getItemCount() - 2) {
                if (inputting) {
                    hashtagView.setItemStatus(HashtagItemView.ItemStatus.input);
                    hashtagView.setHashtagName(inputText);
                    if (uiEnabled) {
                        // Focus and the keyboard are requested 300 ms later on the main handler
                        // rather than during the bind.
                        MainHandler.postDelayed(() -> focusEditText(hashtagView), 300);
                    }
                } else {
                    //不在输入时, 倒数第二项是普通标签
                    hashtagView.setItemStatus(HashtagItemView.ItemStatus.normal);
                    hashtagView.setHashtagName(hashtagItems.get(position).hashtagName);
                }
            } else if (position == getAdapter().getItemCount() - 1) {
                hashtagView.setItemStatus(HashtagItemView.ItemStatus.add);
            } else {
                hashtagView.setItemStatus(HashtagItemView.ItemStatus.normal);
                hashtagView.setHashtagName(hashtagItems.get(position).hashtagName);
            }
        }
    }

    private class ItemActionListener implements HashtagItemView.OnActionListener {
        @Override
        public void onAddClick(HashtagItemView view) {
            if (!uiEnabled) return;
            //检查标签数量, 是否超出限制
            if (hashtagItems.size() >= maxCount) {
                ToastUtils2.postShortRes(R.string.hashtag_limit_reached);
                return;
            }
            //检查标签是否已存在
            if (hasHashtag(inputText)) {
                ToastUtils2.postShortRes(R.string.error_hashtag_title_duplicate);
                return;
            }
            //如果输入为空的话, 不能提交
            if (TextUtils.isEmpty(inputText)) {
                // Empty text means no input row is open yet or nothing was typed, so the click
                // only opens input mode.
                setInputting(true);
            } else {
                notifyTextAction(inputText, true);
            }
        }

        @Override
        public void onDeleteClick(HashtagItemView view) {
            if (!uiEnabled) return;
            // The item is looked up only after the user confirms, using the position bind stored
            // in the view's tag.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(R.string.delete_hashtag_confirm);
            builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                int position = positionOf(view);
                HashtagItem item = hashtagItems.get(position);
                notifyIdAction(item.hashtagId);
                // Reports the dialog button click to the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        }

        @Override
        public void onInputDone(HashtagItemView view, String inputText) {
            // Reached from the keyboard Done action; after duplicate and empty checks, the stored
            // inputText is submitted as a non-add action.
            if (hasHashtag(inputText)) {
                ToastUtils2.postShortRes(R.string.error_hashtag_title_duplicate);
                return;
            }
            if (TextUtils.isEmpty(HashtagEditorListView.this.inputText)) {
                //输入为空时提示
                ToastUtils2.postShortRes(R.string.hashtag_empty);
                return;
            }
            notifyTextAction(HashtagEditorListView.this.inputText, false);
        }

        @Override
        public boolean onDragTouch(HashtagItemView view, MotionEvent event) {
            if (!uiEnabled) return false;
            // Requires the item view to be a direct child of the row's root view, whose holder is
            // needed to start the drag.
            final View frameLayout = (View) view.getParent();
            final ViewHolder holder = getChildViewHolder(frameLayout);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startDrag(holder);
            }
            // Returning false leaves the touch to other handlers; the drag already began on
            // ACTION_DOWN.
            return false;
        }

        @Override
        public void onTextChanged(HashtagItemView view, String inputText) {
            // Text is recorded only in input mode, so edits made in other states never change what
            // gets submitted.
            if (HashtagEditorListView.this.inputting) {
                HashtagEditorListView.this.inputText = inputText;
            }
        }

        /**
         * Reads the adapter position that bind stored as the view's tag.
         */
        private int positionOf(HashtagItemView view) {
            return (int) view.getTag();
        }
    }

    /**
     * Lets rows move only up and down and only by an explicit drag, and tints the dragged row
     * while it is held.
     */
    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //控制拖动的方向等
            final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlag);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            //控制是否支持长按拖动 (不支持长按拖动, 只支持点击才拖动)
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            //控制是否支持左右滑动
            return false;
        }

        /**
         * Example: dragging from 0 to 2 removes item 0 and reinserts it at 2, shifting the others
         * up. The backing list is changed before the view, so later binds and getHashtagIds see
         * the new order.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            //控制上下拖动逻辑
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            //移动数据
            HashtagItem item = hashtagItems.remove(fromPosition);
            hashtagItems.add(toPosition, item);
            //移动 View
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Only the start of a drag is tinted here; clearView restores the normal background
            // when the row is released.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.list_item_dragging));
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.list_item_background));
        }
    }
}
