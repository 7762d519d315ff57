/*
 * Message input bar with a text field, an image picker, a face toggle, a send control and an emoji
 * gallery that swaps places with the soft keyboard. Image and send taps are reported to an
 * ActionListener, while face and text taps switch between the gallery and the keyboard.
 * attachActivity must be called before the gallery is toggled or the text is tapped, because those
 * paths use the stored activity's window. attachActivity also sizes the gallery once, to the
 * measured keyboard height.
 */
package com.ellerio.quan.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.emoji.EmojiGalleryView;

public class MessageEditorView2 extends FrameLayout {
    private EditText editText;

    private View selectImageView;
    private View selectFaceView;
    private View sendView;
    private EmojiGalleryView emojiGalleryView;

    /**
     * Optional; while it is null, image and send taps are dropped.
     */
    private ActionListener listener;

    private Activity activity;

    public void setOnItemClickListener(ActionListener listener) {
        this.listener = listener;
    }

    public MessageEditorView2(Context context) {
        super(context);
        initView(context);
    }

    public MessageEditorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MessageEditorView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MessageEditorView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.subview_message_editor2, this);

        this.editText = (EditText) findViewById(R.id.et_input);
        this.selectImageView = findViewById(R.id.v_select_image);
        this.selectFaceView = findViewById(R.id.v_select_face);
        this.sendView = findViewById(R.id.v_send);
        this.emojiGalleryView = (EmojiGalleryView) findViewById(R.id.v_emoji_gallery);

        // One shared handler dispatches on view id for the three tap targets.
        ClickHandler clickHandler = new ClickHandler();
        this.selectImageView.setOnClickListener(clickHandler);
        this.selectFaceView.setOnClickListener(clickHandler);
        this.sendView.setOnClickListener(clickHandler);

        this.emojiGalleryView.setEmojiClickListener(new EmojiGalleryView.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(String name, String code) {
                int position = editText.getSelectionStart();
                // A negative start means the field has no cursor, so nothing is inserted.
                if (position < 0) {
                    // invalid
                    return;
                }
                Editable editable = editText.getEditableText();
                if (editable != null) {
                    editable.insert(position, name);
                }
            }

            @Override
            public void onDeleteClick() {
                // send delete down action
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                // The key-up is posted to a later turn of the message loop, so the field receives
                // a full press and release of delete.
                post(new Runnable() {
                    @Override
                    public void run() {
                        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    }
                });
            }
        });

        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the gallery, then opens the keyboard for the field.
                hideEmojiGallery();
                KeyboardUtils.showSoftInput(activity, editText);
            }
        });
    }

    public void attachActivity(final Activity activity) {
        this.activity = activity;

        // size the emoji gallery once the soft keyboard height is measurable
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int softKeyInputLayoutHeight = KeyboardUtils.getKeyboardHeight(activity);
                        // Heights of 200 px or less are ignored. The first larger value sizes the
                        // gallery, and the listener then removes itself, so later keyboard changes
                        // never resize it. For example, 180 keeps listening and 820 sets the
                        // gallery to 820.
                        if(softKeyInputLayoutHeight > 200) {
                            activity.getWindow().getDecorView()
                                    .getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            setEmojiGalleryViewHeight(softKeyInputLayoutHeight);
                        }
                    }
                }
        );
    }

    private void setEmojiGalleryViewHeight(int height) {
        System.out.println("EmojiGalleryViewHeight: " + height);
        ViewGroup.LayoutParams params = this.emojiGalleryView.getLayoutParams();
        // Skips the relayout when the height is unchanged.
        if (params.height != height) {
            params.height = height;
            this.emojiGalleryView.setLayoutParams(params);
        }
    }

    public void onSoftInputChanged(boolean show) {

    }

    public boolean isEmojiGalleryShown() {
        // Invisible counts as shown; only gone counts as hidden.
        return !ViewUtils.isGone(this.emojiGalleryView);
    }

    public void hideEmojiGallery() {
        ViewUtils.setVisibilityIfChanged(this.emojiGalleryView, GONE);
        // With the gallery gone, the window goes back to resizing for the keyboard.
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showEmojiGallery(boolean show) {
        // Switches the window to pan mode, the counterpart of the resize mode that
        // hideEmojiGallery restores.
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ViewUtils.setVisibilityIfChanged(this.emojiGalleryView, VISIBLE);
    }

    private void toggleEmojiGallery() {
        // Opening the gallery hides the keyboard. Closing it refocuses the text field before
        // showing the keyboard for it.
        if (!isEmojiGalleryShown()) {
            showEmojiGallery(true);
            KeyboardUtils.hideKeyboard(this.activity);
        } else {
            editText.requestFocus();
            hideEmojiGallery();
            KeyboardUtils.showSoftInput(this.activity, editText);
        }
    }

    private void notifySelectImage() {
        if (listener != null) {
            listener.onSelectImage(this);
        }
    }

    private void notifySend() {
        if (listener != null) {
            listener.onSend(this);
        }
    }

    private class ClickHandler implements OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.v_select_image:
                    notifySelectImage();
                    break;
                case R.id.v_select_face:
                    toggleEmojiGallery();
                    break;
                case R.id.v_send:
                    notifySend();
                    break;
            }
        }
    }

    /**
     * Callbacks for the image and send taps; each one receives the editor, so one listener can
     * serve several editors.
     */
    public interface ActionListener {
        void onSelectImage(MessageEditorView2 view);
        void onSend(MessageEditorView2 view);
    }
}
