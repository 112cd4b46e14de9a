/*
 * Drives the location plug-in on the started app's main web view through the page's own interface.
 * The first call brings up the disclosure pager, and its Continue button leads to Android's
 * fine-location request; a denial is answered to the page as the user's refusal. With both
 * permissions granted, a second call fails because the default location client cannot reach Play
 * services. A third call runs after that client is replaced by a proxy over the shadowed location
 * manager, and it returns the simulated fix. The started screen in start and the scripts recorded
 * by MainWebViewPage are shared by every step.
 */
package com.obnerex.community.webview

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentManager
import com.obnerex.community.navigation.NavStart
import com.obnerex.community.prominentdisclosures.ProminentDisclosureFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.salesforce.nimbus.plugin.locationservice.LocationService
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The page's location plug-in on the started app's main web view. A class of its own: under
 * Robolectric the disclosure pager shows its page only in the first app start of a JVM.
 */
@RunWith(RobolectricTestRunner::class)
class MainWebViewLocationTest : MainWebViewPage() {

    /**
     * Searches depth first: a fragment is either the disclosure fragment or is searched through
     * its own child fragments, so a pager nested in a host fragment is still found; null when
     * there is none.
     */
    private fun disclosures(fm: FragmentManager): ProminentDisclosureFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? ProminentDisclosureFragment ?: disclosures(it.childFragmentManager) }

    @Test
    fun locationIsAskedAfterItsDisclosureAndTheDenialOrThePositionReachesThePage() {
        val app = RuntimeEnvironment.getApplication()
        start = NavStart().start().shown()
        // The options argument is null, and the id l1 is how answers later picks out this call's
        // result.
        call("locationService", "getCurrentPosition", """[null, "l1"]""")
        // the disclosure of the facade's precise location, then Android's request
        val pager = disclosures(start.activity.supportFragmentManager)!!
        // The pager's view holds a Compose root as its first child, and its merged semantics tree
        // is the list searched for text.
        fun nodes() = ((pager.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // True when one of the node's Text values equals the string exactly; a node with no text
        // gives an empty list and never matches.
        fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        // check fails the test if the pager does not become visible with the disclosure title
        // within pumpUntil's default 30 seconds.
        check(pumpUntil { !pager.isHidden && nodes().any { it.says("Allow Precise Location") } })
        // Clicks Continue by invoking the node's OnClick semantics action directly, since no touch
        // is simulated.
        nodes().first { it.says("Continue") }.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the work posted by the click, so the permission request has reached the activity
        // before it is read.
        runLooper()
        val asked = shadowOf(start.activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions)
        // Android may ask again later: the refusal is the user's denial
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        // Feeds the denial back through the activity with the same request code and permissions
        // that were asked for, as the system would.
        start.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(
            listOf("""[null,{"code":"USER_DENIED_PERMISSION","message":"The user denied permission to use the location."}]"""),
            answers("l1", "getCurrentPosition")
        )

        // From here both location permissions are held, so the next calls get past the permission
        // step.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        // Location has to be on and a fix simulated on the GPS provider, because the proxy
        // installed below reads the last known GPS location.
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.75
            longitude = 4.85
            accuracy = 12f
            time = 1_700_000_000_000
        })
        // With the permissions granted but no Play services, the default client fails, and the
        // page gets UNKNOWN_REASON carrying the connection error's text.
        call("locationService", "getCurrentPosition", """[{"enableHighAccuracy": true}, "l2"]""")
        assertEquals(
            listOf("""[null,{"code":"UNKNOWN_REASON","message":"17: API: LocationServices.API is not available on this device. """ +
                """Connection failed with: ConnectionResult{statusCode=SERVICE_INVALID, resolution=null, message=null}"}]"""),
            answers("l2", "getCurrentPosition")
        )

        // Robolectric has no Play services: the position comes from its location shadow, as the service allows
        start.engine.jsInterfaceManager.pluginList.filterIsInstance<LocationService>().single().locationClient =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, _, _ ->
                Tasks.forResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
            } as FusedLocationProviderClient
        call("locationService", "getCurrentPosition", """[{"enableHighAccuracy": true}, "l3"]""")
        // The proxy returns the simulated fix, so latitude 45.75, longitude 4.85, accuracy 12.0
        // and the time come back as set; altitude, speed, heading and their accuracies were never
        // set on the fix and read 0.0.
        assertEquals(
            listOf("""[{"coords":{"latitude":45.75,"longitude":4.85,"accuracy":12.0,"altitude":0.0,"altitudeAccuracy":0.0,""" +
                """"speed":0.0,"speedAccuracy":0.0,"heading":0.0,"headingAccuracy":0.0},"timestamp":1700000000000},null]"""),
            answers("l3", "getCurrentPosition")
        )
        // Takes the started activity through pause, stop and destroy to end the screen.
        start.controller.pause().stop().destroy()
    }
}
