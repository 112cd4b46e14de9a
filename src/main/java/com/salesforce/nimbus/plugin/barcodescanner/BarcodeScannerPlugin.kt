/*
 * Connects the barcode calls exposed to the bridge to a native scanner screen. Two call styles
 * share one set of fields: beginCapture and resumeCapture report a single Barcode, while scan
 * reports an array. isDeprecatedCall decides which callback fires, which task name is logged and
 * which options are forced. A call checks service enablement, then checks camera permission on a
 * new thread, then configures the fragment held in BarcodeScannerInstance and either reuses the
 * open scanner activity or starts a new one. The fragment reports back through captureSucceeded or
 * captureFailed, which end the task and, when asked to, call dismiss to clear all shared state.
 */
package com.salesforce.nimbus.plugin.barcodescanner

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.salesforce.nimbus.BindablePlugin
import com.salesforce.nimbus.PluginMethodBinding
import com.salesforce.nimbus.SerializablePluginMethodBinding
import com.salesforce.nimbus.platform.EnablementCheckResult
import com.salesforce.nimbus.platform.NimbusLogLevel
import com.salesforce.nimbus.platform.NimbusLogger
import com.salesforce.nimbus.platform.NimbusNativeService
import com.salesforce.nimbus.platform.checkPermissions
import com.salesforce.nimbus.platform.log
import com.salesforce.nimbus.platform.nimbusTaskEnded
import com.salesforce.nimbus.platform.nimbusTaskStarted
import com.salesforce.nimbus.platform.serviceIsEnabled
import java.lang.ref.WeakReference
import kotlin.concurrent.thread

/**
 * The constructor context is kept only through a weak reference, and its application context is
 * kept strongly. customScannerFragment is used only when BarcodeScannerInstance holds no fragment
 * yet.
 */
class BarcodeScannerPlugin(
    context: Context,
    override var loggerDelegate: NimbusLogger?,
    var customScannerFragment: NimbusBarcodeScannerFragment? = null
) : BindablePlugin,
    NimbusNativeService,
    BarcodeScannerInterface, Application.ActivityLifecycleCallbacks {

    override val pluginName = "barcodeScanner"

    /**
     * Exposes five methods to the bridge. endCapture and dismiss both end in the same teardown.
     */
    override val boundMethods: List<PluginMethodBinding<Any>> by lazy {
        listOf(
            SerializablePluginMethodBinding(::beginCapture),
            SerializablePluginMethodBinding(::resumeCapture),
            SerializablePluginMethodBinding(::endCapture),
            SerializablePluginMethodBinding(::scan),
            SerializablePluginMethodBinding(::dismiss)
        )
    }

    override val pluginId = "BarcodeScanner"
    override val pluginVersion = "8.4.2"

    /**
     * Used for resources, for permission requests, and as the launch context when no live context
     * remains.
     */
    private val appContext: Context = context.applicationContext
    /**
     * Replaced with each resumed activity, so the scanner starts from the screen currently in
     * front without keeping that activity alive.
     */
    private var weakContext = WeakReference(context)
    override var enablementCheck: ((Map<String, Any>?, (EnablementCheckResult) -> Unit) -> Unit)? = null
    override var permissionCheck: ((Array<String>, String?, () -> Unit) -> Unit)? = null

    /**
     * Registration happens only when the application context is an Application. Otherwise
     * weakContext keeps the constructor context.
     */
    init {
        (appContext as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    @Suppress("UNUSED")
    protected fun finalize() {
        (appContext as? Application)?.unregisterActivityLifecycleCallbacks(this)
    }

    /**
     * Each entry point sets exactly one of these two callbacks and nulls the other, so a result is
     * never delivered twice.
     */
    internal var callback: ((Array<Barcode>, BarcodeScannerFailure?) -> Unit)? = null
    internal var deprecatedCallback: ((Barcode?, BarcodeScannerFailure?) -> Unit)? = null
    /**
     * Guards doBeginCapture against presenting twice. It is cleared on a delivered result, on
     * failure and in dismiss.
     */
    internal var captureInProgress = false
    /**
     * Defaults to true, so any failure before a call is made uses the single-barcode callback and
     * the BarcodeCapture task name.
     */
    internal var isDeprecatedCall: Boolean = true

    override fun beginCapture(
        options: BarcodeScannerOptions?,
        callback: (Barcode?, BarcodeScannerFailure?) -> Unit
    ) {
        // The mode must be set before the checks, because getTaskName and captureFailed read it.
        isDeprecatedCall = true
        deprecatedCallback = callback
        this.callback = null
        verifyServiceAndPermsAreEnabled(options?.permissionRationaleText, {
            doBeginCapture(options)
        }) { failure ->
            captureFailed(failure, dismissScanner = true)
        }
    }

    /**
     * Skips the permission check. It relies on the activity and fragment left open by an earlier
     * capture.
     */
    override fun resumeCapture(callback: (Barcode?, BarcodeScannerFailure?) -> Unit) {
        isDeprecatedCall = true
        deprecatedCallback = callback
        this.callback = null
        doResumeCapture()
    }

    override fun endCapture() {
        dismiss()
    }

    override fun scan(
        options: BarcodeScannerOptions?,
        callback: (Array<Barcode>, BarcodeScannerFailure?) -> Unit
    ) {
        isDeprecatedCall = false
        deprecatedCallback = null
        this.callback = callback
        verifyServiceAndPermsAreEnabled(options?.permissionRationaleText, {
            doBeginCapture(options)
        }) { failure ->
            captureFailed(failure, dismissScanner = true)
        }
    }

    override fun dismiss() {
        // Closes the screen first, then resets every shared field so the next call starts fresh.
        BarcodeScannerInstance.activity?.dismiss()

        deprecatedCallback = null
        callback = null
        isDeprecatedCall = true
        captureInProgress = false
        BarcodeScannerInstance.activity = null
        BarcodeScannerInstance.fragment = null
    }

    private fun verifyServiceAndPermsAreEnabled(
        permissionRationaleText: String?,
        onSuccessBlock: () -> Unit,
        onFailureBlock: (BarcodeScannerFailure) -> Unit
    ) {
        val taskName = getTaskName()
        // The task starts before any check, so the nimbusTaskEnded in captureFailed has a matching
        // start on every failure path.
        nimbusTaskStarted(taskName = taskName)

        val serviceStatus =
            serviceIsEnabled(additionalInfo = mapOf("PluginTaskName" to taskName))
        if (!serviceStatus.enabled) {
            onFailureBlock(BarcodeScannerFailure.serviceNotEnabled(appContext, serviceStatus.error))
            return
        }

        // checkPermissions returns its status directly, while the request it may trigger reports
        // back through a completion, so the check runs off the calling thread. onSuccessBlock and
        // onFailureBlock therefore run on that new thread.
        runOnBackgroundThread {
            // Check if camera perms are enabled
            val permissionStatus = NimbusNativeService.checkPermissions(
                appContext,
                arrayOf(Manifest.permission.CAMERA),
                permissionRationaleText,
                this::defaultGetPermissions,
                permissionCheck
            )

            if (permissionStatus.areAllPermissionsGranted()) {
                onSuccessBlock()
            } else {
                onFailureBlock(BarcodeScannerFailure.userDeniedPermissionToCamera(appContext))
            }
        }
    }

    private fun defaultGetPermissions(
        permissions: Array<String>,
        permissionRationaleText: String?,
        completion: () -> Unit
    ) {
        // The permissions argument is ignored; only the camera permission is requested.
        PermissionActivity.requestCameraPermission(appContext, permissionRationaleText) { completion() }
    }

    private fun runOnBackgroundThread(block: () -> Unit) {
        thread { block() }
    }

    private fun doBeginCapture(options: BarcodeScannerOptions?) {
        // A second request while one is open is ignored, and no callback fires for it.
        if (captureInProgress) {
            return
        }

        captureInProgress = true
        val taskName = getTaskName()

        // validate
        val vetOptions = options ?: BarcodeScannerOptions()
        // Multi-scan implies bulk scan. Single-barcode calls force both off. For example, options
        // with enableMultiScan set to true end up with both flags true through scan, but both
        // false through beginCapture. A non-null options object is changed in place.
        if (vetOptions.enableMultiScan) {
            vetOptions.enableBulkScan = true
        }
        if (isDeprecatedCall) {
            vetOptions.enableBulkScan = false
            vetOptions.enableMultiScan = false
        }

        val barcodeTypeValidationFailure =
            Utils.validateBarcodeTypes(appContext, vetOptions.barcodeTypes)
        // Invalid barcode types fail before any UI appears. The dismiss that follows resets
        // captureInProgress.
        if (barcodeTypeValidationFailure != null) {
            captureFailed(barcodeTypeValidationFailure, dismissScanner = true)
            return
        }

        // An existing fragment is reused, but its options and result handlers are rebound each
        // time, so results reach the current call.
        val frag =
            BarcodeScannerInstance.fragment ?: customScannerFragment ?: DefaultBarcodeScannerFragment()
        frag.scannerOptions = vetOptions
        frag.onScannerSuccess = this::captureSucceeded
        frag.onScannerError = this::captureFailed
        BarcodeScannerInstance.fragment = frag

        // An open scanner screen, for example one left open by a result that did not dismiss, is
        // told to scan again instead of being relaunched.
        BarcodeScannerInstance.activity?.let {
            log(taskName = taskName, message = "Reusing the existing barcode scanner UI", logLevel = NimbusLogLevel.DEBUG)
            it.scan()
            return
        }

        log(taskName = taskName, message = "Presenting the barcode scanner UI", logLevel = NimbusLogLevel.DEBUG)
        val context = weakContext.get()
        val intent = Intent(appContext, BarcodeScannerActivity::class.java).let {
            it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // NEW_TASK is required when starting an activity from a non-activity context.
            // SINGLE_TOP avoids stacking a second scanner on top of itself.
            if (context == null || context !is Activity) {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (!vetOptions.presentWithAnimation) {
                it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            it
        }

        // When the weak reference has been cleared, the launch falls back to appContext. In that
        // case NEW_TASK was already added, because context is null.
        if (context != null) {
            context.startActivity(intent)
        } else {
            appContext.startActivity(intent)
        }
    }

    private fun doResumeCapture() {
        val taskName = getTaskName()
        nimbusTaskStarted(taskName = taskName)

        val serviceStatus =
            serviceIsEnabled(additionalInfo = mapOf("PluginTaskName" to taskName))
        if (!serviceStatus.enabled) {
            captureFailed(
                BarcodeScannerFailure.serviceNotEnabled(appContext, serviceStatus.error),
                dismissScanner = true
            )

            return
        }

        // Resuming needs both halves of an earlier capture. If either one is missing, the call
        // fails and everything is reset.
        if (BarcodeScannerInstance.activity == null || BarcodeScannerInstance.fragment == null) {
            val message = appContext.resources.getString(
                R.string.failure_message_begin_before_resume
            )
            captureFailed(
                BarcodeScannerFailure.unknownReason(message),
                dismissScanner = true
            )
            return
        }

        BarcodeScannerInstance.activity?.let {
            it.scan()
        }
    }

    private fun getTaskName() =
        if (isDeprecatedCall) BARCODE_CAPTURE_TASK_NAME else SCAN_BARCODE_TASK_NAME

    /**
     * The callback must run before dismiss, because dismiss nulls both callbacks. Single-barcode
     * callers receive null, and array callers receive an empty array.
     */
    private fun captureFailed(failure: BarcodeScannerFailure, dismissScanner: Boolean) {
        if (isDeprecatedCall) {
            deprecatedCallback?.invoke(null, failure)
        } else {
            callback?.invoke(arrayOf(), failure)
        }
        captureInProgress = false

        val taskName = getTaskName()
        log(
            taskName = taskName,
            message = failure.localizedMessage ?: failure.message,
            logLevel = NimbusLogLevel.ERROR
        )
        nimbusTaskEnded(taskName = taskName, failure = failure)

        if (dismissScanner) {
            dismiss()
        }
    }

    private fun captureSucceeded(barcodes: Array<Barcode>, dismissScanner: Boolean) {
        val taskName = getTaskName()

        if (isDeprecatedCall) {
            // Only the first barcode is reported. With an empty array, nothing is logged or
            // delivered.
            barcodes.firstOrNull()?.let {
                log(
                    taskName = taskName,
                    message = "User successfully scanned a barcode of type ${it.type.name}",
                    logLevel = NimbusLogLevel.INFO
                )
                nimbusTaskEnded(
                    taskName = taskName,
                    additionalInfo = hashMapOf("barcode_type" to it.type.name)
                )
                deprecatedCallback?.invoke(it, null)
                captureInProgress = false
            }
        } else {
            // Duplicate types are collapsed in insertion order. For example, three barcodes of
            // types A, A, B log a count of 3 with the types "A, B".
            val set = mutableSetOf<String>()
            barcodes.map { set.add(it.type.name) }
            val barcodeTypes = set.joinToString()

            log(
                taskName = taskName,
                message = "User successfully scanned ${barcodes.size} barcodes of types $barcodeTypes",
                logLevel = NimbusLogLevel.INFO
            )
            nimbusTaskEnded(
                taskName = taskName,
                additionalInfo = hashMapOf("barcode_type" to barcodeTypes)
            )

            callback?.invoke(barcodes, null)
            captureInProgress = false
        }

        if (dismissScanner) {
            dismiss()
        }
    }

    /**
     * Only this callback matters. It keeps weakContext pointing at the activity in front, which
     * doBeginCapture uses to launch the scanner.
     */
    override fun onActivityResumed(activity: Activity) {
        weakContext = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // NO-OP since we only care about 'onActivityResumed'
    }

    override fun onActivityDestroyed(activity: Activity) {
        // NO-OP since we only care about 'onActivityResumed'
    }

    override fun onActivityPaused(activity: Activity) {
        // NO-OP since we only care about 'onActivityResumed'
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // NO-OP since we only care about 'onActivityResumed'
    }

    override fun onActivityStarted(activity: Activity) {
        // NO-OP since we only care about 'onActivityResumed'
    }

    override fun onActivityStopped(activity: Activity) {
        // NO-OP since we only care about 'onActivityResumed'
    }

    companion object {
        /**
         * These names label both the log lines and the task start and end events, chosen by
         * getTaskName from isDeprecatedCall.
         */
        const val BARCODE_CAPTURE_TASK_NAME = "BarcodeCapture"
        const val SCAN_BARCODE_TASK_NAME = "ScanBarcode"
    }
}
