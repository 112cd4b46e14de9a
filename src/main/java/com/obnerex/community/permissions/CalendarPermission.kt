/*
 * Defines the calendar permission, which requests read and write calendar access as one group
 * through the base flow. It describes its prominent disclosure using the facade's calendar entry.
 * A top-level helper returns a CalendarPermission only when the facade lists a calendar entry and
 * a NoOpPermission otherwise, so callers get a Permission either way.
 */
package com.obnerex.community.permissions

import android.Manifest
import android.content.Context
import androidx.annotation.StringRes
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.app.provideAlternativeIfEmpty
import com.obnerex.community.l10n.R
import com.obnerex.community.permissions.PermissionCodes.Companion.PERMISSIONS_REQUEST_CALENDAR
import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.obnerex.community.prominentdisclosures.DisclosureInfoImpl
import com.obnerex.community.prominentdisclosures.DisclosureSource
import com.salesforce.obnerex.facade.api.FacadeCompat
import com.salesforce.obnerex.facade.api.UserPermissionCompat
import com.salesforce.obnerex.facade.api.UserPermissionTypeCompat
import java.util.EnumSet

class CalendarPermission : BaseStandardPermission() {

    override fun code(): Int {
        return PERMISSIONS_REQUEST_CALENDAR
    }

    /**
     * Both must be held for grant to skip the disclosure, and a denial of either in onResult
     * counts as denial of the group.
     */
    override fun name(): List<String> {
        return listOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }

    @StringRes
    override val displayName: Int = R.string.calendar_permission

    /**
     * Picks the first facade entry of type CALENDAR, or null when the facade has none.
     */
    override fun facadeType(): UserPermissionCompat? {
        return GlobalServices.facade.userPermissions.firstOrNull { compat ->
            compat.type == UserPermissionTypeCompat.CALENDAR
        }
    }

    override fun onShouldShowRequestPermissionRationale() {
    }

    override fun buildDisclosureInfo(context: Context): List<DisclosureInfo?> {
        // When facadeType() returns null, the safe calls make the usage entry null, and
        // provideAlternativeIfEmpty is not reached.
        return listOf(
            DisclosureInfoImpl(
                permission = this,
                sources = EnumSet.of(DisclosureSource.NIMBUS),
                title = R.string.pd_calendar_header,
                usageDescriptions = listOf(
                    facadeType()?.description?.provideAlternativeIfEmpty(R.string.pd_calendar_usage_default),
                ),
                icon = com.obnerex.community.prominentdisclosures.R.drawable.baseline_calendar_month_64
            )
        )
    }

}

/**
 * Reads the global facade unless another FacadeCompat is passed.
 */
fun getCalendarPermissionIfPresentInFacade(facade: FacadeCompat = GlobalServices.facade): Permission {
    val calendarPermission = facade.userPermissions.firstOrNull { compat ->
        compat.type == UserPermissionTypeCompat.CALENDAR
    }

    // The found entry itself is unused; only its presence decides between CalendarPermission and
    // NoOpPermission.
    return calendarPermission?.let {
        CalendarPermission()
    } ?: NoOpPermission()
}
