/*
 * Supplies the Firebase options and app name for SDK push setup. Both are computed once, at
 * construction. The options come from the facade: the first Marketing Cloud push entry if there is
 * one, otherwise the Salesforce push sender ID. The name is the application's label resource, and
 * it falls back to Firebase's default app name when the package or resource lookup fails.
 */
package com.obnerex.community.msdk.sdk

import android.app.Application
import android.content.res.Resources
import android.content.pm.PackageManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.obnerex.community.sdk.MsdkFirebase
import com.obnerex.community.service.PlayPubFacadeService
import com.obnerex.community.service.PlayPubLoggerService
import com.salesforce.androidsdk.push.PushMessaging
import com.salesforce.obnerex.facade.api.MarketingCloudPushCompat

internal class MsdkFirebaseOptions(
    val app: Application
) : MsdkFirebase {

    override val isMsdk11 = true

    /**
     * Built during construction, so the facade must already be available when this class is
     * created.
     */
    override val msdkFirebaseOptions: FirebaseOptions = getFirebaseOptions()

    /**
     * Resolves the label resource ID from the app's own package info. A label with no resource ID
     * (zero) makes getString throw NotFoundException, which takes the fallback.
     */
    override val msdkFirebaseName: String = try {
        app.getString(
            app.packageManager.getPackageInfo(
                app.packageName,
                0
            ).applicationInfo.labelRes,
        )
    } catch (e: PackageManager.NameNotFoundException) {
        PlayPubLoggerService.logger.e("Package info could not be retrieved", e)
        FirebaseApp.DEFAULT_APP_NAME
    } catch (e: Resources.NotFoundException) {
        PlayPubLoggerService.logger.e("Package info could not be retrieved", e)
        FirebaseApp.DEFAULT_APP_NAME
    }


    /**
     * Only the first Marketing Cloud entry is used, and its Firebase API key and application ID
     * must be non-null or !! throws. With no entry, the SDK's Firebase app name becomes the
     * application ID, and the sender ID serves as both project ID and GCM sender ID.
     */
    private fun getFirebaseOptions(): FirebaseOptions = PlayPubFacadeService.facade.marketingCloudPushes
        .firstOrNull()
        ?.let { marketingCloudCompat: MarketingCloudPushCompat ->
            FirebaseOptions.Builder()
                .setApiKey(marketingCloudCompat.firebaseApiKey!!)
                .setApplicationId(marketingCloudCompat.firebaseApplicationId!!)
                .setGcmSenderId(PlayPubFacadeService.facade.salesforcePush.senderId)
                .setProjectId(marketingCloudCompat.firebaseProjectId)
                .build()
        } ?: FirebaseOptions.Builder()
        .setApplicationId(PushMessaging.getAppNameForFirebase(app))
        .setProjectId(PlayPubFacadeService.facade.salesforcePush.senderId)
        .setGcmSenderId(PlayPubFacadeService.facade.salesforcePush.senderId)
        .build()
}
