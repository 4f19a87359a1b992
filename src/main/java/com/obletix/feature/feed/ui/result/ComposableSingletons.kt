/*
 * Holds fixed composable lambdas for the feed result list: section headers, dividers, an
 * empty-state card and a rounded top edge. Each one is a val of type LazyItemScope.() -> Unit,
 * built once when its object is first used, so the same lambda instance can be reused across
 * recompositions. Most headers paint the theme background color across the full width before
 * insetting their content, so the strip behind the text stays filled. Every divider value just
 * calls FeedDivider.
 */
package com.obletix.feature.feed.ui.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obletix.feature.feed.R
import com.obletix.feature.feed.ui.result.empty.FeedEmptyCard
import com.obletix.feature.feed.ui.result.moment.FeedMomentHeader
import com.obletix.navigation.UiTree
import com.obletix.ui.getCurrentLocale
import com.obletix.ui.theme.ApplicationTheme

/**
 * Internal, so these lambdas can be reached only from inside this module.
 */
internal object ComposableSingletons {

    /**
     * Groups the lambdas for the result screen. The values have no parameters, so none of them
     * depend on feed data.
     */
    object RenderResultKt {

        /**
         * Bottom corners are set to zero, so only the top corners keep the large theme radius.
         * Padding comes before background in the chain, so the 60dp gap stays unpainted. The item
         * is 76dp tall (60 + 16), and only the lower 16dp strip gets the background color.
         */
        val topEdge: @Composable LazyItemScope.() -> Unit = {
            val radius = 0.dp
            val shape = ApplicationTheme.shapes.large.copy(
                bottomStart = CornerSize(radius),
                bottomEnd = CornerSize(radius)
            )
            Box(
                modifier = Modifier
                    .padding(top = 60.dp)
                    .background(
                        color = ApplicationTheme.colors.background,
                        shape = shape
                    )
                    .fillMaxWidth()
                    .height(16.dp)
            )
        }

        /**
         * Each divider is its own val even though they all render the same FeedDivider, so every
         * section can pass its own lambda.
         */
        val emptyDivider: @Composable LazyItemScope.() -> Unit = { FeedDivider() }

        /**
         * Background is applied before padding, so the color also fills the 24dp top, 24dp side
         * and 16dp bottom insets around the card.
         */
        val emptyCard: @Composable LazyItemScope.() -> Unit = {
            FeedEmptyCard(
                modifier = Modifier.fillMaxWidth().background(ApplicationTheme.colors.background)
                    .padding(top = 24.dp, start = 24.dp, end = 24.dp, bottom = 16.dp)
            )
        }

        /**
         * Header pattern shared by later sections: full width, background, then a 24dp horizontal
         * inset, with h2 typography.
         */
        val inProgressHeader: @Composable LazyItemScope.() -> Unit = {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ApplicationTheme.colors.background)
                    .padding(horizontal = 24.dp),
                text = stringResource(id = R.string.feature_feed_in_progress_header),
                style = ApplicationTheme.typography.primary.h2
            )
        }

        val inProgressDivider: @Composable LazyItemScope.() -> Unit = { FeedDivider() }

        /**
         * Bottom vertical alignment lines up the bottoms of the icon and the label rather than
         * centering them.
         */
        val introHeader: @Composable LazyItemScope.() -> Unit = {
            Row(
                modifier = Modifier.fillMaxWidth().background(ApplicationTheme.colors.background).padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // A null contentDescription makes the star icon decorative, so accessibility
                // services skip it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_feed_star),
                    contentDescription = null,
                    tint = ApplicationTheme.colors.secondary,
                )
                // Uppercases with the locale from the current context, so casing follows that
                // language's rules. The style copy overrides color and sets font size to 14sp on
                // top of subtitle1.
                Text(
                    text = stringResource(R.string.feature_feed_intro_header).uppercase(LocalContext.current.getCurrentLocale()),
                    modifier = Modifier.padding(start = 6.dp),
                    style = ApplicationTheme.typography.primary.subtitle1.copy(
                        color = ApplicationTheme.colors.secondary,
                        fontSize = 14.sp
                    ),
                )
            }
        }

        val introDivider: @Composable LazyItemScope.() -> Unit = { FeedDivider() }

        /**
         * The header's content comes from FeedMomentHeader; this lambda only supplies the width,
         * background and inset.
         */
        val momentsHeader: @Composable LazyItemScope.() -> Unit = {
            FeedMomentHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ApplicationTheme.colors.background)
                    .padding(horizontal = 24.dp)
            )
        }

        val momentsDivider: @Composable LazyItemScope.() -> Unit = { FeedDivider() }

        val featuredDivider: @Composable LazyItemScope.() -> Unit = { FeedDivider() }

        /**
         * The test tag is applied first, so UI tests find this node by
         * UiTree.Feed.SurveyHeader.tag. The two padding calls add up to 24dp on each side and 8dp
         * below.
         */
        val storiesHeader: @Composable LazyItemScope.() -> Unit = {
            Text(
                modifier = Modifier
                    .testTag(UiTree.Feed.SurveyHeader.tag)
                    .fillMaxWidth()
                    .background(ApplicationTheme.colors.background)
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 8.dp),
                text = stringResource(id = R.string.feature_feed_stories_header),
                style = ApplicationTheme.typography.primary.h2
            )
        }

        val storiesDivider: @Composable LazyItemScope.() -> Unit = { FeedDivider() }

        val backgroundHeader: @Composable LazyItemScope.() -> Unit = {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ApplicationTheme.colors.background)
                    .padding(horizontal = 24.dp),
                text = stringResource(id = R.string.feature_feed_background_header),
                style = ApplicationTheme.typography.primary.h2
            )
        }

        /**
         * The explicit color argument replaces the caption style's own color with onPrimary.
         */
        val backgroundSubheader: @Composable LazyItemScope.() -> Unit = {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ApplicationTheme.colors.background)
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 8.dp),
                text = stringResource(R.string.feature_feed_background_subheader),
                color = ApplicationTheme.colors.onPrimary,
                style = ApplicationTheme.typography.primary.caption
            )
        }

        val backgroundDivider: @Composable LazyItemScope.() -> Unit = { FeedDivider() }

        /**
         * Its text comes from the feature_feed_in_brain_title resource.
         */
        val cytatroHeader: @Composable LazyItemScope.() -> Unit = {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ApplicationTheme.colors.background)
                    .padding(horizontal = 24.dp),
                text = stringResource(id = R.string.feature_feed_in_brain_title),
                style = ApplicationTheme.typography.primary.h2
            )
        }

        val cytatroDivider: @Composable LazyItemScope.() -> Unit = { FeedDivider() }

        val pollsDivider: @Composable LazyItemScope.() -> Unit = { FeedDivider() }

        val postsDivider: @Composable LazyItemScope.() -> Unit = { FeedDivider() }

        /**
         * The text is a fixed literal rather than a string resource, so it does not change with
         * the app's language resources.
         */
        val lockedHeader: @Composable LazyItemScope.() -> Unit = {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ApplicationTheme.colors.background)
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 8.dp),
                text = "Coming back soon",
                style = ApplicationTheme.typography.primary.h2
            )
        }

        val lockedDivider: @Composable LazyItemScope.() -> Unit = { FeedDivider() }

        /**
         * Closing divider with the same FeedDivider rendering as every other divider here.
         */
        val footerDivider: @Composable LazyItemScope.() -> Unit = { FeedDivider() }

    }
}
