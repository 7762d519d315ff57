/*
 * Binds EditorActivity's editor controls from a layout to the activity's fields and routes their
 * clicks. Each required view is looked up once and then used for both its field and its click
 * listener; the close button and the background get a listener but no field, and three views are
 * optional fields with no listener. Every listener is a DebouncingOnClickListener, which drops a
 * repeat click arriving before the first is handled, and forwards to target.click(View) or, for
 * the background, target.clickBackground().
 */
package com.ellerio.quan.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.FileView2;
import com.ellerio.quan.views.KeyPreImeEditText;
import com.ellerio.quan.views.emotion.EmotionGalleryView;

import butterknife.internal.Utils;

public final class EditorActivity_ViewBinding implements Unbinder
{
    /**
     * Must run on the UI thread after the layout holding these IDs is set on source; the target's
     * fields are usable only once this constructor returns.
     */
    @UiThread
    public EditorActivity_ViewBinding(final EditorActivity target, View source)
    {
        // One local is reused for every lookup; each listener captures target, not view.
        View view;
        {
            // findRequiredView throws IllegalStateException, quoting the description string, when
            // the ID is missing from source; findRequiredViewAsType then casts the same view and
            // throws if it is not a SimpleDraweeView.
            view = Utils.findRequiredView(source, R.id.delete_image_btn, "method 'click'");
            target.mImageView = Utils.findRequiredViewAsType(view, R.id.delete_image_btn, "field 'mImageView'", SimpleDraweeView.class);
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.click(v);
                }
            });
            view = Utils.findRequiredView(source, R.id.add_image_btn, "method 'click'");
            target.mAddImageBtn = Utils.findRequiredViewAsType(view, R.id.add_image_btn, "field 'mAddImageBtn'", ImageView.class);
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.click(v);
                }
            });
            view = Utils.findRequiredView(source, R.id.add_file_btn, "method 'click'");
            target.mAddFileBtn = Utils.findRequiredViewAsType(view, R.id.add_file_btn, "field 'mAddFileBtn'", ImageView.class);
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.click(v);
                }
            });
            // The text field forwards taps to click as well, so the view passed in is the only
            // thing telling the sources apart.
            view = Utils.findRequiredView(source, R.id.edit_text, "method 'click'");
            target.mEditText = Utils.findRequiredViewAsType(view, R.id.edit_text, "field 'mEditText'", KeyPreImeEditText.class);
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.click(v);
                }
            });
            view = Utils.findRequiredView(source, R.id.create_btn, "method 'click'");
            target.mCreateBtn = Utils.findRequiredViewAsType(view, R.id.create_btn, "field 'mCreateBtn'", Button.class);
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.click(v);
                }
            });
            view = Utils.findRequiredView(source, R.id.emotion_switch_btn, "method 'click'");
            target.mEmotionBtn = Utils.findRequiredViewAsType(view, R.id.emotion_switch_btn, "field 'mEmotionBtn'", ImageButton.class);
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.click(v);
                }
            });
            view = Utils.findRequiredView(source, R.id.file_view, "method 'click'");
            target.mFileView = Utils.findRequiredViewAsType(view, R.id.file_view, "field 'mFileView'", FileView2.class);
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.click(v);
                }
            });
            // Optional lookups return null when the layout lacks the view, so these three fields
            // may be null and code using them must check first.
            target.mEmotionGalleryView = Utils.findOptionalViewAsType(source, R.id.emotion_gallery_view, "field 'mEmotionGalleryView'", EmotionGalleryView.class);
            target.mRemainCountTextView = Utils.findOptionalViewAsType(source, R.id.remain_char_count_tv, "field 'mRemainCountTextView'", TextView.class);
            target.mDescriptionTextView = Utils.findOptionalViewAsType(source, R.id.font_text_view, "field 'mDescriptionTextView'", TextView.class);
            // Background taps go to clickBackground, which takes no view.
            view = Utils.findRequiredView(source, R.id.background, "method 'clickBackground'");
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.clickBackground();
                }
            });
            // Close shares click with the other buttons but is not stored in any field.
            view = Utils.findRequiredView(source, R.id.close_btn, "method 'click'");
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.click(v);
                }
            });
        }
    }

    public void unbind()
    {
    }
}
