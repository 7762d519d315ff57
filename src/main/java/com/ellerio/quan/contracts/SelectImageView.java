/*
 * The presenter drives the loading state and refreshes the grid. It sets the title, original-image
 * and OK texts, enables preview, and ends the screen by close or by submit with the chosen images
 * as strings.
 */
package com.ellerio.quan.contracts;

import android.app.Activity;

import java.util.ArrayList;

/**
 * What the image picker screen shows for its presenter.
 */
public interface SelectImageView {
    Activity getActivity();

    void showLoading();

    void finishLoading();

    void refreshImages();

    void hideImageDirectory();

    void setTitleText(String s);

    void setOriginalImageCheckBoxText(String s);

    void setOkButtonText(String s);

    void setPreviewButtonEnable(boolean enable);

    void close();

    void submit(ArrayList<String> selectImages);

    void setOriginalCheck(boolean origin);
}
