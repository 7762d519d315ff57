/*
 * Base for a single-text editing screen that slides a panel in from the bottom over a fading
 * background and animates it away on close. Subclasses supply the initial text, hint, title,
 * validation, an intent check and the save action. The final onCreate runs the intent check, then
 * initViews, setupListeners and onInitFinished in that order. The save button's enabled state
 * follows validateText on every edit, and saving unchanged text just closes the screen. The
 * closing flag makes close run its animation and finish only once.
 */
package com.ellerio.quan.activities;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.ViewAnimations;

import anim.AnimationEndListener;
import text.SimpleTextWatcher;

public abstract class BouncedEditActivity extends BaseActivity implements View.OnClickListener {
    private View animatedView;
    private View overlayView;
    private TextView cancelButton;
    private TextView saveButton;
    private TextView helpButton;
    protected EditText editText;
    /**
     * Read only in initViews, so a subclass must set it before onCreate reaches that point.
     */
    protected boolean singleLine = false;

    /**
     * Text shown when the screen opens, with null turned into an empty string. saveText compares
     * the trimmed current text to it to detect that nothing changed.
     */
    private String originalText = "";
    /**
     * Guards close so that repeated taps or back presses during the exit animation start only one
     * animation and one finish.
     */
    private boolean closing = false;

    /**
     * Called with the trimmed text after every edit, and its result enables or disables save.
     */
    abstract boolean validateText(String text);

    protected abstract String getInitialText();
    protected abstract String getHintText();
    protected abstract String getTitleText();
    protected abstract boolean isIntentValid();
    protected abstract void onSave(String saveString);

    /**
     * Hook that runs last in onCreate, after the views and listeners exist. It is skipped when
     * isIntentValid fails.
     */
    protected void onInitFinished() {

    }

    /**
     * Changes only clickability, which is separate from the enabled state that the text watcher
     * sets.
     */
    protected void setSaveClickable(boolean clickable) {
        saveButton.setClickable(clickable);
    }

    /**
     * A returned view is added to the frame_layout container, and the default null adds nothing.
     */
    protected View createExtraView(ViewGroup extraFrame) {
        return null;
    }

    private void finishWithoutAnimation() {
        finish();
        // Replaces the default window transition with none, since the panel has already animated
        // out.
        overridePendingTransition(0, 0);
    }

    private void saveText() {
        String text = editText.getText().toString().trim();
        // Example: original "abc" and a field holding " abc " trims to "abc", so nothing is saved
        // and the screen closes.
        if (text.equals(originalText)) {
            close();
            return;
        }
        // Nothing here closes the screen after onSave, so closing is left to the subclass through
        // close.
        onSave(text);
    }

    protected void close() {
        if (closing) {
            return;
        }
        closing = true;

        // These views are null if initViews never ran, so the screen then finishes at once without
        // the exit animation.
        if (animatedView == null || overlayView == null) {
            finishWithoutAnimation();
            return;
        }

        ViewAnimations.hideLeft(this, overlayView, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                finishWithoutAnimation();
            }
        });
    }

    protected void setupListeners() {
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so text made only of spaces is validated as empty.
                boolean valid = validateText(s.toString().trim());
                saveButton.setEnabled(valid);
            }
        };
        editText.addTextChangedListener(watcher);
    }

    protected void initViews() {
        editText = findViewById(R.id.edit_text);
        cancelButton = findViewById(R.id.text_view_cancel);
        saveButton = findViewById(R.id.text_view_save);
        helpButton = findViewById(R.id.text_view_help);

        if (singleLine) {
            editText.setSingleLine(true);
        }

        originalText = getInitialText();
        if (originalText == null) {
            originalText = "";
        }
        editText.setText(originalText);
        // Places the cursor after the preset text.
        editText.setSelection(editText.getText().length());
        editText.setHint(getHintText());

        TextView tvTitle = findViewById(R.id.text_view_title);
        tvTitle.setText(getTitleText());

        // create custom layout
        FrameLayout frameLayout = findViewById(R.id.frame_layout);
        View customView = createExtraView(frameLayout);
        if (customView != null) {
            frameLayout.addView(customView);
        }

        animatedView = findViewById(R.id.root_layout);
        // The background fades in over 300 ms while the content panel slides in from the bottom.
        // close animates only the panel out, with hideLeft, before finishing.
        ViewAnimations.fadeIn(animatedView, 300);
        overlayView = findViewById(R.id.framelayout_content);
        ViewAnimations.showBottom(this, overlayView);
    }

    // override
    @Override
    public void onBackPressed() {
        // The first back press only dismisses the keyboard, and a later one closes the screen.
        if (KeyboardUtils.isKeyboardShowing(this)) {
            KeyboardUtils.hideSoftInput(this, editText);
        } else {
            close();
        }
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_cancel:
                close();
                break;
            case R.id.text_view_save:
                saveText();
                break;
            case R.id.text_view_help:
                showHelpDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // override ------------------------------------------------------------------------------------
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and status bar colour are set before the layout is inflated, so the status
        // bar is drawn in the semi-dark window colour.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.window_bg_semi_dark));
        setContentView(R.layout.activity_bounced_edit);

        // An invalid intent finishes before any view lookups, so initViews, the listeners and
        // onInitFinished never run.
        if (!isIntentValid()) {
            finish();
            return;
        }

        initViews();
        setupListeners();
        onInitFinished();
    }

    private void showHelpDialog() {
        ComposeDialogActivity.launchGroupDescExampleDialog(this);
    }
}
