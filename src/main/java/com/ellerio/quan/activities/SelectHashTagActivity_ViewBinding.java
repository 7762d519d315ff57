/*
 * Binds SelectHashTagActivity's four annotated views by id, each required to exist with the right
 * type; the activity sets its own click and text listeners, so this binding installs none.
 */
package com.ellerio.quan.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ellerio.quan.R;
import com.ellerio.quan.views.InitialLoadingView;
import com.ellerio.quan.views.SearchBarView;
import com.ellerio.quan.views.SearchHashtagPanel;
import com.ellerio.quan.views.SelectHashtagPanel;

import butterknife.internal.Utils;

public class SelectHashTagActivity_ViewBinding implements Unbinder {
    @UiThread
    public SelectHashTagActivity_ViewBinding(SelectHashTagActivity target, View source) {
        target.mSearchBarView = Utils.findRequiredViewAsType(source, R.id.sbv_select_hashtag, "field 'mSearchBarView'", SearchBarView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ilv_select_hashtag, "field 'mLoadingView'", InitialLoadingView.class);
        target.mSelectPanel = Utils.findRequiredViewAsType(source, R.id.shp_select_hashtag, "field 'mSelectPanel'", SelectHashtagPanel.class);
        target.mSearchPanel = Utils.findRequiredViewAsType(source, R.id.sp_select_hashtag, "field 'mSearchPanel'", SearchHashtagPanel.class);
    }

    /**
     * No references are kept here, so there is nothing to release; the activity's fields stay set
     * after this call.
     */
    public void unbind() {
    }
}
