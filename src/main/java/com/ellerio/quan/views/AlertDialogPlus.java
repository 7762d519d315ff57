/*
 * Wraps an AppCompat AlertDialog around a private inflated view holding a title, a message, a
 * custom content area and two text buttons. The constructor builds the view and the dialog at
 * once. Setters write straight into the view, while the cancelable flag and the dismiss and cancel
 * listeners are only stored until show() attaches them. A button click goes from
 * AlertDialogView.onClick to viewListener, which dismisses the dialog and then calls the caller's
 * ButtonListener with this wrapper. An empty text hides its view, so a dialog given only a
 * positive label shows a single button.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 自定义对话框
 */
public class AlertDialogPlus {
    private final Context          context;
    /**
     * Null means the button only closes the dialog.
     */
    private       ButtonListener   positiveListener;
    private       ButtonListener   negativeListener;
    private AlertDialog          dialog;
    private AlertDialogView      dialogView;
    private DismissListener      dismissListener;
    private CancelListener cancelListener;
    /**
     * Stays true until setCancelable changes it, and only show() pushes it to the dialog.
     */
    private boolean              cancelable    = true;

    /**
     * Both handlers dismiss first and then call the caller's listener, if any, passing this
     * wrapper instead of the inner view.
     */
    private AlertDialogView.ButtonClickListener viewListener = new AlertDialogView.ButtonClickListener() {
        @Override
        public void onPositiveClick(AlertDialogView view) {
            dialog.dismiss();
            if (positiveListener != null) {
                positiveListener.onButtonClick(AlertDialogPlus.this);
            }
        }

        @Override
        public void onNegativeClick(AlertDialogView view) {
            dialog.dismiss();
            if (negativeListener != null) {
                negativeListener.onButtonClick(AlertDialogPlus.this);
            }
        }
    };

    public AlertDialogPlus(@NonNull Context context) {
        this.context = context;
        dialogView = new AlertDialogView(context);
        dialogView.setListener(viewListener);
        // The field initializer has already run, so the dialog starts out cancelable; later
        // changes wait for show().
        dialog = new AlertDialog.Builder(context).setView(dialogView)
                .setCancelable(cancelable)
                .create();

        Window window = dialog.getWindow();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show() {
        // This is re-applied on every show, so setCancelable calls made after construction take
        // effect.
        dialog.setCancelable(cancelable);
        // The listeners are read here only, so one set after show() takes effect at the next
        // show(). The lambda's dialog parameter is the DialogInterface, not the field.
        if (dismissListener != null) dialog.setOnDismissListener(dialog -> AlertDialogPlus.this.onDismiss(dialog));
        if(cancelListener != null) dialog.setOnCancelListener(dialog -> AlertDialogPlus.this.onCancel(dialog));
        dialog.show();
    }

    public void setNegativeButton(CharSequence text, ButtonListener listener) {
        // Null or empty text hides the button, and the listener is stored either way.
        dialogView.setNegativeText(text);
        this.negativeListener = listener;
    }

    public void setPositiveButton(CharSequence text, ButtonListener listener) {
        dialogView.setPositiveText(text);
        this.positiveListener = listener;
    }

    /**
     * Passes the platform dismiss event to the caller as this wrapper instead of the
     * DialogInterface.
     */
    private void onDismiss(DialogInterface dialog) {
        dismissListener.onDismiss(this);
    }

    private void onCancel(DialogInterface dialog){
        cancelListener.onCancel(this);
    }

    public void dismiss() { dialog.dismiss(); }

    /** The message's text view, for callers that style the message (e.g. make its links work). */
    public TextView getTvMessage() {
        return dialogView.messageView;
    }

    public ViewGroup getContentContainer() {
        // Same container that setCustomView fills; findViewById returns null when no view has this
        // id, and this getter passes that on unchanged.
        return (ViewGroup) dialogView.findViewById(R.id.content_session);
    }

    public Context getContext() {
        return context;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCustomView(View v) {
        dialogView.setCustomView(v);
    }

    public void setMessage(@StringRes int resId) {
        // The string resource is resolved at once with the wrapper's context, then treated like
        // any other text.
        setMessage(context.getString(resId));
    }

    public void setMessage(CharSequence charSequence) {
        dialogView.setMessageText(charSequence);
    }

    public void setNegativeButton(@StringRes int resId, ButtonListener listener) {
        setNegativeButton(context.getString(resId), listener);
    }

    public void setNegativeButtonColor(@ColorInt int color) {
        dialogView.setNegativeColor(color);
    }

    public void setNegativeButtonColor(ColorStateList color) {
        dialogView.setNegativeColor(color);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setPositiveButton(@StringRes int resId, ButtonListener listener) {
        setPositiveButton(context.getString(resId), listener);
    }

    public void setPositiveButtonColor(@ColorInt int color) {
        dialogView.setPositiveColor(color);
    }

    public void setPositiveButtonColor(ColorStateList color) {
        dialogView.setPositiveColor(color);
    }

    public void setTitle(@StringRes int resId) {
        setTitle(context.getString(resId));
    }

    public void setTitle(@Nullable CharSequence charSequence) {
        dialogView.setTitleText(charSequence);
    }

    public interface ButtonListener {
        void onButtonClick(AlertDialogPlus dialog);
    }

    public interface DismissListener {
        void onDismiss(AlertDialogPlus dialog);
    }

    public interface CancelListener {
        void onCancel(AlertDialogPlus dialog);
    }


    /**
     * Content view that owns the child views and sends both button clicks, told apart by view id,
     * to one ButtonClickListener.
     */
    private static class AlertDialogView extends FrameLayout implements View.OnClickListener {
        private TextView titleView;
        private TextView messageView;
        private TextView positiveButton;
        private TextView negativeButton;
        private ButtonClickListener listener;

        //region CONSTRUCTORS

        public AlertDialogView(Context context) {
            super(context);
            initView(context, null);
        }

        public AlertDialogView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context, attrs);
        }

        public AlertDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context, attrs);
        }

        //endregion

        private void initView(Context context, AttributeSet attrs) {
            // Inflates with this view as root, so the layout's children sit directly in the
            // FrameLayout.
            FrameLayout.inflate(context, R.layout.view_alert_dialog, AlertDialogView.this);
            titleView = (TextView) findViewById(R.id.dialog_title);
            messageView = (TextView) findViewById(R.id.dialog_message);
            positiveButton = (TextView) findViewById(R.id.dialog_positive_button);
            negativeButton = (TextView) findViewById(R.id.dialog_negative_button);

            positiveButton.setOnClickListener(AlertDialogView.this);
            negativeButton.setOnClickListener(AlertDialogView.this);
        }

        private void setTextOrHide(TextView tv, CharSequence text) {
            // TextUtils.isEmpty treats null and zero length alike, so passing null is how a title,
            // message or button is hidden.
            if (TextUtils.isEmpty(text)) {
                ViewUtils.setVisibilityIfChanged(tv, GONE);
            } else {
                ViewUtils.setVisibilityIfChanged(tv, VISIBLE);
                // Text is written only when shown; a hidden view keeps its old text.
                tv.setText(text);
            }
        }

        private void setMessageText(CharSequence text) {
            setTextOrHide(messageView, text);
        }

        private void setListener(ButtonClickListener listener) {
            this.listener = listener;
        }

        private void setPositiveText(CharSequence text) {
            setTextOrHide(positiveButton, text);
        }

        private void setPositiveColor(@ColorInt int color) {
            positiveButton.setTextColor(color);
        }

        private void setPositiveColor(ColorStateList color) {
            positiveButton.setTextColor(color);
        }

        public void setCustomView(View customView) {
            ViewGroup contentContainer = (ViewGroup) this.findViewById(R.id.content_session);
            if (contentContainer != null ) {
                // Replaces any earlier custom view instead of stacking views; if the container is
                // not found, the view is not added.
                contentContainer.removeAllViews();
                contentContainer.addView(customView);
            }
        }


        private void setNegativeText(CharSequence text) {
            setTextOrHide(negativeButton, text);
        }

        private void setNegativeColor(@ColorInt int color) {
            negativeButton.setTextColor(color);
        }

        private void setNegativeColor(ColorStateList color) {
            negativeButton.setTextColor(color);
        }

        private void setTitleText(CharSequence text) {
            setTextOrHide(titleView, text);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Without a listener the click is only tracked; clicks from any other id are likewise
            // ignored apart from tracking.
            if (listener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (v.getId() == R.id.dialog_positive_button) {
                listener.onPositiveClick(this);
            } else if (v.getId() == R.id.dialog_negative_button) {
                listener.onNegativeClick(this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Private, yet the outer class can implement it because nested members share access.
         */
        private interface ButtonClickListener {
            void onPositiveClick(AlertDialogView dialogView);

            void onNegativeClick(AlertDialogView dialogView);
        }
    }
}
