/*
 * Checks BiometricsV2Repository over the global data store under a plain Application. Four reads
 * of whether to offer the enrolment dialog, each followed by raising the counter, give three trues
 * and then false. A DENIED status, once persisted, is read back.
 */
package com.obnerex.community.biometricsv2

import android.app.Application
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.proto.GlobalData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricsV2RepositoryTest {

    @Test
    fun theEnrollmentDialogIsOfferedAtMostThreeTimesAndTheChoiceIsKept() = runBlocking {
        val store = getGlobalData(RuntimeEnvironment.getApplication())
        // Resetting to the default instance starts the counter at zero, whatever an earlier test
        // left in the store.
        store.updateData { GlobalData.getDefaultInstance() }
        val repository = BiometricsV2Repository(store)

        val offers = (1..4).map {
            // Each offer is read before the counter is raised, so the fourth read follows three
            // increments and is refused.
            repository.shouldShowEnrollmentDialog().first().also { repository.incrementEnrollmentDialogCounter() }
        }
        repository.persistBiometricsV2Enrollment(GlobalData.BiometricsV2EnrollmentStatus.DENIED)

        assertEquals(listOf(true, true, true, false), offers)
        assertEquals(GlobalData.BiometricsV2EnrollmentStatus.DENIED, repository.biometricsV2EnrollmentStatus().first())
    }
}
