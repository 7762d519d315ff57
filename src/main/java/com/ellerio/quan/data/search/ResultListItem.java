/*
 * Pairs a section title with its own shallow copy of the given result items, and a null list gives
 * an empty section. getModels hands out that internal list itself, not a copy, so changes made
 * through it are kept.
 */
package com.ellerio.quan.data.search;

import java.util.ArrayList;
import java.util.List;

public class ResultListItem {

    private final String mTitle;
    private final List<ResultItem> mModels = new ArrayList<>();

    public ResultListItem(String title, List<ResultItem> res) {
        this.mTitle = title;

        if (res != null) {
            //noinspection ConstantConditions
            this.mModels.addAll(res);
        }
    }

    public List<ResultItem> getModels() {
        return mModels;
    }

    public String getTitle() {
        return mTitle;
    }
}
