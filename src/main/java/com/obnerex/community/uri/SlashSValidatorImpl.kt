package com.obnerex.community.uri

import com.obnerex.community.testurl.TestUrlResult
import com.obnerex.community.testurl.TestUrlResult.Error.RegexValidationUnsuccessful
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SlashSValidatorImpl : SlashSValidator {
    /**
     * The switch starts on, so validation expects /s until toggled off.
     */
    private val switchToggleState = MutableStateFlow(true)
    override fun isSlashSSwitchChecked(): StateFlow<Boolean> = switchToggleState

    override fun toggleSlashSSwitch(checked: Boolean) {
        switchToggleState.value = checked
    }

    override fun performValidation(uri: URI): TestUrlResult {
        val result: TestUrlResult
        val endsWithSSlash: Boolean = uri.toString().contains("/s(/)?$".toRegex())

        // Succeeds only when the URI's ending agrees with the switch: switch on requires /s,
        // switch off forbids it.
        if (isSlashSSwitchChecked().value) { //If the switch is on, we force it to expect to end in /s/
            if (endsWithSSlash) {
                result = TestUrlResult.RegexValidationSuccessful(uri)
            } else { //If it does not end in '/s/' but they expect it to, we'll fail it
                // The failure carries the switch state, here always true.
                result = RegexValidationUnsuccessful(isSlashSSwitchChecked().value)
            }
        } else { //Otherwise if it's false, we will fail it if it ends in /s/ because of it being off
            if (endsWithSSlash) { //If they had the link end in /s/ but the toggle is off
                // Here the switch state passed is always false.
                result = RegexValidationUnsuccessful(isSlashSSwitchChecked().value)
            } else {
                result = TestUrlResult.RegexValidationSuccessful(uri)
            }
        }
        return result
    }
}
