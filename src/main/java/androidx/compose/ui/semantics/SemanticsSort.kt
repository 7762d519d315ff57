package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.SemanticsModifierNode

/**
 * Depth-first, node before children; the first match wins and null means no match.
 */
internal fun LayoutNode.findNodeByPredicateTraversal(predicate: (LayoutNode) -> Boolean): LayoutNode? {
    if (predicate(this)) {
        return this
    }

    for (child in children) {
        val result = child.findNodeByPredicateTraversal(predicate)
        if (result != null) {
            return result
        }
    }

    return null
}

internal fun LayoutNode.findOneLayerOfSemanticsWrappersSortedByBounds(
    list: MutableList<SemanticsModifierNode> = mutableListOf()
): MutableList<SemanticsModifierNode> {
    // A detached node adds nothing; the given list comes back unchanged.
    if (!this.isAttached) return list

    val holderList = ArrayList<NodeLocationHolder>()
    for (child in children) {
        if (child.isAttached) {
            holderList.add(NodeLocationHolder(this, child))
        }
    }

    val sortedList = holderList.sortWithStrategy().map { it.node }

    sortedList.forEach { childNode ->
        val semantics = childNode.getOuterSemantics()
        if (semantics != null) {
            list.add(semantics)
        } else {
            // A child without outer semantics is passed through: its descendants are added in its
            // place, into the same list.
            childNode.findOneLayerOfSemanticsWrappersSortedByBounds(list)
        }
    }
    return list
}

/**
 * Sorts a copy of the list using the Stripe comparison strategy, falling back to the Location
 * strategy when the Stripe comparison is inconsistent.
 */
private fun List<NodeLocationHolder>.sortWithStrategy(): List<NodeLocationHolder> {
    return try {
        // The strategy is a shared field and stays at whatever the last sort used.
        NodeLocationHolder.comparisonStrategy = NodeLocationHolder.ComparisonStrategy.Stripe
        toMutableList().apply { sort() }
    } catch (e: IllegalArgumentException) {
        // This exception is caught when the comparator can't determine that a < b < c < a
        // We'll fall back to the simpler Location strategy
        NodeLocationHolder.comparisonStrategy =
            NodeLocationHolder.ComparisonStrategy.Location
        toMutableList().apply { sort() }
    }
}

internal fun LayoutNode.findCoordinatorToGetBounds(): NodeCoordinator {
    val semanticsOwnerNode: DelegatableNode? =
        this.getOuterMergingSemantics() ?: this.getOuterSemantics()

    val useNode: Modifier.Node? = semanticsOwnerNode?.node

    // Falls back to the inner coordinator when the node has no semantics modifier.
    return useNode?.coordinator ?: this.innerCoordinator
}
