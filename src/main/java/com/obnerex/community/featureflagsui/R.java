package com.obnerex.community.featureflagsui;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int feature_flags_item = 2131558454;
        public static int feature_flags_screen = 2131558455;

        private layout() {
        }
    }

    public static final class string {
        public static int featureFlagsHalfSheetTitle = 2131951816;

        private string() {
        }
    }

    public static final class id {
        public static int featureFlags = 2131362025;
        public static int title = 2131362420;

        private id() {
        }
    }

}
