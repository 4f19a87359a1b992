/*
 * Collects the home screen's generated layout and view ID resource references into one object.
 */
package com.obletix.home

import com.obletix.feature.home.R

class Layout {
    val layout = R.layout.screen_home
    val root = R.id.screen_home
    val content1 = R.id.screen_home_content1
    val content2 = R.id.screen_home_content2
    val content3 = R.id.screen_home_content3
    val content4 = R.id.screen_home_content4
}
