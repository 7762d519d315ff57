/*
 * Shows one dynamic summary as a row with an avatar, a description, optional sub text, time, group
 * name, a video thumbnail, and groups of images and files. The image, file and sub text sections
 * are hidden when their input is empty. The video thumbnail is hidden when its URL is empty. The
 * description is cleaned by setDescription, and buildHighlightedText turns the finder's matches
 * into colored spans before emoji icons are applied. setNoticeDynamic switches the description
 * between three lines and no line limit.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.SpannableMaker;
import com.ellerio.quan.data.utils.DynamicUtils;

import java.util.ArrayList;
import java.util.List;

import fonts.TypefaceUtils;

import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ViewUtils;

/**
 * Used to show one summary.
 */
public class DynamicView extends FrameLayout {
    private ResizeableSimpleDraweeView avatarView;
    private TextView titleView;
    private TextView subTextView;
    private TextView timeView;
    private TextView groupNameView;
    private SimpleDraweeView videoView;
    private DynamicImageGroup imagesGroup;
    private DynamicFileGroup filesGroup;

    public DynamicView(Context context) {
        super(context);
        init(context, null);
    }

    public DynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DynamicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_dynamic, this);
        setBackgroundResource(R.drawable.bg_item_default_selector);

        avatarView = findViewById(R.id.avatar);
        videoView = findViewById(R.id.video_image);
        titleView = findViewById(R.id.title);
        subTextView = findViewById(R.id.sub_text);
        filesGroup = findViewById(R.id.files_group);
        imagesGroup = findViewById(R.id.images_group);
        timeView = findViewById(R.id.time);
        groupNameView = findViewById(R.id.group_name);

        // Default typeface.
        titleView.setTypeface(TypefaceUtils.getDefaultTypeface());
        subTextView.setTypeface(TypefaceUtils.getDefaultTypeface());

        // Default text.
        setRawText(null);
        setRawSubText(null);
        setTime(0);
        setGroupName(null);
    }

    /**
     * Verified avatars get a 1 dp border and others none. The rounding params are written back
     * only when the width actually changes, and nothing happens if the hierarchy has no rounding
     * params.
     */
    public void setAvatarImage(String url, boolean isVerify) {
        avatarView.setImageURI(url);
        if (avatarView.hasHierarchy()) {
            RoundingParams roundingParams = avatarView.getHierarchy().getRoundingParams();
            if (roundingParams != null) {
                float borderWidth = DensityUtils.dpToPx(isVerify ? (float) 1 : (float) 0);
                if (roundingParams.getBorderWidth() != borderWidth) {
                    roundingParams.setBorderWidth(borderWidth);
                    avatarView.getHierarchy().setRoundingParams(roundingParams);
                }
            }
        }
    }

    public void setGroupName(String name) {
        groupNameView.setText(name);
    }

    public void setRawSubText(String text) {
        // Empty sub text is cleared and GONE so it takes no space in the row.
        if (TextUtils.isEmpty(text)) {
            subTextView.setText("");
            ViewUtils.setVisibilityIfChanged(subTextView, GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(subTextView, VISIBLE);
            SpannableMaker builder = SpannableMaker.newInstance().setIconSizeDp(subTextView.getTextSize());
            subTextView.setText(builder.buildWithEmojis(text));
        }
    }

    public void setTime(long date) {
        String timeText = TimeUtils.formatDate(date);
        timeView.setText(timeText);
    }

    public void setRawText(String text) {
        setDescription(text, true);
    }

    public void setDescription(String text, boolean trimNewLine) {
        // Null or empty text clears the title without highlighting or emoji processing.
        if (TextUtils.isEmpty(text)) {
            titleView.setText("");
            return;
        }

        // Carriage returns are dropped before newline handling. For example, " a\r\nb " becomes
        // "a\nb", or "a b" when trimNewLine is true.
        text = text.trim().replaceAll("\r", "");
        if (trimNewLine) {
            text = text.replaceAll("\n", " ");
        }
        CharSequence htmlContent = buildHighlightedText(text, titleView);
        titleView.setText(htmlContent);
    }

    public void setNoticeDynamic(boolean noticeDynamic) {
        final int maxLines;
        if (noticeDynamic) {
            // Notice dynamics show their full text; all others are cut at three lines.
            maxLines = Integer.MAX_VALUE;
        } else {
            maxLines = 3;
        }
        titleView.setMaxLines(maxLines);
    }

    /**
     * Walks the finder's matches in order. Plain text between matches is copied as is, and each
     * match is replaced by its font text, with that text's range in the output remembered for
     * coloring. For example, if three plain characters come first and a match with font text "ab"
     * follows, the range is (3, 5), and copying resumes at the match's end in the origin.
     */
    private static CharSequence buildHighlightedText(String origin, TextView textView) {
        DynamicUtils.DynamicFontFinder finder = DynamicUtils.makeFinder(origin);

        List<Point> highlightedPoints = new ArrayList<>();
        List<Integer> fontColors = new ArrayList<>();

        StringBuilder stringBuilder = new StringBuilder();
        int lastEnd = 0;
        while (finder.find()) {
            // Normal text.
            if (lastEnd != finder.getStart()) {
                stringBuilder.append(origin.substring(lastEnd, finder.getStart()));
            }

            // Collect information of the highlighted text.
            fontColors.add(finder.getFontColor());
            Point highlightedPoint = new Point();
            // Ranges use output offsets, not origin offsets, because each match's font text can
            // have a different length from the matched source.
            highlightedPoint.x = stringBuilder.length();
            highlightedPoint.y = highlightedPoint.x + finder.getFontText().length();
            highlightedPoints.add(highlightedPoint);

            lastEnd = finder.getEnd();
            stringBuilder.append(finder.getFontText());
        }

        // Normal text.
        if (lastEnd != origin.length()) {
            stringBuilder.append(origin.substring(lastEnd, origin.length()));
        }

        // Without matches, only the emoji formatting is applied.
        if (highlightedPoints.isEmpty()) {
            return SpannableMaker.newInstance().setIconSizeDp(textView.getTextSize())
                    .emojify(stringBuilder.toString());
        }

        // Set color.
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        // Each range gets its own match's color; the two lists are filled together, so their
        // indices match.
        for (int i = 0; i < highlightedPoints.size(); ++i) {
            spannableString.setSpan(
                    new ForegroundColorSpan(fontColors.get(i)),
                    highlightedPoints.get(i).x,
                    highlightedPoints.get(i).y,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        SpannableMaker builder = SpannableMaker.newInstance().setIconSizeDp(textView.getTextSize());
        // Emoji icons are applied to the already-colored spannable, so the color spans are kept.
        return builder.applyEmojiIcons(spannableString);
    }

    public void setVideo(String video) {
        // An empty URL hides the thumbnail, but it is still passed to setImageURI.
        ViewUtils.setVisibilityIfChanged(videoView, TextUtils.isEmpty(video) ? GONE : VISIBLE);
        videoView.setImageURI(video);
    }

    public void setImages(List<String> imageRes) {
        // The images are set even when empty, so the group drops old images before it is hidden.
        imagesGroup.setImages(imageRes);
        ViewUtils.setVisibilityIfChanged(imagesGroup, CollectionUtils.isEmptyOrNull(imageRes) ? GONE : VISIBLE);
    }

    public void setFiles(List<String> filesRes) {
        // The files are set even when empty, so the group drops old files before it is hidden.
        filesGroup.setFiles(filesRes);
        ViewUtils.setVisibilityIfChanged(filesGroup, CollectionUtils.isEmptyOrNull(filesRes) ? GONE : VISIBLE);
    }
}
