/*
 * Runs CommunitiesAppPresenter.onCreate over stored global data. A last app version code of 0 ends
 * the signed-in session. A code of 120400000 makes it reset the enrolment dialog count, replace
 * AppServices.facade and store 120500000. Each round writes the data store in the background first
 * and then calls onCreate on a new presenter.
 */
package com.obnerex.community.app

import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.model.User
import com.obnerex.community.service.AppServices
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Upgrade: a stored version of 0 logs out; a newer one re-reads the bundled facade.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest : AppCoreTest() {

    @Test
    fun upgradeFromVersionZeroLogsOutAndANewerVersionRereadsTheFacade() {
        signIn()
        background { app.getGlobalData().updateData { it.toBuilder().setLastAppVersionCode(0).build() } }
        CommunitiesAppPresenter(app).onCreate()
        // The cast yields null until the user becomes a guest, so the wait ends only once logout
        // has happened.
        await { (GlobalServices.userManager.user as? User.Guest) }

        val facadeBefore = AppServices.facade
        background {
            app.getGlobalData().updateData {
                it.toBuilder().setLastAppVersionCode(120400000).setBiometricsV2EnrollmentDialogShowCount(3).build()
            }
        }
        CommunitiesAppPresenter(app).onCreate()
        // The count was seeded as 3, so reading 0 shows that onCreate handled the newer code.
        await { background { app.getGlobalData().data.first() }.takeIf { it.biometricsV2EnrollmentDialogShowCount == 0 } }
        assertNotSame(facadeBefore, AppServices.facade)
        assertEquals(120500000, background { app.getGlobalData().data.first() }.lastAppVersionCode)
    }
}
