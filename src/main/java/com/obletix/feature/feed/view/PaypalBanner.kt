/*
 * A card-shaped banner that inflates its own layout, applies the feed card corner radius and a
 * fixed background tint, and exposes taps on its overlay view as a flow of Unit.
 */
package com.obletix.feature.feed.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.obletix.feature.feed.R
import com.obletix.ui.bindView
import kotlinx.coroutines.flow.Flow
import ru.ldralighieri.corbind.view.clicks

class PaypalBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val viewOverlay by bindView<View>(R.id.view_paypal_banner_overlay)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_paypal_banner, this, true)
        radius = resources.getDimension(R.dimen.feed_card_corner_radius)
        backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00badb"))
    }

    fun clicks(): Flow<Unit> {
        // Taps are delivered only while the returned flow is being collected.
        return viewOverlay.clicks()
    }

}
