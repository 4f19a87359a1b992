/*
 * Gives every achievement the same view type, the view_achievement layout id. It builds the
 * matching holder and renders it with the current achievement and the previous one, which may be
 * null.
 */
package com.obletix.feature.achievements.list.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.achievement.Achievement
import com.obletix.feature.achievements.list.R
import com.obletix.feature.achievements.list.ui.viewholder.AchievementViewHolder
import com.obletix.feature.adapter.ViewHolderFactory

class AchievementViewHolderFactory : ViewHolderFactory<Achievement> {

    override fun getType(entry: Achievement): Int = R.layout.view_achievement

    /**
     * Only view_achievement is known here, so any other view type throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.view_achievement -> AchievementViewHolder(parent)
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Achievement, achievement: Achievement?) {
        // A holder of any other class is left as it is, without binding.
        when (holder) {
            is AchievementViewHolder -> holder.render(data, achievement)
        }
    }
}
