// Stand-in for collapsing-toolbar-compose (me.onebone.toolbar, not served): the members that the Compose survey
// toolbar calls, the scaffold state's collapse progress (1 expanded, 0 collapsed) and the parallax modifier of
// the scope that a scaffold hands its toolbar.
package me.onebone.toolbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

class CollapsingToolbarState(progress: Float = 1f) {
    var progress: Float by mutableFloatStateOf(progress)
}

class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState = CollapsingToolbarState())

interface CollapsingToolbarScope {
    fun Modifier.parallax(ratio: Float = 0.2f): Modifier
}
