package com.obnerex.community;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}

        public static int bottom_in = 0x7f02000c;
        public static int bottom_out = 0x7f02000d;
        public static int left_in = 0x7f02001f;
        public static int no_change = 0x7f02002d;
        public static int right_in = 0x7f02002e;
        public static int shake = 0x7f02002f;
    }

    public static final class array {
        private array() {}

        public static int oauthScopes = 0x7f030006;
    }

    public static final class bool {
        private bool() {}

        public static int isFacadePrimaryDarkColor = 0x7f050005;
        public static int isNotFacadePrimaryDarkColor = 0x7f050006;
    }

    public static final class color {
        private color() {}

        public static int darkGray = 0x7f060056;
        public static int darkerSafeAccent = 0x7f060057;
        public static int fabIconColor = 0x7f060087;
        public static int fabIconTint = 0x7f060088;
        public static int fabItemRippleTint = 0x7f060089;
        public static int fabTextColor = 0x7f06008a;
        public static int facadePrimary = 0x7f06008b;
        public static int facadePrimaryToolbar = 0x7f06008c;
        public static int facadeSplash = 0x7f06008d;
        public static int facadeSplashAccent = 0x7f06008e;
        public static int playgroundTitle = 0x7f060307;
        public static int progressBarTint = 0x7f060310;
        public static int safeAccent = 0x7f06031b;
        public static int safeBackground = 0x7f06031c;
        public static int safeEditTextColor = 0x7f06031d;
        public static int safePrimary = 0x7f06031e;
        public static int safeTextColor = 0x7f06031f;
        public static int safeTransparent = 0x7f060320;
        public static int safeWhite = 0x7f060321;
        public static int sharedCookieBackground = 0x7f06033e;
        public static int shortcutIconBackground = 0x7f06033f;
        public static int shortcutIconForeground = 0x7f060340;
        public static int translucentGray = 0x7f06034a;
        public static int uxCheckSnackbarBackground = 0x7f06034c;
    }

    public static final class dimen {
        private dimen() {}

        public static int UrlManagementButtonSize = 0x7f070000;
        public static int fabIconSize = 0x7f0700b2;
        public static int fab_bottom_margin_nativeNav_disabled = 0x7f0700b3;
        public static int fab_bottom_margin_nativeNav_enabled = 0x7f0700b4;
        public static int feedback_screen_padding = 0x7f0700b8;
        public static int logo_height = 0x7f0700c4;
        public static int logo_offset_top = 0x7f0700c5;
        public static int logo_width = 0x7f0700c6;
        public static int panel_padding = 0x7f07032a;
        public static int shared_cookie_toolbar_end_offset = 0x7f070352;
        public static int shared_cookie_toolbar_height = 0x7f070353;
        public static int zero = 0x7f070366;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_baseline_more_horiz_24 = 0x7f0800a7;
        public static int ic_chevron_left = 0x7f0800ae;
        public static int ic_chevron_right = 0x7f0800af;
        public static int ic_close = 0x7f0800b2;
        public static int ic_crash_app_icon = 0x7f0800b3;
        public static int ic_crash_app_icon_fg = 0x7f0800b4;
        public static int ic_dev_menu_empty_action = 0x7f0800b5;
        public static int ic_dev_menu_empty_action_fg = 0x7f0800b6;
        public static int ic_fab_dev_menu_icon = 0x7f0800b7;
        public static int ic_flash_off = 0x7f0800b8;
        public static int ic_flash_on = 0x7f0800b9;
        public static int ic_hide_fab_button_icon_fg = 0x7f0800bb;
        public static int ic_hide_fab_menu_icon = 0x7f0800bc;
        public static int ic_keyboard_arrow_up_black_24dp = 0x7f0800bd;
        public static int ic_logout_icon = 0x7f0800bf;
        public static int ic_logout_icon_fg = 0x7f0800c0;
        public static int ic_push_notification = 0x7f0800c8;
        public static int ic_revoke_access_token = 0x7f0800c9;
        public static int ic_revoke_access_token_fg = 0x7f0800ca;
        public static int ic_select_community = 0x7f0800cc;
        public static int ic_select_community_fg = 0x7f0800cd;
        public static int ic_send_feedback = 0x7f0800ce;
        public static int ic_send_feedback_fg = 0x7f0800cf;
        public static int ic_share = 0x7f0800d0;
        public static int ic_shortcut_manage_urls = 0x7f0800d1;
        public static int ic_shortcut_playground_select_community = 0x7f0800d2;
        public static int ic_shortcut_playground_select_community_fg = 0x7f0800d3;
        public static int ic_shortcut_send_feedback = 0x7f0800d4;
        public static int ic_shortcut_send_feedback_fg = 0x7f0800d5;
        public static int ic_show_build_info_icon = 0x7f0800d6;
        public static int ic_show_build_info_icon_fg = 0x7f0800d7;
        public static int ic_test_datepicker_icon = 0x7f0800d8;
        public static int ic_test_datepicker_icon_fg = 0x7f0800d9;
        public static int ic_url_management_action_fg = 0x7f0800db;
        public static int ic_url_management_icon = 0x7f0800dc;
        public static int ic_ux_check_snackbar_close = 0x7f0800dd;
        public static int ic_ux_check_snackbar_success = 0x7f0800de;
        public static int list_item_ripple_background = 0x7f0800e0;
        public static int logo = 0x7f0800e1;
        public static int playground_entry_background = 0x7f080132;
        public static int send = 0x7f080133;
        public static int sf__icon = 0x7f080142;
        public static int splash_background = 0x7f08014e;
        public static int ux_check_snackbar_shadow = 0x7f080152;
    }

    public static final class id {
        private id() {}

        public static int action = 0x7f0a0031;
        public static int appBarLayout = 0x7f0a0055;
        public static int back = 0x7f0a005d;
        public static int biometricBrowserButton = 0x7f0a0065;
        public static int biometricButtonBar = 0x7f0a0066;
        public static int biometricDescription = 0x7f0a0067;
        public static int biometricLogoutButton = 0x7f0a0068;
        public static int biometricPasscodeButton = 0x7f0a0069;
        public static int biometricRetryButton = 0x7f0a006a;
        public static int biometricSettingsButton = 0x7f0a006b;
        public static int biometricStatus = 0x7f0a006c;
        public static int biometric_browser_button = 0x7f0a006d;
        public static int biometric_container = 0x7f0a006e;
        public static int biometric_description = 0x7f0a006f;
        public static int biometric_icon = 0x7f0a0070;
        public static int biometric_logout_button = 0x7f0a0071;
        public static int biometric_status = 0x7f0a0072;
        public static int bottomNavigation = 0x7f0a0075;
        public static int buttonBarrier = 0x7f0a0081;
        public static int buttonPanel = 0x7f0a0082;
        public static int centerGuideline = 0x7f0a0089;
        public static int centerGuideline2 = 0x7f0a008a;
        public static int close = 0x7f0a009a;
        public static int containsSlashS = 0x7f0a00a5;
        public static int contentContainer = 0x7f0a00a7;
        public static int coordinator = 0x7f0a00ab;
        public static int customUrl = 0x7f0a00b2;
        public static int disclosure_container = 0x7f0a00ca;
        public static int divider = 0x7f0a00cc;
        public static int fabMenu = 0x7f0a00e7;
        public static int forward = 0x7f0a00fe;
        public static int fragment_container = 0x7f0a00ff;
        public static int freeFormFeedback = 0x7f0a0102;
        public static int freeFormFeedbackContainer = 0x7f0a0103;
        public static int guideline = 0x7f0a010f;
        public static int header = 0x7f0a0110;
        public static int invalidWebkitContainer = 0x7f0a0126;
        public static int invalidWebkitMessage = 0x7f0a0127;
        public static int invalidWebkitUpdate = 0x7f0a0128;
        public static int ise_alert_logout_button = 0x7f0a012c;
        public static int ise_alert_message = 0x7f0a012d;
        public static int ise_alert_reload_button = 0x7f0a012e;
        public static int ise_alert_root = 0x7f0a012f;
        public static int issues = 0x7f0a0130;
        public static int menu_item_title = 0x7f0a015d;
        public static int menu_items = 0x7f0a015e;
        public static int menu_layout = 0x7f0a015f;
        public static int message = 0x7f0a0160;
        public static int native_nav_more_item_icon = 0x7f0a0182;
        public static int native_nav_more_item_root = 0x7f0a0183;
        public static int native_nav_more_item_text = 0x7f0a0184;
        public static int navigationMoreLayout = 0x7f0a0186;
        public static int navigationMoreMenu = 0x7f0a0187;
        public static int nextButton = 0x7f0a0192;
        public static int openInBrowser = 0x7f0a01a0;
        public static int open_settings_button = 0x7f0a01a1;
        public static int optInToContactSwitch = 0x7f0a01a2;
        public static int privacyPolicyButton = 0x7f0a01ba;
        public static int progressBar = 0x7f0a01bb;
        public static int sceneRoot = 0x7f0a01d3;
        public static int scene_delegate_manager_tag = 0x7f0a01d4;
        public static int scrollWebViewContainer = 0x7f0a01da;
        public static int sf__menu_clear_cookies = 0x7f0a0212;
        public static int sf__menu_reload = 0x7f0a0215;
        public static int slashSRationaleText = 0x7f0a022d;
        public static int snackbar_action = 0x7f0a022f;
        public static int snackbar_progressbar = 0x7f0a0230;
        public static int snackbar_text = 0x7f0a0231;
        public static int spinner = 0x7f0a0237;
        public static int subtitle = 0x7f0a024e;
        public static int switchButton = 0x7f0a0250;
        public static int tabRequiresLoginAction = 0x7f0a0252;
        public static int tabRequiresLoginMessage = 0x7f0a0253;
        public static int title = 0x7f0a0274;
        public static int toolbar = 0x7f0a0278;
        public static int topAppBar = 0x7f0a027a;
        public static int urlLocation = 0x7f0a028a;
        public static int urlTitle = 0x7f0a028b;
        public static int use_passcode_button = 0x7f0a028d;
        public static int webView = 0x7f0a0297;
        public static int webViewCollection = 0x7f0a0298;
        public static int web_container = 0x7f0a0299;
    }

    public static final class integer {
        private integer() {}

        public static int indeterminate_progress_duration = 0x7f0b000b;
    }

    public static final class layout {
        private layout() {}

        public static int anchored_snackbar_layout = 0x7f0d001c;
        public static int biometric_lock = 0x7f0d0020;
        public static int bottom_drawer_menu = 0x7f0d0021;
        public static int bottom_drawer_menu_item = 0x7f0d0022;
        public static int feedback_free_form_scene = 0x7f0d0038;
        public static int feedback_header_title = 0x7f0d0039;
        public static int feedback_issue_item = 0x7f0d003a;
        public static int feedback_issues_scene = 0x7f0d003b;
        public static int feedback_policy_screen = 0x7f0d003c;
        public static int feedback_screen = 0x7f0d003d;
        public static int fingerprint_dialog = 0x7f0d003e;
        public static int internal_server_error_alert = 0x7f0d0042;
        public static int main_authenticated_tab_screen = 0x7f0d0048;
        public static int main_screen = 0x7f0d0049;
        public static int native_nav_more_item = 0x7f0d0078;
        public static int sandbox_switcher_screen = 0x7f0d007f;
        public static int shared_cookie_screen = 0x7f0d0093;
        public static int ux_check_snackbar = 0x7f0d0096;
        public static int webview_fragment_container = 0x7f0d0097;
        public static int webview_loading_overlay = 0x7f0d0098;
    }

    public static final class menu {
        private menu() {}

        public static int login_menu = 0x7f0f0000;
        public static int shared_cookie_menu = 0x7f0f0003;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_round = 0x7f100001;
    }

    public static final class string {
        private string() {}

        public static int account_type = 0x7f13001b;
        public static int ailtn_name = 0x7f13001c;
        public static int androidPushNotificationClientId = 0x7f13001d;
        public static int app_name = 0x7f130020;
        public static int contains_slashS_text = 0x7f13007d;
        public static int default_behavior_default_text = 0x7f1300a1;
        public static int fab_content_description = 0x7f1300bb;
        public static int ignore_url_testing_errors = 0x7f1300f0;
        public static int manage_urls = 0x7f130117;
        public static int oauthRedirectURI = 0x7f13018a;
        public static int open_external_browser_option = 0x7f13018e;
        public static int open_in_app_browser_option = 0x7f13018f;
        public static int open_in_app_option = 0x7f130190;
        public static int open_internal_browser_option = 0x7f130191;
        public static int permission_camera_rationale = 0x7f1301be;
        public static int permission_coarse_location_rationale = 0x7f1301bf;
        public static int permission_fine_location_rationale = 0x7f1301c0;
        public static int playground_selector_title_header = 0x7f1301ce;
        public static int playground_selector_title_main = 0x7f1301cf;
        public static int postNotificationsDeniedSnackbarAction = 0x7f1301d3;
        public static int postNotificationsDeniedSnackbarMessage = 0x7f1301d4;
        public static int postNotificationsGrantedSnackbarMessage = 0x7f1301d5;
        public static int postNotificationsRationaleSnackbarMessage = 0x7f1301d6;
        public static int qrCodeScannerIconContentDescription = 0x7f1301d9;
        public static int remoteAccessConsumerKey = 0x7f1301dc;
        public static int sanitized_app_name = 0x7f1301e8;
        public static int sf__dev_support_title = 0x7f130206;
        public static int slashS = 0x7f13025a;
        public static int slashS_absent_text = 0x7f13025b;
        public static int slashS_present_text = 0x7f13025c;
        public static int slashS_rationale_text = 0x7f13025d;
        public static int startGateAffinity = 0x7f130269;
        public static int toggleFeatureFlagsFabAction = 0x7f130283;
        public static int updateWebkit = 0x7f13028a;
        public static int webViewAffinity = 0x7f13029b;
    }

    public static final class style {
        private style() {}

        public static int AlertDialogCustom = 0x7f140002;
        public static int ColorTestDatePicker = 0x7f140125;
        public static int Community = 0x7f140126;
        public static int CommunityLoginActivity = 0x7f140136;
        public static int Community_Safe = 0x7f140127;
        public static int Community_Safe_AlertDialog = 0x7f140128;
        public static int Community_Safe_AlertDialogFullScreen = 0x7f140129;
        public static int Community_Safe_BorderlessButton = 0x7f14012a;
        public static int Community_Safe_Button = 0x7f14012b;
        public static int Community_Safe_ButtonFullWidth = 0x7f14012d;
        public static int Community_Safe_Button_OutlinedButton = 0x7f14012c;
        public static int Community_Safe_CheckBox = 0x7f14012e;
        public static int Community_Safe_ProgressBar = 0x7f14012f;
        public static int Community_Safe_SnackBar = 0x7f140130;
        public static int Community_Safe_SnackBar_Text = 0x7f140131;
        public static int Community_Safe_Switch = 0x7f140132;
        public static int Community_Safe_Text = 0x7f140133;
        public static int Community_Splash = 0x7f140134;
        public static int Community_Toolbar = 0x7f140135;
        public static int SafeMaterialDarker = 0x7f140175;
        public static int Theme_CommunityApplication = 0x7f14025b;
        public static int Theme_CommunityMainActivity = 0x7f14025c;
        public static int Theme_CommunityPlayground = 0x7f14025d;
        public static int Theme_CommunitySplash = 0x7f14025e;
        public static int Theme_SharedCookieActivity = 0x7f1402b0;
        public static int Theme_StartActivity = 0x7f1402b4;
    }

    public static final class xml {
        private xml() {}

        public static int config = 0x7f160002;
        public static int file_paths = 0x7f160003;
        public static int network_security_config = 0x7f160005;
        public static int servers = 0x7f160006;
        public static int shortcuts = 0x7f160007;
    }
}
