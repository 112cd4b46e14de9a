/*
 * Defines the actions a JavaScript bridge can request as a sealed hierarchy that is decoded from
 * JSON by checking which fields are present, with no type discriminator. The nested serializer
 * picks the concrete subclass from the payload's fields. findByName maps a JavaScript-side name
 * onto a subclass, using its JavaScriptName annotation if it has one and otherwise its simple name
 * with a lowercased first letter.
 */
package com.obnerex.community.bridge

import com.obnerex.community.navigation.UriSerializer
import com.obnerex.community.sfdcid.SfdcId
import com.obnerex.community.sfdcid.SfdcIdSerializer
import java.net.URI
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONException

@Serializable(with = Action.ActionSerializer::class)
sealed class Action {

    /**
     * Opens an external URL, read from the "url" field.
     */
    @JavaScriptName("navigateToExternalURL")
    @Serializable
    @SerialName("NavigateToExternalUri")
    data class NavigateToExternalUri(
        @Serializable(with = UriSerializer::class)
        @SerialName("url")
        val uri: URI
    ) : Action()

    /**
     * Downloads the file identified by a recordId and an optional fieldId.
     */
    @Serializable
    @SerialName("DownloadFile")
    data class DownloadFile(
        @Serializable(with = SfdcIdSerializer::class)
        val recordId: SfdcId,
        val fieldId: String? = null
    ) : Action()

    object ActionSerializer : JsonContentPolymorphicSerializer<Action>(Action::class) {
        @Suppress("UNCHECKED_CAST")
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Action> = when {
            // The "url" check runs first, so an object carrying both "url" and "recordId" decodes
            // as NavigateToExternalUri. A non-object element, or a "url" that is an object or
            // array, throws from jsonObject or jsonPrimitive instead of reaching the next branch.
            element.jsonObject["url"]?.jsonPrimitive != null -> {
                NavigateToExternalUri.serializer()
            }
            element.jsonObject["recordId"]?.jsonPrimitive != null -> {
                DownloadFile.serializer()
            }
            else -> throw JSONException("Invalid json element")
        }
    }

    companion object {
        /**
         * Returns null when no subclass matches. For example, DownloadFile has no annotation and
         * so matches "downloadFile", while NavigateToExternalUri matches only
         * "navigateToExternalURL" and not "navigateToExternalUri".
         */
        fun findByName(name: String): KClass<out Action>? {
            return Action::class.sealedSubclasses.firstOrNull {
                val annotation = it.annotations.firstOrNull { annotation ->
                    annotation is JavaScriptName
                } as JavaScriptName?
                if (annotation != null) {
                    annotation.name == name
                } else {
                    // Default to simple name with a lowercase first letter
                    it.simpleName!!.replaceFirstChar { firstChar ->
                        firstChar.lowercase(Locale.US)
                    } == name
                }
            }
        }
    }
}
