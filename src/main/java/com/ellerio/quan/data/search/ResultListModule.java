/*
 * Bundles the keyword of one search with a shallow copy of its result modules, with a null list
 * becoming empty. getListModel returns the internal list itself.
 */
package com.ellerio.quan.data.search;

import java.util.ArrayList;
import java.util.List;

public class ResultListModule {

    private final String mSearchKeyword;
    private final List<ResultModule> mListModel = new ArrayList<>();

    public ResultListModule(String searchKeyword, List<ResultModule> listModel) {
        this.mSearchKeyword = searchKeyword;

        if (listModel != null) {
            this.mListModel.addAll(listModel);
        }
    }

    public List<ResultModule> getListModel() {
        return mListModel;
    }

    public String getSearchKeyword() {
        return mSearchKeyword;
    }

}
