/*
 * A vertical bottom bar that inflates its layout and wires the image, file, video, hashtag and
 * emoji controls to one shared click handler. Taps, emotion-gallery events and hashtag-panel
 * events are all forwarded to a single ChooseAttachmentListener, and nothing is forwarded while no
 * listener is set. The bar keeps the emotion gallery and the hashtag panel mutually exclusive:
 * showing either one hides the other and updates the activated state of its toggle button. When
 * the video button is made visible and the tip preference is still unset, a popup tip is scheduled
 * above that button. Setters let the host size both panels, enable single buttons and push hashtag
 * data into the panel.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.emotion.EmotionGalleryView;

import java.util.Collection;

public class ChooseAttachmentView extends LinearLayout {

    private ImageButton imageButton;
    private ImageButton fileButton;
    private ImageButton videoButton;
    private ImageButton labelButton;
    private View emotionToggle;
    private EmotionGalleryView emotionGallery;
    private HashtagsSelectPanelView hashtagsPanel;


    /**
     * Stays null until setViewClickListener is called. Every forwarder checks it, so any event
     * that arrives before then is dropped.
     */
    private ChooseAttachmentListener listener = null;

    public ChooseAttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ChooseAttachmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Must finish before any public setter runs, because every child field is assigned here from
     * the inflated item_new_chat_bottom layout. A missing id would leave its field null and fail
     * at the setOnClickListener calls below.
     */
    private void initViews(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.item_new_chat_bottom, this);

        // One instance serves all five controls and tells them apart by view id in onClick.
        ViewClickListener viewClick = new ViewClickListener();

        emotionToggle = findViewById(R.id.choose_mode_expression_button);
        emotionGallery = findViewById(R.id.expression_gallery_container);
        hashtagsPanel = findViewById(R.id.bottom_hashtags_panel);

        imageButton = findViewById(R.id.choose_mode_picture_button);
        fileButton = findViewById(R.id.choose_mode_file_button);
        videoButton = findViewById(R.id.choose_mode_video_button);

        labelButton = findViewById(R.id.choose_mode_hashtag_button);

        imageButton.setOnClickListener(viewClick);
        fileButton.setOnClickListener(viewClick);
        videoButton.setOnClickListener(viewClick);

        labelButton.setOnClickListener(viewClick);
        emotionToggle.setOnClickListener(viewClick);

        emotionGallery.setEmotionClickListener(new EmotionCallbacks());
        hashtagsPanel.setOnActionListener(new HashtagPanelCallbacks());
    }

    /**
     * The preference is written only after showTipWindow returns normally. If showing the popup
     * throws, the exception is logged, the flag stays unset, and the tip is tried again on the
     * next setVideoButtonVisible(true).
     */
    private void showTipIfNeeded() {
        try {
            showTipWindow();
            AppPrefs.getInstance().setVideoIconTipsShown(true);
        } catch (Exception e) {
            Logger2.logException("ChooseAttachmentView", e);
        }
    }

    /**
     * The timed dismissal may run after the user has already closed the popup by tapping it, so it
     * dismisses only a window that is still showing.
     */
    private static void dismissWindow(PopupWindow w) {
        if (w.isShowing()) {
            w.dismiss();
        }
    }

    private void showTipWindow() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.chat_preview_helper_layout, null);
        View previewTitleTv = contentView.findViewById(R.id.preview_control_title_tv);

        // Measures only the title view with UNSPECIFIED specs to get its natural size. The popup
        // content has not been laid out yet, so this size is what the offsets below are computed
        // from.
        previewTitleTv.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        Size contentSize = new Size(previewTitleTv.getMeasuredWidth(), previewTitleTv.getMeasuredHeight());

        Logger2.log("ChooseAttachmentView", "contentSize: " + contentSize);

        // Tapping the tip content closes it at once. Otherwise the delayed post below closes it.
        final PopupWindow w = new PopupWindow(getContext());
        w.setContentView(contentView);
        w.getContentView().setOnClickListener((v) -> {
            w.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        w.setWidth(LayoutParams.WRAP_CONTENT);
        w.setHeight(LayoutParams.WRAP_CONTENT);
        // A non-null background is set so that setOutsideTouchable can dismiss the window when the
        // user touches outside it.
        w.setBackgroundDrawable(new ColorDrawable());
        w.setTouchable(true);
        w.setOutsideTouchable(true);
        w.setFocusable(true);

        // Place the tip centered above the video button
        int xOff = -(contentSize.getWidth() / 2 - videoButton.getWidth() / 2);
        // showAsDropDown anchors at the button's bottom-left, so a negative yOff lifts the tip by
        // its own height plus the button's height. Example: tip 200x40 and button 48x48 give xOff
        // = -(100 - 24) = -76 and yOff = -(40 + 48) = -88.
        int yOff = -(contentSize.getHeight() + videoButton.getHeight());
        w.showAsDropDown(videoButton, xOff, yOff);

        // Posted on this view, so the tip closes by itself 6000 ms after it is shown.
        postDelayed(() -> dismissWindow(w), 1000 * 6);
    }

    public void setHashtags(Collection<String> hashtags) {
        hashtagsPanel.setInputHashtags(hashtags);
    }

    /**
     * True while either the emotion gallery or the hashtag panel is VISIBLE. Both are hidden with
     * GONE, never INVISIBLE.
     */
    public boolean isPanelShowing() {
        return isEmotionPanelShowing() || isHashtagPanelShowing();
    }

    public boolean isEmotionPanelShowing() {
        return emotionGallery.getVisibility() == View.VISIBLE;
    }

    public boolean isHashtagPanelShowing() {
        return hashtagsPanel.getVisibility() == View.VISIBLE;
    }

    public void resetPanels() {
        setEmotionPanelVisible(false);
        setHashtagPanelVisible(false);
    }

    /**
     * Showing the gallery hides the hashtag panel, but hiding the gallery leaves the hashtag panel
     * as it is. The label button's activated state is not touched here; the emoji toggle's click
     * handler clears it.
     */
    public void setEmotionPanelVisible(boolean visible) {
        if (visible) {
            ViewUtils.setVisibilityIfChanged(hashtagsPanel, GONE);
        }

        emotionToggle.setActivated(visible);

        ViewUtils.setVisibilityIfChanged(emotionGallery, visible ? VISIBLE : GONE);
    }

    /**
     * This is the mirror of setEmotionPanelVisible. Showing the panel hides the gallery and
     * deactivates the emoji toggle. Hiding the panel only deactivates the label button.
     */
    public void setHashtagPanelVisible(boolean visible) {
        if (visible) {
            emotionToggle.setActivated(false);
            labelButton.setActivated(true);

            ViewUtils.setVisibilityIfChanged(emotionGallery, GONE);
        } else {
            labelButton.setActivated(false);
        }

        ViewUtils.setVisibilityIfChanged(hashtagsPanel, visible ? VISIBLE : GONE);
    }

    /**
     * Both panels get the same height, so switching between them keeps the bar's height. Each
     * layout is reassigned only when the height actually changes. Only the gallery requests focus,
     * and only on such a change.
     */
    public void setAttachmentPanelHeight(int panelHeightPx) {
        ViewGroup.LayoutParams lp = emotionGallery.getLayoutParams();
        if (lp.height != panelHeightPx) {
            lp.height = panelHeightPx;
            emotionGallery.setLayoutParams(lp);
            emotionGallery.requestFocus();
        }

        lp = hashtagsPanel.getLayoutParams();
        if (lp.height != panelHeightPx) {
            lp.height = panelHeightPx;
            hashtagsPanel.setLayoutParams(lp);
        }
    }

    /**
     * View.setEnabled does not cascade to children, so each control is set by hand. Note that
     * setEnabled(true) also re-enables a button that an individual setter such as
     * setFileButtonEnable(false) had disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        imageButton.setEnabled(enabled);
        fileButton.setEnabled(enabled);
        videoButton.setEnabled(enabled);
        emotionToggle.setEnabled(enabled);
        labelButton.setEnabled(enabled);

        super.setEnabled(enabled);
    }

    public void setCompleteClearLastHashtags(boolean completeClearLastHashtags) {
        hashtagsPanel.setCompleteClearLastHashtags(completeClearLastHashtags);
    }

    public void setFileButtonEnable(boolean enable) {
        fileButton.setEnabled(enable);
    }

    public void setHashtagCounts(long countAllHashtags, long countRecentHashtags, long countOwnerHashtags) {
        hashtagsPanel.updateGroup(countAllHashtags, countRecentHashtags, countOwnerHashtags);
    }

    public void setHashtagManagerButtonVisible(boolean visible) {
        hashtagsPanel.setHashtagManagerButtonVisible(visible);
    }

    public void setImageButtonEnable(boolean enable) {
        imageButton.setEnabled(enable);
    }

    /**
     * Swaps the whole drawable selector instead of showing a separate red-point view.
     */
    public void setLabelRedPointViewVisible(boolean visible) {
        labelButton.setImageResource(visible ? R.drawable.choose_label_has_red_point_selector : R.drawable.ic_toolbar_label_selector);
    }

    /**
     * @param show 按钮是否可见.
     */
    public void setVideoButtonVisible(boolean show) {
        // Uses GONE, so a hidden video button takes no space. The tip is posted 500 ms later on
        // the video button itself, which gives the button time to be laid out so that getWidth()
        // and getHeight() are usable in showTipWindow.
        videoButton.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            if (!AppPrefs.getInstance().isVideoIconTipsShown()) {
                videoButton.postDelayed(this::showTipIfNeeded, 500);
            }
        }
    }

    public void setVideoButtonEnable(boolean enable) {
        videoButton.setEnabled(enable);
    }

    public void setViewClickListener(ChooseAttachmentListener listener) {
        this.listener = listener;
    }

    /**
     * The single host callback. Button taps map to the on*Click methods, gallery events to
     * onEmojiSelected and onDeleteClick, and hashtag-panel events to the hashtag methods.
     */
    public interface ChooseAttachmentListener {
        void onImageClick();

        void onVideoClick();

        void onFileClick();

        void onHashtagPanelClick();

        void onClearHashtagsClick();

        void onHashtagManageClick();

        void onHashtagClick(Hashtag hashtag);

        void onHashtagAddClick();

        void onEmojiSelected(String emotion);

        void onDeleteClick();

        void onEmojiButtonClick();
    }

    /**
     * Forwards gallery events one-to-one, and drops them while no listener is set.
     */
    private class EmotionCallbacks
            implements EmotionGalleryView.EmotionClickListener {

        @Override
        public void onEmotionClick(String emotion) {
            if (listener != null) {
                listener.onEmojiSelected(emotion);
            }
        }

        @Override
        public void onDeleteClick() {
            if (listener != null) {
                listener.onDeleteClick();
            }
        }
    }

    /**
     * Marked for analytics instrumentation, so trackViewOnClick runs on every exit path, including
     * the early return taken while no listener is set.
     */
    private class ViewClickListener implements OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (listener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // An id that matches no case still reaches the tracking call below, but no listener
            // method is called.
            switch (v.getId()) {
                case R.id.choose_mode_picture_button:
                    listener.onImageClick();
                    break;

                case R.id.choose_mode_video_button:
                    listener.onVideoClick();
                    break;

                case R.id.choose_mode_file_button:
                    listener.onFileClick();
                    break;

                // Marks the label button activated before forwarding. Showing the hashtag panel
                // itself is left to the listener.
                case R.id.choose_mode_hashtag_button:
                    labelButton.setActivated(true);
                    listener.onHashtagPanelClick();
                    break;

                case R.id.choose_mode_expression_button:
                    // The toggle clears the label state and reports onEmojiButtonClick. Gallery
                    // visibility is not changed here.
                    labelButton.setActivated(false);
                    listener.onEmojiButtonClick();
                    break;
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Maps panel events to listener calls: add to onHashtagAddClick, manage to
     * onHashtagManageClick, panel click to onClearHashtagsClick.
     */
    private class HashtagPanelCallbacks
            implements HashtagsSelectPanelView.Listener {

        @Override
        public void onAddClick(HashtagsSelectPanelView sender) {
            if (listener != null) {
                listener.onHashtagAddClick();
            }
        }

        /**
         * Passes the chosen Hashtag on unchanged as onHashtagClick.
         */
        @Override
        public void onHashtagSelected(HashtagsSelectPanelView sender, Hashtag hashtag) {
            if (listener != null) {
                listener.onHashtagClick(hashtag);
            }
        }

        @Override
        public void onManageClick(HashtagsSelectPanelView sender) {
            if (listener != null) {
                listener.onHashtagManageClick();
            }
        }

        @Override
        public void onPanelClick(HashtagsSelectPanelView sender) {
            if (listener != null) {
                listener.onClearHashtagsClick();
            }
        }
    }
}
