/*
 * Gives the page one callable method, getCurrentPosition, which first checks the enablement hook
 * on the caller's thread. It then moves to a background thread to settle the location permissions
 * and to check that device location is on before a GetCurrentPositionJob is run. Both the host's
 * permissionCheck and this class's fragment-based requestPermissions are handed to
 * checkPermissions. Every answer the method gives passes through one wrapper that logs it and ends
 * the task started on entry. LocationPermissionFragment keeps its completion across recreation in
 * a companion map, keyed by an id that it writes to its saved state.
 */
package com.salesforce.nimbus.plugin.locationservice

import android.app.AlertDialog
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.salesforce.nimbus.BindablePlugin
import com.salesforce.nimbus.PluginMethodBinding
import com.salesforce.nimbus.SerializablePluginMethodBinding
import com.salesforce.nimbus.platform.EnablementCheckContext
import com.salesforce.nimbus.platform.EnablementCheckResult
import com.salesforce.nimbus.platform.NimbusLogLevel
import com.salesforce.nimbus.platform.NimbusLogger
import com.salesforce.nimbus.platform.NimbusLoggerUtils
import com.salesforce.nimbus.platform.NimbusNativeService
import com.salesforce.nimbus.platform.checkPermissions
import com.salesforce.nimbus.platform.log
import com.salesforce.nimbus.platform.nimbusTaskEnded
import com.salesforce.nimbus.platform.nimbusTaskStarted
import com.salesforce.nimbus.platform.serviceIsEnabled
import com.salesforce.nimbus.plugin.locationservice.job.GetCurrentPositionJob
import java.util.UUID
import kotlin.concurrent.thread

/**
 * Plugin that gives the page the device's position. The host app may replace the permission
 * prompt ([setPermissionCheck]); without one, the permission is asked through a fragment added
 * with [fragmentManagerProvider].
 */
public class LocationService(
    private val activity: FragmentActivity,
    private val fragmentManagerProvider: () -> FragmentManager,
    ailtnLogger: NimbusLogger?,
) : BindablePlugin, NimbusNativeService {
    override val pluginName: String = "locationService"
    override val pluginId: String = NimbusLoggerUtils.Companion.PluginIdMap.locationServiceId
    override val pluginVersion: String = NimbusLoggerUtils.getPluginVersion(activity, this.javaClass)
    override var loggerDelegate: NimbusLogger? = ailtnLogger
    override var enablementCheck: ((Map<String, Any>?, (EnablementCheckResult) -> Unit) -> Unit)? = null
    override var permissionCheck: ((Array<String>, String?, () -> Unit) -> Unit)? = null

    /** Settable so the position can come from another provider, for example a fake. */
    public var locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)

    /**
     * Built on first read. It holds the single method the page can call.
     */
    override val boundMethods: List<PluginMethodBinding<Any>> by lazy {
        listOf(SerializablePluginMethodBinding(::getCurrentPosition))
    }

    @JvmName("assignPermissionCheck")
    public fun setPermissionCheck(check: (Array<String>, String?, () -> Unit) -> Unit) {
        permissionCheck = check
    }

    /**
     * Answers once with the position or a failure: the service must be enabled, the location
     * permission granted and location turned on.
     */
    public fun getCurrentPosition(
        options: LocationServiceOptions?,
        callback: (LocationResult?, LocationServiceFailure?) -> Unit
    ) {
        // The task is started before any check, so even the not-enabled exit ends it through
        // respond.
        nimbusTaskStarted(GET_CURRENT_POSITION_TASK_NAME)
        // Failures are logged at error level with their message and successes at debug. The task
        // is then ended with the failure (null on success) before the page's callback runs.
        val respond = { result: LocationResult?, failure: LocationServiceFailure? ->
            if (failure != null) {
                log(GET_CURRENT_POSITION_TASK_NAME, failure.message, NimbusLogLevel.ERROR)
            } else {
                log(GET_CURRENT_POSITION_TASK_NAME, "Location found", NimbusLogLevel.DEBUG)
            }
            nimbusTaskEnded(GET_CURRENT_POSITION_TASK_NAME, failure = failure)
            callback(result, failure)
        }

        val enabled = serviceIsEnabled(mapOf(EnablementCheckContext.PluginTaskName to GET_CURRENT_POSITION_TASK_NAME))
        // A disabled service is answered at once, on the calling thread, with the error the check
        // returned.
        if (!enabled.enabled) {
            respond(null, LocationServiceFailure.serviceNotEnabled(activity, enabled.error))
            return
        }

        // The permission check waits for the user, so it must not run on the main thread.
        thread {
            // The job is built first so that both failure paths and the successful run report
            // through the same respond.
            val job = GetCurrentPositionJob(locationClient, options, activity, respond)
            val permissionType = PermissionType.CoarseFine()
            val status = NimbusNativeService.checkPermissions(
                activity, permissionType.perms, options?.permissionRationaleText, ::requestPermissions, permissionCheck
            )
            val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            when {
                // If not all permissions are granted: a true shouldShowRequestPermissionRationale
                // means the user refused but may be asked again, so the code is
                // USER_DENIED_PERMISSION. A false one after a refusal is reported as
                // USER_DISABLED_PERMISSION.
                !status.areAllPermissionsGranted() -> job.failToRun(
                    if (permissionType.shouldShowRequestPermissionRationale(activity)) LocationServiceFailureCode.USER_DENIED_PERMISSION
                    else LocationServiceFailureCode.USER_DISABLED_PERMISSION
                )
                // Permission alone is not enough; with device location switched off the job is
                // failed instead of run.
                !LocationManagerCompat.isLocationEnabled(locationManager) -> job.failToRun(LocationServiceFailureCode.LOCATION_SERVICE_DISABLED)
                else -> job.run()
            }
        }
    }

    /**
     * Reached from the background thread through checkPermissions. Fragment transactions belong on
     * the main thread, hence runOnUiThread.
     */
    private fun requestPermissions(permissions: Array<String>, rationaleText: String?, completion: () -> Unit) {
        activity.runOnUiThread {
            val fragment = LocationPermissionFragment().also {
                it.permissions = permissions
                it.rationaleText = rationaleText
                it.completion = completion
            }
            // The fragment is added with no container and no tag, so it has no view.
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state.
            fragmentManagerProvider().beginTransaction().add(fragment, null).commitAllowingStateLoss()
        }
    }

    public companion object {
        public const val GET_CURRENT_POSITION_TASK_NAME: String = "GetCurrentPosition"
    }
}

/**
 * Shows the rationale, when there is one, then asks for the permissions and removes itself; the
 * completion runs when the answer has come.
 */
internal class LocationPermissionFragment : Fragment() {
    /**
     * These three are set before the fragment is added. After a recreation they come back from the
     * saved state instead.
     */
    var permissions: Array<String> = emptyArray()
    var rationaleText: String? = null
    var completion: (() -> Unit)? = null
    private var launched = false
    private var key: String? = null

    /**
     * The grant map is ignored. The callback drops any parked entry under this fragment's key,
     * runs the completion and clears it, then removes the fragment.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        key?.let { pendingCompletions.remove(it) }
        completion?.invoke()
        completion = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A Bundle cannot hold the completion, so on recreation it is taken back out of the
        // companion map by the saved key.
        if (savedInstanceState != null) {
            permissions = savedInstanceState.getStringArray("permissions") ?: emptyArray()
            rationaleText = savedInstanceState.getString("rationaleText")
            launched = savedInstanceState.getBoolean("launched")
            key = savedInstanceState.getString("key")
            completion = key?.let { pendingCompletions.remove(it) }
            // If the system request was already launched, its result is still delivered to the new
            // instance, so nothing is asked again.
            if (launched) return
        }
        val text = rationaleText
        if (text == null) {
            launched = true
            launcher.launch(permissions)
        } else {
            AlertDialog.Builder(requireContext())
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    launched = true
                    launcher.launch(permissions)
                }
                .show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is made on the first save and reused after that, so later saves overwrite one
        // map entry rather than adding more.
        val id = key ?: UUID.randomUUID().toString().also { key = it }
        completion?.let { pendingCompletions[id] = it }
        outState.putStringArray("permissions", permissions)
        outState.putString("rationaleText", rationaleText)
        outState.putBoolean("launched", launched)
        outState.putString("key", id)
    }

    /**
     * Held per process: after the process dies the map is empty, and the restored completion is
     * null.
     */
    private companion object {
        /** Completions kept while the fragment is recreated, by the key in its saved state. */
        val pendingCompletions = mutableMapOf<String, () -> Unit>()
    }
}
