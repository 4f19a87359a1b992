/*
 * Draws the free-text "other" choice of a select prompt as a rounded row in one of three styles.
 * TextOtherOption first builds one display string from the optional label and value, falling back
 * to string resources. It then picks a private variant by enabled and selected state. Each variant
 * puts the label in a weighted Text and an edit caption with its own click handler at the end of
 * the row. Only the enabled and selected variants make the whole row clickable.
 */
package com.obletix.feature.conversation.ui.result.prompt.select

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.conversation.R
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun TextOtherOption(modifier: Modifier = Modifier,
                    isEnabled: Boolean,
                    isSelected: Boolean,
                    label: String?,
                    value: String?,
                    onClick: () -> Unit,
                    onEdit: () -> Unit) {
    // Blank counts as missing. Label "Color" with value "red" gives the custom placeholder filled
    // with both. Label "Color" alone is shown as is. Label "  " with value "red" gives the default
    // placeholder with "red". With neither, the default placeholder is filled with the default
    // value string.
    val text = when {
        !label.isNullOrBlank() && !value.isNullOrBlank() -> {
            stringResource(R.string.feature_conversation_prompt_select_other_custom_placeholder, label, value)
        }
        !label.isNullOrBlank() -> label
        !value.isNullOrBlank() -> stringResource(R.string.feature_conversation_prompt_select_other_default_placeholder, value)
        else -> stringResource(
            R.string.feature_conversation_prompt_select_other_default_placeholder,
            stringResource(R.string.feature_conversation_prompt_select_other_default_value))
    }

    when {
        // Disabled is checked before selected, so a disabled option that is also selected uses the
        // disabled style and drops onClick. Edit still works.
        !isEnabled -> DisabledTextOtherOption(modifier = modifier, label = text, onEdit = onEdit)
        isSelected -> SelectedTextOtherOption(modifier = modifier, label = text, onClick = onClick, onEdit = onEdit)
        else -> EnabledTextOtherOption(modifier = modifier, label = text, onClick = onClick, onEdit = onEdit)
    }
}

/**
 * Unselected style: a rounded outline in the theme surface color on no fill.
 */
@Composable
private fun EnabledTextOtherOption(modifier: Modifier, label: String, onClick: () -> Unit, onEdit: () -> Unit) {
    // Padding comes before clip and clickable, so the 8dp/4dp margin stays outside the rounded
    // shape and outside the tap area. Clip before clickable keeps the ripple inside the 20dp
    // corners.
    Row(modifier = modifier
        .padding(horizontal = 8.dp, vertical = 4.dp)
        .clip(RoundedCornerShape(20.dp))
        .border(1.dp, ApplicationTheme.colors.surface, RoundedCornerShape(20.dp))
        .clickable { onClick.invoke() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the label take all width the edit caption leaves, which keeps the
        // caption at the row's end.
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
            style = ApplicationTheme.typography.primary.body2
        )
        // This clickable sits inside the row's clickable, so taps on the caption run onEdit and
        // not onClick. Padding after clickable makes the whole padded caption the tap target.
        Text(
            text = stringResource(R.string.feature_conversation_prompt_select_other_edit),
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onEdit.invoke() }
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
            style = ApplicationTheme.typography.primary.caption
        )
    }
}

/**
 * Surface-filled style with no row-level clickable, so only the edit caption reacts to taps.
 */
@Composable
private fun DisabledTextOtherOption(modifier: Modifier, label: String, onEdit: () -> Unit) {
    Row(modifier = modifier
        .padding(horizontal = 8.dp, vertical = 4.dp)
        .clip(RoundedCornerShape(20.dp))
        .background(ApplicationTheme.colors.surface),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
            style = ApplicationTheme.typography.primary.body2
        )
        Text(
            text = stringResource(R.string.feature_conversation_prompt_select_other_edit),
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onEdit.invoke() }
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
            style = ApplicationTheme.typography.primary.caption
        )
    }
}

@Composable
private fun SelectedTextOtherOption(modifier: Modifier, label: String, onClick: () -> Unit, onEdit: () -> Unit) {
    // Fixed fill color instead of the outline. Unlike the disabled style, the row stays clickable,
    // so tapping a selected option still calls onClick.
    Row(modifier = modifier
        .padding(horizontal = 8.dp, vertical = 4.dp)
        .clip(RoundedCornerShape(20.dp))
        .clickable { onClick.invoke() }
        .background(Color(0xFF233EED)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // Label and caption use the theme background color so they stand out against the fixed
        // fill.
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
            color = ApplicationTheme.colors.background,
            style = ApplicationTheme.typography.primary.body2
        )
        Text(
            text = stringResource(R.string.feature_conversation_prompt_select_other_edit),
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onEdit.invoke() }
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
            color = ApplicationTheme.colors.background,
            style = ApplicationTheme.typography.primary.caption
        )
    }
}
