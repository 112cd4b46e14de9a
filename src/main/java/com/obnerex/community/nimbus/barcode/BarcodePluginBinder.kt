package com.obnerex.community.nimbus.barcode

import androidx.fragment.app.FragmentActivity
import com.obnerex.community.permissions.CameraPermission
import com.obnerex.community.permissions.PermissionManager
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.salesforce.nimbus.BindablePlugin
import com.salesforce.nimbus.instrumentation.NimbusAILTNLogger
import com.salesforce.nimbus.platform.NimbusLogger
import com.salesforce.nimbus.plugin.barcodescanner.BarcodeScannerPlugin

/**
 * Binds the barcode scanner plugin; its camera permission requests go through the app's camera
 * permission and disclosure flow.
 */
internal class BarcodePluginBinder(
    private val hostActivity: FragmentActivity,
    nimbusAILTNLogger: NimbusAILTNLogger,
    private val cameraPermission: CameraPermission,
    permissionManager: PermissionManager,
    private val prominentDisclosureManager: ProminentDisclosureManager
) {

    private val barcodeScannerPlugin = BarcodeScannerPlugin(hostActivity, nimbusAILTNLogger as NimbusLogger)

    /**
     * Exposes the barcode scanner itself as the plugin to register.
     */
    val bindablePlugin: BindablePlugin
        get() = barcodeScannerPlugin

    init {
        barcodeScannerPlugin.permissionCheck = { _, _, completion ->
            cameraPermission.grant(hostActivity, prominentDisclosureManager) { completion() }
        }
    }
}
