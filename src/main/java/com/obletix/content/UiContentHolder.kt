package com.obletix.content

import android.view.ViewGroup

/**
 * Holds the view group that screens are attached to.
 */
interface UiContentHolder {
    val content: ViewGroup
}
