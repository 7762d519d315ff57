/*
 * Jackson-bound container for the "menus" JSON array.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.objectbox.entity.OjMenu

class MenusWrapper {

    /**
     * Defaults to an empty list when the key is absent.
     */
    @JsonProperty("menus")
    var menus: List<OjMenu> = emptyList()
}
