/*
 * Declares the callback used when a flag's value changes.
 */
package com.salesforce.featureflagsdk

interface FlagChangedListener {
    /**
     * Receives the flag's name and its new value.
     */
    fun onFlagChanged(name: String, value: Boolean)
}
