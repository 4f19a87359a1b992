package com.obletix.content.android

import android.app.Activity
import android.view.ViewGroup
import com.obletix.content.UiContentHolder

class AndroidUiContentHolder(
    private val activity: Activity
) : UiContentHolder {

    /**
     * The activity's own content container, looked up on each read.
     */
    override val content: ViewGroup
        get() = activity.findViewById(android.R.id.content)
}
