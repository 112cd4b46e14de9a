package com.salesforce.nimbus.plugin.barcodescanner

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import com.salesforce.nimbus.plugin.barcodescanner.databinding.BarcodeScannerActivityBinding

/**
 * Hosts the scanner fragment the plugin prepared in [BarcodeScannerInstance]; back cancels the
 * session.
 */
public class BarcodeScannerActivity : FragmentActivity() {

    /**
     * Without a prepared fragment there is nothing to show, so the screen closes at once and never
     * registers itself as the active activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BarcodeScannerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fragment = BarcodeScannerInstance.fragment
        if (fragment == null) {
            finish()
            return
        }
        BarcodeScannerInstance.activity = this
        // commitNow attaches the fragment before scan() below asks it to start a session.
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commitNow()
        onBackPressedDispatcher.addCallback(this) { BarcodeScannerInstance.fragment?.cancelScanningSession() }
        scan()
    }

    /** Starts a scanning session in the shown fragment. */
    public fun scan() {
        BarcodeScannerInstance.fragment?.startScanningSession()
    }

    /** Closes the scanner; callable from any thread. */
    public fun dismiss() {
        runOnUiThread { finish() }
    }

    override fun onDestroy() {
        // Clear the shared reference only if it still points here, since a newer scanner screen
        // may already have replaced it.
        if (BarcodeScannerInstance.activity === this) {
            BarcodeScannerInstance.activity = null
        }
        super.onDestroy()
    }
}
