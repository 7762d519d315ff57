/*
 * A hashtag picker with three flows: selected hashtags, suggestions and recent ones. Suggestion
 * and recent items are disabled while their hashtag is in the selected flow, and addSelected() and
 * removeSelected() keep that in step when the selection changes. Taps only notify the
 * PanelListener and the panel does not change the selection by itself, so the caller must call
 * addSelected() or removeSelected() in response.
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

import java.util.List;

import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 选择话题界面，包含已选的话题、推荐话题和最近使用的话题三个部分。
 */
public class SelectHashtagPanel extends ScrollView {

    private FlowView selectedFlow;
    private FlowView suggestionFlow;
    private FlowView recentFlow;

    private PanelListener listener;

    /**
     * Shared by all suggestion and recent items; it reads the Hashtag from the tapped view's tag.
     */
    private HashtagItemClickListener itemClickListener = new HashtagItemClickListener();
    private SelectedItemClickListener selectedClickListener = new SelectedItemClickListener();

    public SelectHashtagPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SelectHashtagPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_select_hashtag_panel, this);
        selectedFlow = findViewById(R.id.view_select_hashtag_panel_flow_selected);
        suggestionFlow = findViewById(R.id.view_select_hashtag_panel_flow_suggestion);
        recentFlow = findViewById(R.id.view_select_hashtag_panel_flow_recent);
    }

    /**
     * Rebuilds the flow from scratch; a null list leaves the flow empty.
     */
    private void fillFlow(FlowView flowView, List<Hashtag> hashtagList) {
        flowView.clearItems();
        if (hashtagList == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Hashtag hashtag : hashtagList) {
            TextView v = (TextView) inflater.inflate(R.layout.view_left_tag_item_view, flowView, false);
            v.setText(hashtag.getDisplayTitle());
            v.setOnClickListener(itemClickListener);
            // Checks each hashtag against the current selection, so lists set after a selection
            // start with those items disabled.
            v.setEnabled(!isSelected(hashtag));
            v.setTag(hashtag);
            flowView.addItemView(v);
        }
    }

    public void addSelected(Hashtag hashtag) {
        SelectedHashtagItemView v =
                (SelectedHashtagItemView) LayoutInflater.from(getContext())
                        .inflate(R.layout.view_selected_hashtag_item_view, selectedFlow, false);
        v.setText(hashtag.getDisplayTitle());
        v.setOnViewClickListener(selectedClickListener);
        v.setTag(hashtag);
        selectedFlow.addItemView(v);

        // Shown on each add, because removeSelected() hides the flow once it empties.
        ViewUtils.setVisibilityIfChanged(selectedFlow, VISIBLE);

        // Disables this hashtag's item in both flows so it cannot be tapped while it is selected.
        suggestionFlow.setItemEnabled(hashtag, false);
        recentFlow.setItemEnabled(hashtag, false);
    }

    public void removeSelected(Hashtag hashtag) {
        selectedFlow.removeItem(hashtag);

        suggestionFlow.setItemEnabled(hashtag, true);
        recentFlow.setItemEnabled(hashtag, true);

        // Hidden only once the last selected item is gone.
        if (selectedFlow.getItemViewCount() == 0) {
            ViewUtils.setVisibilityIfChanged(selectedFlow, GONE);
        }
    }

    public void setSuggestions(List<Hashtag> hashtagList) {
        // fillFlow clears the flow in every case, so a null or empty list leaves it empty as well
        // as hidden.
        fillFlow(suggestionFlow, hashtagList);
        ViewUtils.setVisibilityIfChanged(suggestionFlow, CollectionUtils.isEmptyOrNull(hashtagList) ? GONE : VISIBLE);
    }

    public void setRecent(List<Hashtag> hashtagList) {
        fillFlow(recentFlow, hashtagList);
        ViewUtils.setVisibilityIfChanged(recentFlow, CollectionUtils.isEmptyOrNull(hashtagList) ? GONE : VISIBLE);
    }

    public void setPanelOnClickListener(PanelListener listener) {
        this.listener = listener;
    }

    /**
     * A linear scan of the selected flow that compares each item's tag by Hashtag.equals. Null
     * item views are skipped, and hashtag itself must not be null.
     */
    private boolean isSelected(Hashtag hashtag) {
        int n = selectedFlow.getItemViewCount();
        for (int i = 0; i < n; i++) {
            View v = selectedFlow.getItemView(i);
            if (v == null) {
                continue;
            }
            Hashtag h = (Hashtag) v.getTag();
            if (hashtag.equals(h)) {
                return true;
            }
        }
        return false;
    }

    private class HashtagItemClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            Hashtag hashtag = (Hashtag) view.getTag();
            if (hashtag == null) {
                return;
            }
            if (listener != null) {
                listener.onItemClicked(hashtag);
            }
        }

    }

    /**
     * Tapping a selected item only reports it; removal happens when the caller calls
     * removeSelected().
     */
    private class SelectedItemClickListener implements SelectedHashtagItemView.OnViewClickListener {

        @Override
        public void onViewClick(SelectedHashtagItemView view) {
            Hashtag hashtag = (Hashtag) view.getTag();
            if (hashtag == null) {
                return;
            }
            if (listener != null) {
                listener.onSelectedItemClicked(hashtag);
            }
        }

    }

    public interface PanelListener {

        void onItemClicked(Hashtag hashtag);

        void onSelectedItemClicked(Hashtag hashtag);

    }

}
