/*
 * Base for idp fragments, which must also act as VisibilityChanger and supply a drawable resource
 * icon.
 */
package com.obnerex.community.sso

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.obnerex.community.nativenav.VisibilityChanger

abstract class IdpFragment : Fragment(), VisibilityChanger {
    @get:DrawableRes abstract val icon: Int
}
