/*
 * A share-group hint overlay with two states, shared and invite, that share one close control and
 * one confirm button. Each show method makes the overlay visible, shows its own state view and
 * hides the other, sets up the icon for that state and then fades in over 300 ms. The close
 * control fades the overlay out. The confirm button only notifies the listener and leaves hiding
 * to it.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;

import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 用于对话框提示分享小组的界面。
 */
public class ShareGroupHintDialogView extends FrameLayout {

    private View closeView;
    private View sharedView;
    private View inviteView;
    private ImageView iconView;
    private View confirmButton;

    private ActionListener listener;

    public ShareGroupHintDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShareGroupHintDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_share_group_hint_dialog, this);
        closeView = findViewById(R.id.view_share_group_hint_dialog_dismiss);
        sharedView = findViewById(R.id.view_share_group_hint_dialog_shared_state);
        inviteView = findViewById(R.id.view_share_group_hint_dialog_invite_state);
        confirmButton = findViewById(R.id.view_share_group_hint_dialog_confirm_button);
        iconView = findViewById(R.id.view_share_group_hint_dialog_image_view);

        closeView.setOnClickListener(v -> onCloseClick());
        confirmButton.setOnClickListener(v -> onConfirmClick());

        // Starts gone, so it appears only through one of the show methods.
        setVisibility(View.GONE);
    }

    private void onCloseClick() {
        hide();
    }

    /**
     * Does not hide the overlay; a listener that wants it closed must call hide().
     */
    private void onConfirmClick() {
        if (listener != null) {
            listener.onConfirmed(this);
        }
    }

    public void hide() {
        ViewAnimations.fadeOut(this, 300);
    }

    public void showSharedState() {
        // The root is made visible before the fade-in below, since it starts gone.
        ViewUtils.setVisibilityIfChanged(this, VISIBLE);
        ViewUtils.setVisibilityIfChanged(sharedView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(inviteView, GONE);
        ViewUtils.setVisibilityIfChanged(iconView, VISIBLE);
        // The shared state shows the icon with this image, while the invite state hides the icon
        // without changing it.
        iconView.setImageResource(R.mipmap.img_share_group_icon);
        ViewAnimations.fadeIn(this, 300);
    }

    public void showInviteState() {
        ViewUtils.setVisibilityIfChanged(this, VISIBLE);
        ViewUtils.setVisibilityIfChanged(sharedView, GONE);
        ViewUtils.setVisibilityIfChanged(inviteView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(iconView, GONE);
        ViewAnimations.fadeIn(this, 300);
    }

    public void setOnActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {

        /**
         * 用户点击了确认按钮。
         */
        void onConfirmed(ShareGroupHintDialogView view);

    }

}
