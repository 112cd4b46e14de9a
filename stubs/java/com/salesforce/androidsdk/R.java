// Stand-in for the maker's mobile SDK (R class of its resources), written from the app's calls.
// Fixed ids in free entry ranges (above 0x0800) of the app's type ids; the resources are in stubs/res.
package com.salesforce.androidsdk;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {}

        public static int list = 0x7f0a0800;
        public static int sf__enable_biometric_button = 0x7f0a0801;
        public static int sf__oauth_webview = 0x7f0a0802;
        public static int sf__use_password_button = 0x7f0a0803;
        public static int sf__webview = 0x7f0a0804;
    }

    public static final class layout {
        private layout() {}

        public static int sf__biometric_enrollment_prompt = 0x7f0d0800;
        public static int sf__dev_info = 0x7f0d0801;
        public static int sf__idp_auth_code = 0x7f0d0802;
        public static int sf__login = 0x7f0d0803;
    }

    public static final class string {
        private string() {}

        public static int sf__biometric_opt_in_title = 0x7f130800;
        public static int sf__enable_biometric = 0x7f130801;
        public static int sf__use_password = 0x7f130802;
    }

    public static final class style {
        private style() {}

        public static int SalesforceSDK = 0x7f140800;
        public static int SalesforceSDK_AlertDialog = 0x7f140801;
        public static int SalesforceSDK_AlertDialog_Dark = 0x7f140802;
        public static int SalesforceSDK_Dark_Login = 0x7f140803;
    }
}
