// Stand-in for the spacing decoration of the same RecyclerView decoration library: spaces items
// like DividerDecoration, built through the same Builder calls.
package decoration

import android.content.Context

class SpacingItemDecoration private constructor(color: Int, hSpace: Int, vSpace: Int, edges: Boolean) :
    DividerDecoration(color, hSpace, vSpace, edges) {

    class Builder(context: Context) : DividerDecoration.Builder(context) {
        override fun build(): SpacingItemDecoration = SpacingItemDecoration(color, hSpace, vSpace, edges)
    }
}
