package com.ellerio.quan;

/**
 * Values the list screens share.
 */
public final class Constants {
    /**
     * Cursor of a first page: a time after every topic, the same end time the group topics
     * presenter sends for its first page.
     */
    public static final Long FIRST_PAGE_CURSOR = 32472144000000L;

    private Constants() {
    }
}
