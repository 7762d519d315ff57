/*
 * Holds two renewal discount percentages that Jackson maps to and from the snake_case keys shown,
 * each starting at 100.
 */
package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty

data class GroupPoliciesRenewal (
        @JsonProperty("discounted_percentage")
        var discountedPercentage: Int = 100,

        @JsonProperty("advance_discounted_percentage")
        var advanceDiscountedPercentage: Int = 100
)
