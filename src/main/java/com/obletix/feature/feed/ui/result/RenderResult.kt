/*
 * Builds the feed's result screen as one lazy column. RenderResult walks the Render.Result lists
 * in a fixed order and turns each list into items, mostly through section. Section skips empty
 * lists and frames the rest with a header and a divider taken from RenderResultKt. Every card
 * shares the card modifier and gets the events callback, so taps flow back as Event values. Banner
 * picks the composable for the single optional banner, and FeedDivider is a plain 24dp gap in the
 * background colour.
 */
package com.obletix.feature.feed.ui.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obletix.cytatro.CytaTroSurvey
import com.obletix.feature.feed.cytatro.domain.CytaTroSurveyQuality
import com.obletix.feature.feed.domain.Render
import com.obletix.feature.feed.domain.banner.FeedBanner
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.feed.FeedCard
import com.obletix.feature.feed.ui.result.ComposableSingletons.RenderResultKt
import com.obletix.feature.feed.ui.result.background.locked.FeedBackgroundLockedCard
import com.obletix.feature.feed.ui.result.background.more.FeedBackgroundMoreCard
import com.obletix.feature.feed.ui.result.background.primary.FeedBackgroundPrimaryCard
import com.obletix.feature.feed.ui.result.banner.language.FeedLanguageBanner
import com.obletix.feature.feed.ui.result.banner.marketing.FeedMarketingBanner
import com.obletix.feature.feed.ui.result.banner.notification.FeedNotificationBanner
import com.obletix.feature.feed.ui.result.cytatro.FeedCytaTroCard
import com.obletix.feature.feed.ui.result.featured.FeedFeaturedCard
import com.obletix.feature.feed.ui.result.footer.FeedFooter
import com.obletix.feature.feed.ui.result.intro.FeedSurveyIntroCard
import com.obletix.feature.feed.ui.result.locked.FeedSurveyLockedCard
import com.obletix.feature.feed.ui.result.moment.FeedMomentCard
import com.obletix.feature.feed.ui.result.poll.available.FeedPollAvailableCard
import com.obletix.feature.feed.ui.result.post.FeedPostCard
import com.obletix.feature.feed.ui.result.progress.FeedSurveyInProgressCard
import com.obletix.ui.feed.FeedCardImage
import com.obletix.ui.feed.survey.FeedSurveyCard
import com.obletix.ui.theme.ApplicationTheme

/**
 * Shared by every card: full width, with 16dp side insets and 4dp top and bottom, so two stacked
 * cards end up 8dp apart.
 */
private val card = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)

/**
 * The feed's sections, each under its header and closed by a divider, in the order of the
 * item bodies (`ComposableSingletons.RenderResultKt`): the banner, the empty card, surveys
 * in progress, the intro surveys, moments, featured surveys, the stories, background surveys, the
 * partner surveys (ranked best first), polls, posts, the locked surveys and the footer. A section without
 * cards is left out.
 */
@Composable
internal fun RenderResult(modifier: Modifier, render: Render.Result, events: (Event) -> Unit) {
    LazyColumn(modifier = modifier) {
        // The top edge item comes first on every render, including an empty one.
        item(content = RenderResultKt.topEdge)
        // A null banner adds no item. A Payment banner still adds an item, but Banner draws
        // nothing for it.
        render.banner?.let { banner -> item { Banner(banner, events) } }
        // isEmpty is read from the render, not computed here. The sections below still run after
        // the empty card, and the footer and its divider are added either way.
        if (render.isEmpty) {
            item(content = RenderResultKt.emptyDivider)
            item(content = RenderResultKt.emptyCard)
        }
        // filterIsInstance drops cards of any other subtype before section sees the list, so a
        // list holding only other kinds counts as empty and gets no header or divider.
        section(render.inProgress.filterIsInstance<FeedCard.Survey.InProgress>(), RenderResultKt.inProgressHeader, RenderResultKt.inProgressDivider) { item: FeedCard.Survey.InProgress ->
            FeedSurveyInProgressCard(card, item, events)
        }
        section(render.intro.filterIsInstance<FeedCard.Survey.Available>(), RenderResultKt.introHeader, RenderResultKt.introDivider) { item: FeedCard.Survey.Available ->
            FeedSurveyIntroCard(card, item, events)
        }
        section(render.moments.filterIsInstance<FeedCard.Moment>(), RenderResultKt.momentsHeader, RenderResultKt.momentsDivider) { item: FeedCard.Moment ->
            FeedMomentCard(card, item, events)
        }
        // Featured has no header, and neither do polls and posts below, so only their cards and a
        // divider appear.
        section(render.featured.filterIsInstance<FeedCard.Survey.Available>(), null, RenderResultKt.featuredDivider) { item: FeedCard.Survey.Available ->
            FeedFeaturedCard(card, item, events)
        }
        // Stories accept every survey subtype. Resubmit draws nothing but still takes an item
        // slot, so a list of only Resubmit cards still shows the header and the divider.
        section(render.feed.filterIsInstance<FeedCard.Survey>(), RenderResultKt.storiesHeader, RenderResultKt.storiesDivider) { item: FeedCard.Survey ->
            when (item) {
                is FeedCard.Survey.Available -> FeedSurveyCard(
                    modifier = card,
                    image = { FeedCardImage(Modifier.fillMaxWidth().height(184.dp), item.image, item.quota) },
                    title = item.title,
                    summary = item.summary,
                    payout = item.payout,
                    onClick = { events(Event.Survey.Click(item.id)) }
                )
                is FeedCard.Survey.InProgress -> FeedSurveyInProgressCard(card, item, events)
                is FeedCard.Survey.Locked -> FeedSurveyLockedCard(card, item, events)
                is FeedCard.Survey.Resubmit -> Unit
            }
        }
        // Built by hand because it has two header items and a trailing more card. Any non-empty
        // list shows the more card, even when none of its cards is Available or Locked.
        if (render.background.isNotEmpty()) {
            item(content = RenderResultKt.backgroundHeader)
            item(content = RenderResultKt.backgroundSubheader)
            // Cards are looked up by index when each item composes. Subtypes other than Available
            // and Locked become empty slots.
            items(render.background.size) { index ->
                when (val item = render.background[index]) {
                    is FeedCard.Survey.Available -> FeedBackgroundPrimaryCard(card, item, events)
                    is FeedCard.Survey.Locked -> FeedBackgroundLockedCard(card, item, events)
                    else -> Unit
                }
            }
            // The more card appears once, after all background cards and before the divider.
            item { FeedBackgroundMoreCard(card, events) }
            item(content = RenderResultKt.backgroundDivider)
        }
        if (render.cytatro.isNotEmpty()) {
            item(content = RenderResultKt.cytatroHeader)
            items(render.cytatro.size) { index ->
                val quality = CytaTroSurveyQuality.values().getOrElse(index) { CytaTroSurveyQuality.Good }
                // The cast requires every entry to be a CytaTroSurvey; any other element throws
                // ClassCastException when its item composes.
                FeedCytaTroCard(card, render.cytatro[index] as CytaTroSurvey, quality, events)
            }
            item(content = RenderResultKt.cytatroDivider)
        }
        section(render.polls.filterIsInstance<FeedCard.Poll.Available>(), null, RenderResultKt.pollsDivider) { item: FeedCard.Poll.Available ->
            FeedPollAvailableCard(card, item, events)
        }
        section(render.posts.filterIsInstance<FeedCard.Post>(), null, RenderResultKt.postsDivider) { item: FeedCard.Post ->
            FeedPostCard(card, item, events)
        }
        section(render.locked.filterIsInstance<FeedCard.Survey.Locked>(), RenderResultKt.lockedHeader, RenderResultKt.lockedDivider) { item: FeedCard.Survey.Locked ->
            FeedSurveyLockedCard(card, item, events)
        }
        // The footer and its divider close the list on every render, whatever the sections held.
        item { FeedFooter(Modifier.fillMaxWidth().background(ApplicationTheme.colors.background), events) }
        item(content = RenderResultKt.footerDivider)
    }
}

/**
 * A header (when there is one), the cards, and the divider after them; nothing for no cards.
 */
private fun <T> LazyListScope.section(
    cards: List<T>,
    header: (@Composable LazyItemScope.() -> Unit)?,
    divider: @Composable LazyItemScope.() -> Unit,
    content: @Composable (T) -> Unit
) {
    // The early return means an empty list adds no items at all, neither header nor divider.
    if (cards.isEmpty()) return
    // With a null header, the first card follows straight after the previous section's divider.
    header?.let { item(content = it) }
    // No keys are given, so Compose identifies these items by their position in the column.
    items(cards.size) { index -> content(cards[index]) }
    item(content = divider)
}

/**
 * Maps each banner subtype to its composable. All of them share one full-width modifier with the
 * background colour and 16dp side padding. The language banner also gets the label of each
 * suggested language, in the order of the suggestions.
 */
@Composable
private fun Banner(banner: FeedBanner, events: (Event) -> Unit) {
    val modifier = Modifier.fillMaxWidth().background(ApplicationTheme.colors.background).padding(horizontal = 16.dp)
    when (banner) {
        is FeedBanner.Notification -> FeedNotificationBanner(modifier, events)
        is FeedBanner.Language -> FeedLanguageBanner(modifier, banner.suggestion.map { it.language.label }, events)
        is FeedBanner.Marketing -> FeedMarketingBanner(modifier, events)
        // There is no Compose banner for the payment settings.
        is FeedBanner.Payment -> Unit
    }
}

/**
 * A full-width 24dp spacer filled with the background colour, used to separate blocks of the feed.
 */
@Composable
internal fun FeedDivider() {
    Spacer(Modifier.fillMaxWidth().height(24.dp).background(ApplicationTheme.colors.background))
}
