/*
 * Empty-state panel inflated from view_empty_guidance. Its logo, title, content, help link and
 * button are filled once from EmptyGuidanceView attributes at construction. A part whose attribute
 * is absent is made INVISIBLE, so it keeps its layout space. Clicks on the button and the help
 * text are wired later through the two setter methods.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public class EmptyGuidanceView extends FrameLayout {
    private TextView titleText;
    private TextView contentText;
    private TextView helpText;
    private ForegroundTextView guidanceButton;
    private ImageView logoImage;

    public EmptyGuidanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EmptyGuidanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_empty_guidance, this);
        titleText = findViewById(R.id.title);
        contentText = findViewById(R.id.content);
        helpText = findViewById(R.id.help_text);
        guidanceButton = findViewById(R.id.guidance_button);
        logoImage = findViewById(R.id.image);

        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EmptyGuidanceView, 0, 0);

        setupLogo(ta);
        setupTitle(ta);
        setupContent(ta);
        setupHelpText(ta);
        setupGuidanceButton(ta);

        ta.recycle();
    }

    private void setupContent(TypedArray ta) {
        // Attributes are read by their index in the styleable. A content or title value that is
        // present but empty is still applied and stays visible, unlike the button and help text.
        if (ta.hasValue(0)) {
            String text = ta.getString(0);
            contentText.setText(text);
        } else {
            contentText.setVisibility(INVISIBLE);
        }
    }

    private void setupGuidanceButton(TypedArray ta) {
        if (ta.hasValue(1)) {
            String buttonText = ta.getString(1);
            // An empty label hides the button, just as a missing attribute does.
            if (!TextUtils.isEmpty(buttonText)) {
                guidanceButton.setText(buttonText);
            } else {
                guidanceButton.setVisibility(INVISIBLE);
            }
        } else {
            guidanceButton.setVisibility(INVISIBLE);
        }
    }

    private void setupHelpText(TypedArray ta) {
        if (ta.hasValue(2)) {
            String helpTextContent = ta.getString(2);
            if (!TextUtils.isEmpty(helpTextContent)) {
                // Underlined by wrapping the string in <u> and parsing it as HTML, so any markup
                // inside the string is interpreted too.
                helpText.setText(Html.fromHtml("<u>" + helpTextContent + "</u>"));
            } else {
                helpText.setVisibility(INVISIBLE);
            }
        } else {
            helpText.setVisibility(INVISIBLE);
        }
    }

    private void setupLogo(TypedArray ta) {
        if (ta.hasValue(3)) {
            int logoResId = ta.getResourceId(3, 0);
            // A value that resolves to resource id 0 hides the logo.
            if (logoResId == 0) {
                logoImage.setVisibility(INVISIBLE);
            } else {
                logoImage.setImageResource(logoResId);
            }
        } else {
            logoImage.setVisibility(INVISIBLE);
        }
    }

    private void setupTitle(TypedArray ta) {
        if (ta.hasValue(4)) {
            String title = ta.getString(4);
            titleText.setText(title);
        } else {
            titleText.setVisibility(INVISIBLE);
        }
    }

    public void setGuidanceButtonClickListener(OnClickListener listener) {
        // Replaces any earlier listener on the button.
        guidanceButton.setOnClickListener(listener);
    }

    public void setHelpButtonClickListener(OnClickListener listener) {
        helpText.setOnClickListener(listener);
    }
}
