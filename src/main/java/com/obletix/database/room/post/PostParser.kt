package com.obletix.database.room.post

import com.obletix.database.room.post.entry.PostRoomEntry
import com.obletix.post.Post
import kotlinx.serialization.json.Json

class PostParser {

    fun parse(entry: PostRoomEntry): Post = Json.decodeFromString(Post.serializer(), entry.data)

    fun compose(value: Post): PostRoomEntry =
        PostRoomEntry(id = value.id, data = Json.encodeToString(Post.serializer(), value))
}
