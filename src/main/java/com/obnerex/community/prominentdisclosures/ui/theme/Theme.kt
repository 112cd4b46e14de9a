/*
 * Wraps Compose content in a Material 3 theme with the shared Typography, choosing the color
 * scheme from the dark flag and the platform level: system dynamic colors on Android 12 and later
 * when dynamicColor is true, otherwise a default light or dark scheme with the caller's ARGB int
 * as primary.
 */
package com.obnerex.community.prominentdisclosures.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

@Composable
fun CommunitiesAndroidTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    facadePrimaryColor: Int,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // On this branch facadePrimaryColor is ignored.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        // Only primary is set here, so passing 0xFF05628A.toInt() makes that the primary color and
        // leaves every other role at its Material default.
        darkTheme -> darkColorScheme(Color(facadePrimaryColor))
        else -> lightColorScheme(Color(facadePrimaryColor))
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
