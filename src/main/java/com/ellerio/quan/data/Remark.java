/*
 * Holds a remarks text attached to a user id. Both fields are nullable and can be set through the
 * constructor or the setters.
 */
package com.ellerio.quan.data;

public class Remark {

    private Long mUserId;
    private String mRemarks;

    public Remark() {
    }

    public Remark(Long userId, String remarks) {
        mUserId = userId;
        mRemarks = remarks;
    }

    public String getRemarks() {
        return mRemarks;
    }

    public Long getUserId() {
        return mUserId;
    }

    public void setRemarks(String remarks) {
        mRemarks = remarks;
    }

    public void setUserId(Long userId) {
        mUserId = userId;
    }
}
