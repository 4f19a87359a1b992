package com.obletix.ui.material

/**
 * The icon at the start of an [ActionBar]: back to the previous screen, or leave the flow.
 */
enum class ActionBarAction {
    Back,
    Exit
}
