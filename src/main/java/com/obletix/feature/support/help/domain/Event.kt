package com.obletix.feature.support.help.domain

/**
 * The help screen sends no events: it only opens the support action and closes.
 */
sealed class Event
