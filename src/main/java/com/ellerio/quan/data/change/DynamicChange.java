/*
 * Holds a single update timestamp for a change to a circle's activity feed. The Builder yields
 * null instead of an object when no timestamp was set.
 */
package com.ellerio.quan.data.change;

/**
 * 圈子动态的变化
 */
public class DynamicChange {

    private Long mUpdatedTime;

    private DynamicChange(Long updateTime) {
        mUpdatedTime = updateTime;
    }

    public Long getUpdatedTime() {
        return mUpdatedTime;
    }

    public static class Builder {

        private Long mUpdatedTime;

        /**
         * Returning null keeps every built instance holding a non-null timestamp, so
         * getUpdatedTime never returns null.
         */
        public DynamicChange build() {
            if (mUpdatedTime == null) {
                return null;
            }
            
            return new DynamicChange(mUpdatedTime);
        }
        
        public Builder setUpdateTime(Long updateTime) {
            mUpdatedTime = updateTime;
            return this;
        }
    }
}
