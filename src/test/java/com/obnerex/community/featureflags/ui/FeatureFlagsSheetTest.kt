/*
 * Opens the feature flag bottom sheet in a bare AppCompatActivity. Checks that its list shows one
 * switch per flag, in service order, with the flag's name and current state. Then checks that
 * tapping an unchecked switch makes LibraryFeatureFlagsService return true for that flag.
 */
package com.obnerex.community.featureflags.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.obnerex.community.R
import com.obnerex.community.featureflags.LibraryFeatureFlagsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsSheetTest {

    @Test
    fun theSheetListsTheFlagsAndASwitchSetsTheOverrideTheFlagServiceReturns() {
        // The app theme is applied so the sheet's Material widgets can inflate in a plain
        // AppCompatActivity.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .create().also { it.get().setTheme(R.style.Theme_CommunityPlayground) }.start().resume().get()
        val sheet = FeatureFlagsFragment.newInstance()
        sheet.show(activity.supportFragmentManager, FeatureFlagsFragment::class.simpleName)
        // Idling the main looper runs the pending fragment transaction, so requireView has a view
        // to return.
        ShadowLooper.idleMainLooper()

        val list = sheet.requireView().findViewById<RecyclerView>(com.obnerex.community.featureflagsui.R.id.featureFlags)
        // A RecyclerView creates its rows only when measured and laid out. Without these two calls
        // childCount stays 0 and the row comparison sees an empty list.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val flags = LibraryFeatureFlagsService.featureFlags.values.value
        val rows = (0 until list.childCount).map { list.getChildAt(it) as SwitchMaterial }
        assertEquals(flags.map { it.name to it.isEnabled }, rows.map { it.text.toString() to it.isChecked })

        // Taking the first unchecked row means the click must turn a flag on. The test fails if
        // every flag is already enabled.
        val row = rows.first { !it.isChecked }
        row.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(LibraryFeatureFlagsService.featureFlags.getValue(row.text.toString()))
    }
}
