/*
 * Checks which permission object each facade lookup returns. A lookup returns a real permission
 * only when its type appears among the user-permission entries, and NoOpPermission otherwise.
 * Location lookups reduce every location type to the single ACCESS_FINE_LOCATION. The entries come
 * either from the shipped facade by default or from lists built here.
 */
package com.obnerex.community.permissions

import android.Manifest
import androidx.lifecycle.MutableLiveData
import com.obnerex.community.app.GlobalServices
import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.UserPermissionCompat
import com.salesforce.obnerex.facade.api.protobuf.compat.asCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Which permissions a facade's user permissions ask for; the root facade is the shipped one,
 * whose location entry is FINE_LOCATION.
 */
@RunWith(RobolectricTestRunner::class)
class FacadePermissionsTest {

    /**
     * The LiveData flag is passed as false to every lookup that takes one.
     */
    private val noMarketingCloud = MutableLiveData(false)

    /**
     * Builds a protobuf user-permission entry for each type and converts it to the compat form
     * that the lookups read.
     */
    private fun entries(vararg types: Facade.UserPermissionType): List<UserPermissionCompat> =
        types.map { Facade.UserPermission.newBuilder().setType(it).build().asCompat() }

    /**
     * Gives the location lookup only these entries in place of the facade's own.
     */
    private fun location(vararg types: Facade.UserPermissionType) =
        getUnifiedLocationPermissionIfPresentInFacade(noMarketingCloud, entries(*types))

    @Test
    fun locationIsOneAndroidPermissionReconciledWithTheRootFacade() {
        // An empty list and a list with no location type both give NoOpPermission.
        assertTrue(location() is NoOpPermission)
        assertTrue(location(Facade.UserPermissionType.CAMERA) is NoOpPermission)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), location(Facade.UserPermissionType.FINE_LOCATION).name())
        // Legacy location is fine location
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), location(Facade.UserPermissionType.LOCATION).name())
        // Coarse gives way to the root's fine
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), location(Facade.UserPermissionType.COARSE_LOCATION).name())
        // Fine is preferred when several are listed
        assertEquals(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION),
            location(Facade.UserPermissionType.LOCATION, Facade.UserPermissionType.FINE_LOCATION).name()
        )
        // The request code is fixed, so Android's answer can be matched to the location
        // permission.
        assertEquals(40000, location(Facade.UserPermissionType.FINE_LOCATION).code())
    }

    @Test
    fun calendarAndContactsOnlyWhenTheFacadeNamesThem() {
        // Without an argument the shipped facade is used, and it names both calendar and contacts.
        assertTrue(getCalendarPermissionIfPresentInFacade() is CalendarPermission)
        assertTrue(getContactsPermissionIfPresentInFacade() is ContactsPermission)
        assertEquals(
            listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
            getCalendarPermissionIfPresentInFacade().name()
        )
        // Delegates every member to the shipped facade except userPermissions, which lists only
        // CAMERA.
        val withoutThem = object : com.salesforce.obnerex.facade.api.FacadeCompat by GlobalServices.facade {
            override val userPermissions = entries(Facade.UserPermissionType.CAMERA)
        }
        assertTrue(getCalendarPermissionIfPresentInFacade(withoutThem) is NoOpPermission)
        assertTrue(getContactsPermissionIfPresentInFacade(withoutThem) is NoOpPermission)
    }

    @Test
    fun backgroundLocationWhenNamed() {
        assertTrue(getBackgroundLocationPermissionIfPresentInFacade(noMarketingCloud) is BackgroundLocationPermission)
        // An entry list with only FINE_LOCATION yields no background permission; the default
        // facade's list does yield one.
        assertTrue(
            getBackgroundLocationPermissionIfPresentInFacade(noMarketingCloud, entries(Facade.UserPermissionType.FINE_LOCATION))
                is NoOpPermission
        )
    }
}
