package com.ellerio.quan.viewmodel

/**
 * Scroll state of one long-image page: how far it is scrolled and how tall its content is laid out.
 */
data class ImageSlot(var scrollOffset: Int, var contentHeight: Int)
