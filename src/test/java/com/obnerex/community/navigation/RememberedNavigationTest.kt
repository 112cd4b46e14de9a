/*
 * Checks that navigation announced in one start is stored and applied in the next start, whose
 * page never reports it. The first activity is destroyed before the second is built, so the five
 * tabs can only come from the stored navigation.
 */
package com.obnerex.community.navigation

import com.obnerex.community.app.AppCoreTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RememberedNavigationTest : AppCoreTest() {
    @Test
    fun theRememberedNavigationIsUsedOnTheNextStart() {
        val first = NavStart().start()
        first.pageFinished()
        first.internalBridge().webAppBootstrapDone(navigationOf(first))
        // pump waits until the five tabs from the announced navigation are on the bottom bar.
        first.pump { first.activity.binding.bottomNavigation.menu.size() == 5 }
        first.controller.pause().stop().destroy()

        // The page of the next start does not announce its navigation.
        val next = NavStart().start()
        next.pageFinished()
        // No bootstrap call is made here, so the stored navigation is the only source of these
        // tabs.
        next.pump { next.activity.binding.bottomNavigation.menu.size() == 5 }
        assertEquals(listOf("Home", "Topics", "Groups", "Members", "More"), tabTitles(next))
        next.controller.pause().stop().destroy()
    }
}
