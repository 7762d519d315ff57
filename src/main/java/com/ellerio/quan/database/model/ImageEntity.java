/*
 * Holds one image record: a string key, an id, width, height and url for the thumbnail, large and
 * original renditions, an original size, and topic and group ids. Every field is a nullable
 * wrapper or String, so a column with no value stays null instead of turning into 0.
 * ImageEntityDao builds instances with the fourteen-argument constructor or fills them through the
 * setters when reading rows, and reads them back through the getters when binding statements.
 */
package com.ellerio.quan.database.model;

public class ImageEntity {
    /**
     * ImageEntityDao uses this as the table's primary key, so it must be set before an insert.
     */
    private String key;
    /**
     * An ordinary nullable column, not the key; ImageEntityDao neither fills it after insert nor
     * looks rows up by it.
     */
    private Long id;
    private Integer thumbnailWidth;
    private Integer thumbnailHeight;
    private String thumbUrl;

    private Integer largeWidth;
    private Integer largeHeight;
    private String largeUrl;

    private Integer originalWidth;
    private Integer originalHeight;
    private String originalUrl;
    private Long originalSize;

    /**
     * Only the ids of the topic and group are kept, stored as plain columns.
     */
    private Long affiliationTopicId;
    private Long affiliationGroupId;

    /**
     * Leaves every field null; ImageEntityDao's readEntity overload that takes an existing object
     * fills one of these through the setters.
     */
    public ImageEntity() {

    }

    /**
     * Parameter order matches column order 0 to 13 in ImageEntityDao. Several neighbouring
     * parameters share a type, so swapping two of them would still compile and would silently
     * store values in the wrong fields.
     */
    public ImageEntity(String key, Long id, Integer thumbnailWidth, Integer thumbnailHeight, String thumbUrl, Integer largeWidth, Integer largeHeight, String largeUrl, Integer originalWidth, Integer originalHeight, String originalUrl, Long originalSize, Long affiliationTopicId, Long affiliationGroupId) {
        this.key = key;
        this.id = id;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
        this.thumbUrl = thumbUrl;
        this.largeWidth = largeWidth;
        this.largeHeight = largeHeight;
        this.largeUrl = largeUrl;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
        this.originalUrl = originalUrl;
        this.originalSize = originalSize;
        this.affiliationTopicId = affiliationTopicId;
        this.affiliationGroupId = affiliationGroupId;
    }

    public Long getAffiliationGroupId() {
        return affiliationGroupId;
    }

    public Long getAffiliationTopicId() {
        return affiliationTopicId;
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Integer getLargeHeight() {
        return largeHeight;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public Integer getLargeWidth() {
        return largeWidth;
    }

    public Integer getOriginalHeight() {
        return originalHeight;
    }

    public Long getOriginalSize() {
        return originalSize;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public Integer getOriginalWidth() {
        return originalWidth;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Integer getThumbnailHeight() {
        return thumbnailHeight;
    }

    public Integer getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setAffiliationGroupId(Long affiliationGroupId) {
        this.affiliationGroupId = affiliationGroupId;
    }

    public void setAffiliationTopicId(Long affiliationTopicId) {
        this.affiliationTopicId = affiliationTopicId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The DAO finds rows by this key, so changing it on a loaded object points later updates or
     * deletes at a different row.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setLargeHeight(Integer largeHeight) {
        this.largeHeight = largeHeight;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    public void setLargeWidth(Integer largeWidth) {
        this.largeWidth = largeWidth;
    }

    public void setOriginalHeight(Integer originalHeight) {
        this.originalHeight = originalHeight;
    }

    public void setOriginalSize(Long originalSize) {
        this.originalSize = originalSize;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setOriginalWidth(Integer originalWidth) {
        this.originalWidth = originalWidth;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setThumbnailHeight(Integer thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailWidth(Integer thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }
}
