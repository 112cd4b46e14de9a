/*
 * Hosts the web view for the IDP auth code flow and hands itself to the SDK's IDPManager. onCreate
 * blocks screenshots, picks the dark or default login theme, inflates the layout and tunes the web
 * view settings before passing control on. When the SDK's manager is an IDPManager, the activity
 * is attached to the active flow along with the source app package read from the launching intent,
 * and that intent is then delivered to onReceive; otherwise the intent is only logged.
 */
package com.salesforce.androidsdk.auth.idp

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.salesforce.androidsdk.R
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.util.LogUtil
import com.salesforce.androidsdk.util.SalesforceSDKLogger
import com.salesforce.androidsdk.auth.idp.interfaces.IDPAuthCodeActivity as AuthCodeActivity

/**
 * Activity hosting the web view used by the IDP auth code flow.
 */
class IDPAuthCodeActivity : Activity(), AuthCodeActivity {
    /**
     * The view is looked up on every access, so it is found only after setContentView has run in
     * onCreate.
     */
    override val webView: WebView
        get() = findViewById(R.id.sf__webview)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Prevent screen shots from being taken or shown in the list of recent apps.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The theme is applied before setContentView so that the inflated layout uses the chosen
        // theme.
        setTheme(
            if (SalesforceSDKManager.getInstance()
                    .isDarkTheme()
            ) R.style.SalesforceSDK_Dark_Login else R.style.SalesforceSDK
        )
        SalesforceSDKManager.getInstance().setViewNavigationVisibility(this)

        setContentView(R.layout.sf__idp_auth_code)
        val webSettings = findViewById<WebView>(R.id.sf__webview).settings
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        val intent = intent
        val idpManager = SalesforceSDKManager.getInstance().idpManager
        if (idpManager is IDPManager) {
            val idpManagerWrapper = idpManager
            idpManagerWrapper.attachToActiveFlow(
                this, this,
                idpManagerWrapper.getSrcAppPackageName(intent)
            )
            idpManagerWrapper.onReceive(this, intent)
        } else {
            SalesforceSDKLogger.d(
                javaClass.simpleName,
                "no idp manager to handle " + LogUtil.intentToString(intent)
            )
        }
    }

    companion object {
        private val TAG: String = IDPAuthCodeActivity::class.java.getSimpleName()
    }
}
