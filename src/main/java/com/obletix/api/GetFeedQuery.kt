/*
 * Builds a single GraphQL feed query for one latitude and longitude pair and turns the server's
 * answer into a tree of immutable Kotlin objects: Data holds an optional Feed, Feed holds optional
 * Posts, each Post holds Images, and each Image holds a Full and a Thumbnail. The query object
 * hands Apollo its variables, the minified query text and a request body. The parse overloads then
 * pass the response through Data.invoke, which walks each nested type's invoke with a
 * ResponseReader. Each type's marshaller walks the same tree back out through its private
 * RESPONSE_FIELDS table, so both directions depend on the order of that table.
 */
package com.obletix.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.api.type.CustomType
import okio.ByteString
import org.threeten.bp.OffsetDateTime
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

/**
 * Equality and hashing depend only on the two coordinates, so two instances built for the same
 * point compare equal.
 */
class GetFeedQuery(
  val latitude: Double,
  val longitude: Double
) : Query<GetFeedQuery.Data, GetFeedQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // LinkedHashMap keeps latitude before longitude, which is the order the query text declares
    // them in.
    override fun valueMap(): Map<String, Any?> {
      val result = LinkedHashMap<String, Any?>()
      result["latitude"] = latitude
      result["longitude"] = longitude
      return result
    }
    // The names written here must match the $latitude and $longitude variables in QUERY_DOCUMENT,
    // and the keys in valueMap.
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeDouble("latitude", latitude)
          writer.writeDouble("longitude", longitude)
        }
      }
    }
  }

  /**
   * Returned as-is; composeRequestBody with autoPersistQueries true sends this id in place of, or
   * alongside, the query text.
   */
  override fun operationId(): String = "47f1f8037e3210894ffbdca0e5b03a08a0e458685add9eabba708f259f33f122"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every other parse overload ends here, and SimpleOperationResponseParser builds Data through
   * responseFieldMapper.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can do the reading.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default adapters, so a custom scalar such as ISO8601DATETIME can be read only if the
   * default adapters handle it.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always embeds the full query text and never asks for persisted-query handling; use the
   * three-argument overload to change either choice.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose, for example, to send only the operation id by passing
   * autoPersistQueries true and withQueryDocument false.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Data is both the raw and the wrapped type here, so the result passes through unchanged, null
   * included.
   */
  override fun wrapData(data: GetFeedQuery.Data?): Data? = data

  override fun variables(): Operation.Variables = this.variables

  /**
   * Entry point for reading a response: Data.invoke reads "feed", and the nested invoke functions
   * read everything below it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data(reader)
  }

  /**
   * Compares the two doubles with equals, so the check is an exact value match with no tolerance
   * for rounding.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetFeedQuery) return false
    return latitude.equals(other.latitude)
        && longitude.equals(other.longitude)
  }

  /**
   * With latitude 0.0 and longitude 0.0, both hash codes are 0 and the result is 31*0+0 = 0.
   */
  override fun hashCode(): Int = 31 * latitude.hashCode() + longitude.hashCode()

  override fun toString(): String = "GetFeedQuery(latitude=$latitude, longitude=$longitude)"

  /**
   * Root of the response tree; feed is null when the server returns null for it.
   */
  class Data(
    val feed: Feed?
  ) : Operation.Data {
    /**
     * Writes a null object when feed is null, rather than failing.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], feed?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return feed == other.feed
    }

    /**
     * A null feed hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = feed.hashCode()

    override fun toString(): String = "Data(feed=$feed)"

        companion object {
          /**
           * Declares feed as nullable and maps its lat and lng arguments to the query variables
           * latitude and longitude, so the field's arguments resolve from variables() at request
           * time.
           */
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("feed", "feed", mapOf<String, Any>(
                  "lat" to mapOf<String, Any>(
                      "kind" to "Variable",
                      "variableName" to "latitude"
                  ),
                  "lng" to mapOf<String, Any>(
                      "kind" to "Variable",
                      "variableName" to "longitude"
                  )
              ), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = Data(
          feed = reader.readObject<Feed>(RESPONSE_FIELDS[0]) { reader ->
          Feed.invoke(reader)
        }
      )
    }
  }

  /**
   * posts may be null, but any list that is present holds no null entries, because invoke enforces
   * that.
   */
  class Feed(
    val __typename: String,
    val posts: List<Post>?
  ) {
    /**
     * The null-safe forEach writes nothing for a missing posts list; each Post writes itself
     * through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], posts) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Feed) return false
      return __typename == other.__typename
          && posts == other.posts
    }

    /**
     * A null posts list adds 0 to the hash.
     */
    override fun hashCode(): Int = 31 * __typename.hashCode() + posts.hashCode()

    override fun toString(): String = "Feed(__typename=$__typename, posts=$posts)"

        companion object {
          /**
           * Index 0 and index 1 are the indices that marshaller and invoke use, so adding or
           * reordering entries means updating both.
           */
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("posts", "posts", null, true, null)
          )

      /**
       * __typename must be present, or the !! throws a NullPointerException. A missing posts list
       * stays null, but a single null element inside the list makes map { it!! } throw.
       */
      operator fun invoke(reader: ResponseReader): Feed = Feed(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          posts = reader.readList<Post>(RESPONSE_FIELDS[1])  { reader ->
          reader.readObject<Post> { reader ->
            Post.invoke(reader)
          }
        }?.map { it!! }
      )
    }
  }

  /**
   * Every field except message and shareUrl must be present in the response, or invoke throws.
   */
  class Post(
    val __typename: String,
    val createdAt: OffsetDateTime,
    val id: String,
    val images: List<Image>,
    val isLiked: Boolean,
    val isPriority: Boolean,
    val likes: Int,
    val message: String?,
    val shareUrl: String?
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order, indices 0 through 8, mirroring invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The casts hold only while entries 1 and 2 are built with forCustomType; if either becomes
      // a plain field, a ClassCastException follows.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, createdAt)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
      writer.writeList(RESPONSE_FIELDS[3], images) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeBoolean(RESPONSE_FIELDS[4], isLiked)
      writer.writeBoolean(RESPONSE_FIELDS[5], isPriority)
      writer.writeInt(RESPONSE_FIELDS[6], likes)
      writer.writeString(RESPONSE_FIELDS[7], message)
      writer.writeString(RESPONSE_FIELDS[8], shareUrl)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Post) return false
      return __typename == other.__typename
          && createdAt == other.createdAt
          && id == other.id
          && images == other.images
          && isLiked == other.isLiked
          && isPriority == other.isPriority
          && likes == other.likes
          && message == other.message
          && shareUrl == other.shareUrl
    }

    /**
     * Folds the fields with a factor of 31 in declaration order. Booleans count as 1 or 0, so
     * isLiked true with isPriority false adds 1 and then 0, and a null message or shareUrl adds 0.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * __typename.hashCode() + createdAt.hashCode()) + id.hashCode()) + images.hashCode()) + (if (isLiked) 1 else 0)) + (if (isPriority) 1 else 0)) + likes) + message.hashCode()) + shareUrl.hashCode()

    override fun toString(): String = "Post(__typename=$__typename, createdAt=$createdAt, id=$id, images=$images, isLiked=$isLiked, isPriority=$isPriority, likes=$likes, message=$message, shareUrl=$shareUrl)"

        companion object {
          /**
           * createdAt uses the ISO8601DATETIME scalar and id uses ID. The scalar adapters decide
           * how each is converted, and invoke reads them as OffsetDateTime and String.
           */
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.ISO8601DATETIME, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forList("images", "images", null, false, null),
            ResponseField.forBoolean("isLiked", "isLiked", null, false, null),
            ResponseField.forBoolean("isPriority", "isPriority", null, false, null),
            ResponseField.forInt("likes", "likes", null, false, null),
            ResponseField.forString("message", "message", null, true, null),
            ResponseField.forString("shareUrl", "shareUrl", null, true, null)
          )

      /**
       * Unlike Feed.posts, images has to be present: the first !! rejects a missing list, and map
       * { it!! } rejects any null element within it.
       */
      operator fun invoke(reader: ResponseReader): Post = Post(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          createdAt = reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
          images = reader.readList<Image>(RESPONSE_FIELDS[3])  { reader ->
          reader.readObject<Image> { reader ->
            Image.invoke(reader)
          }
        }!!.map { it!! },
          isLiked = reader.readBoolean(RESPONSE_FIELDS[4])!!,
          isPriority = reader.readBoolean(RESPONSE_FIELDS[5])!!,
          likes = reader.readInt(RESPONSE_FIELDS[6])!!,
          message = reader.readString(RESPONSE_FIELDS[7]),
          shareUrl = reader.readString(RESPONSE_FIELDS[8])
      )
    }
  }

  /**
   * Both renditions of an image are required, so a response missing either one fails in invoke.
   */
  class Image(
    val __typename: String,
    val full: Full,
    val thumbnail: Thumbnail
  ) {
    /**
     * full and thumbnail are non-null, so each marshaller is called directly without a null check.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], full.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], thumbnail.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Image) return false
      return __typename == other.__typename
          && full == other.full
          && thumbnail == other.thumbnail
    }

    override fun hashCode(): Int = 31 * (31 * __typename.hashCode() + full.hashCode()) + thumbnail.hashCode()

    override fun toString(): String = "Image(__typename=$__typename, full=$full, thumbnail=$thumbnail)"

        companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("full", "full", null, false, null),
            ResponseField.forObject("thumbnail", "thumbnail", null, false, null)
          )

      /**
       * The !! after each readObject throws when the server omits full or thumbnail.
       */
      operator fun invoke(reader: ResponseReader): Image = Image(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          full = reader.readObject<Full>(RESPONSE_FIELDS[1]) { reader ->
          Full.invoke(reader)
        }!!,
          thumbnail = reader.readObject<Thumbnail>(RESPONSE_FIELDS[2]) { reader ->
          Thumbnail.invoke(reader)
        }!!
      )
    }
  }

  /**
   * Same shape and field order as Full, but the two are separate types, so a Thumbnail never
   * equals a Full even when their values match.
   */
  class Thumbnail(
    val __typename: String,
    val height: Int,
    val url: String,
    val width: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], height)
      writer.writeString(RESPONSE_FIELDS[2], url)
      writer.writeInt(RESPONSE_FIELDS[3], width)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Thumbnail) return false
      return __typename == other.__typename
          && height == other.height
          && url == other.url
          && width == other.width
    }

    /**
     * With __typename hashing to h, height 2, url hashing to u and width 3, the result is
     * 31*(31*(31*h+2)+u)+3.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * __typename.hashCode() + height) + url.hashCode()) + width

    override fun toString(): String = "Thumbnail(__typename=$__typename, height=$height, url=$url, width=$width)"

        companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("height", "height", null, false, null),
            ResponseField.forString("url", "url", null, false, null),
            ResponseField.forInt("width", "width", null, false, null)
          )

      /**
       * All four fields are required; a missing one throws a NullPointerException from the !!.
       */
      operator fun invoke(reader: ResponseReader): Thumbnail = Thumbnail(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          height = reader.readInt(RESPONSE_FIELDS[1])!!,
          url = reader.readString(RESPONSE_FIELDS[2])!!,
          width = reader.readInt(RESPONSE_FIELDS[3])!!
      )
    }
  }

  /**
   * Holds the full-size rendition that Image.full points to; it mirrors Thumbnail field for field.
   */
  class Full(
    val __typename: String,
    val height: Int,
    val url: String,
    val width: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], height)
      writer.writeString(RESPONSE_FIELDS[2], url)
      writer.writeInt(RESPONSE_FIELDS[3], width)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Full) return false
      return __typename == other.__typename
          && height == other.height
          && url == other.url
          && width == other.width
    }

    override fun hashCode(): Int = 31 * (31 * (31 * __typename.hashCode() + height) + url.hashCode()) + width

    override fun toString(): String = "Full(__typename=$__typename, height=$height, url=$url, width=$width)"

        companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("height", "height", null, false, null),
            ResponseField.forString("url", "url", null, false, null),
            ResponseField.forInt("width", "width", null, false, null)
          )

      /**
       * Reads the fields in the same order as RESPONSE_FIELDS, and each !! throws when the server
       * leaves a field out.
       */
      operator fun invoke(reader: ResponseReader): Full = Full(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          height = reader.readInt(RESPONSE_FIELDS[1])!!,
          url = reader.readString(RESPONSE_FIELDS[2])!!,
          width = reader.readInt(RESPONSE_FIELDS[3])!!
      )
    }
  }

      companion object {
        /**
         * The selection sets here must name the same fields as every RESPONSE_FIELDS table, or
         * reads will hit fields the server never sent. The \$ escapes keep Kotlin from treating
         * $latitude as string interpolation, and the text is minified once, when the companion
         * object is initialised.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query GetFeedQuery(\$latitude: Float!, \$longitude: Float!) {\n" +
          "  feed(lat: \$latitude, lng: \$longitude) {\n" +
          "    __typename\n" +
          "    posts {\n" +
          "      __typename\n" +
          "      createdAt\n" +
          "      id\n" +
          "      images {\n" +
          "        __typename\n" +
          "        full {\n" +
          "          __typename\n" +
          "          height\n" +
          "          url\n" +
          "          width\n" +
          "        }\n" +
          "        thumbnail {\n" +
          "          __typename\n" +
          "          height\n" +
          "          url\n" +
          "          width\n" +
          "        }\n" +
          "      }\n" +
          "      isLiked\n" +
          "      isPriority\n" +
          "      likes\n" +
          "      message\n" +
          "      shareUrl\n" +
          "    }\n" +
          "  }\n" +
          "}"
        )

        /**
         * name() returns the same string that appears after "query" in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "GetFeedQuery"
        }
      }
}
