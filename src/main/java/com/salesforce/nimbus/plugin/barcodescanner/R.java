package com.salesforce.nimbus.plugin.barcodescanner;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static int barcode_swipe_delete = 0x7f060900;
        public static int blue_tint = 0x7f060901;
        public static int white = 0x7f060902;
    }
    public static final class id {
        private id() {}

        public static int barcode_bounding_box = 0x7f0a0900;
        public static int barcode_preview = 0x7f0a0901;
        public static int bulk_items = 0x7f0a0902;
        public static int bulk_result_section = 0x7f0a0903;
        public static int clear_button = 0x7f0a0904;
        public static int close_button = 0x7f0a0905;
        public static int confirm_button = 0x7f0a0906;
        public static int custom_ui_webview = 0x7f0a0907;
        public static int done_button = 0x7f0a0908;
        public static int frame_layout = 0x7f0a0909;
        public static int frozen_frame = 0x7f0a090a;
        public static int items_count = 0x7f0a090b;
        public static int overlay_tint_view = 0x7f0a090c;
        public static int preview_view = 0x7f0a090d;
        public static int preview_view_wrapper = 0x7f0a090e;
        public static int real_camera_container = 0x7f0a090f;
        public static int scan_success_indicator = 0x7f0a0910;
        public static int scanner_section = 0x7f0a0911;
        public static int scanner_simulator = 0x7f0a0912;
        public static int scanner_simulator_layout_view = 0x7f0a0913;
        public static int status_text = 0x7f0a0914;
        public static int txtTitle = 0x7f0a0915;
    }
    public static final class layout {
        private layout() {}

        public static int barcode_preview = 0x7f0d0900;
        public static int barcode_recyclerview_row = 0x7f0d0901;
        public static int barcode_scanner_activity = 0x7f0d0902;
        public static int default_barcode_scanner_fragment = 0x7f0d0903;
    }
    public static final class string {
        private string() {}

        public static int barcode_scanner_clear = 0x7f130900;
        public static int barcode_scanner_done = 0x7f130901;
        public static int failure_message_begin_before_resume = 0x7f130902;
        public static int failure_message_user_denied_permission = 0x7f130903;
        public static int failure_message_user_disabled_permission = 0x7f130904;
        public static int failure_message_user_dismissed = 0x7f130905;
        public static int invalid_barcode_type_requested = 0x7f130906;
        public static int items_count = 0x7f130907;
        public static int missing_requested_barcode_types = 0x7f130908;
        public static int service_not_enabled_message = 0x7f130909;
    }
}
