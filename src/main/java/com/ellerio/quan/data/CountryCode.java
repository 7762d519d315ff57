package com.ellerio.quan.data;

import androidx.annotation.NonNull;

/**
 * A phone country code with its country name. It is a CharSequence so a list of them can be shown
 * as the items of a single-choice dialog, each as "code name".
 */
public class CountryCode implements CharSequence {

    private final String mCode;
    private final String mName;
    private final String mText;

    public CountryCode(String code, String name) {
        mCode = code;
        mName = name;
        mText = code + " " + name;
    }

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int length() {
        return mText.length();
    }

    @Override
    public char charAt(int index) {
        return mText.charAt(index);
    }

    @NonNull
    @Override
    public CharSequence subSequence(int start, int end) {
        return mText.subSequence(start, end);
    }

    @NonNull
    @Override
    public String toString() {
        return mText;
    }
}
