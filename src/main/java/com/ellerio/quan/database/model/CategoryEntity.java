package com.ellerio.quan.database.model;

/**
 * A stored group category: its id and title; either may be null.
 */
public class CategoryEntity {
    private Long id;
    private String title;

    public CategoryEntity() {
    }

    public CategoryEntity(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
