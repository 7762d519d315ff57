/*
 * Wraps an id-list callback as an action that always passes null.
 */
package com.ellerio.quan.activities

import java.util.ArrayList

internal class ClearIdListAction(
    private val onClear: (ArrayList<Long>?) -> Unit
) : () -> Unit {
    override fun invoke() = onClear.invoke(null)
}
