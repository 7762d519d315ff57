/*
 * Jackson-bound container for ranked solutions.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.objectbox.entity.ObSolutionRank

class Solutions {

    /**
     * The JSON key "solutions" maps to solutionRanks. It stays null when absent rather than
     * defaulting to an empty list.
     */
    @JsonProperty("solutions")
    var solutionRanks: List<ObSolutionRank>? = null
}
