package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.ellerio.quan.utils.FixedTBSX5WebView;

/**
 * 添加一些常用的监听和操作等。
 */
public class TBSX5WebView extends FixedTBSX5WebView
{
    public interface OnLongClickActionListener
    {
        /** 长按了图片等可操作的内容 */
        boolean onLongClickAction(TBSX5WebView tbsx5WebView, String url);
    }

    private final String tag = "TBSX5";

    private OnLongClickActionListener actionListener;

    public TBSX5WebView(Context context)
    {
        super(context);
        initView(context, null);
    }

    public TBSX5WebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public TBSX5WebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        setOnLongClickListener(new HitTestLongClickListener());
    }

    public void setOnActionListener(OnLongClickActionListener actionListener)
    {
        this.actionListener = actionListener;
    }

    /** 判断长按的类型 */
    private class HitTestLongClickListener implements OnLongClickListener
    {
        @Override
        public boolean onLongClick(View v)
        {
            boolean result = false;
            WebView.HitTestResult hitTestResult = TBSX5WebView.this.getHitTestResult();
            if (hitTestResult == null) {
                return false;
            }

            String typeName = null;
            int type = hitTestResult.getType();
            String url = hitTestResult.getExtra();

            switch (type) {
                case WebView.HitTestResult.UNKNOWN_TYPE:
                    typeName = "unknown_type";
                    break;

                case WebView.HitTestResult.PHONE_TYPE:
                    typeName = "phone_type";
                    break;

                case WebView.HitTestResult.GEO_TYPE:
                    typeName = "geo_type";
                    break;

                case WebView.HitTestResult.EMAIL_TYPE:
                    typeName = "email_type";
                    break;

                case WebView.HitTestResult.IMAGE_TYPE:
                    typeName = "image_type";
                    // 长按了一个图片等可以后续进行操作的类型才返回true
                    if (actionListener != null && !TextUtils.isEmpty(url)) {
                        result = actionListener.onLongClickAction(TBSX5WebView.this, url);
                    }

                    break;

                case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                    typeName = "src_anchor_type";
                    break;

                case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                    typeName = "src_image_anchor_type";
                    if (actionListener != null && !TextUtils.isEmpty(url)) {
                        result = actionListener.onLongClickAction(TBSX5WebView.this, url);
                    }

                    break;

                case WebView.HitTestResult.EDIT_TEXT_TYPE:
                    typeName = "edit_text_type";
                    break;
            }

            Log.d(tag, "WebView long click: " + typeName + ", " + hitTestResult.getExtra());

            return result;
        }
    }
}
