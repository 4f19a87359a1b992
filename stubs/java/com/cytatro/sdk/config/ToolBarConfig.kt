// Part of the CytaTro SDK stand-in: the colours of the SDK's own toolbar.
package com.cytatro.sdk.config

class ToolBarConfig {
    var toolbarColorResId = 0
        private set
    var titleColorResId = 0
        private set
    var backButtonColorResId = 0
        private set

    fun setToolbarColorResId(id: Int) = apply { toolbarColorResId = id }

    fun setTitleColorResId(id: Int) = apply { titleColorResId = id }

    fun setBackButtonColorResId(id: Int) = apply { backButtonColorResId = id }
}
