/*
 * Pairs a user id with a remark name, both nullable; the three constructors set nothing, only the
 * user id, or both.
 */
package com.ellerio.quan.database.model;

public class RemarkEntity {
    private Long userId;
    private String remarkName;

    public RemarkEntity() {
    }

    /**
     * remarkName stays null until setRemarkName is called.
     */
    public RemarkEntity(Long userId) {
        this.userId = userId;
    }

    public RemarkEntity(Long userId, String remarkName) {
        this.userId = userId;
        this.remarkName = remarkName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
