/*
 * When handleSplashStage reaches the success stage, this callback finishes the CommunityLoad
 * measure by tagging its event with attributes built from the global user manager.
 */
package com.obnerex.community.activity

import com.obnerex.community.ailtn.buildEventAttr
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.setEventAttributes
import com.obnerex.community.service.UserManager
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

internal object CommunityLoadEndBlock : Function1<InstrumentationEventBuilder, Unit> {
  override fun invoke(builder: InstrumentationEventBuilder) {
    builder.setEventAttributes(buildEventAttr(GlobalServices.userManager as UserManager))
  }
}
