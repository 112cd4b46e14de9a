package com.obnerex.community.webview;

/**
 * Resources reference for the web view package; its location icon is the prominent disclosures'
 * one, under the same id.
 */
public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static int baseline_location_on_64 = 2131230844;
    }
}
