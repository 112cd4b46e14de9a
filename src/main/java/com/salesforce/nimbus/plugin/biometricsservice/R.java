package com.salesforce.nimbus.plugin.biometricsservice;

public final class R {
    private R() {}
    public static final class string {
        private string() {}

        public static int nimbus_biometrics_service_biometrics_not_configured = 0x7f130920;
        public static int nimbus_biometrics_service_cancel = 0x7f130921;
        public static int nimbus_biometrics_service_default_biometrics_required_reason = 0x7f130922;
        public static int nimbus_biometrics_service_default_biometrics_required_title = 0x7f130923;
        public static int nimbus_biometrics_service_hardware_not_available = 0x7f130924;
        public static int nimbus_biometrics_service_service_not_enabled_message = 0x7f130925;
    }
}
