/*
 * Groups the result items of one display type under a heading and records whether they belong to
 * joined groups and whether a view-more button should appear. The item list is a shallow copy of
 * the argument, with null treated as empty. getTitle builds the heading from localized app strings
 * on every call.
 */
package com.ellerio.quan.data.search;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.views.search.ResultItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据结构：标题 + n行Items
 */

public class ResultModule {

    /**
     * 用于区分当前module下items是什么类型的items
     */
    private final ResultItemView.ResultType mShowType;
    /**
     * 搜索结果显示的时候是否显示“已加入的群组”和“未加入的群组”
     */
    private final boolean mJoined;
    /**
     * 是否显示“查看更多”按钮
     */
    private final boolean mShowViewerMoreButton;
    /**
     * 当前module下的所有items
     */
    private final List<ResultItem> mViewModels = new ArrayList<>();

    // 未加入的群
    public ResultModule(ResultItemView.ResultType showType, List<ResultItem> res, boolean showViewerMoreButton) {
        // Shorthand that always sets joined to false.
        this(showType, false, res, showViewerMoreButton);
    }

    public ResultModule(ResultItemView.ResultType showType, boolean joined, List<ResultItem> res, boolean showViewerMoreButton) {
        this.mShowType = showType;
        this.mJoined = joined;
        if (res != null) {
            //noinspection ConstantConditions
            this.mViewModels.addAll(res);
        }
        this.mShowViewerMoreButton = showViewerMoreButton;
    }

    public ResultItemView.ResultType getShowType() {
        return mShowType;
    }

    /**
     * 获取该module显示的title
     */
    public String getTitle() {
        if (mShowType == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        // Group results use a single joined or not-joined string. Other types combine an in-joined
        // or in-not-joined prefix with a type noun; for example, a FILE module with joined true
        // gives the InJoinedGroup text followed by the File text.
        if (mShowType == ResultItemView.ResultType.GROUP) {
            sb.append(App.getAppContext().getString(mJoined ? R.string.JoinedGroup : R.string.NotJoinedGroup));
        } else {

            sb.append(App.getAppContext().getString(mJoined ? R.string.InJoinedGroup : R.string.InNotJoinedGroup));
            switch (mShowType) {
                case FILE:
                    sb.append(App.getAppContext().getString(R.string.File));
                    break;
                case TOPIC:
                    sb.append(App.getAppContext().getString(R.string.Topic));
                    break;
                case USER:
                    sb.append(App.getAppContext().getString(R.string.User));
                    break;
                // Any other non-group type gets only the prefix, with no noun appended.
                default:
            }
        }

        return sb.toString();
    }

    public List<ResultItem> getViewModels() {
        return mViewModels;
    }

    public boolean isJoined() {
        return mJoined;
    }

    public boolean isShowViewerMoreButton() {
        return mShowViewerMoreButton;
    }

}
