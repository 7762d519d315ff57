/*
 * EditText that reports each key event to an optional listener before the input method handles it.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class KeyPreImeEditText extends AppCompatEditText {
    private KeyPreImeListener listener;

    public KeyPreImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyPreImeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (listener != null) {
            // The listener can only observe: it returns void, so it cannot consume the event, and
            // super still decides the result.
            listener.onPreImeKey(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public KeyPreImeListener getOnKeyPreImeListener() {
        return listener;
    }

    public void setOnKeyPreImeListener(KeyPreImeListener listener) {
        this.listener = listener;
    }

    public interface KeyPreImeListener {
        void onPreImeKey(int keyCode, KeyEvent event);
    }
}
