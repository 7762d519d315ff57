/*
 * Standalone Dagger component that fills MemberOperateDelegate's injected fields from
 * ObjectBoxModule.
 */
package di2

import account.session.MemberOperateDelegate
import dagger.Component

@Component(modules = [ObjectBoxModule::class])
interface MemberOperateComponent {
    fun inject(memberOperateDelegate: MemberOperateDelegate)
}
