package com.obnerex.community.prominentdisclosures;

/**
 * Resources reference for the prominent disclosure API.
 *
 */
public final class R {
    private R() {}

    /**
     * Dimension resources.
     *
     */
    public static final class dimen {
        private dimen() {}
        public static int component_padding_normal = 2131165308;
        public static int component_padding_xsmall = 2131165309;
        public static int page_indicator_size = 2131165993;
        public static int spacer_size_normal = 2131166036;
        public static int spacer_size_small = 2131166037;
        public static int top_bar_component_height = 2131166053;
    }

    /**
     * Drawable resources.
     *
     */
    public static final class drawable {
        private drawable() {}
        /**
         * Icon for user account
         */
        public static int baseline_account_circle_64 = 2131230841;
        /**
         * Icon for calendar
         */
        public static int baseline_calendar_month_64 = 2131230842;
        /**
         * Icon for contacts
         */
        public static int baseline_contact_page_64 = 2131230843;
        /**
         * Icon for location
         */
        public static int baseline_location_on_64 = 2131230844;
        /**
         * Icon for microphone
         */
        public static int baseline_mic_64 = 2131230845;
        /**
         * Icon for notifications
         */
        public static int baseline_notifications_64 = 2131230846;
        /**
         * Icon for camera
         */
        public static int baseline_photo_camera_64 = 2131230847;
    }

    /**
     * String resources.
     *
     */
    public static final class string {
        private string() {}
        /**
         * Test disclosure description
         */
        public static int test_pd_disclosure_description = 2131952244;
        /**
         * Test disclosure title
         */
        public static int test_pd_disclosure_title = 2131952245;
    }

    /**
     * Style resources for the prominent disclosures api.
     *
     */
    public static final class style {
        private style() {}
        public static int Theme_CommunitiesAndroid = 2132017754;
    }
}
