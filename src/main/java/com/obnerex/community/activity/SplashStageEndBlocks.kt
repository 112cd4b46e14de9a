package com.obnerex.community.activity

import com.obnerex.community.ailtn.buildErrorEvent
import com.obnerex.community.ailtn.buildEventAttr
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.setEventAttributes
import com.obnerex.community.service.UserManager
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

/**
 * Marks the splash shown with the user's login and network state.
 */
internal object CommunitySplashShownBlock : Function1<InstrumentationEventBuilder, Unit> {
  /**
   * Requires the global user manager to be a UserManager; the cast throws ClassCastException
   * otherwise.
   */
  override fun invoke(builder: InstrumentationEventBuilder) {
    builder.setEventAttributes(buildEventAttr(GlobalServices.userManager as UserManager))
  }
}

/**
 * Ends a splash marker as an error with the given reason, so a splash that did not end in success
 * is not recorded as one.
 */
internal open class SplashErrorEndBlock(private val reason: String) : Function1<InstrumentationEventBuilder, Unit> {
  /**
   * The same cast rule applies: a user manager that is not a UserManager throws here.
   */
  override fun invoke(builder: InstrumentationEventBuilder) {
    builder.setEventAttributes(buildErrorEvent(GlobalServices.userManager as UserManager, errorReason = reason))
  }
}

/**
 * These three timeouts share one reason, so events tell them apart only by the marker they end.
 */
internal object SplashLoadTimedOutEndBlock : SplashErrorEndBlock("LoadingTimedOut")
internal object AppColdStartTimedOutEndBlock : SplashErrorEndBlock("LoadingTimedOut")
internal object CommunityLoadTimedOutEndBlock : SplashErrorEndBlock("LoadingTimedOut")
/**
 * Both surface-API-disabled ends report the same reason.
 */
internal object SplashLoadSurfaceApiDisabledEndBlock : SplashErrorEndBlock("SurfaceApiDisabled")
internal object CommunityLoadSurfaceApiDisabledEndBlock : SplashErrorEndBlock("SurfaceApiDisabled")
internal object AppColdStartOfflineEndBlock : SplashErrorEndBlock("NetworkConnectivityLost")
