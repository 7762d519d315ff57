/*
 * Holds one file row as a plain bean that FileEntityDao fills from a cursor and reads back when
 * binding statements. The constructor and setters only assign, so nothing here derives the key
 * from id or affiliationTopicId or checks any value; callers must set them consistently.
 */
package com.ellerio.quan.database.model;

/**
 * A remote file attached to a topic job, stored under a key made of the topic id and file id;
 * every other field may be null.
 */
public class FileEntity {
    /**
     * The table declares this column NOT NULL, so it must be set before the entity is inserted.
     */
    private String key;
    private Long id;
    private String name;
    private Long size;
    private String hash;
    private String url;
    private Long duration;
    private Long createTime;
    private Long affiliationTopicId;
    private Long affiliationGroupId;

    public FileEntity() {
    }

    /**
     * Argument order matches the table's column order, so the DAO's readEntity passes cursor
     * offsets 0 to 9 straight through. Swapping two same-typed arguments, such as id and size,
     * would still compile and would silently mix the values.
     */
    public FileEntity(String key, Long id, String name, Long size, String hash, String url, Long duration, Long createTime, Long affiliationTopicId, Long affiliationGroupId) {
        this.key = key;
        this.id = id;
        this.name = name;
        this.size = size;
        this.hash = hash;
        this.url = url;
        this.duration = duration;
        this.createTime = createTime;
        this.affiliationTopicId = affiliationTopicId;
        this.affiliationGroupId = affiliationGroupId;
    }

    public String getKey() {
        return key;
    }

    /**
     * This setter only assigns. Changing the key of a stored entity makes later DAO updates and
     * deletes target the row with the new key; it does not rename the old row.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getAffiliationTopicId() {
        return affiliationTopicId;
    }

    public void setAffiliationTopicId(Long affiliationTopicId) {
        this.affiliationTopicId = affiliationTopicId;
    }

    public Long getAffiliationGroupId() {
        return affiliationGroupId;
    }

    public void setAffiliationGroupId(Long affiliationGroupId) {
        this.affiliationGroupId = affiliationGroupId;
    }
}
