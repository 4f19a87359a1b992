/*
 * Models a serializable post as one of three variants, each exposing a Long id for
 * PrimaryKeyEntity.
 */
package com.obletix.post

import com.obletix.domain.PrimaryKeyEntity
import com.obletix.media.PreviewMediaImage
import kotlinx.serialization.Serializable

@Serializable
sealed class Post: PrimaryKeyEntity<Long> {

    @Serializable data class TextPost(
        override val id: Long,
        val isPriority: Boolean = false,
        val name: String = "",
        val text: String = "",
    ) : Post()

    @Serializable data class Image(
        override val id: Long,
        val isPriority: Boolean = false,
        val isLiked: Boolean = false,
        val message: String? = null,
        val likes: Int = 0,
        val url: String? = null,
        val images: List<PreviewMediaImage>
    ) : Post()

    @Serializable object Unknown : Post() {
        /**
         * Every use of the Unknown object carries this same fixed id, the smallest Long.
         */
        override val id: Long = Long.MIN_VALUE
    }

    /**
     * The when needs no else branch because the sealed class has only these three subtypes;
     * Unknown always reports false.
     */
    fun isPriorityPost(): Boolean = when (this) {
        is TextPost -> isPriority
        is Image -> isPriority
        is Unknown -> false
    }

}
