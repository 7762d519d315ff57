/*
 * Holds reusable composable lambdas for lazy list rows: top and bottom spacers, a loading row, a
 * footer gap, an empty-state text and a placeholder image. Because they are vals of an object,
 * every caller passes the same lambda instance each time instead of building a new one.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerio.quan.R
import app.compose.ui.AppColors
import app.compose.ui.LoadingItem

object ColumnTopicsSingletons {

    val topSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(12.dp))
    }

    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingItem()
    }

    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(12.dp))
    }

    /**
     * Much taller than the 12dp spacers, leaving 90dp of room below the last item.
     */
    val footerSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(90.dp))
    }

    /**
     * Not a LazyItemScope extension, so it can be shown outside a lazy list.
     */
    val emptyText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.column_empty),
            fontSize = 15.sp,
            color = AppColors.silverGrey
        )
    }

    /**
     * FillBounds stretches the square drawable to fill its bounds without keeping its aspect
     * ratio.
     */
    val placeholderImage: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(R.drawable.placeholder_square),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }

}
