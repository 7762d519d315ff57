package com.ellerio.quan.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import com.ellerio.quan.R;

public class AttachmentView extends LinearLayout {
    private int maxCount = 6;
    private int itemSize = 90;
    private int spacing = 10;
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Static, so the Uri is built by the first instance that asks and then shared by all
     * instances.
     */
    private static Uri moreViewUri;


    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public AttachmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private Uri getMoreViewUri() {
        // Built once; later calls return the cached value.
        if (moreViewUri == null) {
            moreViewUri = Uri.parse("res://" + getResources().getResourcePackageName(R.mipmap.ic_attachment_more) +
                    "/" + R.mipmap.ic_attachment_more);
        }

        return moreViewUri;
    }

    private void initLayout() {
        setGravity(Gravity.CENTER_VERTICAL);
    }

}
