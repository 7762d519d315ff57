/*
 * Wraps a NavHostController so that popping its back stack can be passed as a no-argument
 * callback.
 */
package com.ellerio.quan.activities

import androidx.navigation.NavHostController

class PopBackStackAction(private val controller: NavHostController) : () -> Unit {
    override fun invoke() {
        controller.popBackStack()
    }
}
