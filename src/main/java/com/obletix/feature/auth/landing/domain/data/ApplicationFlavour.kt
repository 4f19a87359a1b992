/*
 * Defines a closed set of three application flavour values, one being Unknown.
 */
package com.obletix.feature.auth.landing.domain.data

enum class ApplicationFlavour {
    Labs,
    Obletix,
    Unknown
}
