package com.obnerex.community.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class GlobalDataOuterClass {
    static final Descriptors.Descriptor internal_static_GlobalData_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_GlobalData_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u0011global_data.proto\"\u00cc\u0003\n\nGlobalData\u0012$\n\u001clast_session_refresh_time_ms\u0018\u0001 \u0001(\u0003\u0012\u001d\n\u0015last_app_version_code\u0018\u0002 \u0001(\u0005\u0012\u001c\n\u0014is_login_bar_enabled\u0018\u0003 \u0001(\b\u0012\"\n\u001alast_eula_version_accepted\u0018\u0004 \u0001(\r\u0012\u001f\n\u0017last_background_time_ms\u0018\u0005 \u0001(\u0004\u0012,\n$last_app_update_dialog_shown_time_ms\u0018\u0006 \u0001(\u0003\u0012\u001c\n\u0014accepted_disclosures\u0018\u0007 \u0003(\t\u0012R\n enrolled_in_biometrics_v2_status\u0018\t \u0001(\u000e2(.GlobalData.BiometricsV2EnrollmentStatus\u00122\n*biometrics_v2_enrollment_dialog_show_count\u0018\n \u0001(\u0005\"B\n\u001cBiometricsV2EnrollmentStatus\u0012\b\n\u0004NONE\u0010\u0000\u0012\n\n\u0006DENIED\u0010\u0001\u0012\f\n\bACCEPTED\u0010\u0002B\u001f\n\u001bcom.obnerex.community.protoP\u0001b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        internal_static_GlobalData_descriptor = getDescriptor().getMessageTypes().get(0);
        String[] fieldNames = {"LastSessionRefreshTimeMs", "LastAppVersionCode", "IsLoginBarEnabled", "LastEulaVersionAccepted", "LastBackgroundTimeMs", "LastAppUpdateDialogShownTimeMs", "AcceptedDisclosures", "EnrolledInBiometricsV2Status", "BiometricsV2EnrollmentDialogShowCount"};
        internal_static_GlobalData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GlobalData_descriptor, fieldNames);
    }

    private GlobalDataOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
