/*
 * Holds two stored composable lambdas that draw the button labels of a disclosure screen, each as
 * 14 sp text in the CloudBlue color, read from localized string resources.
 */
package com.obnerex.community.prominentdisclosures

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.obnerex.community.l10n.R
import com.obnerex.community.prominentdisclosures.ui.theme.CloudBlue

/**
 * Both fields are var, so either lambda can be reassigned at runtime, and later reads get the new
 * content.
 */
internal object ComposableSingletonsProminentDisclosureFragmentKt {

    // Content of the "continue" outlined button
    var lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.pd_continue),
            color = CloudBlue,
            fontSize = 14.sp
        )
    }

    // Content of the "ask me later" text button
    var lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.pd_ask_me_later),
            color = CloudBlue,
            fontSize = 14.sp
        )
    }
}
