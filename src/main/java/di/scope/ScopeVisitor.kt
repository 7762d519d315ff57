package di.scope

/**
 * Callback applied to one scope; implementations receive each visited scope.
 */
interface ScopeVisitor {
    fun visit(scope: Scope)
}
