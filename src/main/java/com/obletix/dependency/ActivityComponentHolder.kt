package com.obletix.dependency

/**
 * An activity that keeps its component and is handed a new one when it is rebuilt.
 */
interface ActivityComponentHolder {
    var component: ActivityComponent

    fun onNewComponent(new: ActivityComponent)
}
