/*
 * Lets the user pick hashtags from a scrollable layout with a flow of recommended hashtags and a
 * section of last-used ones. That section has manage, done, toggle and remove-all buttons. One
 * shared click listener tells these buttons apart by view id, and treats any other clicked view
 * whose tag is a Hashtag as a hashtag click. populate() fills a FlowLayout with hashtag chips and
 * sets the visibility of the section's title, container and buttons from the list size and mode
 * flags. setCompleteClearLastHashtags undoes the collapse started by the toggle button.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Hashtag;

import java.util.Collections;
import java.util.List;

import com.ellerio.quan.utils.ViewUtils;

/**
 * Hashtag selector related stuff view.
 */
@Deprecated
public class HashtagSelectView extends ScrollView {
    /**
     * Click listener for the hashtags.
     */
    private class OnClickListenerImpl implements OnClickListener {

        @Override
        public void onClick(View view) {
            // Without a listener, every click is ignored, including the toggle's own visibility
            // change.
            if (actionListener == null) {
                return;
            }

            // The manage and done buttons report the same callback.
            if (view.getId() == R.id.image_manage_hashtag || view.getId() == R.id.image_complete_clear_last_hashtags) {
                actionListener.onManageClick();
            } else if (view.getId() == R.id.image_toggle_last_hashtags) {
                // Toggle the last hashtags hint.
                if (lastHint.getVisibility() == View.VISIBLE) {
                    // Collapse.
                    actionListener.onCollapse();
                    ViewUtils.setEnabledIfChanged(toggleButton, false);
                } else {
                    ViewUtils.setVisibilityIfChanged(lastHint, VISIBLE);
                }
            } else if (view.getId() == R.id.image_remove_all_hashtags) {
                actionListener.onRemoveAll();
            } else {
                // Any other view is a hashtag chip; views without a Hashtag tag are ignored.
                final Object tag = view.getTag();
                if (tag instanceof Hashtag) {
                    actionListener.onHashtagClick((Hashtag) tag);
                }
            }
        }
    }

    /**
     * Click listener for hashtag items.
     */
    public interface OnHashtagActionListener {
        /**
         * Called when the hashtag item was clicked by user.
         * @param hashtag The clicked hashtag.
         */
        void onHashtagClick(Hashtag hashtag);

        /**
         * Called when the manage or 'Complete' button was clicked.
         */
        void onManageClick();

        /**
         * Called when switch to the collapse status of hashtag-set.
         */
        void onCollapse();

        /**
         * Called when remove all the hashtags.
         */
        void onRemoveAll();
    }

    private View manageButton;
    private View doneButton;
    private FlowLayout hashtagLayout;
    private View lastHashtagsContainer;
    private View toggleButton;
    private TextView lastHint;
    private OnHashtagActionListener actionListener;
    private final OnClickListener clickListener = new OnClickListenerImpl();

    public HashtagSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HashtagSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(getContext(), R.layout.view_group_create_hashtag_select, this);
        FlowLayout recommendedHashtagLayout = view.findViewById(R.id.layout_recommended_hashtags);
        hashtagLayout = view.findViewById(R.id.layout_last_hashtags);

        View lastHashtagsTitle = view.findViewById(R.id.txt_last_hashtags_title);
        lastHashtagsContainer = view.findViewById(R.id.layout_last_hashtags_container);
        manageButton = view.findViewById(R.id.image_manage_hashtag);
        doneButton = view.findViewById(R.id.image_complete_clear_last_hashtags);
        toggleButton = view.findViewById(R.id.image_toggle_last_hashtags);
        View removeAll = view.findViewById(R.id.image_remove_all_hashtags);
        lastHint = view.findViewById(R.id.txt_hashtag_hint);

        // Only the buttons get the listener here; populate attaches it to each chip.
        removeAll.setOnClickListener(clickListener);
        toggleButton.setOnClickListener(clickListener);
        manageButton.setOnClickListener(clickListener);
        doneButton.setOnClickListener(clickListener);
    }

    /**
     * Fills the container with one chip per hashtag. lastTitleView is the block shown or hidden
     * with it. isLastMode enables the manage and done rules, and initStatus picks between them. A
     * null list is treated as empty.
     */
    private void populate(List<Hashtag> hashtags, FlowLayout container, View lastTitleView, boolean isLastMode, boolean initStatus) {
        if (hashtags == null) {
            hashtags = Collections.emptyList();
        }
        // Old chips are removed first so repeated calls do not stack up.
        container.removeAllViews();

        if (hashtags.size() == 0) {
            if (isLastMode) {
                // In last mode with initStatus, an empty list keeps the title, hides the chips,
                // makes manage INVISIBLE so it keeps its space, and shows done.
                if (initStatus) {
                    ViewUtils.setVisibilityIfChanged(lastTitleView, VISIBLE);
                    ViewUtils.setVisibilityIfChanged(container, GONE);
                    ViewUtils.setVisibilityIfChanged(manageButton, INVISIBLE);
                    ViewUtils.setVisibilityIfChanged(doneButton, VISIBLE);
                } else {
                    ViewUtils.setVisibilityIfChanged(lastTitleView, GONE);
                    ViewUtils.setVisibilityIfChanged(container, GONE);
                    ViewUtils.setVisibilityIfChanged(doneButton, GONE);
                }
            } else {
                // Outside last mode, an empty list hides both the block and the chips and leaves
                // the buttons unchanged.
                ViewUtils.setVisibilityIfChanged(lastTitleView, GONE);
                ViewUtils.setVisibilityIfChanged(container, GONE);
            }

            return;
        }

        // A non-empty list in last mode shows manage only with initStatus and always hides done.
        if (isLastMode) {
            ViewUtils.setVisibilityIfChanged(manageButton, initStatus ? VISIBLE : INVISIBLE);
            ViewUtils.setVisibilityIfChanged(doneButton, GONE);
        }
        ViewUtils.setVisibilityIfChanged(lastTitleView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(container, VISIBLE);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Hashtag hashtag : hashtags) {
            // Inflated with attachToRoot set to false so the chip gets the container's layout
            // params, then added explicitly. The tag lets the click listener find the hashtag.
            TextView textView = (TextView) inflater.inflate(R.layout.group_create_hashtag_item, container, false);
            textView.setOnClickListener(clickListener);
            textView.setText(hashtag.getDisplayTitle());
            textView.setTag(hashtag);

            container.addView(textView);
        }
    }

    public void setHashtagManagerButtonVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the layout does not shift when the button hides.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        ViewUtils.setVisibilityIfChanged(manageButton, visibility);
    }

    /**
     * Complete clear last hashtag set, used in manage status.
     * @param clear Whether should we clear the last hashtags.
     */
    public void setCompleteClearLastHashtags(boolean clear) {
        // Hides the hint and re-enables the toggle, reversing what a collapse click did.
        ViewUtils.setVisibilityIfChanged(lastHint, GONE);
        ViewUtils.setEnabledIfChanged(toggleButton, true);
        if (clear) {
            // With a null list and neither mode flag, populate takes the empty branch outside last
            // mode, so the last-hashtags container and its chips are cleared and hidden.
            populate(null, hashtagLayout, lastHashtagsContainer, false, false);
        }
    }

    public void setOnHashTagClickListener(OnHashtagActionListener listener) {
        this.actionListener = listener;
    }
}
