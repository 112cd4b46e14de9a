package com.salesforce.nimbus.plugin.locationservice;

public final class R {
    private R() {}
    public static final class string {
        private string() {}

        public static int nimbus_location_service_locationNull = 0x7f130930;
        public static int nimbus_location_service_locationServiceDisabled = 0x7f130931;
        public static int nimbus_location_service_serviceNotEnabledMessage = 0x7f130932;
        public static int nimbus_location_service_userDeniedPermission = 0x7f130933;
        public static int nimbus_location_service_userDisabledPermissions = 0x7f130934;
    }
}
