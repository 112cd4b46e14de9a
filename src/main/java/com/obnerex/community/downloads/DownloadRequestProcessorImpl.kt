/*
 * Resolves a record id into what is needed to download its binary content: a REST URL for the body
 * field, a title, and an extension or MIME type. findFile picks a lookup by the id's entity type,
 * and each lookup fetches a few of the record's fields through retrieve, which switches to the
 * network coroutine context. Each lookup then builds the body URL with getDataUrl and
 * retrieveRequest. Content documents and knowledge articles take two retrievals, because the first
 * one yields the id or object type that the second one needs. The nested serializable classes
 * describe the field shapes that each retrieval decodes, and every outcome of findFile is reported
 * through the marker scope under one marker.
 */
package com.obnerex.community.downloads

import android.content.Context
import com.obnerex.community.data.NetworkRequest
import com.obnerex.community.json.mapper
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.scopes.NetworkScope
import com.obnerex.community.service.CallWithNetworkRequest
import com.obnerex.community.sfdcid.SfdcId
import com.obnerex.community.sfdcid.SfdcIdSerializer
import com.obnerex.community.sites.Sites
import com.salesforce.androidsdk.rest.ApiVersionStrings
import com.salesforce.androidsdk.rest.RestRequest
import java.net.URI
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONException

/**
 * mark and markError come from the delegated markerScope, context supplies the API version, and
 * sites is used when the request path is built.
 */
class DownloadRequestProcessorImpl(
    private val context: Context,
    private val callWithNetworkRequest: CallWithNetworkRequest,
    private val sites: Sites,
    markerScope: MarkerScope<GlobalMarker>
) : DownloadRequestProcessor, MarkerScope<GlobalMarker> by markerScope {

    /**
     * Returns a result instead of throwing. Any Throwable raised in the try block is marked as an
     * error and returned as Error, including the require failure for a knowledge article without
     * fieldType and the exception raised when a lookup returns null. fieldType is read only for
     * knowledge articles.
     */
    override suspend fun findFile(
        id: SfdcId,
        fieldType: String?
    ): FindDownloadableResult =
        try {
            when (id.entityType) {
                EntityType.ContentDocument -> findContentDocument(id)
                EntityType.ContentVersion -> findContentVersion(id)
                EntityType.Attachment -> findAttachment(id)
                EntityType.Document -> findDocument(id)
                EntityType.KnowledgeArticle ->
                    require(fieldType != null) { "Expected a field with knowledge article record: $id" }.let {
                        findKnowledgeArticle(id, fieldType)
                    }
                // Unknown types are never queried. The result is Unsupported, and it gets its
                // error mark here instead of the success mark below.
                EntityType.Unknown -> FindDownloadableResult.Unsupported(id).also {
                    markError(GlobalMarker.NativeDownloadsFoundFileMetadata) {
                        unsupportedFileBlock(id)
                    }
                }
            }.also {
                // Unsupported results are already marked as errors above
                if (it !is FindDownloadableResult.Unsupported) {
                    mark(GlobalMarker.NativeDownloadsFoundFileMetadata)
                }
            } ?: throw Exception()
        } catch (e: Throwable) {
            markError(GlobalMarker.NativeDownloadsFoundFileMetadata) {
                findFileErrorBlock(e)
            }
            FindDownloadableResult.Error(e)
        }

    /**
     * Makes two round trips. The KnowledgeArticleVersion record gives the article type, which then
     * serves as the object type for a second retrieve of the same id. Field names are built from
     * fieldType: for example, fieldType Guide gives Guide__Name__s and Guide__ContentType__s, and
     * Guide__Body__s for the URL. A missing record or article type yields null.
     */
    private suspend fun findKnowledgeArticle(
        id: SfdcId,
        fieldType: String
    ): FindDownloadableResult.Downloadable? =
        retrieve<KnowledgeArticleVersion>(callWithNetworkRequest, "KnowledgeArticleVersion", id, arrayOf("ArticleType"))
            ?.articleType
            ?.let { articleType ->
                retrieve<KnowledgeArticle>(
                    callWithNetworkRequest,
                    articleType,
                    id,
                    arrayOf("${fieldType}__Name__s", "${fieldType}__ContentType__s")
                )?.let { article ->
                    val uri = getDataUrl(articleType, id, "${fieldType}__Body__s")
                    FindDownloadableResult.Downloadable(
                        isAttachment = true,
                        url = uri,
                        fileExtension = article.contentType,
                        title = article.name
                    )
                }
            }

    /**
     * Returns the download for the document's latest published version, so the URL points at that
     * ContentVersion's VersionData rather than at the document id.
     */
    private suspend fun findContentDocument(
        id: SfdcId
    ): FindDownloadableResult.Downloadable? =
        retrieve<ContentDocument>(callWithNetworkRequest, "ContentDocument", id, arrayOf("LatestPublishedVersionId"))
            ?.latestPublishedVersionId
            ?.let { contentVersionId ->
                findContentVersion(contentVersionId)
            }

    /**
     * The lambda parameter holds the whole decoded record, so both title and extension are read
     * from it.
     */
    private suspend fun findContentVersion(
        id: SfdcId
    ): FindDownloadableResult.Downloadable? =
        retrieve<FileValues.DownloadFileValues>(callWithNetworkRequest, "ContentVersion", id, arrayOf("Title", "FileExtension"))
            ?.let { fileExtension ->
                val uri = getDataUrl("ContentVersion", id, "VersionData")
                // isAttachment is false for ContentVersion and Document and true for Attachment and
                // knowledge articles, whose fileExtension carries a MIME type instead.
                FindDownloadableResult.Downloadable(
                    isAttachment = false,
                    url = uri,
                    fileExtension = fileExtension.fileExtension,
                    title = fileExtension.title
                )
            }

    private suspend fun findAttachment(
        id: SfdcId
    ): FindDownloadableResult.Downloadable? =
        retrieve<FileValues.AttachmentFileValues>(callWithNetworkRequest, "Attachment", id, arrayOf("Name", "ContentType"))
            ?.let { attachment ->
                val uri = getDataUrl("Attachment", id, "Body")
                FindDownloadableResult.Downloadable(
                    isAttachment = true,
                    url = uri,
                    fileExtension = attachment.contentType,
                    title = attachment.name
                )
            }

    private suspend fun findDocument(
        id: SfdcId
    ): FindDownloadableResult.Downloadable? =
        retrieve<FileValues.DocumentFileValues>(callWithNetworkRequest, "Document", id, arrayOf("Name", "Type"))
            ?.let { document ->
                val uri = getDataUrl("Document", id, "Body")
                FindDownloadableResult.Downloadable(
                    isAttachment = false,
                    url = uri,
                    fileExtension = document.type,
                    title = document.name
                )
            }

    /**
     * Builds the body URL by reusing the retrieve request with "id/subtype" as the object id and
     * no fields; for example, id X with subtype Body gives X/Body under the object type. Only the
     * request path is kept and the headers are dropped. The URI constructor throws
     * URISyntaxException if the path is not a valid URI.
     */
    internal suspend fun getDataUrl(
        objectType: String,
        id: SfdcId,
        subtype: String
    ): URI {
        val path = "$id/$subtype"
        return URI(retrieveRequest(objectType, path).path)
    }

    /**
     * Wraps the SDK retrieve request, built for the API version read from context, in a GET
     * NetworkRequest. Null SDK headers become an empty map, the path comes from withActiveSiteUrl
     * with sites, and the last two positional arguments are passed as null.
     */
    suspend fun retrieveRequest(
        objectType: String,
        path: String,
        vararg fields: String
    ): NetworkRequest =
        RestRequest.getRequestForRetrieve(
            ApiVersionStrings.getVersionNumber(context),
            objectType,
            path,
            fields.toList()
        ).let {
            NetworkRequest(
                method = "GET",
                headers = it.additionalHttpHeaders ?: emptyMap(),
                path = it.withActiveSiteUrl(sites),
                null,
                null
            )
        }

    /**
     * Reified so that the caller's type argument, such as ContentDocument, reaches retrieveBlock
     * through the inferred return type. retrieveBlock runs in NetworkScope's context, and a null
     * result is passed straight back to the finder, which then yields null.
     */
    private suspend inline fun <reified T> retrieve(
        call: CallWithNetworkRequest,
        objectType: String,
        id: SfdcId,
        fields: Array<String>
    ): T? = withContext(NetworkScope.coroutineContext) {
        retrieveBlock(call, this@DownloadRequestProcessorImpl, objectType, id, fields)
    }

    /**
     * Decodes the LatestPublishedVersionId field into an SfdcId through SfdcIdSerializer.
     */
    @Serializable
    data class ContentDocument(
        @SerialName("LatestPublishedVersionId")
        @Serializable(with = SfdcIdSerializer::class)
        val latestPublishedVersionId: SfdcId
    )

    /**
     * Needs custom code because the field names carry the caller's fieldType prefix, which is not
     * known at compile time.
     */
    object KnowledgeArticleSerializer : KSerializer<KnowledgeArticle> {

        /**
         * A new class descriptor with no elements is built on every access.
         */
        override val descriptor: SerialDescriptor
            get() = buildClassSerialDescriptor("KnowledgeArticleSerializer")

        override fun deserialize(decoder: Decoder): KnowledgeArticle {
            // Reads the record as a flat string-to-string map, so every value in the decoded
            // object must decode as a string.
            val map = MapSerializer(String.serializer(), String.serializer())
                .deserialize(decoder)
            // Matches keys by suffix and takes the first match; for example, Guide__Name__s
            // supplies the name. first throws NoSuchElementException when no key matches.
            val name = map.entries.first { it.key.endsWith("__Name__s") }.value
            val contentType = map.entries.first { it.key.endsWith("__ContentType__s") }.value
            return KnowledgeArticle(
                name = name,
                contentType = contentType
            )
        }

        /**
         * Writes one string that holds JSON text with the keys name and contentType, e.g.
         * {"name":"a","contentType":"b"}. The values are encoded with mapper, and the outer object
         * with the default Json instance.
         */
        override fun serialize(encoder: Encoder, value: KnowledgeArticle) {
            val string = Json.encodeToString(
                MapSerializer(String.serializer(), JsonElement.serializer()),
                mapOf(
                    "name" to mapper.encodeToJsonElement(String.serializer(), value.name),
                    "contentType" to mapper.encodeToJsonElement(String.serializer(), value.contentType)
                )
            )
            encoder.encodeString(string)
        }
    }

    @Serializable(with = KnowledgeArticleSerializer::class)
    class KnowledgeArticle(
        val name: String,
        val contentType: String
    )

    /**
     * Decoding goes through FileValuesSerializer, which picks the subclass from the JSON keys.
     * Each finder then names its own subclass as the retrieve type.
     */
    @Serializable(with = FileValues.FileValuesSerializer::class)
    sealed class FileValues {
        @Serializable
        class DownloadFileValues(
            @SerialName("FileExtension") val fileExtension: String,
            @SerialName("Title") val title: String
        ) : FileValues()

        @Serializable
        class AttachmentFileValues(
            @SerialName("ContentType") val contentType: String,
            @SerialName("Name") val name: String
        ) : FileValues()

        @Serializable
        class DocumentFileValues(
            @SerialName("Type") val type: String,
            @SerialName("Name") val name: String
        ) : FileValues()

        object FileValuesSerializer :
            JsonContentPolymorphicSerializer<FileValues>(FileValues::class) {
            /**
             * Keys are checked in order. A record with both FileExtension and ContentType decodes
             * as DownloadFileValues, and one with both ContentType and Type decodes as
             * AttachmentFileValues. A key whose value is JSON null still matches, since JsonNull
             * is a primitive. A non-object element makes jsonObject throw, an object-valued key
             * makes jsonPrimitive throw, and having none of the keys gives JSONException.
             */
            override fun selectDeserializer(element: JsonElement): DeserializationStrategy<FileValues> =
                when {
                    element.jsonObject["FileExtension"]?.jsonPrimitive != null -> DownloadFileValues.serializer()
                    element.jsonObject["ContentType"]?.jsonPrimitive != null -> AttachmentFileValues.serializer()
                    element.jsonObject["Type"]?.jsonPrimitive != null -> DocumentFileValues.serializer()
                    else -> throw JSONException("Invalid json element")
                }
        }
    }

    /**
     * First-step record of a knowledge lookup, whose ArticleType names the object type queried
     * next.
     */
    @Serializable
    data class KnowledgeArticleVersion(
        @SerialName("ArticleType") val articleType: String
    )
}
