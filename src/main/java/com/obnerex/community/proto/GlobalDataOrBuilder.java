/*
 * Protobuf read accessors for stored app-wide data: millisecond timestamps, version codes, a flag,
 * a repeated list of accepted disclosure strings, and a biometrics enrollment status.
 */
package com.obnerex.community.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GlobalDataOrBuilder extends MessageOrBuilder {
    long getLastSessionRefreshTimeMs();

    int getLastAppVersionCode();

    boolean getIsLoginBarEnabled();

    int getLastEulaVersionAccepted();

    long getLastBackgroundTimeMs();

    long getLastAppUpdateDialogShownTimeMs();

    List<String> getAcceptedDisclosuresList();

    int getAcceptedDisclosuresCount();

    /**
     * The index runs from 0 to the count minus 1; the bytes getter reads the same element.
     */
    String getAcceptedDisclosures(int index);

    ByteString getAcceptedDisclosuresBytes(int index);

    /**
     * The raw enum number is readable even when it matches no named status.
     */
    int getEnrolledInBiometricsV2StatusValue();

    GlobalData.BiometricsV2EnrollmentStatus getEnrolledInBiometricsV2Status();

    int getBiometricsV2EnrollmentDialogShowCount();
}
