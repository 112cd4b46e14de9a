package com.salesforce.androidsdk.security.interfaces

import androidx.fragment.app.FragmentManager

/**
 * Biometric authentication manager interface
 */
interface BiometricAuthenticationManager {

    /**
     * Call this function to check if a biometric is enabled
     * @return if the biometric is enabled
     */
    fun isEnabled():Boolean

    /**
     * Call this function to check if a biometric has opted in
     * @return if the biometric has opted in
     */
    fun hasBiometricOptedIn():Boolean

    /**
     * Call this function to present user opt in dialog
     */
    fun presentOptInDialog(fragmentManager: FragmentManager)

    /**
     * Call this function to set biometric opt in
     * @param optIn if the user wants to opt into the biometric
     */
    fun biometricOptIn(optIn:Boolean = true)

    /**
     * Call this function to set whether to enable or disabling the biometric login button
     * @param enabled whether to enable or disabling the biometric login button
     */
    fun enableNativeBiometricLoginButton(enabled:Boolean = true)

    /**
     * Call this function to lock the biometric, forcing future authentication.
     */
    fun lock()

    /**
     * Call this function to find if the biometric is locked
     * @return if the biometric is locked or not.
     */
    fun isLocked():Boolean


}
