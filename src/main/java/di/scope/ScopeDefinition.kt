/*
 * Groups bean definitions under one qualifier and, when a scope instance is created, sends each
 * definition's factory a CreatedEvent.
 */
package di.scope

import definition.BeanDefinition
import instance.CreatedEvent
import qualifier.Qualifier

data class ScopeDefinition(val qualifier: Qualifier?) {

    val definitions: HashSet<BeanDefinition<*>> = HashSet()

    fun notifyCreated(instance: Scope) {
        definitions.forEach {
            it.factory()?.onCreated(CreatedEvent(scope = instance))
        }
    }
}
