/*
 * Builds one horizontal row for a conversation list: every constructor funnels into init, which
 * sets full-width, wrap-content layout and a touch-feedback foreground, then inflates the item
 * layout into the row through data binding. setData then pushes a
 * ConversationFragment.ConversationItem into that binding. setClickListener routes taps and long
 * presses on the whole row to an ItemClickListener and passes the row itself back.
 */
package com.ellerio.quan.views;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ellerio.quan.R;
import com.ellerio.quan.databinding.ItemConversationBinding;
import com.ellerio.quan.fragments.ConversationFragment;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public class ConversationView extends ForegroundLinearLayout {
    /**
     * Created in init, which every constructor runs, so setData can rely on it.
     */
    private ItemConversationBinding binding;

    public ConversationView(Context context) {
        super(context);
        init(context);
    }

    public ConversationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConversationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        setForeground(ContextCompat.getDrawable(context, R.drawable.sel_touch_foreground));

        // attachToParent is true, so the inflated layout becomes a child of this row rather than a
        // detached view.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_conversation,
                this,
                true
        );
    }

    public void setData(ConversationFragment.ConversationItem item) {
        binding.setItem(item);
        // Runs the binding now instead of on the next frame, so the row shows the new item before
        // it is measured or reused.
        binding.executePendingBindings();
    }

    public void setClickListener(final ItemClickListener listener) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because this listener is only ever set on this view.
                listener.onItemClick((ConversationView) v);
            }
        });

        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick((ConversationView) v);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    public interface ItemClickListener {
        /**
         * 会话被点击
         *
         * @param convItemView 会话Item View
         */
        void onItemClick(ConversationView convItemView);

        /**
         * 会话被长按
         *
         * @param convItemView 会话Item View
         */
        void onItemLongClick(ConversationView convItemView);
    }
}
