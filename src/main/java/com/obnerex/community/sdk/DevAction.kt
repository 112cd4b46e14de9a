/*
 * Lists the developer menu actions. Each pairs a title string resource with an icon drawable and
 * says whether choosing it closes the menu. Menu maps are keyed by the resolved title text, so
 * getWithIcon turns such a text back into its action by resolving every title in the given
 * Context.
 */
package com.obnerex.community.sdk

import android.content.Context
import androidx.annotation.DrawableRes
import com.obnerex.community.l10n.R
import java.util.NoSuchElementException

/**
 * shouldDismissMenu defaults to true. Only the entries passing false keep the menu open after they
 * run.
 */
enum class DevAction(val title: Int, @DrawableRes val icon: Int, val shouldDismissMenu: Boolean = true) {
    SendFeedback(R.string.send_feedback_title, com.obnerex.community.R.drawable.ic_send_feedback),
    RevokeAccessToken(R.string.revoke_access_title, com.obnerex.community.R.drawable.ic_revoke_access_token, false),
    CrashApp(R.string.crash_app_title, com.obnerex.community.R.drawable.ic_crash_app_icon),
    ShowBuildInfo(R.string.show_build_info_title, com.obnerex.community.R.drawable.ic_show_build_info_icon),
    Logout(R.string.biometric_logout, com.obnerex.community.R.drawable.ic_logout_icon),
    PlaygroundSelector(R.string.select_experience_site_title, com.obnerex.community.R.drawable.ic_select_community),
    UrlManagement(R.string.url_management_title, com.obnerex.community.R.drawable.ic_url_management_icon),
    SandboxSwitcher(R.string.switch_community_title, com.obnerex.community.R.drawable.ic_select_community),
    TestDatePicker(R.string.test_date_picker_title, com.obnerex.community.R.drawable.ic_test_datepicker_icon, false),
    TestPromptForLogin(R.string.test_login_prompt_title, com.obnerex.community.R.drawable.ic_test_datepicker_icon, false),
    TestSnackbar(R.string.test_snackbar_title, com.obnerex.community.R.drawable.ic_test_datepicker_icon, false),
    HideButtonForThisSession(R.string.hide_fab_button_title, com.obnerex.community.R.drawable.ic_hide_fab_menu_icon),
    ProminentDisclosure(R.string.show_prominent_disclosures_title, com.obnerex.community.R.drawable.ic_test_datepicker_icon),
    ToggleFeatureFlags(com.obnerex.community.R.string.toggleFeatureFlagsFabAction, com.obnerex.community.R.drawable.ic_test_datepicker_icon),
    EmptyAction(R.string.empty_action_title, com.obnerex.community.R.drawable.ic_dev_menu_empty_action, false);

    companion object {
        @Throws(NoSuchElementException::class)
        fun getWithIcon(context: Context, title: String): DevAction {
            // Returns the first entry in declaration order whose resolved title equals the text,
            // so two entries whose titles resolve to the same text both map to the earlier one.
            // Text with no match throws NoSuchElementException.
            return values().first { context.getString(it.title) == title }
        }
    }
}
