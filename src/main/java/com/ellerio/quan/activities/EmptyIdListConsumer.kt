/*
 * A shared id-list callback that ignores its argument, even null.
 */
package com.ellerio.quan.activities

import java.util.ArrayList

internal object EmptyIdListConsumer : (ArrayList<Long>?) -> Unit {
    override fun invoke(p1: ArrayList<Long>?) {}
}
