package com.ellerio.quan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.image.CaptureViewProvider
import app.image.ImageSaver
import com.ellerio.quan.activities.QrCodeLoader

/**
 * Base of the long-image pages drawn with Compose: the page shows [getContent] in a ComposeView,
 * which is also the view captured when the page is saved or shared, and subclasses load the QR
 * code link the card shows through [loadQrCode].
 */
abstract class ComposeLongImageFragment : BaseFragment(), QrCodeLoader, ImageSaver, CaptureViewProvider {

    @Composable
    abstract fun getContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { getContent() }
        }

    override fun getCaptureView(): View? = view
}
