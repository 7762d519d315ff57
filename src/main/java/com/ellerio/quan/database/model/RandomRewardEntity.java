package com.ellerio.quan.database.model;

/**
 * One stored random reward amount, keyed by its position in the list; either may be null.
 */
public class RandomRewardEntity {
    private Long id;
    private Long amount;

    public RandomRewardEntity() {
    }

    public RandomRewardEntity(Long id, Long amount) {
        this.id = id;
        this.amount = amount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }
}
