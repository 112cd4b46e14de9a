/*
 * Asks Android for the camera permission in an activity of its own, so any context can start it
 * through the companion's requestCameraPermission. That call parks the completion in a static
 * field and starts the screen. onCreate launches the system request either at once or from the OK
 * of a dialog that cannot be cancelled. The result callback finishes the screen, and onDestroy
 * runs the completion.
 */
package com.salesforce.nimbus.plugin.barcodescanner

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for the camera permission on behalf of the plugin, after showing the page's rationale when
 * it gave one. The completion runs once, when this screen goes away, whatever the answer.
 */
public class PermissionActivity : ComponentActivity() {

    /**
     * The grant or refusal is not passed on, because the completion takes no arguments. Whoever it
     * calls must read the permission state again.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { finish() }
    private var requested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the request has already been launched, so it is not launched a second
        // time. The pending result still arrives and finishes the screen.
        if (savedInstanceState?.getBoolean(STATE_REQUESTED) == true) {
            requested = true
            return
        }
        val rationaleText = intent.getStringExtra(EXTRA_RATIONALE_TEXT)
        if (rationaleText == null) {
            requested = true
            launcher.launch(Manifest.permission.CAMERA)
        } else {
            AlertDialog.Builder(this)
                .setMessage(rationaleText)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    requested = true
                    launcher.launch(Manifest.permission.CAMERA)
                }
                .show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_REQUESTED, requested)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is only being recreated, so the completion waits
        // for the real end.
        if (isFinishing) {
            completion?.invoke()
            completion = null
        }
    }

    public companion object {
        private const val EXTRA_RATIONALE_TEXT = "permissionRationaleText"
        private const val STATE_REQUESTED = "permissionRequested"
        /**
         * One slot shared by every request; each call to requestCameraPermission overwrites it.
         */
        private var completion: (() -> Unit)? = null

        public fun requestCameraPermission(context: Context, rationaleText: String?, completion: () -> Unit) {
            this.completion = completion
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
            val intent = Intent(context, PermissionActivity::class.java)
                .putExtra(EXTRA_RATIONALE_TEXT, rationaleText)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
