package com.ellerio.quan.utils

import android.view.View

/** Sets this view's visibility only when it differs; true when it was changed. */
fun View.setVisibilityIfChanged(visibility: Int): Boolean = ViewUtils.setVisibilityIfChanged(this, visibility)
