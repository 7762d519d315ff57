/*
 * Keeps the toolbar's composable slot contents as lambdas held by one object, so each is created
 * once rather than per call.
 */
package app.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ellerio.quan.R

/** Composable lambda singletons used by the app toolbar */
object ToolbarComposables {
    /**
     * The first three lambdas are identical; each calls SimpleImage with no url.
     */
    val titleLambda1: @Composable () -> Unit = { SimpleImage(url = null) }
    val titleLambda2: @Composable () -> Unit = { SimpleImage(url = null) }
    val iconLambda3: @Composable () -> Unit = { SimpleImage(url = null) }
    /**
     * Padded 12 dp at the end, sized 25 dp square, with no content description.
     */
    val imageLambda4: @Composable () -> Unit = { Image(painter = painterResource(R.drawable.ic_apple), contentDescription = null, modifier = Modifier.padding(end = 12.dp).size(25.dp)) }
    /**
     * Draws nothing, so a slot given this stays empty.
     */
    val emptyLambda5: @Composable () -> Unit = {  }
    val emptyLambda6: @Composable () -> Unit = {  }
    val emptyLambda7: @Composable () -> Unit = {  }

}
