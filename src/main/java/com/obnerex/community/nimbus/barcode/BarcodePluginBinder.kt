package com.obnerex.community.nimbus.barcode

import androidx.fragment.app.FragmentActivity
import com.obnerex.community.permissions.Permission
import com.obnerex.community.permissions.PermissionManager
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.salesforce.nimbus.BindablePlugin
import com.salesforce.nimbus.instrumentation.NimbusAILTNLogger
import com.salesforce.nimbus.plugin.barcodescanner.BarcodeScannerPlugin

/**
 * Builds the barcode scanner plugin for a page and routes its camera permission request through
 * the app's camera permission and disclosure flow. The permission manager is accepted like the
 * other plugin binders take it; the camera permission is given directly.
 */
class BarcodePluginBinder(
    private val hostActivity: FragmentActivity,
    nimbusAILTNLogger: NimbusAILTNLogger,
    private val cameraPermission: Permission,
    permissionManager: PermissionManager,
    private val prominentDisclosureManager: ProminentDisclosureManager
) {
    /**
     * Built once per binder, so the check set in init applies to the same plugin that
     * bindablePlugin exposes.
     */
    private val barcodeScannerPlugin = BarcodeScannerPlugin(hostActivity, nimbusAILTNLogger)

    val bindablePlugin: BindablePlugin
        get() = barcodeScannerPlugin

    init {
        // Set in init, so the check is in place before the plugin can ever be bound to a page.
        barcodeScannerPlugin.permissionCheck = ::cameraPermissionChecker
    }

    /** The plugin waits on a background thread; the grant flow shows its screens on the main thread. */
    private fun cameraPermissionChecker(permissions: Array<String>, rationaleText: String?, completion: () -> Unit) {
        hostActivity.runOnUiThread {
            // completion is called from the grant callback whatever it reports; the callback's
            // argument is not passed on.
            cameraPermission.grant(hostActivity, prominentDisclosureManager) { completion() }
        }
    }
}
