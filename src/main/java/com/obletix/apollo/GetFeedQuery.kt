/*
 * Describes one GraphQL query that asks a server for a feed of posts near a latitude and
 * longitude, and turns the reply into nested immutable Kotlin objects through the Apollo runtime.
 * On the way out, the two coordinates are written as query variables, and composeRequestBody packs
 * them with the minified QUERY_DOCUMENT. On the way back, parse hands the response to
 * SimpleOperationResponseParser, which calls responseFieldMapper. That mapper starts Data.invoke,
 * which descends Feed, Post, Image, then Full and Thumbnail, each reading its fields in the order
 * of its own RESPONSE_FIELDS array. Each marshaller walks the same tree in reverse to write the
 * objects back as response fields.
 */
package com.obletix.apollo

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.CustomType
import java.time.OffsetDateTime
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * An instance is just the coordinate pair, and equals and hashCode depend only on that pair, so
 * two queries for the same point are interchangeable as map or set keys.
 */
@Suppress("DEPRECATION")
class GetFeedQuery(val latitude: Double, val longitude: Double) :
    Query<GetFeedQuery.Data, GetFeedQuery.Data, Operation.Variables> {
    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // Writes both coordinates as GraphQL Float values, latitude first, into the variables
            // part of the request body.
            return InputFieldMarshaller.invoke { writer ->
                writer.writeDouble("latitude", latitude)
                writer.writeDouble("longitude", longitude)
            }
        }

        // Gives the same two values as the marshaller in map form; keep both in step when a
        // variable is added or renamed.
        override fun valueMap(): Map<String, Any?> = mapOf("latitude" to latitude, "longitude" to longitude)
    }

    /**
     * A fixed identifier string that does not depend on the coordinates, so every GetFeedQuery
     * instance returns the same value.
     */
    override fun operationId(): String =
            "47f1f8037e3210894ffbdca0e5b03a08a0e458685add9eabba708f259f33f122"

    /**
     * Returns the text minified once in the companion object, not on each call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the parsed type and the wrapped type in the Query signature, so the parsed
     * value is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The parser calls this to build the result, and all typed reading starts from Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        responseReader ->
        Data.invoke(responseReader)
    }

    /**
     * The main parse path: SimpleOperationResponseParser reads the response from the source, uses
     * this operation's responseFieldMapper for the data part, and returns it in a Response. Read
     * failures surface as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer and reuses the source-based overload. For example,
     * parse(byteString) goes to parse(byteString, DEFAULT), then parse(Buffer, DEFAULT), then
     * SimpleOperationResponseParser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so createdAt (ISO8601DATETIME) and id (ID) are converted by
     * whatever adapters that default set holds.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full query text with the variables, and does not use automatic persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * The same as the overload above, with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller turn on persisted queries or leave the query text out; with
     * withQueryDocument false, the body carries no QUERY_DOCUMENT text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
 
    /**
     * Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. That
     * matches Double.hashCode, which keeps equal queries at equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GetFeedQuery) return false

        if (java.lang.Double.compare(latitude, other.latitude) != 0) return false
        if (java.lang.Double.compare(longitude, other.longitude) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, the hash is 31 * latitude.hashCode() + longitude.hashCode(), so swapping
        // the two coordinates usually gives a different hash.
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()

        return result
    }

    override fun toString(): String {
        return "GetFeedQuery(latitude=$latitude, longitude=$longitude)"
    }

    /**
     * The root of the parsed tree. feed is nullable because its field descriptor marks it
     * optional.
     */
    data class Data(val feed: Feed?) : Operation.Data {
      /**
       * When feed is null, a null marshaller is written, so the field goes out as null.
       */
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.feed?.marshaller())
      }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Data) return false

            if (feed != other.feed) return false

            return true
        }

        override fun hashCode(): Int {
            // A null feed hashes to 0, which matches equals treating two null feeds as equal.
            return feed?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(feed=$feed)"
        }

        companion object {
            /**
             * The feed field carries arguments lat and lng, bound by name to the variables
             * latitude and longitude. The fourth argument, true, marks the field optional, which
             * is why Data.feed is nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.Companion.forObject("feed", "feed", mapOf("lat" to mapOf("kind" to "Variable", "variableName" to "latitude"), "lng" to mapOf("kind" to "Variable", "variableName" to "longitude")), true, null))

            /**
             * readObject gives null when feed is absent or null, and calls Feed.invoke only when
             * there is an object to read.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val feed = reader.readObject(RESPONSE_FIELDS[0]) { responseReader: ResponseReader -> Feed.invoke(responseReader) }
                return Data(feed)
            }
        }
    }

    /**
     * The full-size image data: height and width may be null, while __typename and url are
     * required.
     */
    data class Full(
        private val __typename: String,
        val height: Int?,
        val url: String,
        val width: Int?
    ) {
      /**
       * Each value is tied to its descriptor by array index, so if RESPONSE_FIELDS is reordered,
       * every index in this writer and in invoke must change with it.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Full.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@Full.height)
        writer.writeString(RESPONSE_FIELDS[2], this@Full.url)
        writer.writeInt(RESPONSE_FIELDS[3], this@Full.width)
      }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Full) return false

            if (__typename != other.__typename) return false
            if (height != other.height) return false
            if (url != other.url) return false
            if (width != other.width) return false

            return true
        }

        override fun hashCode(): Int {
            // For example, with height and width both null, the result is 31 * (31 * (31 *
            // h(__typename) + 0) + h(url)) + 0.
            var result = __typename.hashCode()
            result = 31 * result + (height?.hashCode() ?: 0)
            result = 31 * result + url.hashCode()
            result = 31 * result + (width?.hashCode() ?: 0)

            return result
        }

        override fun toString(): String {
            return "Full(__typename=$__typename, height=$height, url=$url, width=$width)"
        }

        companion object {
            /**
             * The fourth argument is the optional flag: false for __typename and url, true for
             * height and width, matching which properties are nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forInt("height", "height", null, true, null), ResponseField.Companion.forString("url", "url", null, false, null), ResponseField.Companion.forInt("width", "width", null, true, null))
        
            operator fun invoke(reader: ResponseReader): Full {
                // The !! on required fields throws NullPointerException when the server sends null
                // or leaves the field out, and that fails the whole parse rather than just this
                // image.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val height = reader.readInt(RESPONSE_FIELDS[1])
                val url = reader.readString(RESPONSE_FIELDS[2])!!
                val width = reader.readInt(RESPONSE_FIELDS[3])
                return Full(__typename, height, url, width)
            }
        }
    }

    /**
     * Pairs one required Full with one required Thumbnail.
     */
    data class Image(
        private val __typename: String,
        val full: Full,
        val thumbnail: Thumbnail
    ) {
      /**
       * Nests the child marshallers, so writing an Image also writes both of its sizes.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Image.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@Image.full.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], this@Image.thumbnail.marshaller())
      }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Image) return false

            if (__typename != other.__typename) return false
            if (full != other.full) return false
            if (thumbnail != other.thumbnail) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + full.hashCode()
            result = 31 * result + thumbnail.hashCode()

            return result
        }

        override fun toString(): String {
            return "Image(__typename=$__typename, full=$full, thumbnail=$thumbnail)"
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forObject("full", "full", null, false, null), ResponseField.Companion.forObject("thumbnail", "thumbnail", null, false, null))
        
            operator fun invoke(reader: ResponseReader): Image {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Both nested objects are declared non-optional, so a null full or thumbnail
                // throws here instead of giving a partial Image.
                val full = reader.readObject(RESPONSE_FIELDS[1]) { responseReader: ResponseReader -> Full.invoke(responseReader) }!!
                val thumbnail = reader.readObject(RESPONSE_FIELDS[2]) { responseReader: ResponseReader -> Thumbnail.invoke(responseReader) }!!
                return Image(__typename, full, thumbnail)
            }
        }
    }

    /**
     * One feed entry. Only message and shareUrl may be null; each other field must be present for
     * parsing to succeed.
     */
    data class Post(
        private val __typename: String,
        val createdAt: OffsetDateTime,
        val id: String,
        val images: List<Image>,
        val isLiked: Boolean,
        private val isPriority: Boolean,
        val likes: Int,
        val message: String?,
        val shareUrl: String?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Post.__typename)
        // The casts are needed because RESPONSE_FIELDS is typed as plain ResponseField and
        // writeCustom takes a CustomTypeField. createdAt goes through the adapter registered for
        // ISO8601DATETIME.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Post.createdAt)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Post.id)
        // Each Image is written with its own marshaller. The value?. guards cannot be hit for this
        // non-null list.
        writer.writeList(RESPONSE_FIELDS[3], this@Post.images) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
        writer.writeBoolean(RESPONSE_FIELDS[4], this@Post.isLiked)
        writer.writeBoolean(RESPONSE_FIELDS[5], this@Post.isPriority)
        writer.writeInt(RESPONSE_FIELDS[6], this@Post.likes)
        writer.writeString(RESPONSE_FIELDS[7], this@Post.message)
        writer.writeString(RESPONSE_FIELDS[8], this@Post.shareUrl)
      }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Post) return false

            if (__typename != other.__typename) return false
            if (createdAt != other.createdAt) return false
            if (id != other.id) return false
            if (images != other.images) return false
            if (isLiked != other.isLiked) return false
            if (isPriority != other.isPriority) return false
            if (likes != other.likes) return false
            if (message != other.message) return false
            if (shareUrl != other.shareUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + createdAt.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + images.hashCode()
            // Booleans contribute 1 or 0 to the hash
            result = 31 * result + (if (isLiked) 1 else 0)
            result = 31 * result + (if (isPriority) 1 else 0)
            result = 31 * result + likes.hashCode()
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (shareUrl?.hashCode() ?: 0)

            return result
        }

        override fun toString(): String {
            return "Post(__typename=$__typename, createdAt=$createdAt, id=$id, images=$images, isLiked=$isLiked, isPriority=$isPriority, likes=$likes, message=$message, shareUrl=$shareUrl)"
        }

        companion object {
            /**
             * createdAt and id are custom scalars, ISO8601DATETIME and ID, so they are read
             * through scalar adapters and not as plain strings. Only message and shareUrl are
             * flagged optional.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forCustomType("createdAt", "createdAt", null, false, CustomType.ISO8601DATETIME, null), ResponseField.Companion.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.Companion.forList("images", "images", null, false, null), ResponseField.Companion.forBoolean("isLiked", "isLiked", null, false, null), ResponseField.Companion.forBoolean("isPriority", "isPriority", null, false, null), ResponseField.Companion.forInt("likes", "likes", null, false, null), ResponseField.Companion.forString("message", "message", null, true, null), ResponseField.Companion.forString("shareUrl", "shareUrl", null, true, null))
        
            operator fun invoke(reader: ResponseReader): Post {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The ISO8601DATETIME adapter must produce an OffsetDateTime, or this read fails.
                // A null value throws through !!.
                val createdAt = reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                // Each list element is read as an object and cast to Image. The !! on the list and
                // on each element makes a null list or a null entry fail: [image, null] throws,
                // and [] gives an empty list.
                val images = reader.readList(RESPONSE_FIELDS[3]) { list -> 
                    list.readObject { responseReader: ResponseReader -> Image.invoke(responseReader) } as Image
                }!!.map { it!! }
                val isLiked = reader.readBoolean(RESPONSE_FIELDS[4])!!
                val isPriority = reader.readBoolean(RESPONSE_FIELDS[5])!!
                val likes = reader.readInt(RESPONSE_FIELDS[6])!!
                val message = reader.readString(RESPONSE_FIELDS[7])
                val shareUrl = reader.readString(RESPONSE_FIELDS[8])
                return Post(__typename, createdAt, id, images, isLiked, isPriority, likes, message, shareUrl)
            }
        }
    }

    /**
     * The same shape as Full, but a separate type, so a change to one is not carried over to the
     * other.
     */
    data class Thumbnail(
        private val __typename: String,
        val height: Int?,
        val url: String,
        val width: Int?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Thumbnail.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@Thumbnail.height)
        writer.writeString(RESPONSE_FIELDS[2], this@Thumbnail.url)
        writer.writeInt(RESPONSE_FIELDS[3], this@Thumbnail.width)
      }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Thumbnail) return false

            if (__typename != other.__typename) return false
            if (height != other.height) return false
            if (url != other.url) return false
            if (width != other.width) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (height?.hashCode() ?: 0)
            result = 31 * result + url.hashCode()
            result = 31 * result + (width?.hashCode() ?: 0)

            return result
        }

        override fun toString(): String {
            return "Thumbnail(__typename=$__typename, height=$height, url=$url, width=$width)"
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forInt("height", "height", null, true, null), ResponseField.Companion.forString("url", "url", null, false, null), ResponseField.Companion.forInt("width", "width", null, true, null))
        
            operator fun invoke(reader: ResponseReader): Thumbnail {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val height = reader.readInt(RESPONSE_FIELDS[1])
                val url = reader.readString(RESPONSE_FIELDS[2])!!
                val width = reader.readInt(RESPONSE_FIELDS[3])
                return Thumbnail(__typename, height, url, width)
            }
        }
    }

    /**
     * The feed wrapper. posts is nullable, so no list and an empty list are different results.
     */
    data class Feed(
        private val __typename: String,
        val posts: List<Post>?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Feed.__typename)
        // When posts is null, the value?. guard means no items are written.
        writer.writeList(RESPONSE_FIELDS[1], this@Feed.posts) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Feed) return false

            if (__typename != other.__typename) return false
            if (posts != other.posts) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // A null posts list adds 0, so a Feed with null posts and one with an empty list
            // usually hash differently, as equals also treats them as different.
            result = 31 * result + (posts?.hashCode() ?: 0)

            return result
        }

        override fun toString(): String {
            return "Feed(__typename=$__typename, posts=$posts)"
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forList("posts", "posts", null, true, null))
        
            operator fun invoke(reader: ResponseReader): Feed {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // ?.map lets a missing or null list become posts = null, but any null element
                // inside a present list still throws. For example, null gives null, [] gives [],
                // and [post, null] throws NullPointerException.
                val posts = reader.readList(RESPONSE_FIELDS[1]) { list -> 
                    list.readObject { responseReader: ResponseReader -> Post.invoke(responseReader) } as Post
                }?.map { it!! }
                return Feed(__typename, posts)
            }
        }
    }

    companion object {
        /**
         * Returns the same name as the query declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME = object : OperationName {
            override fun name(): String = "GetFeedQuery"
        }

        /**
         * ${'$'} puts a literal $ into the raw string, trimMargin removes everything up to each |,
         * and minify squeezes out the layout whitespace. Every field selected here must match the
         * RESPONSE_FIELDS arrays of the nested classes, so adding a field means changing both.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""query GetFeedQuery(${'$'}latitude: Float!, ${'$'}longitude: Float!) {
                                            |  feed(lat: ${'$'}latitude, lng: ${'$'}longitude) {
                                            |    __typename
                                            |    posts {
                                            |      __typename
                                            |      createdAt
                                            |      id
                                            |      images {
                                            |        __typename
                                            |        full {
                                            |          __typename
                                            |          height
                                            |          url
                                            |          width
                                            |        }
                                            |        thumbnail {
                                            |          __typename
                                            |          height
                                            |          url
                                            |          width
                                            |        }
                                            |      }
                                            |      isLiked
                                            |      isPriority
                                            |      likes
                                            |      message
                                            |      shareUrl
                                            |    }
                                            |  }
                                            |}""".trimMargin())
    }
}
