/*
 * Shows one selectable image choice in a list. bind loads the option's label as the image source
 * through Glide, marks selection with the checkbox view and a swapped background, and dims
 * disabled entries to half alpha. Clicks never change the holder itself: they hand the caller a
 * copy of the option with selection flipped, so the list must rebind before the change appears.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.data.SelectableOption
import com.obletix.ui.bindView
import com.obletix.ui.gone

class ImageOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Both backgrounds are resolved once per holder and reused on every bind instead of being
     * looked up each time.
     */
    private val selectedBackground = ContextCompat.getDrawable(view.context, R.drawable.bg_image_option_selected)
    private val unselectedBackground = ContextCompat.getDrawable(view.context, R.drawable.bg_image_option_unselected)

    private val cornerRadius by lazy {
        view.context.resources.getDimensionPixelSize(R.dimen.survey_transaction_image_corner_radius)
    }

    private val viewCheckbox by bindView<ImageView>(this, R.id.view_image_entry_checkbox)
    private val viewImage by bindView<ImageView>(this, R.id.view_image_entry_image)

    /**
     * Built on the first bind, which is also when cornerRadius is first read, so the
     * rounded-corner transform uses that pixel size for the rest of this holder's life.
     */
    private val onMediaLoadOptions by lazy {
        RequestOptions()
            .placeholder(R.drawable.deco_media_load_placeholder)
            .error(R.drawable.deco_media_load_error)
            .centerCrop()
            .transform(CenterCrop(), RoundedCorners(cornerRadius))
    }

    fun bind(option: SelectableOption, onClick: (SelectableOption) -> Unit, onClickDisabled: () -> Unit) {
        // Each bind replaces the listener, so the captured option is the one from the latest bind;
        // a disabled option calls onClickDisabled instead of reporting a toggle.
        if(option.isEnabled) itemView.setOnClickListener { onClick(option.copy(isSelected = !option.isSelected)) }
        else itemView.setOnClickListener { onClickDisabled() }

        Glide.with(viewImage.context).load(option.option.label).apply(onMediaLoadOptions).into(viewImage)

        viewCheckbox.gone(!option.isSelected)
        itemView.background = if(option.isSelected) selectedBackground else unselectedBackground
        viewImage.alpha = if(option.isEnabled) 1.0f else 0.5f
    }
}
