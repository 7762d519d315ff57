/*
 * Dagger component built from DatabaseModule that injects dependencies into a LogoutDelegate.
 */
package app.checkin2

import account.session.LogoutDelegate
import dagger.Component
import di2.DatabaseModule

@Component(modules = [DatabaseModule::class])
interface SessionComponent {
    fun inject(logoutDelegate: LogoutDelegate)
}
