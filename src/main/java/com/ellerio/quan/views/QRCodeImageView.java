/*
 * Image view that renders a QR code for a string at the view's own size. The string can come from
 * an XML attribute or from setCodeUrl. A code is generated only when width and height are both
 * non-zero. A one-shot global-layout listener therefore renders any string set before the first
 * layout once the view has a size.
 */
package com.ellerio.quan.views;

import qrcode.QrCodeBuilder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.ellerio.quan.R;

public class QRCodeImageView extends AppCompatImageView {

    private String codeUrl;

    public QRCodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public QRCodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QRCodeImageView);
            codeUrl = a.getString(0);
            a.recycle();
        }

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes with a zero dimension leave the listener registered, so it tries
                // again on the next pass.
                if (getWidth() == 0 || getHeight() == 0) {
                    return;
                }

                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (!TextUtils.isEmpty(codeUrl)) {
                    setCodeUrl(codeUrl);
                }
            }
        });
    }

    /**
     * Each call on a sized view builds a new bitmap of exactly width by height; before the view
     * has a size, the call only stores the string for the layout listener.
     */
    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
        if (getWidth() != 0 && getHeight() != 0) {
            Bitmap codeBmp = QrCodeBuilder.create(codeUrl)
                    .setSize(getWidth(), getHeight())
                    .generate();
            setImageBitmap(codeBmp);
        }
    }

}
