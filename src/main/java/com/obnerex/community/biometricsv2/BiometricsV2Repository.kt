/*
 * Keeps biometrics V2 state in one GlobalData DataStore: the enrollment status and a count of
 * enrollment dialog showings. Each write rebuilds the stored proto with one field changed, and
 * each read maps the data flow to that value.
 */
package com.obnerex.community.biometricsv2

import androidx.datastore.core.DataStore
import com.obnerex.community.proto.GlobalData
import com.obnerex.community.proto.GlobalData.BiometricsV2EnrollmentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BiometricsV2Repository(
    private val globalData: DataStore<GlobalData>
) {

    suspend fun persistBiometricsV2Enrollment(enrolled: BiometricsV2EnrollmentStatus) =
        globalData.updateData { data ->
            data.toBuilder()
                .setEnrolledInBiometricsV2Status(enrolled)
                .build()
        }

    fun biometricsV2EnrollmentStatus() = globalData.data.map { data ->
        data.enrolledInBiometricsV2Status
    }

    suspend fun incrementEnrollmentDialogCounter() {
        globalData.updateData { data ->
            data.toBuilder()
                .setBiometricsV2EnrollmentDialogShowCount(data.biometricsV2EnrollmentDialogShowCount + 1)
                .build()
        }
    }

    /**
     * Emits true while the count is 0, 1 or 2, so after three increments the dialog is no longer
     * offered.
     */
    fun shouldShowEnrollmentDialog(): Flow<Boolean> = globalData.data.map { data ->
        data.biometricsV2EnrollmentDialogShowCount < 3
    }
}
