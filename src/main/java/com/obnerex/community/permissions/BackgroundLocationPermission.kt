/*
 * Models the Android background location permission and its prominent disclosure, which are built
 * only on Android Q and later. The top-level factory returns this class only when the facade lists
 * a background-location user permission, and a NoOpPermission otherwise. grant records in private
 * shared preferences when it shows the disclosure, and needsGrant reads that time to hold the
 * disclosure back for two minutes. onAllPermissionsGranted also enables geofence push. The
 * disclosure's sources and default text depend on whether the marketing-cloud location LiveData
 * holds true.
 */
package com.obnerex.community.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.app.provideAlternativeIfEmpty
import com.obnerex.community.l10n.R
import com.obnerex.community.permissions.PermissionCodes.Companion.PERMISSIONS_REQUEST_BACKGROUND_LOCATION
import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.obnerex.community.prominentdisclosures.DisclosureInfoImpl
import com.obnerex.community.prominentdisclosures.DisclosureSource
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.obnerex.community.service.AppServices
import com.salesforce.obnerex.facade.api.UserPermissionCompat
import com.salesforce.obnerex.facade.api.UserPermissionTypeCompat
import java.util.EnumSet
import java.util.concurrent.TimeUnit

internal class BackgroundLocationPermission(private val isMarketingCloudLocationEnabled: LiveData<Boolean>) :
    BaseStandardPermission() {

    companion object {

        /**
         * Name of the preferences file. The single key inside is the permission string, and it
         * holds the last time shown.
         */
        private const val PREFS = "background_permission"

        /**
         * Two minutes, which is 120,000 ms.
         */
        private val EXPIRE = TimeUnit.MINUTES.toMillis(2)
    }

    override fun name(): List<String> {
        return listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    override val displayName: Int
        get() = R.string.background_location_permission

    override fun grant(
        ctx: FragmentActivity,
        prominentDisclosureManager: ProminentDisclosureManager,
        invokeOnFlowComplete: () -> Unit
    ) {
        val permissionNeeded = name().any {
            ContextCompat.checkSelfPermission(ctx, it) ==
                PackageManager.PERMISSION_DENIED
        }
        if (permissionNeeded) {
            // The time is recorded once shown, so needsGrant holds back this disclosure for the
            // next two minutes.
            prominentDisclosureManager.showDisclosureFor(this)
            setShowedDisclosure(ctx)
            permCheckCompletion = invokeOnFlowComplete
        } else {
            // Nothing is missing, so the granted path runs with isDialogGrant false, which enables
            // geofence push, and the callback runs at once.
            onAllPermissionsGranted(isDialogGrant = false)
            invokeOnFlowComplete()
        }
    }

    private fun setShowedDisclosure(ctx: FragmentActivity) {
        val prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.edit {
            putLong(Manifest.permission.ACCESS_BACKGROUND_LOCATION, System.currentTimeMillis())
        }
    }

    private fun shouldShowDisclosureAgain(ctx: FragmentActivity): Boolean {
        val prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val lastShowedTime = prefs.getLong(Manifest.permission.ACCESS_BACKGROUND_LOCATION, 0)
        val timeSinceShowed = System.currentTimeMillis() - lastShowedTime
        // Example: shown at 1,000,000 ms and checked at 1,090,000, the gap is 90,000 < 120,000, so
        // false. At 1,120,000 it equals EXPIRE, so true. With no stored time the default 0 gives a
        // huge gap, and a stored time later than now also gives true.
        return timeSinceShowed >= EXPIRE ||
            lastShowedTime > System.currentTimeMillis()
    }

    override fun onAllPermissionsGranted(isDialogGrant: Boolean) {
        // The base handling runs before geofence push is enabled on the marketing cloud manager.
        super.onAllPermissionsGranted(isDialogGrant)
        GlobalServices.marketingCloudManager.enableGeofencePush()
    }

    override fun onShouldShowRequestPermissionRationale() {
        // no-op
    }

    /**
     * The list always has one element, which is null below Android Q.
     */
    override fun buildDisclosureInfo(context: Context): List<DisclosureInfo?> {
        return listOf(
            buildBackgroundLocationDisclosureInfo(
                isMarketingCloudLocationEnabled.value == true,
                facadeType()
            )
        )
    }

    override fun facadeType(): UserPermissionCompat? {
        return GlobalServices.facade.userPermissions.firstOrNull {
            it.type == UserPermissionTypeCompat.BACKGROUND_LOCATION
        }
    }

    private fun buildLocationSources(
        isMarketingCloudLocationEnabled: Boolean
    ): EnumSet<DisclosureSource> {
        // NIMBUS is always a source; MARKETING_CLOUD is added only when marketing-cloud location
        // is enabled.
        return if (isMarketingCloudLocationEnabled) {
            EnumSet.of(
                DisclosureSource.NIMBUS,
                DisclosureSource.MARKETING_CLOUD
            )
        } else {
            EnumSet.of(
                DisclosureSource.NIMBUS
            )
        }
    }

    /**
     * All three must hold: the window has passed, the permission is denied, and the system reports
     * that a rationale should be shown. When shouldShowRequestPermissionRationale returns false,
     * this never asks for the disclosure.
     */
    override fun needsGrant(ctx: FragmentActivity): Boolean {
        // Background location disclosures should be asked for at most once every 2 mins.
        return shouldShowDisclosureAgain(ctx) &&
            ContextCompat.checkSelfPermission(
                ctx,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) ==
            PackageManager.PERMISSION_DENIED &&
            ActivityCompat.shouldShowRequestPermissionRationale(
                ctx,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
    }

    private fun buildBackgroundLocationDisclosureInfo(
        isMarketingCloudLocationEnabled: Boolean,
        userPermissionCompat: UserPermissionCompat?
    ): DisclosureInfo? {
        // ACCESS_BACKGROUND_LOCATION exists only from API 29 (Q), so older versions get no
        // disclosure entry.
        return if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            DisclosureInfoImpl(
                permission = this,
                sources = buildLocationSources(isMarketingCloudLocationEnabled),
                title = R.string.pd_background_location_header,
                usageDescriptions = listOf(
                    userPermissionCompat?.description
                        ?.provideAlternativeIfEmpty(
                            if (isMarketingCloudLocationEnabled) {
                                R.string.pd_background_location_usage_marketing_cloud
                            } else {
                                R.string.pd_background_location_usage_default
                            }
                        )
                ),
                icon = com.obnerex.community.prominentdisclosures.R.drawable.baseline_location_on_64
            )
        } else {
            null
        }
    }

    override fun code(): Int = PERMISSIONS_REQUEST_BACKGROUND_LOCATION
}

/**
 * Devices below Q and facades without a BACKGROUND_LOCATION entry both get a NoOpPermission. The
 * matched entry is not passed on, since the permission reads the facade again through facadeType.
 */
fun getBackgroundLocationPermissionIfPresentInFacade(
    isMarketingCloudLocationEnabled: LiveData<Boolean>,
    userPermissionCompat: List<UserPermissionCompat> = AppServices.facade.userPermissions
): Permission {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        return NoOpPermission()
    }

    val backgroundLocation = userPermissionCompat.firstOrNull { compat ->
        compat.type == UserPermissionTypeCompat.BACKGROUND_LOCATION
    }

    return backgroundLocation?.let {
        BackgroundLocationPermission(isMarketingCloudLocationEnabled)
    } ?: NoOpPermission()

}
