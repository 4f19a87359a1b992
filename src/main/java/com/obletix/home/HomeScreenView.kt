/*
 * Android view for the home screen, pairing a bottom navigation bar with a ViewPager whose pages
 * are its inflated children. render pushes the model's tabs, badges and active tab into both
 * widgets. onCreate turns tab taps and page swipes into TabSelected events, so either widget can
 * report a selection and the next render syncs the other. onFinishInflate installs the adapter and
 * styling, and onDestroy detaches the listeners the flows depend on.
 */
package com.obletix.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.obletix.architecture.FlowView
import com.obletix.feature.home.R
import com.obletix.home.domain.Event
import com.obletix.home.domain.Model
import com.obletix.home.view.HomeTabView
import com.obletix.ui.bindView
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import ru.ldralighieri.corbind.viewpager.pageSelections

class HomeScreenView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributes, defStyle),
    FlowView<Model, Event> {

    private val viewContent: ViewPager by bindView(R.id.screen_home_content)
    private val viewNavigation: HomeTabView by bindView(R.id.screen_home_navigation)

    override fun render(model: Model) {
        viewNavigation.setItems(model.tabs)
        viewNavigation.setNotifications(model.badges)
        // The same index drives both widgets, so the pager's child order must match the navigation
        // item order.
        val index = viewNavigation.getIndex(model.active)
        viewNavigation.setCurrentItem(index, false)
        viewContent.setCurrentItem(index)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewNavigation.applyInsetter {
            type(true, true) { padding() }
        }
        viewNavigation.setAccentColor(Color.parseColor("#2b2b2b"))
        viewNavigation.setInactiveColor(Color.parseColor("#662b2b2b"))
        viewNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        viewNavigation.setNotificationBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_notification
            )
        )
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // when the tab changes.
        viewContent.offscreenPageLimit = 4
        // The page count is read once here, so children added to the pager later are never paged.
        viewContent.adapter = StaticPagerAdapter(viewContent.childCount)
    }

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        val tabs: Flow<Event> = viewNavigation.onTabSelected().map(Event::TabSelected)
        // dropInitialValue skips the page reported at subscription, so only page changes emit, and
        // mapNotNull drops indexes that have no tab.
        val pages: Flow<Event> = viewContent.pageSelections()
            .dropInitialValue()
            .mapNotNull { viewNavigation.getTab(it) }
            .map(Event::TabSelected)
        // Page changes made by render also arrive here, but HomeUpdate ignores a TabSelected event
        // for the tab that is already active.
        return merge(tabs, pages)
    }

    override fun onDestroy() {
        viewNavigation.setOnTabSelectedListener(null)
        viewContent.clearOnPageChangeListeners()
    }

    // Pages are the pager's own inflated child views
    class StaticPagerAdapter(private val pageCount: Int) : PagerAdapter() {
        /**
         * Returns the existing child without adding it to the container, so the child view itself
         * is the page key that isViewFromObject compares by equality.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return container.getChildAt(position)
        }

        override fun isViewFromObject(view: View, any: Any): Boolean = view == any

        override fun getCount(): Int = pageCount
    }
}
