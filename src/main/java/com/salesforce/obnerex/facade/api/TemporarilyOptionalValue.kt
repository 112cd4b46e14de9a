package com.salesforce.obnerex.facade.api

/**
 * A container interface for any optional configuration values.
 *
 * This should only be used for values that are pulled from the manifest and should be mandatory,
 * but might not be. If a value is expected to only sometimes be present (business logic), a type
 * should never be "optional".
 *
 * If there is some legitimate reason to use this, mark it [Deprecated] to be internal so that the
 * deprecation warning stops anyone from using it who isn't supposed to. It also helps us do static
 * analysis to detect places that are using what used to be optional values. Something like the
 * following should work:
 *
 * @Deprecated(
 *   message = specificPartnerConfigValueIsNotManditory,
 *   level = DeprecationLevel.ERROR
 * )
 */
interface TemporarilyOptionalValue {

    /**
     * Reports whether the manifest actually supplied this value. When it is false, the other
     * members should not be relied on.
     */
    val isPresent: Boolean
}
