package com.obnerex.community.uri

import com.obnerex.community.testurl.TestUrlResult
import java.net.URI
import kotlinx.coroutines.flow.StateFlow

/**
 * Validates a URI based on whether or not the URL should end in /s/.
 */
interface SlashSValidator {
    /**
     * Returns a StateFlow representing the state of the /s/ switch.
     * Should be kept up to date by implementations of this util.
     */
    fun isSlashSSwitchChecked(): StateFlow<Boolean>

    /**
     * Toggles the /s/ switch.
     * @param checked true if /s/ switch is on (meaning the Url ends in /s/), false if off.
     */
    fun toggleSlashSSwitch(checked: Boolean)

    /**
     * Performs the validation based on the provided URI.
     * Determines what the context should be and sets up the TestUrlResult as a consequence.
     */
    fun performValidation(uri: URI): TestUrlResult
}
