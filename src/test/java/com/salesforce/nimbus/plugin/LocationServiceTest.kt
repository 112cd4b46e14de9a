/*
 * Calls the location plug-in with a FragmentActivity host. With both permissions granted and a fix
 * simulated, getCurrentPosition returns that fix in the page's coordinate form. With location
 * turned off, the call answers LOCATION_SERVICE_DISABLED. A second test supplies the host's
 * permission check, which sees both location permissions and the rationale text. When the
 * permissions are still not granted after that check, the call answers USER_DISABLED_PERMISSION.
 */
package com.salesforce.nimbus.plugin

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.salesforce.nimbus.plugin.locationservice.LocationService
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {

    @Test
    fun thePageGetsTheDevicePositionAndIsToldWhenLocationIsOff() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = activity.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.5
            longitude = 2.25
            altitude = 35.0
            accuracy = 5f
            time = 1_700_000_000_000
        })
        // The lambda gives the plug-in the activity's fragment manager.
        val service = LocationService(activity, { activity.supportFragmentManager }, null)
        // the fused provider answers with the last fix the location manager has
        service.locationClient = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            check(method.name == "getCurrentLocation") { method.name }
            // Any method other than getCurrentLocation fails the check; the answer is a completed
            // task holding the simulated fix.
            Tasks.forResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
        } as FusedLocationProviderClient
        val page = PageBridge(service)

        page.call("getCurrentPosition", """[{"enableHighAccuracy": true}, "cb1"]""")
        // Values set on the fix come back as set, for example altitude 35.0 and accuracy 5.0 from
        // 5f; speed, heading and the other accuracies were never set and read 0.0, and the
        // timestamp is the fix's time in milliseconds.
        assertEquals(
            """[{"coords":{"latitude":48.5,"longitude":2.25,"accuracy":5.0,"altitude":35.0,"altitudeAccuracy":0.0,""" +
                """"speed":0.0,"speedAccuracy":0.0,"heading":0.0,"headingAccuracy":0.0},"timestamp":1700000000000},null]""",
            page.awaitCallback("cb1")
        )

        // With location off, the answer is null and LOCATION_SERVICE_DISABLED, here with null
        // options.
        shadowOf(locationManager).setLocationEnabled(false)
        page.call("getCurrentPosition", """[null, "cb2"]""")
        assertEquals(
            """[null,{"code":"LOCATION_SERVICE_DISABLED","message":"Location services are turned off."}]""",
            page.awaitCallback("cb2")
        )
    }

    @Test
    fun theHostsPermissionCheckAsksAndARefusalIsTheAnswer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val service = LocationService(activity, { activity.supportFragmentManager }, null)
        val asked = mutableListOf<String>()
        // The host check records what it is asked for and completes without granting anything.
        service.setPermissionCheck { permissions, rationaleText, complete ->
            asked += permissions.toList() + listOf(rationaleText.toString())
            complete()
        }
        val page = PageBridge(service)

        page.call("getCurrentPosition", """[{"enableHighAccuracy": false, "permissionRationaleText": "For the map"}, "cb1"]""")

        // No rationale would be shown here, and the permissions are still missing, so the refusal
        // comes back as USER_DISABLED_PERMISSION.
        assertEquals(
            """[null,{"code":"USER_DISABLED_PERMISSION","message":"Permission to use the location is turned off in the device settings."}]""",
            page.awaitCallback("cb1")
        )
        // Coarse then fine location are asked for, with the page's permissionRationaleText passed
        // as the rationale.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, "For the map"), asked)
    }
}
