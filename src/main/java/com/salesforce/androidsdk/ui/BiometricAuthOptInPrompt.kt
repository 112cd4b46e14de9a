/*
 * Shows a dialog that lets the user turn on biometric login or keep using a password, passes the
 * choice to the BiometricAuthenticationManager given in the constructor, and then closes itself.
 */
package com.salesforce.androidsdk.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.salesforce.androidsdk.R
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.security.interfaces.BiometricAuthenticationManager

/**
 * Biometric opt in prompt to be presented to the user
 */
class BiometricAuthOptInPrompt(private val bioAuthManager: BiometricAuthenticationManager) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The theme setting is read from the SDK manager each time the view is built.
        val darkTheme = SalesforceSDKManager.getInstance().isDarkTheme

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.sf__biometric_enrollment_prompt, container)

        view.context.setTheme(if (darkTheme) R.style.SalesforceSDK_AlertDialog_Dark else R.style.SalesforceSDK_AlertDialog)
        dialog?.apply { setTitle(R.string.sf__biometric_opt_in_title) }
        // Removes the window's default background so that only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        // Enabling calls biometricOptIn with its default of true, and only then closes the dialog.
        view.findViewById<Button>(R.id.sf__enable_biometric_button).setOnClickListener {
            bioAuthManager.biometricOptIn()
            this.dismiss()
        }

        // Choosing the password records an explicit opt-out before the dialog closes.
        view.findViewById<Button>(R.id.sf__use_password_button).setOnClickListener {
            bioAuthManager.biometricOptIn(false)
            this.dismiss()
        }



        return view;
    }


}
