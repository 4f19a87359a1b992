/*
 * Declares a contract for sharing an image URL, plain text, or a post.
 */
package com.obletix.share

import com.obletix.post.Post

interface ShareHelper {

  fun image(url: String)

  fun text(value: String)

  fun content(post: Post)

}
