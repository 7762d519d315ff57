/*
 * Declares one visit callback that receives a Koin Scope.
 */
package di.scope

import org.koin.core.scope.Scope

interface ScopeVisitor {
    fun visit(scope: Scope)
}
