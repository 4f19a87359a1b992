/*
 * Shows one Achievement as a RecyclerView row built from the view_achievement layout, which the
 * constructor inflates into the parent. The icon, title, description, completed and progress views
 * come from bindView delegates. render fills these views from an Achievement, choosing the icon,
 * title and description by the achievement's type.
 */
package com.obletix.feature.achievements.list.ui.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.obletix.achievement.Achievement
import com.obletix.achievement.AchievementType
import com.obletix.feature.achievements.list.R
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate

internal class AchievementViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_achievement)){

    private val viewIcon: ImageView by bindView(R.id.view_achievement_icon)
    private val viewTitle: TextView by bindView(R.id.view_achievement_title)
    private val viewDescription: TextView by bindView(R.id.view_achievement_description)
    private val viewCompleted: TextView by bindView(R.id.view_achievement_completed)
    private val viewProgress: TextView by bindView(R.id.view_achievement_progress)

    fun render(data: Achievement, achievement: Achievement?) {
        // The completed label is toggled by whether data.completed is null, and this runs on every
        // render, so a reused row does not keep the previous item's state.
        viewCompleted.gone(data.completed == null)
        when(data.type) {
            AchievementType.FirstStory -> {
                viewIcon.load(R.drawable.ic_story_completed)
                viewTitle.setText(R.string.achievement_first_story_title)
                viewDescription.setText(R.string.achievement_first_story_description)
            }
            // Each StoryApproved rank shares one icon and one description format, which is filled
            // with data.target; a target of 5 puts 5 into that text. Only the title resource
            // differs between the ranks.
            AchievementType.StoryApproved1 -> {
                viewIcon.load(R.drawable.ic_story_completed)
                viewTitle.setText(R.string.achievement_story_approved_rank1_title)
                viewDescription.text = itemView.context.getString(R.string.achievement_story_approved_description, data.target)
            }
            AchievementType.StoryApproved2 -> {
                viewIcon.load(R.drawable.ic_story_completed)
                viewTitle.setText(R.string.achievement_story_approved_rank2_title)
                viewDescription.text = itemView.context.getString(R.string.achievement_story_approved_description, data.target)
            }
            AchievementType.StoryApproved3 -> {
                viewIcon.load(R.drawable.ic_story_completed)
                viewTitle.setText(R.string.achievement_story_approved_rank3_title)
                viewDescription.text = itemView.context.getString(R.string.achievement_story_approved_description, data.target)
            }
            AchievementType.Unknown -> TODO()
        }
    }

}
