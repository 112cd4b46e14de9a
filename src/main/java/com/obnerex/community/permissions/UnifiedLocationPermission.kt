/*
 * Turns the location permission chosen by the facade into one Android runtime permission, a
 * display name and a prominent disclosure. Every override branches on getLocationMode, which reads
 * facadeType, the user permission list reconciled against the root facade. Legacy and fine both
 * map to ACCESS_FINE_LOCATION and coarse maps to ACCESS_COARSE_LOCATION. A null mode yields an
 * empty request and no disclosure.
 */
package com.obnerex.community.permissions

import android.Manifest
import android.content.Context
import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.obnerex.community.app.provideAlternativeIfEmpty
import com.obnerex.community.l10n.R
import com.obnerex.community.permissions.PermissionCodes.Companion.PERMISSIONS_REQUEST_CODE_LOCATION
import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.obnerex.community.prominentdisclosures.DisclosureInfoImpl
import com.obnerex.community.prominentdisclosures.DisclosureSource
import com.salesforce.obnerex.facade.api.UserPermissionCompat
import com.salesforce.obnerex.facade.api.UserPermissionTypeCompat
import java.util.EnumSet

/**
 * This is a "unified" permission wrapper around the legacy, fine, and coarse location permissions.
 * It is designed to provide a single "permission" resource that maps to one Android location
 * permission depending on what is decided in the facade.
 */
class UnifiedLocationPermission(
    private val userPermissionsCompat: List<UserPermissionCompat>,
    private val isMarketingCloudLocationEnabled: LiveData<Boolean>
) : BaseStandardPermission() {

    /**
     * Evaluated once at construction, after the constructor properties are set, so it reflects the
     * facade at that moment, while name() and buildDisclosureInfo re-evaluate the mode on each
     * call.
     */
    override val displayName =
        when (getLocationMode()) {
            LocationMode.Legacy,
            LocationMode.Fine -> R.string.location_fine_permission
            LocationMode.Coarse -> R.string.location_coarse_permission
            // With no location permission in the facade there is no string resource to show.
            null -> Resources.ID_NULL
        }

    /**
     * Examine the facade, and return which mode of location permission is active, or null if not
     * active
     */
    private fun getLocationMode() =
        when (facadeType()?.type) {
            // Any other facade type, or a null facadeType, falls to the else branch and gives no
            // mode.
            UserPermissionTypeCompat.LOCATION -> LocationMode.Legacy
            UserPermissionTypeCompat.FINE_LOCATION -> LocationMode.Fine
            UserPermissionTypeCompat.COARSE_LOCATION -> LocationMode.Coarse
            else -> null
        }

    override fun name() =
        when (getLocationMode()) {
            LocationMode.Legacy,
            LocationMode.Fine -> listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            LocationMode.Coarse -> listOf(Manifest.permission.ACCESS_COARSE_LOCATION)
            // An empty list means nothing is requested from Android for this wrapper.
            null -> emptyList()
        }

    override fun code(): Int {
        // The same request code is returned whichever location mode is active.
        return PERMISSIONS_REQUEST_CODE_LOCATION
    }

    override fun onShouldShowRequestPermissionRationale() {}

    override fun buildDisclosureInfo(context: Context): List<DisclosureInfo> {
        // Reads the LiveData's current value at call time, so a value that has not been set yet
        // counts as disabled.
        val isMcEnabled = isMarketingCloudLocationEnabled.value == true

        return when (getLocationMode()) {
            LocationMode.Legacy,
            LocationMode.Fine -> listOf(fineLocationDisclosureInfo(isMcEnabled))
            LocationMode.Coarse -> listOf(coarseLocationDisclosureInfo(isMcEnabled))
            null -> emptyList()
        }
    }

    override fun facadeType() = userPermissionsCompat.firstUnifiedLocationOrNull()

    /**
     * The usage text prefers the coarse description, then fine, then legacy, taken from the
     * constructor's list.
     */
    private fun coarseLocationDisclosureInfo(
        isMarketingCloudLocationEnabled: Boolean
    ): DisclosureInfoImpl =
        buildMarketingCloudLocationDisclosureInfo(
            R.string.pd_coarse_location_header,
            R.string.pd_coarse_location_usage_marketing_cloud,
            R.string.pd_coarse_location_usage_default,
            userPermissionsCompat.coarseLocationUserPermissionUsageTextOrNull(),
            isMarketingCloudLocationEnabled
        )

    /**
     * The usage text prefers the fine description, then legacy, and ignores coarse entries.
     */
    private fun fineLocationDisclosureInfo(
        isMarketingCloudLocationEnabled: Boolean
    ): DisclosureInfoImpl =
        buildMarketingCloudLocationDisclosureInfo(
            R.string.pd_fine_location_header,
            R.string.pd_fine_location_usage_marketing_cloud,
            R.string.pd_fine_location_usage_default,
            userPermissionsCompat.fineLocationUserPermissionUsageTextOrNull(),
            isMarketingCloudLocationEnabled
        )

    private fun buildMarketingCloudLocationDisclosureInfo(
        @StringRes headerText: Int,
        @StringRes marketingCloudUsageText: Int,
        @StringRes defaultUsageText: Int,
        userPermissionUsageText: String?,
        isMarketingCloudLocationEnabled: Boolean,
        @DrawableRes icon: Int =
            com.obnerex.community.prominentdisclosures.R.drawable.baseline_location_on_64
    ): DisclosureInfoImpl {
        // Marketing cloud is added as a disclosure source only when its location flag is on, so
        // the disclosure names one or two sources.
        val source =
            if (isMarketingCloudLocationEnabled) {
                EnumSet.of(DisclosureSource.NIMBUS, DisclosureSource.MARKETING_CLOUD)
            } else {
                EnumSet.of(DisclosureSource.NIMBUS)
            }

        // When the list has no matching permission the text is null, and the disclosure then
        // carries a single null usage description.
        val usageText =
            if (isMarketingCloudLocationEnabled) {
                // If the MC location flag is enabled and the tenant provides an empty usage
                // string, fall back to the MC location statement.
                userPermissionUsageText?.provideAlternativeIfEmpty(marketingCloudUsageText)
            } else {
                // If the MC location flag is disabled and the tenant provides an empty usage
                // string, fall back to the default location statement.
                userPermissionUsageText?.provideAlternativeIfEmpty(defaultUsageText)
            }
        val info =
            DisclosureInfoImpl(
                permission = this,
                sources = source,
                title = headerText,
                usageDescriptions = listOf(usageText),
                icon = icon
            )
        return info
    }

    /**
     * Legacy is kept separate from Fine even though both request the same Android permission,
     * because getLocationMode tells the facade types apart.
     */
    enum class LocationMode {
        Legacy,
        Fine,
        Coarse
    }
}
