/*
 * Lets a WebView file input offer a camera capture next to content picking, asking for camera
 * permission first. When camera permission is granted, onShowFileChooser opens the chooser at
 * once. Otherwise it caches the request and asks for the permission, and handlePermissionsResult
 * later replays it with or without the camera option. The camera path writes into a temp file in
 * the cache directory, shared through a FileProvider URI that each matching capture app may write
 * to. onImageFileSelected then answers the single pending WebView callback held in
 * filePathCallback, falls back to cameraPhotoPath when the result has no URI, and revokes that
 * grant.
 */
package com.obnerex.community.managers

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity

import com.obnerex.community.compat.PackageManagerCompat
import com.obnerex.community.permissions.StandardPermission
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.obnerex.community.service.PlayPubLoggerService
import com.obnerex.community.webview.FileChooserManager

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Adds camera permission handling to [FileChooserManager]
 */
abstract class CommunityFileChooserManager(
    val appName: String,
    private val cameraPermission: StandardPermission,
    private val prominentDisclosureManager: ProminentDisclosureManager
) : FileChooserManager {
    companion object {
        /**
         * handlePermissionsResult compares against this code to pick out the camera permission
         * result; INPUT_FILE_REQUEST_CODE is the code passed when the chooser activity starts.
         */
        const val PERMISSIONS_REQUEST_CODE_CAMERA = 615432
        const val INPUT_FILE_REQUEST_CODE = 1523
    }

    /**
     * Holds a WebView request while the camera permission prompt is open, so it can be replayed
     * once the result arrives.
     */
    private data class ShowFileChooserCache(
        val filePathsCallback: ValueCallback<Array<Uri>>?,
        val fileChooserParams: WebChromeClient.FileChooserParams
    )

    private val isDebuggable: Boolean
        get() = (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    /**
     * The setter keeps this false on non-debuggable builds: assigning true only sticks when the
     * application's debuggable flag is set.
     */
    var isIntegrationTest: Boolean = false
        set(value) {
            field = isDebuggable && value
        }
    private var showFileChooserCache: ShowFileChooserCache? = null

    /**
     * Receives the chooser intent instead of an activity launch while isIntegrationTest is true,
     * so a test can inspect it.
     */
    var integrationTestIntent: Intent? = null

    /**
     * Path of the last temp capture file, read when the activity result carries no URI. After
     * showFileChooserWithCameraOption it has a file: prefix, so Uri.parse yields a file URI.
     */
    private var cameraPhotoPath: String? = null

    /**
     * The one WebView callback awaiting an answer; it is replaced only after the previous one has
     * been answered with null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * FileProvider URI granted to capture apps; onImageFileSelected revokes and clears it.
     */
    private var tempPhotoFileUri: Uri? = null

    override fun onShowFileChooser(
        filePathsCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        if (fileChooserParams != null) {
            // Without camera permission nothing is shown yet; returning true tells the WebView the
            // request is being handled, and handlePermissionsResult replays the cached request.
            return if (PermissionChecker.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) != PermissionChecker.PERMISSION_GRANTED
            ) {
                val currentActivity = activity
                if (currentActivity is FragmentActivity) {
                    // Only a FragmentActivity starts the permission prompt here; with any other
                    // activity the request is still cached but no prompt is started.
                    cameraPermission.grant(currentActivity, prominentDisclosureManager) {
                    }
                }
                showFileChooserCache = ShowFileChooserCache(filePathsCallback, fileChooserParams)
                true
            } else {
                showFileChooserWithCameraOption(filePathsCallback, MimeTypeFileParams(fileChooserParams))
            }
        }

        // Null params skip the camera checks; showFileChooserWithoutCamera then returns false
        // unless superOnShowFileChooser handled the request.
        return showFileChooserWithoutCamera(filePathsCallback, fileChooserParams)
    }

    // The base WebChromeClient shows no chooser of its own and answers false.
    override val superOnShowFileChooser: (filePathsCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) -> Boolean =
        { _, _ -> false }

    /**
     * Used directly for null params and, from handlePermissionsResult, when camera permission is
     * denied.
     */
    fun showFileChooserWithoutCamera(
        filePathsCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        val fileParams = fileChooserParams?.let { MimeTypeFileParams(it) }
        // startFileChooser runs only when the base behaviour in superOnShowFileChooser did not
        // handle the request.
        return if (!superOnShowFileChooser(filePathsCallback, fileParams)) {
            fileParams?.let { startFileChooser(filePathsCallback, it.createIntent()) } ?: false
        } else true
    }

    fun createIntent(fileParams: MimeTypeFileParams?): Intent =
        if (fileParams?.acceptTypes?.contains("video/*") == true) {
            Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        } else if (
            fileParams?.acceptTypes?.contains("*/*") == true ||
            fileParams?.acceptTypes?.contains("image/*") == true
        ) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
            }
        }

    fun showFileChooserWithCameraOption(
        filePathsCallback: ValueCallback<Array<Uri>>?,
        fileParams: MimeTypeFileParams?
    ): Boolean {
        // Answers an earlier unanswered callback with null so that WebView request is closed
        // rather than left waiting.
        if (filePathCallback != null) {
            filePathCallback?.onReceiveValue(null)
        }
        filePathCallback = filePathsCallback

        var takePictureIntent: Intent? = createIntent(fileParams)
        val takePictureIntents: Array<Intent>
        // Create the File where the photo should go
        val photoFile = createImageFile(fileParams)
        // When no file can be made, the chooser gets no camera entry and offers only content
        // selection.
        takePictureIntents = if (photoFile != null) {
            // Overwrites the plain path that createImageFile stored, adding the file: scheme that
            // onImageFileSelected reads back.
            cameraPhotoPath = "file:" + photoFile.absolutePath
            // The authority is built from appName: appName "demo" gives
            // com.obnerex.community.demo.fileprovider, which has to match a provider declared for
            // the app.
            tempPhotoFileUri = FileProvider.getUriForFile(
                activity,
                "com.obnerex.community." + appName + ".fileprovider",
                photoFile
            )
            // Let every app that can handle the capture intent read and write the file
            val tempPhotoFileIntents: List<ResolveInfo> =
                PackageManagerCompat.from(activity).queryIntentActivities(
                    takePictureIntent!!,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            for (resolveInfo in tempPhotoFileIntents) {
                activity.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    tempPhotoFileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            // EXTRA_OUTPUT makes the capture app write into the temp file, which is why the result
            // can come back without a URI.
            takePictureIntent!!.putExtra(MediaStore.EXTRA_OUTPUT, tempPhotoFileUri)
            arrayOf(takePictureIntent)
        } else {
            arrayOf()
        }
        // Content selection comes from the file params; the fallback below applies only when they
        // are null.
        var contentSelectionIntent = fileParams?.createIntent()
        if (contentSelectionIntent == null) {
            // Fall back to picking an image
            contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
            contentSelectionIntent.type = "image/*"
        }

        // The chooser shows the content intent as its main target and the capture intent, if any,
        // as an extra initial option.
        val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
            putExtra(Intent.EXTRA_INITIAL_INTENTS, takePictureIntents)
        }
        launchFileChooserForResult(activity, chooserIntent)
        return true
    }

    /**
     * Hands over the pending callback the same way as the camera path, but launches the content
     * intent directly without a chooser wrapper.
     */
    private fun startFileChooser(
        filePathsCallback: ValueCallback<Array<Uri>>?,
        contentIntent: Intent
    ): Boolean {
        if (filePathCallback != null) {
            filePathCallback?.onReceiveValue(null)
        }

        filePathCallback = filePathsCallback
        // calling startActivityForResult and passing INPUT_FILE_REQUEST_CODE
        launchFileChooserForResult(activity, contentIntent)
        return true
    }

    private fun launchFileChooserForResult(activity: Activity, intent: Intent) {
        // In an integration test the intent is only stored, so no activity starts and this call
        // never leads to onImageFileSelected.
        if (isIntegrationTest) {
            PlayPubLoggerService.logger.i("Integration test: Saving file chooser launch intent")
            integrationTestIntent = intent
        } else {
            try {
                PlayPubLoggerService.logger.i("The login activity has requested a file chooser. Starting a file chooser.")
                ActivityCompat.startActivityForResult(
                    activity,
                    intent,
                    INPUT_FILE_REQUEST_CODE,
                    null
                )
            } catch (e: ActivityNotFoundException) {
                // A missing handler is only logged and the method returns normally, so callers
                // still return true.
                PlayPubLoggerService.logger.e("No activity found to handle chooser intent", e)
            }
        }
    }

    /**
     * Returns null when the temporary_images subdirectory of cacheDir cannot be made or the file
     * cannot be created; on success cameraPhotoPath holds the file's absolute path.
     */
    fun createImageFile(fileParams: MimeTypeFileParams?): File? {
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        var imageFile: File? = null
        val sharedCacheTempDir =
            File(activity.cacheDir.absolutePath + File.separator + "temporary_images")
        if (!sharedCacheTempDir.exists() && !sharedCacheTempDir.mkdir()) {
            PlayPubLoggerService.logger.e("Failed to make temp image subdirectory: ${sharedCacheTempDir.absolutePath}")
            return null
        }

        try {
            // A video accept type gives a VIDEO_ prefix with .mp4, and anything else a JPEG__
            // prefix with .jpg; createTempFile adds a random part between prefix and suffix.
            imageFile = if (fileParams?.acceptTypes?.contains("video/*") == true) {
                val fileName = "VIDEO_" + timeStamp + "_"
                File.createTempFile(
                    fileName,  /* prefix */
                    ".mp4",  /* suffix */
                    sharedCacheTempDir /* directory */
                ).apply {
                    cameraPhotoPath = absolutePath
                }
            } else {
                val fileName = "JPEG__" + timeStamp + "_"
                File.createTempFile(
                    fileName,  /* prefix */
                    ".jpg",  /* suffix */
                    sharedCacheTempDir /* directory */
                )
            }
            cameraPhotoPath = imageFile!!.absolutePath
            PlayPubLoggerService.logger.i("FileChooserData: ${imageFile.absoluteFile} isFile: ${imageFile.isFile} canWrite: ${imageFile?.canWrite()}")
        } catch (e: IOException) {
            PlayPubLoggerService.logger.e("Unable to create Image File", e)
        }
        return imageFile
    }

    /**
     * Resolves the chosen URIs in order: first the platform parse of the result, then each
     * clipData item for multiple selections, then the temp capture path.
     */
    override fun onImageFileSelected(resultCode: Int, intent: Intent?) {
        var results: Array<Uri>? = null
        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            val parsedResults =
                WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
            PlayPubLoggerService.logger.i("Receive file chooser URL: $parsedResults")
            if (parsedResults != null) {
                results = parsedResults
            } else if (intent != null) {
                if (intent.clipData != null) {
                    // This handles the case where we get multiple selections.
                    val numSelectedFiles = intent.clipData!!.itemCount
                    results = Array(numSelectedFiles) { i ->
                        intent.clipData!!.getItemAt(i).uri
                    }
                }
            }
            // A camera capture written through EXTRA_OUTPUT returns no URI, so the stored capture
            // path is used.
            if (results == null) {
                if (cameraPhotoPath != null) {
                    results = arrayOf(Uri.parse(cameraPhotoPath))
                }
            }
            if (results == null) {
                return
            }
            filePathCallback?.onReceiveValue(results)
        } else {
            PlayPubLoggerService.logger.i("Failed to select image file")
            // A cancelled or failed result answers the callback with null, letting the WebView
            // accept a later request.
            filePathCallback?.onReceiveValue(null)
        }

        // Clearing the callback and revoking the grant ends this request; only the camera path
        // sets tempPhotoFileUri.
        filePathCallback = null
        if (tempPhotoFileUri != null) {
            activity.revokeUriPermission(
                tempPhotoFileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            tempPhotoFileUri = null
        }
    }

    override fun handlePermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == PERMISSIONS_REQUEST_CODE_CAMERA) {
            showFileChooserCache?.let { nonNullFileChooserCache ->
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    showFileChooserWithCameraOption(
                        nonNullFileChooserCache.filePathsCallback,
                        MimeTypeFileParams(nonNullFileChooserCache.fileChooserParams)
                    )
                } else {
                    showFileChooserWithoutCamera(
                        nonNullFileChooserCache.filePathsCallback,
                        nonNullFileChooserCache.fileChooserParams
                    )
                }
            }
            // Cleared after either branch so a later permission result cannot replay the same
            // request.
            showFileChooserCache = null
        }
    }
}
