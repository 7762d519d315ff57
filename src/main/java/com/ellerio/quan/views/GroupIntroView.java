/*
 * Shows a group owner's avatar and a description in a RelativeLayout block. The description setter
 * hides the whole block when there is nothing to show, and a tap on the avatar goes through
 * OwnerClickListener to the GroupIntroViewListener set on this view.
 */
package com.ellerio.quan.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.foreground.ForegroundImageView;

public class GroupIntroView extends RelativeLayout {
    private ForegroundImageView ownerAvatarView;
    private TextView descriptionView;
    /**
     * Package-private so the nested click listener can read it when a tap arrives.
     */
    GroupIntroViewListener viewListener;

    public GroupIntroView(Context context) {
        super(context);
        init(context, null);
    }

    public GroupIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GroupIntroView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GroupIntroView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.subview_group_intro, this);

        ownerAvatarView = (ForegroundImageView) findViewById(R.id.fiv_owner);
        descriptionView = (TextView) findViewById(R.id.tv_description);

        // The click listener reads viewListener at tap time, so a listener set later still gets
        // clicks, and nothing is called while it is null.
        ownerAvatarView.setOnClickListener(new OwnerClickListener(this));
    }

    public void setDescription(String description) {
        // The text is trimmed first, so whitespace-only input such as "  " becomes empty and is
        // handled like null.
        if (description != null) { description = description.trim(); }

        if (TextUtils.isEmpty(description)) {
            // GONE hides the whole block, avatar included, and gives up its space, not only the
            // description text.
            ViewUtils.setVisibilityIfChanged(this, GONE);
        } else {
            descriptionView.setText(description);
            ViewUtils.setVisibilityIfChanged(this, VISIBLE);
        }
    }

    public void setOwnerAvatar(String avatarUri) {
        // The string is parsed as it stands, and the image view loads whatever URI it describes.
        Uri uri = Uri.parse(avatarUri);
        ownerAvatarView.setImageURI(uri);
    }

    // ------------------------------------------------------------------------

    public void setViewListener(GroupIntroViewListener listener) {
        this.viewListener = listener;
    }

    public interface GroupIntroViewListener {
        void onOwnerClick(GroupIntroView view);
    }

    /** Passes a tap on the owner avatar to the view listener, if one is set. */
    private static class OwnerClickListener implements View.OnClickListener {
        private final GroupIntroView view;

        OwnerClickListener(GroupIntroView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.viewListener != null) {
                view.viewListener.onOwnerClick(view);
            }
        }
    }
}
