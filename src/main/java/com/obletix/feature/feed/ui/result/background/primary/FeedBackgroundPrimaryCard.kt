/*
 * Renders a tappable feed card for an available survey. It shows a cropped image loaded through
 * Coil, with a category badge laid over its top-left corner, then the title, then the payout line
 * if the card has one. A tap anywhere on the column sends Event.Survey.Click with the card id to
 * the events callback, so the caller decides what follows. The badge reads a generic unlock
 * message for a null or Unknown category, and otherwise fills a shared template with the localized
 * category name.
 */
package com.obletix.feature.feed.ui.result.background.primary

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.feed.FeedCard
import com.obletix.survey.category.SurveyCategory
import com.obletix.ui.payout.getFormattedText
import com.obletix.ui.theme.ApplicationTheme

/**
 * The caller's modifier is applied before the card's own clip, click and padding, so any size or
 * placement it sets wraps the whole card, tap area included.
 */
@Composable
fun FeedBackgroundPrimaryCard(
    modifier: Modifier = Modifier,
    card: FeedCard.Survey.Available,
    events: (Event) -> Unit
) {
    // Clip comes before clickable so the press indication stays inside the medium shape. Padding
    // comes after clickable, so the 8dp margin is part of the tap target too.
    Column(
        modifier = modifier
            .clip(ApplicationTheme.shapes.medium)
            .clickable { events.invoke(Event.Survey.Click(card.id)) }
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Children are stacked in order, so the badge Text declared after the Image draws on top
        // of it at the top-left corner.
        Box(contentAlignment = Alignment.TopStart) {
            // The painter loads card.image asynchronously. Until it arrives, the surface
            // background set on the Image below is what shows.
            val image = rememberImagePainter(
                request = ImageRequest.Builder(LocalContext.current)
                    .data(card.image)
                    .build()
            )

            // A null contentDescription keeps this image out of accessibility services. The fixed
            // 160dp height with Crop fills the width and trims the overflow; for example, a 4:3
            // image at 360dp wide would be 270dp tall and loses 110dp.
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(ApplicationTheme.shapes.medium)
                    .background(ApplicationTheme.colors.surface),
                contentScale = ContentScale.Crop
            )

            // The when is used as an expression with no else branch, so the compiler requires a
            // branch for every SurveyCategory plus null. Adding a category will not build until
            // its label is added here.
            val eligibleText = when (card.category) {
                null -> stringResource(R.string.feature_feed_background_unlocks_generic)

                // The category template takes the localized category name as its format argument,
                // so translators control where the name appears in the sentence.
                SurveyCategory.Alcohol -> stringResource(
                    R.string.feature_feed_background_unlocks_category,
                    stringResource(R.string.feature_feed_story_category_alcohol)
                )

                SurveyCategory.Beauty -> stringResource(
                    R.string.feature_feed_background_unlocks_category,
                    stringResource(R.string.feature_feed_story_category_beauty)
                )

                SurveyCategory.Finance -> stringResource(
                    R.string.feature_feed_background_unlocks_category,
                    stringResource(R.string.feature_feed_story_category_finance)
                )

                SurveyCategory.Food -> stringResource(
                    R.string.feature_feed_background_unlocks_category,
                    stringResource(R.string.feature_feed_story_category_food)
                )

                SurveyCategory.Health -> stringResource(
                    R.string.feature_feed_background_unlocks_category,
                    stringResource(R.string.feature_feed_story_category_health)
                )

                SurveyCategory.Home -> stringResource(
                    R.string.feature_feed_background_unlocks_category,
                    stringResource(R.string.feature_feed_story_category_home)
                )

                SurveyCategory.Pets -> stringResource(
                    R.string.feature_feed_background_unlocks_category,
                    stringResource(R.string.feature_feed_story_category_pets)
                )

                SurveyCategory.Shopping -> stringResource(
                    R.string.feature_feed_background_unlocks_category,
                    stringResource(R.string.feature_feed_story_category_shopping)
                )

                SurveyCategory.Tech -> stringResource(
                    R.string.feature_feed_background_unlocks_category,
                    stringResource(R.string.feature_feed_story_category_tech)
                )

                SurveyCategory.Travel -> stringResource(
                    R.string.feature_feed_background_unlocks_category,
                    stringResource(R.string.feature_feed_story_category_travel)
                )

                SurveyCategory.Unknown -> stringResource(R.string.feature_feed_background_unlocks_generic)

            }

            // The outer 12dp padding insets the badge from the image corner. The background is
            // drawn only inside that inset, and the inner padding spaces the text from the pill's
            // edges.
            Text(
                text = eligibleText.uppercase(),
                modifier = Modifier
                    .padding(12.dp)
                    .background(
                        color = ApplicationTheme.colors.secondary,
                        shape = ApplicationTheme.shapes.small
                    )
                    .padding(horizontal = 6.dp, vertical = 3.dp),
                style = ApplicationTheme.typography.primary.caption.copy(
                    color = ApplicationTheme.colors.background,
                    fontSize = 14.sp
                )
            )
        }

        Text(
            text = card.title,
            modifier = Modifier.padding(top = 8.dp),
            style = ApplicationTheme.typography.primary.h5
        )

        // When isPayout is false, no payout line is drawn and the card ends at the title.
        if (card.payout.isPayout) {
            Text(
                text = card.payout.payout.getFormattedText(),
                modifier = Modifier.padding(top = 8.dp),
                style = ApplicationTheme.typography.primary.subtitle1,
                color = ApplicationTheme.colors.secondary
            )
        }
    }
}
