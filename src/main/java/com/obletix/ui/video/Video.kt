/*
 * Builds an ExoPlayer for each url, hands it to a PlayerView inside an AndroidView, and releases
 * it when the composable leaves or the url changes.
 */
package com.obletix.ui.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays the video at [url] with its controls; the player is released when it leaves the screen.
 */
@Composable
fun Video(modifier: Modifier = Modifier, url: String) {
    val context = LocalContext.current
    // Remembered by url, so a new url builds and prepares a new player. prepare starts loading the
    // media; nothing here calls play.
    val player = remember(url) {
        SimpleExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
        }
    }
    // Keyed on the player, so the old player is released as soon as a new url replaces it.
    DisposableEffect(player) { onDispose { player.release() } }
    // update attaches the current player to the reused PlayerView after a url change.
    AndroidView(modifier = modifier, factory = { PlayerView(it).apply { this.player = player } }, update = { it.player = player })
}
