/*
 * Binds the watermark view of HashtaggedTopicsActivity: the constructor finds the required view by
 * id and assigns it, and unbind clears the field, throwing if bindings were already cleared.
 */
package com.ellerio.quan.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.WatermarkView;

public class HashtaggedTopicsActivity_ViewBinding implements Unbinder {
    private HashtaggedTopicsActivity target;

    public HashtaggedTopicsActivity_ViewBinding(HashtaggedTopicsActivity target, View source) {
        this.target = target;

        target.mWaterMarkView = Utils.findRequiredViewAsType(source, R.id.waterMarkView, "field 'mWaterMarkView'", WatermarkView.class);
    }

    @Override
    public void unbind() {
        HashtaggedTopicsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWaterMarkView = null;
    }
}
