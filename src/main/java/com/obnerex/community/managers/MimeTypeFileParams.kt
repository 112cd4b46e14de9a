package com.obnerex.community.managers

import android.content.Intent
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient

const val DEFAULT_MIME_TYPE = "*/*"

class MimeTypeFileParams(private val fileChooserParams: WebChromeClient.FileChooserParams) : WebChromeClient.FileChooserParams() {

    companion object {
        const val IMAGE_TYPE = "image/*"
        const val VIDEO_TYPE = "video/*"
    }

    override fun getAcceptTypes(): Array<String> {
        val mimeTypes = extractValidMimeTypes(fileChooserParams.acceptTypes).toTypedArray()
        return if (mimeTypes.isEmpty()) arrayOf(DEFAULT_MIME_TYPE) else mimeTypes
    }

    override fun createIntent(): Intent {
        val intent = fileChooserParams.createIntent()

        with(acceptTypes) {
            if (size == 1) {
                intent.type = first()
            } else {
                intent.type = DEFAULT_MIME_TYPE
                // several types are passed through EXTRA_MIME_TYPES
                intent.putExtra(Intent.EXTRA_MIME_TYPES, this)
            }
        }

        return intent
    }

    private fun extractValidMimeTypes(mimeTypes: Array<out String>): List<String> {
        val allMimeTypes = mutableListOf<String>()
        // A lone entry is split only when it holds commas, so ".jpg, .png" becomes ".jpg" and "
        // .png"; the spaces are removed by the trim below.
        val mimeTypeList =
            if (mimeTypes.size == 1 && mimeTypes[0].contains(",")) ArrayList(
                mimeTypes[0].split(",")
            ) else mimeTypes.toList()
        val map = MimeTypeMap.getSingleton()
        for (mimeType in mimeTypeList) {
            val cur = mimeType.trim()
            if (cur.contains(VIDEO_TYPE)) {
                allMimeTypes.add(cur)
            } else if (cur.startsWith(".")) {
                // substring(1) removes the leading dot. Extensions the map does not know return
                // null and are dropped.
                val newMimeType = map.getMimeTypeFromExtension(cur.substring(1))
                newMimeType?.also {
                    if (!allMimeTypes.contains(it)) {
                        allMimeTypes.add(it)
                    }
                    // also add the matching wildcard category
                    if (it.startsWith("video/") && !allMimeTypes.contains(
                            VIDEO_TYPE
                        )
                    ) {
                        allMimeTypes.add(VIDEO_TYPE)
                    } else if (it.startsWith(
                            "image/"
                        ) && !allMimeTypes.contains(IMAGE_TYPE)
                    ) {
                        allMimeTypes.add(IMAGE_TYPE)
                    }
                }
            } else {
                // A plain type is kept only if MimeTypeMap knows an extension for it, so
                // unrecognised strings are removed. A repeated type is added once.
                map.getExtensionFromMimeType(cur)?.also {
                    if (!allMimeTypes.contains(cur)) {
                        allMimeTypes.add(cur)
                    }
                }
            }

            // also add the matching wildcard category
            if (cur.startsWith("video/") && !allMimeTypes.contains(
                    VIDEO_TYPE
                )
            ) {
                allMimeTypes.add(VIDEO_TYPE)
            } else if (cur.startsWith("image/") && !allMimeTypes.contains(
                    IMAGE_TYPE
                )
            ) {
                allMimeTypes.add(IMAGE_TYPE)
            }
        }
        return allMimeTypes
    }

    override fun getFilenameHint(): String? {
        return fileChooserParams.filenameHint
    }

    override fun getMode(): Int {
        return fileChooserParams.mode
    }

    override fun getTitle(): CharSequence? {
        return fileChooserParams.title
    }

    override fun isCaptureEnabled(): Boolean {
        return fileChooserParams.isCaptureEnabled
    }
}
