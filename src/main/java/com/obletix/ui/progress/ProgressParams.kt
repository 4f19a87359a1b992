package com.obletix.ui.progress

/**
 * Gravity 2 puts the progress in place of the text; any other value puts it before the text.
 */
class ProgressParams {
    var gravity: Int = 0
}
