/*
 * Plain class wrapping a list of ObSolutionRank entities, without data-class equality.
 */
package api.events

import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.objectbox.entity.ObSolutionRank

@StabilityInferred(parameters = 0)
class SolutionRankListEvent(val data: List<ObSolutionRank>)
