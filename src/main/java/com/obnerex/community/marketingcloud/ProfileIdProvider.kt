/*
 * Supplies a ProfileId, given whether registration is delayed.
 */
package com.obnerex.community.marketingcloud

interface ProfileIdProvider {
    fun getProfileId(isDelayedRegistration: Boolean): ProfileId
}
