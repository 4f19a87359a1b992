/*
 * The activity list's two tabs, each matching one Result subtype.
 */
package com.obletix.feature.activity.list.domain

enum class Tab {
    History, Payments
}
