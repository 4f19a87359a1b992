// Stand-in for corbind-viewpager (not served here): ViewPager.pageSelections(), the only member
// the app calls. Emits the current item first, then each selected page.
package ru.ldralighieri.corbind.viewpager

import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import ru.ldralighieri.corbind.internal.InitialValueFlow
import ru.ldralighieri.corbind.internal.asInitialValueFlow

fun ViewPager.pageSelections(): InitialValueFlow<Int> = callbackFlow {
    val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            trySend(position)
        }
    }
    addOnPageChangeListener(listener)
    awaitClose { removeOnPageChangeListener(listener) }
}.asInitialValueFlow(currentItem)
