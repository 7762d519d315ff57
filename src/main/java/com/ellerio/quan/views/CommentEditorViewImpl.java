/*
 * Bottom-bar comment editor that combines a text field, an emoji panel, an optional attached image
 * and a send button, and forwards user actions to a CommentEditorPresenter. Every constructor runs
 * initView, which inflates the inner layout, binds the ButterKnife fields, then caches the other
 * children. Clicks and text changes reach the presenter only while one is set. The send button is
 * enabled when the text is non-blank or the presenter's model holds image paths. The emoji panel
 * takes the saved keyboard height so it can stand in the keyboard's place at the same size.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.mvp.CommentEditorPresenter;
import com.ellerio.quan.mvp.CommentEditorView;
import com.ellerio.quan.mvp.EditorDataSource;
import com.ellerio.quan.mvp.ScrollListener;
import text.SimpleTextWatcher;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DisplayUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.PreferenceManager;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.emoji.EmojiGalleryView;

import java.util.ArrayList;
import java.util.List;

public class CommentEditorViewImpl extends LinearLayout implements CommentEditorView {
    private EmojiGalleryView emoticonView;
    private KeyPreImeEditText editText;
    private Button sendButton;
    private ImageButton faceButton;
    private ImageButton keyboardButton;
    /**
     * Bound by ButterKnife in initView and null until ButterKnife.bind has run.
     */
    @BindView(R.id.v_add_image)
    ImageView mAddImageBtn;

    @BindView(R.id.iv_image)
    SimpleDraweeView mImageView;

    private CommentEditorPresenter presenter;
    /**
     * Told of visibility changes made by reset; addListener and removeListener refuse null
     * entries.
     */
    private List<OnCommentListener> listeners = new ArrayList<>();
    private ScrollListener scrollable;
    private OnCreateClickListener onCreateClickListener;
    private OnKeyboardBackPressListener onKeyboardBackPressListener;

    /**
     * Caller-owned value that is stored and returned as is; the view itself never reads it.
     */
    private Object extra;

    @Override
    public KeyPreImeEditText getEditText() {
        return this.editText;
    }

    public CommentEditorViewImpl(Context context) {
        super(context);
        initView(context, null);
    }

    public CommentEditorViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommentEditorViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    @Override
    public void setImageUri(String imgPath) {
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setImageURI(Uri.parse("file://" + imgPath));
        this.sendButton.setEnabled(true);
    }

    @Override
    public void setAddImgBtnVisible(boolean visible) {
        mAddImageBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setPresenter(CommentEditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void detachPresenter() {
        this.presenter = null;
    }

    @Override
    public CommentEditorPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void reset() {
        // Leaves emoji mode first so the face button, keyboard button and panel return to their
        // default state, then hides the view.
        setEmoticonMode(false);

        // Listeners are told only when the view was not already gone, so calling reset on a hidden
        // editor notifies no one.
        if (GONE != getVisibility()) {
            ViewUtils.setVisibilityIfChanged(this, GONE);

            // notify listener
            for (OnCommentListener l : listeners) {
                l.onVisibleChanged(false);
            }
        }

        // clear focus
        editText.clearFocus();
        // Clearing the text also fires the text watcher, which disables send unless the model
        // still holds image paths.
        editText.setText("");
    }

    @Override
    public CharSequence getText() {
        return this.editText.getText();
    }

    @Override
    public void setText(CharSequence text) {
        // Empty or null text clears the field. Otherwise the cursor goes after the last character,
        // so text of length 5 puts it at offset 5.
        if (TextUtils.isEmpty(text)) {
            this.editText.setText(null);
        } else {
            this.editText.setText(text);
            this.editText.setSelection(text.length());
        }
    }

    @Override
    public void replaceText(int start, int end, CharSequence newText) {
        // Offsets refer to the current editable, as returned by getTextSelectionRange, and must
        // lie within its length.
        this.editText.getEditableText().replace(start, end, newText);
    }

    @Override
    public void clearText() {
        this.editText.setText(null);
    }

    @Override
    public void clearImage() {
        // Needs a presenter to be set. Drops the model's image paths before clearing and hiding
        // the preview.
        presenter.getModel().getAttachment().setImagePaths((List) null);
        mImageView.setImageURI("");
        mImageView.setVisibility(GONE);
    }

    @Override
    public int[] getTextSelectionRange() {
        // Holds the selection start, then its end; both equal the cursor position when nothing is
        // selected.
        return new int[] {this.editText.getSelectionStart(), this.editText.getSelectionEnd()};
    }

    public void setScrollable(ScrollListener scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public void addListener(OnCommentListener listener) {
        if (null == listener) {
            // Null is rejected here so that reset never calls a method on a null entry.
            throw new NullPointerException("listener");
        }

        listeners.add(listener);
    }

    @Override
    public void removeListener(OnCommentListener listener) {
        if (null == listener) {
            throw new NullPointerException("listener");
        }

        listeners.remove(listener);
    }

    @Override
    public void setEmoticonViewHeight(int height) {
        ViewGroup.LayoutParams params = this.emoticonView.getLayoutParams();
        // Only a changed height triggers a layout pass and a focus request; repeating the same
        // value does nothing.
        if (params.height != height) {
            params.height = height;
            this.emoticonView.setLayoutParams(params);
            this.emoticonView.requestFocus();
        }
    }

    public boolean isEmoticonViewShown() {
        return this.emoticonView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEmoticonMode(boolean enabled) {
        // The face and keyboard buttons swap, so in emoji mode the keyboard button offers the way
        // back. The panel's visibility follows the mode.
        ViewUtils.setVisibilityIfChanged(this.faceButton, enabled ? GONE : VISIBLE);
        ViewUtils.setVisibilityIfChanged(this.keyboardButton, enabled ? VISIBLE : GONE);
        ViewUtils.setVisibilityIfChanged(this.emoticonView, enabled ? VISIBLE : GONE);
    }

    public void setOnCreateBtnClickListener(OnCreateClickListener onCreateClickListener) {
        this.onCreateClickListener = onCreateClickListener;
    }

    public void setOnKeyboardBackPressListener(
            OnKeyboardBackPressListener onKeyboardBackPressListener) {
        this.onKeyboardBackPressListener = onKeyboardBackPressListener;
    }

    @Override
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    @OnClick({R.id.et_text, R.id.v_face, R.id.v_keyboard, R.id.btn_create, R.id.v_add_image})
    void click(View view) {
        // With no presenter attached, every click is ignored, including send.
        if (null == presenter) {
            return;
        }
        switch (view.getId()) {
            case R.id.et_text:
                presenter.onEditTextClick();
                break;
            case R.id.v_face:
                presenter.onFaceClick();
                break;
            case R.id.v_keyboard:
                // switch view mode
                presenter.onKeyboardClick();
                break;
            case R.id.btn_create:
                // Send does nothing when the text is empty and no image is attached. Otherwise the
                // presenter acts first and the external listener is called after it.
                if (TextUtils.isEmpty(editText.getText().toString())
                        && CollectionUtils.isEmpty(presenter.getModel().getAttachment().getImagePaths())) {
                    break;
                }
                presenter.onCreateClick();

                if (onCreateClickListener != null) {
                    onCreateClickListener.onCreateClick();
                }
                break;
            case R.id.v_add_image:
                presenter.onAddImageClick();
                break;
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        // inflate inner layout
        inflate(context, R.layout.subview_comment_editor_inner, this);
        // Must follow inflate, because the bound views live in the inflated layout.
        ButterKnife.bind(this, this);

        // prepare self
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_bottom_bar);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The result is 15 dp of padding on the left, top and right, with none at the bottom.
        final int padding = DisplayUtils.dpToPx(context, 15f);
        setPadding(padding, padding, padding, 0);

        // initialize sub view
        initEditText();
        initSendButton();
        initEmoticonView();
        initFaceButton();
        initKeyboardButton();

        // size the emoticon panel to the stored keyboard height, if known
        if (!isInEditMode()) {
            // Skipped when the view is rendered in edit mode. A stored height of 0 leaves the
            // layout's own panel height in place.
            int height = PreferenceManager.getInstance().getKeyboardHeight();
            if (0 != height) {
                setEmoticonViewHeight(height);
            }
        }
    }

    private void initFaceButton() {
        this.faceButton = (ImageButton) findViewById(R.id.v_face);
    }

    private void initKeyboardButton() {
        this.keyboardButton = (ImageButton) findViewById(R.id.v_keyboard);
    }

    private void initEditText() {
        this.editText = (KeyPreImeEditText) findViewById(R.id.et_text);
        this.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != presenter) {
                    // emit event to presenter
                    presenter.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is disabled only when the trimmed text is empty and there is either no
                // presenter or no image paths. For example, three spaces with no image disable it,
                // while the same text with an image enables it.
                boolean empty = s.toString().trim().isEmpty()
                        && (null == CommentEditorViewImpl.this.presenter || CollectionUtils.isEmpty(
                        ((EditorDataSource) CommentEditorViewImpl.this.presenter.getModel())
                                .getAttachment().getImagePaths()));
                sendButton.setEnabled(!empty);
            }
        });
        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, final boolean hasFocus) {
                // Runs 100 ms after the focus change rather than inside the callback. On gaining
                // focus, the keyboard opens unless the emoji panel is showing, in which case the
                // presenter is asked to leave emoji mode instead. On losing focus, the keyboard is
                // hidden.
                CommentEditorViewImpl.this.editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Context context = getContext();
                        if (hasFocus) {
                            if (!(CommentEditorViewImpl.this.isEmoticonViewShown())) {
                                if (null != context) {
                                    KeyboardUtils.showSoftInput(getContext(), editText);
                                }
                            } else if (null != presenter) {
                                presenter.setEmoticonMode(false);
                            }
                        } else {
                            if (null != context) {
                                KeyboardUtils.hideSoftInput(getContext(), editText);
                            }
                        }
                    }
                }, 100L);
            }
        });
        this.editText.setOnKeyPreImeListener(this::handleKeyPreIme);
    }

    void handleKeyPreIme(int keyCode, KeyEvent event) {
        // Reacts only to the release of the back key, so one press fires the listener once.
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (this.onKeyboardBackPressListener != null) {
                this.onKeyboardBackPressListener.onKeyboardBackPress();
            }
        }
    }

    private void initSendButton() {
        this.sendButton = (Button) findViewById(R.id.btn_create);
    }

    private void initEmoticonView() {
        this.emoticonView = (EmojiGalleryView) findViewById(R.id.v_emoticon_view);
        this.emoticonView.setEmojiClickListener(
                new EmojiGalleryView.OnEmojiClickListener() {
                    @Override
                    public void onEmojiClick(String name, String code) {
                        // Inserts the emoji's name, not its code, at the selection start, leaving
                        // any selected text in place.
                        int position = CommentEditorViewImpl.this.editText.getSelectionStart();
                        CommentEditorViewImpl.this.editText.getEditableText()
                                .insert(position, name);
                    }

                    @Override
                    public void onDeleteClick() {
                        // send delete down action
                        CommentEditorViewImpl.this.editText.dispatchKeyEvent(
                                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }
                });
    }
}
