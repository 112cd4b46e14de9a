package com.obnerex.community.proto;

/**
 * <pre>
 * GlobalData contains metadata that applies across all Orgs that the user has previously accessed.
 *
 * See the individual fields for more details on specific metadata
 * </pre>
 *
 * Protobuf type {@code GlobalData}
 */
public final class GlobalData extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:GlobalData)
        GlobalDataOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use GlobalData.newBuilder() to construct.
    private GlobalData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {

        super(builder);
    }
    private GlobalData() {
        // The list starts as the shared immutable empty list, and the status starts at 0, which is
        // NONE.
        acceptedDisclosures_ = com.google.protobuf.LazyStringArrayList.emptyList();
        enrolledInBiometricsV2Status_ = 0;
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
        return new GlobalData();
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
        return GlobalDataOuterClass.internal_static_GlobalData_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        return GlobalDataOuterClass.internal_static_GlobalData_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                    GlobalData.class, Builder.class);
    }

    public static final int LAST_SESSION_REFRESH_TIME_MS_FIELD_NUMBER = 1;
    private long lastSessionRefreshTimeMs_ = 0L;
    /**
     * <pre>
     * 1. last refresh time
     * </pre>
     *
     * <code>int64 last_session_refresh_time_ms = 1;</code>
     * @return The lastSessionRefreshTimeMs.
     */
    @Override
    public long getLastSessionRefreshTimeMs() {
        return lastSessionRefreshTimeMs_;
    }

    public static final int LAST_APP_VERSION_CODE_FIELD_NUMBER = 2;
    private int lastAppVersionCode_ = 0;
    /**
     * <pre>
     * 2. last launched app version (int)
     * </pre>
     *
     * <code>int32 last_app_version_code = 2;</code>
     * @return The lastAppVersionCode.
     */
    @Override
    public int getLastAppVersionCode() {
        return lastAppVersionCode_;
    }

    public static final int IS_LOGIN_BAR_ENABLED_FIELD_NUMBER = 3;
    private boolean isLoginBarEnabled_ = false;
    /**
     * <pre>
     * 3. whether the login bar is enabled
     * </pre>
     *
     * <code>bool is_login_bar_enabled = 3;</code>
     * @return The isLoginBarEnabled.
     */
    @Override
    public boolean getIsLoginBarEnabled() {
        return isLoginBarEnabled_;
    }

    public static final int LAST_EULA_VERSION_ACCEPTED_FIELD_NUMBER = 4;
    private int lastEulaVersionAccepted_ = 0;
    /**
     * <pre>
     * 4. last EULA version accepted
     * </pre>
     *
     * <code>uint32 last_eula_version_accepted = 4;</code>
     * @return The lastEulaVersionAccepted.
     */
    @Override
    public int getLastEulaVersionAccepted() {
        return lastEulaVersionAccepted_;
    }

    public static final int LAST_BACKGROUND_TIME_MS_FIELD_NUMBER = 5;
    private long lastBackgroundTimeMs_ = 0L;
    /**
     * <pre>
     * 5. last background timestamp
     * </pre>
     *
     * <code>uint64 last_background_time_ms = 5;</code>
     * @return The lastBackgroundTimeMs.
     */
    @Override
    public long getLastBackgroundTimeMs() {
        return lastBackgroundTimeMs_;
    }

    public static final int LAST_APP_UPDATE_DIALOG_SHOWN_TIME_MS_FIELD_NUMBER = 6;
    private long lastAppUpdateDialogShownTimeMs_ = 0L;
    /**
     * <pre>
     * 6. The last timestamp when native mobile app was shown app upgrade dialog, if ever
     * </pre>
     *
     * <code>int64 last_app_update_dialog_shown_time_ms = 6;</code>
     * @return The lastAppUpdateDialogShownTimeMs.
     */
    @Override
    public long getLastAppUpdateDialogShownTimeMs() {
        return lastAppUpdateDialogShownTimeMs_;
    }

    public static final int ACCEPTED_DISCLOSURES_FIELD_NUMBER = 7;
    @SuppressWarnings("serial")
    private com.google.protobuf.LazyStringArrayList acceptedDisclosures_ =
        com.google.protobuf.LazyStringArrayList.emptyList();
    /**
     * <pre>
     * 7. list of accepted disclosure ids
     * </pre>
     *
     * <code>repeated string accepted_disclosures = 7;</code>
     * @return A list containing the acceptedDisclosures.
     */
    public com.google.protobuf.ProtocolStringList
            getAcceptedDisclosuresList() {
        return acceptedDisclosures_;
    }

    /**
     * <pre>
     * 7. list of accepted disclosure ids
     * </pre>
     *
     * <code>repeated string accepted_disclosures = 7;</code>
     * @return The count of acceptedDisclosures.
     */
    public int getAcceptedDisclosuresCount() {
        return acceptedDisclosures_.size();
    }

    /**
     * <pre>
     * 7. list of accepted disclosure ids
     * </pre>
     *
     * <code>repeated string accepted_disclosures = 7;</code>
     * @param index The index of the element to return.
     * @return The acceptedDisclosures at the given index.
     */
    public String getAcceptedDisclosures(int index) {
        return acceptedDisclosures_.get(index);
    }

    /**
     * <pre>
     * 7. list of accepted disclosure ids
     * </pre>
     *
     * <code>repeated string accepted_disclosures = 7;</code>
     * @param index The index of the value to return.
     * @return The bytes of the acceptedDisclosures at the given index.
     */
    public com.google.protobuf.ByteString
            getAcceptedDisclosuresBytes(int index) {
        return acceptedDisclosures_.getByteString(index);
    }

    public static final int ENROLLED_IN_BIOMETRICS_V2_STATUS_FIELD_NUMBER = 9;
    private int enrolledInBiometricsV2Status_ = 0;
    /**
     * <code>.BiometricsV2EnrollmentStatus enrolled_in_biometrics_v2_status = 9;</code>
     * @return The enum numeric value on the wire for enrolledInBiometricsV2Status.
     */
    @Override public int getEnrolledInBiometricsV2StatusValue() {
        return enrolledInBiometricsV2Status_;
    }
    /**
     * <code>.BiometricsV2EnrollmentStatus enrolled_in_biometrics_v2_status = 9;</code>
     * @return The enrolledInBiometricsV2Status.
     */
    @Override public BiometricsV2EnrollmentStatus getEnrolledInBiometricsV2Status() {
        // forNumber returns null for any number outside 0 to 2, which can arrive from the wire or
        // from setEnrolledInBiometricsV2StatusValue; callers then see UNRECOGNIZED while the raw
        // number is still kept and written back out.
        BiometricsV2EnrollmentStatus result = BiometricsV2EnrollmentStatus.forNumber(enrolledInBiometricsV2Status_);
        return result == null ? BiometricsV2EnrollmentStatus.UNRECOGNIZED : result;
    }

    public static final int BIOMETRICS_V2_ENROLLMENT_DIALOG_SHOW_COUNT_FIELD_NUMBER = 10;
    private int biometricsV2EnrollmentDialogShowCount_ = 0;
    /**
     * <pre>
     * this field is only incremented. when comparing counts, it is assumed that the higher the count
     * was for the dialog the higher the number of latest dialog. an app update would ideally not reset
     * this count, but might if someone uninstalls and reinstalls an app.
     * </pre>
     *
     * <code>int32 biometrics_v2_enrollment_dialog_show_count = 10;</code>
     * @return The biometricsV2EnrollmentDialogShowCount.
     */
    @Override
    public int getBiometricsV2EnrollmentDialogShowCount() {
        return biometricsV2EnrollmentDialogShowCount_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // The message has no required fields, so the check always settles to true; the byte caches
        // that answer, with -1 meaning not yet checked.
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
        // Proto3 scalars equal to their default are not written, so 0 and false read back the same
        // as an absent field.
        if (lastSessionRefreshTimeMs_ != 0L) {
            output.writeInt64(1, lastSessionRefreshTimeMs_);
        }
        if (lastAppVersionCode_ != 0) {
            output.writeInt32(2, lastAppVersionCode_);
        }
        if (isLoginBarEnabled_ != false) {
            output.writeBool(3, isLoginBarEnabled_);
        }
        if (lastEulaVersionAccepted_ != 0) {
            // Field 4 is declared uint32 but held in a Java int, so declared values at or above
            // 2^31 appear negative through the getter, while the bits on the wire stay the same.
            output.writeUInt32(4, lastEulaVersionAccepted_);
        }
        if (lastBackgroundTimeMs_ != 0L) {
            // Field 5 is declared uint64 but held in a long, so values at or above 2^63 read back
            // negative in Java.
            output.writeUInt64(5, lastBackgroundTimeMs_);
        }
        if (lastAppUpdateDialogShownTimeMs_ != 0L) {
            output.writeInt64(6, lastAppUpdateDialogShownTimeMs_);
        }
        for (int i = 0; i < acceptedDisclosures_.size(); i++) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 7, acceptedDisclosures_.getRaw(i));
        }
    // Unlike the other scalars, this field is skipped when it equals NONE's number, which is 0, so
    // a NONE status never reaches the wire and reads back as the default.
    if (enrolledInBiometricsV2Status_ != BiometricsV2EnrollmentStatus.NONE.getNumber()) {
      output.writeEnum(9, enrolledInBiometricsV2Status_);
    }
    if (biometricsV2EnrollmentDialogShowCount_ != 0) {
      output.writeInt32(10, biometricsV2EnrollmentDialogShowCount_);
    }
        // Unknown fields kept from parsing are written last, so data from fields this class does
        // not know about is carried through unchanged.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (lastSessionRefreshTimeMs_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, lastSessionRefreshTimeMs_);
        }
        if (lastAppVersionCode_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, lastAppVersionCode_);
        }
        if (isLoginBarEnabled_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(3, isLoginBarEnabled_);
        }
        if (lastEulaVersionAccepted_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(4, lastEulaVersionAccepted_);
        }
        if (lastBackgroundTimeMs_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(5, lastBackgroundTimeMs_);
        }
        if (lastAppUpdateDialogShownTimeMs_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(6, lastAppUpdateDialogShownTimeMs_);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < acceptedDisclosures_.size(); i++) {
                // Lengths are computed from getRaw so an element still held as bytes is measured
                // without being decoded to a String first; for example "ab" costs one length byte
                // plus two data bytes, 3 in total.
                dataSize += computeStringSizeNoTag(acceptedDisclosures_.getRaw(i));
            }
            size += dataSize;
            // Each accepted_disclosures element costs exactly one tag byte because field number 7
            // with wire type 2 encodes as the single byte 58; renumbering this field above 15
            // would make the tag two bytes and this constant wrong.
            size += 1 * getAcceptedDisclosuresList().size();
        }
    // This check must match the one in writeTo exactly, or the memoized size would disagree with
    // the bytes actually written.
    if (enrolledInBiometricsV2Status_ != BiometricsV2EnrollmentStatus.NONE.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(9, enrolledInBiometricsV2Status_);
    }
    if (biometricsV2EnrollmentDialogShowCount_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(10, biometricsV2EnrollmentDialogShowCount_);
    }
        size += getUnknownFields().getSerializedSize();
        // The size is memoized on an immutable message; -1 means not yet computed, so a second
        // call returns the stored value without walking the fields again.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GlobalData)) {
            return super.equals(obj);
        }
        GlobalData other = (GlobalData) obj;

        if (getLastSessionRefreshTimeMs()
                != other.getLastSessionRefreshTimeMs()) return false;
        if (getLastAppVersionCode()
                != other.getLastAppVersionCode()) return false;
        if (getIsLoginBarEnabled()
                != other.getIsLoginBarEnabled()) return false;
        if (getLastEulaVersionAccepted()
                != other.getLastEulaVersionAccepted()) return false;
        if (getLastBackgroundTimeMs()
                != other.getLastBackgroundTimeMs()) return false;
        if (getLastAppUpdateDialogShownTimeMs()
                != other.getLastAppUpdateDialogShownTimeMs()) return false;
        if (!getAcceptedDisclosuresList()
                .equals(other.getAcceptedDisclosuresList())) return false;
    // The raw numbers are compared rather than the enum, so two messages holding different
    // unrecognized numbers are unequal even though both getters return UNRECOGNIZED.
    if (enrolledInBiometricsV2Status_ != other.enrolledInBiometricsV2Status_) return false;
    if (getBiometricsV2EnrollmentDialogShowCount()
        != other.getBiometricsV2EnrollmentDialogShowCount()) return false;
        if (!getUnknownFields().equals(other.getUnknownFields()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero doubles as the "not yet computed" marker, so a message whose hash truly comes out
        // as 0 is recomputed on every call, which is harmless since the result is the same.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + LAST_SESSION_REFRESH_TIME_MS_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getLastSessionRefreshTimeMs());
        hash = (37 * hash) + LAST_APP_VERSION_CODE_FIELD_NUMBER;
        hash = (53 * hash) + getLastAppVersionCode();
        hash = (37 * hash) + IS_LOGIN_BAR_ENABLED_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                getIsLoginBarEnabled());
        hash = (37 * hash) + LAST_EULA_VERSION_ACCEPTED_FIELD_NUMBER;
        hash = (53 * hash) + getLastEulaVersionAccepted();
        hash = (37 * hash) + LAST_BACKGROUND_TIME_MS_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getLastBackgroundTimeMs());
        hash = (37 * hash) + LAST_APP_UPDATE_DIALOG_SHOWN_TIME_MS_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getLastAppUpdateDialogShownTimeMs());
        // An empty list contributes nothing to the hash, so a message with no disclosures hashes
        // the same whether or not the list was ever touched, matching equals, which treats two
        // empty lists as equal.
        if (getAcceptedDisclosuresCount() > 0) {
            hash = (37 * hash) + ACCEPTED_DISCLOSURES_FIELD_NUMBER;
            hash = (53 * hash) + getAcceptedDisclosuresList().hashCode();
        }
    hash = (37 * hash) + ENROLLED_IN_BIOMETRICS_V2_STATUS_FIELD_NUMBER;
    hash = (53 * hash) + enrolledInBiometricsV2Status_;
    hash = (37 * hash) + BIOMETRICS_V2_ENROLLMENT_DIALOG_SHOW_COUNT_FIELD_NUMBER;
    hash = (53 * hash) + getBiometricsV2EnrollmentDialogShowCount();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static GlobalData parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GlobalData parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GlobalData parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GlobalData parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GlobalData parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GlobalData parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GlobalData parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
    public static GlobalData parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static GlobalData parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }

    public static GlobalData parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GlobalData parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
    public static GlobalData parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GlobalData prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance holds nothing to copy, so it gets a plain new builder instead of a
        // merge.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * <pre>
     * GlobalData contains metadata that applies across all Orgs that the user has previously accessed.
     *
     * See the individual fields for more details on specific metadata
     * </pre>
     *
     * Protobuf type {@code GlobalData}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:GlobalData)
            GlobalDataOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
            return GlobalDataOuterClass.internal_static_GlobalData_descriptor;
        }

        @Override
        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
            return GlobalDataOuterClass.internal_static_GlobalData_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GlobalData.class, Builder.class);
        }

        // Construct using GlobalData.newBuilder()
        private Builder() {

        }

        private Builder(
                BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            lastSessionRefreshTimeMs_ = 0L;
            lastAppVersionCode_ = 0;
            isLoginBarEnabled_ = false;
            lastEulaVersionAccepted_ = 0;
            lastBackgroundTimeMs_ = 0L;
            lastAppUpdateDialogShownTimeMs_ = 0L;
            acceptedDisclosures_ =
                com.google.protobuf.LazyStringArrayList.emptyList();
            enrolledInBiometricsV2Status_ = 0;
            biometricsV2EnrollmentDialogShowCount_ = 0;
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
            return GlobalDataOuterClass.internal_static_GlobalData_descriptor;
        }

        @Override
        public GlobalData getDefaultInstanceForType() {
            return GlobalData.getDefaultInstance();
        }

        @Override
        public GlobalData build() {
            GlobalData result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GlobalData buildPartial() {
            GlobalData result = new GlobalData(this);
            // When no bit is set, the message keeps its constructor defaults and the per-field
            // copy is skipped entirely.
            if (bitField0_ != 0) { buildPartial0(result); }
            onBuilt();
            return result;
        }

        private void buildPartial0(GlobalData result) {
            // Each bit in bitField0_ marks one field assigned in this builder. Bits 0x01 to 0x20
            // cover fields 1 to 6, 0x40 covers the disclosures list, 0x80 the status and 0x100 the
            // dialog count; only marked fields are copied into the message.
            int from_bitField0_ = bitField0_;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.lastSessionRefreshTimeMs_ = lastSessionRefreshTimeMs_;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.lastAppVersionCode_ = lastAppVersionCode_;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.isLoginBarEnabled_ = isLoginBarEnabled_;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.lastEulaVersionAccepted_ = lastEulaVersionAccepted_;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.lastBackgroundTimeMs_ = lastBackgroundTimeMs_;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.lastAppUpdateDialogShownTimeMs_ = lastAppUpdateDialogShownTimeMs_;
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                // The builder's list is frozen and handed to the message without copying; the
                // builder keeps a reference, so any later edit in the builder must copy first,
                // which the ensure method does.
                acceptedDisclosures_.makeImmutable();
                result.acceptedDisclosures_ = acceptedDisclosures_;
            }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.enrolledInBiometricsV2Status_ = enrolledInBiometricsV2Status_;
        }
      if (((from_bitField0_ & 0x00000100) != 0)) {
        result.biometricsV2EnrollmentDialogShowCount_ = biometricsV2EnrollmentDialogShowCount_;
      }
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof GlobalData) {
                return mergeFrom((GlobalData)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(GlobalData other) {
            // Merging the shared default instance changes nothing, so it returns early and skips
            // the onChanged notification.
            if (other == GlobalData.getDefaultInstance()) return this;
            // Proto3 scalars are merged only when nonzero, so a zero or false in other never
            // clears a value already set here; use the clear methods to reset a field.
            if (other.getLastSessionRefreshTimeMs() != 0L) {
                setLastSessionRefreshTimeMs(other.getLastSessionRefreshTimeMs());
            }
            if (other.getLastAppVersionCode() != 0) {
                setLastAppVersionCode(other.getLastAppVersionCode());
            }
            if (other.getIsLoginBarEnabled() != false) {
                setIsLoginBarEnabled(other.getIsLoginBarEnabled());
            }
            if (other.getLastEulaVersionAccepted() != 0) {
                setLastEulaVersionAccepted(other.getLastEulaVersionAccepted());
            }
            if (other.getLastBackgroundTimeMs() != 0L) {
                setLastBackgroundTimeMs(other.getLastBackgroundTimeMs());
            }
            if (other.getLastAppUpdateDialogShownTimeMs() != 0L) {
                setLastAppUpdateDialogShownTimeMs(other.getLastAppUpdateDialogShownTimeMs());
            }
            // Repeated fields are appended, not replaced. When this list is still empty, other's
            // list is shared directly instead of copied, and ensureAcceptedDisclosuresIsMutable
            // copies it before any later write.
            if (!other.acceptedDisclosures_.isEmpty()) {
                if (acceptedDisclosures_.isEmpty()) {
                    acceptedDisclosures_ = other.acceptedDisclosures_;
                    bitField0_ |= 0x00000040;
                } else {
                    ensureAcceptedDisclosuresIsMutable();
                    acceptedDisclosures_.addAll(other.acceptedDisclosures_);
                }
                onChanged();
            }
        // Only a nonzero status is copied, so merging from a message whose status is NONE never
        // overwrites an existing status in this builder.
        if (other.enrolledInBiometricsV2Status_ != 0) {
          setEnrolledInBiometricsV2StatusValue(other.getEnrolledInBiometricsV2StatusValue());
        }
        if (other.getBiometricsV2EnrollmentDialogShowCount() != 0) {
          setBiometricsV2EnrollmentDialogShowCount(other.getBiometricsV2EnrollmentDialogShowCount());
        }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // A null registry is rejected up front, before any bytes are read from input.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, and each tag equals the field number
                    // times 8 plus the wire type. For example, field 10 as a varint gives 10 * 8 +
                    // 0 = 80, and field 7 as length-delimited gives 7 * 8 + 2 = 58.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            lastSessionRefreshTimeMs_ = input.readInt64();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        case 16: {
                            lastAppVersionCode_ = input.readInt32();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 16
                        case 24: {
                            isLoginBarEnabled_ = input.readBool();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 24
                        case 32: {
                            lastEulaVersionAccepted_ = input.readUInt32();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 32
                        case 40: {
                            lastBackgroundTimeMs_ = input.readUInt64();
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 40
                        case 48: {
                            lastAppUpdateDialogShownTimeMs_ = input.readInt64();
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 48
                        case 58: {
                            // Strings are checked for valid UTF-8 while parsing, so malformed
                            // bytes fail the parse instead of being stored.
                            String s = input.readStringRequireUtf8();
                            ensureAcceptedDisclosuresIsMutable();
                            // A repeated element arriving once per tag is appended, so duplicates
                            // in the input are kept in order.
                            acceptedDisclosures_.add(s);
                            break;
                        } // case 58
                        case 72: {
                            // The raw number is stored as read, even if no constant in the enum
                            // matches it, so an unknown status survives a round trip.
                            enrolledInBiometricsV2Status_ = input.readEnum();
                            bitField0_ |= 0x00000080;
                            break;
                        } // case 72
                        case 80: {
                            biometricsV2EnrollmentDialogShowCount_ = input.readInt32();
                            bitField0_ |= 0x00000100;
                            break;
                        } // case 80
                        // Tags for unknown fields, including field 8, which has no case here, are
                        // kept in the unknown field set; a false return means an end-group tag,
                        // which stops this message's parse.
                        default: {
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // A parse failure that wraps an I/O error is rethrown as that IOException, so
                // callers see the underlying stream failure.
                throw e.unwrapIOException();
            } finally {
                // onChanged runs even when parsing fails, so fields read before the error stay in
                // the builder and parents are still notified.
                onChanged();
            } // finally
            return this;
        }
        private int bitField0_;

        private long lastSessionRefreshTimeMs_;
        /**
         * <pre>
         * 1. last refresh time
         * </pre>
         *
         * <code>int64 last_session_refresh_time_ms = 1;</code>
         * @return The lastSessionRefreshTimeMs.
         */
        @Override
        public long getLastSessionRefreshTimeMs() {
            return lastSessionRefreshTimeMs_;
        }
        /**
         * <pre>
         * 1. last refresh time
         * </pre>
         *
         * <code>int64 last_session_refresh_time_ms = 1;</code>
         * @param value The lastSessionRefreshTimeMs to set.
         * @return This builder for chaining.
         */
        public Builder setLastSessionRefreshTimeMs(long value) {

            lastSessionRefreshTimeMs_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 1. last refresh time
         * </pre>
         *
         * <code>int64 last_session_refresh_time_ms = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearLastSessionRefreshTimeMs() {
            bitField0_ = (bitField0_ & ~0x00000001);
            lastSessionRefreshTimeMs_ = 0L;
            onChanged();
            return this;
        }

        private int lastAppVersionCode_;
        /**
         * <pre>
         * 2. last launched app version (int)
         * </pre>
         *
         * <code>int32 last_app_version_code = 2;</code>
         * @return The lastAppVersionCode.
         */
        @Override
        public int getLastAppVersionCode() {
            return lastAppVersionCode_;
        }
        /**
         * <pre>
         * 2. last launched app version (int)
         * </pre>
         *
         * <code>int32 last_app_version_code = 2;</code>
         * @param value The lastAppVersionCode to set.
         * @return This builder for chaining.
         */
        public Builder setLastAppVersionCode(int value) {

            lastAppVersionCode_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 2. last launched app version (int)
         * </pre>
         *
         * <code>int32 last_app_version_code = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearLastAppVersionCode() {
            bitField0_ = (bitField0_ & ~0x00000002);
            lastAppVersionCode_ = 0;
            onChanged();
            return this;
        }

        private boolean isLoginBarEnabled_;
        /**
         * <pre>
         * 3. whether the login bar is enabled
         * </pre>
         *
         * <code>bool is_login_bar_enabled = 3;</code>
         * @return The isLoginBarEnabled.
         */
        @Override
        public boolean getIsLoginBarEnabled() {
            return isLoginBarEnabled_;
        }
        /**
         * <pre>
         * 3. whether the login bar is enabled
         * </pre>
         *
         * <code>bool is_login_bar_enabled = 3;</code>
         * @param value The isLoginBarEnabled to set.
         * @return This builder for chaining.
         */
        public Builder setIsLoginBarEnabled(boolean value) {

            isLoginBarEnabled_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 3. whether the login bar is enabled
         * </pre>
         *
         * <code>bool is_login_bar_enabled = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsLoginBarEnabled() {
            bitField0_ = (bitField0_ & ~0x00000004);
            isLoginBarEnabled_ = false;
            onChanged();
            return this;
        }

        private int lastEulaVersionAccepted_;
        /**
         * <pre>
         * 4. last EULA version accepted
         * </pre>
         *
         * <code>uint32 last_eula_version_accepted = 4;</code>
         * @return The lastEulaVersionAccepted.
         */
        @Override
        public int getLastEulaVersionAccepted() {
            return lastEulaVersionAccepted_;
        }
        /**
         * <pre>
         * 4. last EULA version accepted
         * </pre>
         *
         * <code>uint32 last_eula_version_accepted = 4;</code>
         * @param value The lastEulaVersionAccepted to set.
         * @return This builder for chaining.
         */
        public Builder setLastEulaVersionAccepted(int value) {

            lastEulaVersionAccepted_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 4. last EULA version accepted
         * </pre>
         *
         * <code>uint32 last_eula_version_accepted = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearLastEulaVersionAccepted() {
            bitField0_ = (bitField0_ & ~0x00000008);
            lastEulaVersionAccepted_ = 0;
            onChanged();
            return this;
        }

        private long lastBackgroundTimeMs_;
        /**
         * <pre>
         * 5. last background timestamp
         * </pre>
         *
         * <code>uint64 last_background_time_ms = 5;</code>
         * @return The lastBackgroundTimeMs.
         */
        @Override
        public long getLastBackgroundTimeMs() {
            return lastBackgroundTimeMs_;
        }
        /**
         * <pre>
         * 5. last background timestamp
         * </pre>
         *
         * <code>uint64 last_background_time_ms = 5;</code>
         * @param value The lastBackgroundTimeMs to set.
         * @return This builder for chaining.
         */
        public Builder setLastBackgroundTimeMs(long value) {

            lastBackgroundTimeMs_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 5. last background timestamp
         * </pre>
         *
         * <code>uint64 last_background_time_ms = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearLastBackgroundTimeMs() {
            bitField0_ = (bitField0_ & ~0x00000010);
            lastBackgroundTimeMs_ = 0L;
            onChanged();
            return this;
        }

        private long lastAppUpdateDialogShownTimeMs_;
        /**
         * <pre>
         * 6. The last timestamp when native mobile app was shown app upgrade dialog, if ever
         * </pre>
         *
         * <code>int64 last_app_update_dialog_shown_time_ms = 6;</code>
         * @return The lastAppUpdateDialogShownTimeMs.
         */
        @Override
        public long getLastAppUpdateDialogShownTimeMs() {
            return lastAppUpdateDialogShownTimeMs_;
        }
        /**
         * <pre>
         * 6. The last timestamp when native mobile app was shown app upgrade dialog, if ever
         * </pre>
         *
         * <code>int64 last_app_update_dialog_shown_time_ms = 6;</code>
         * @param value The lastAppUpdateDialogShownTimeMs to set.
         * @return This builder for chaining.
         */
        public Builder setLastAppUpdateDialogShownTimeMs(long value) {

            lastAppUpdateDialogShownTimeMs_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 6. The last timestamp when native mobile app was shown app upgrade dialog, if ever
         * </pre>
         *
         * <code>int64 last_app_update_dialog_shown_time_ms = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearLastAppUpdateDialogShownTimeMs() {
            bitField0_ = (bitField0_ & ~0x00000020);
            lastAppUpdateDialogShownTimeMs_ = 0L;
            onChanged();
            return this;
        }

        private com.google.protobuf.LazyStringArrayList acceptedDisclosures_ =
            com.google.protobuf.LazyStringArrayList.emptyList();
        private void ensureAcceptedDisclosuresIsMutable() {
            if (!acceptedDisclosures_.isModifiable()) {
                // The list may be the immutable empty singleton, a list made immutable by build or
                // getAcceptedDisclosuresList, or one shared from another message, so it is copied
                // before the first write to avoid changing a list someone else holds.
                acceptedDisclosures_ = new com.google.protobuf.LazyStringArrayList(acceptedDisclosures_);
            }
            bitField0_ |= 0x00000040;
        }
        /**
         * <pre>
         * 7. list of accepted disclosure ids
         * </pre>
         *
         * <code>repeated string accepted_disclosures = 7;</code>
         * @return A list containing the acceptedDisclosures.
         */
        public com.google.protobuf.ProtocolStringList
                getAcceptedDisclosuresList() {
            // The returned list is frozen so callers cannot change the builder through it; the
            // next add or set then goes through ensureAcceptedDisclosuresIsMutable and works on a
            // fresh copy.
            acceptedDisclosures_.makeImmutable();
            return acceptedDisclosures_;
        }
        /**
         * <pre>
         * 7. list of accepted disclosure ids
         * </pre>
         *
         * <code>repeated string accepted_disclosures = 7;</code>
         * @return The count of acceptedDisclosures.
         */
        public int getAcceptedDisclosuresCount() {
            return acceptedDisclosures_.size();
        }
        /**
         * <pre>
         * 7. list of accepted disclosure ids
         * </pre>
         *
         * <code>repeated string accepted_disclosures = 7;</code>
         * @param index The index of the element to return.
         * @return The acceptedDisclosures at the given index.
         */
        public String getAcceptedDisclosures(int index) {
            return acceptedDisclosures_.get(index);
        }
        /**
         * <pre>
         * 7. list of accepted disclosure ids
         * </pre>
         *
         * <code>repeated string accepted_disclosures = 7;</code>
         * @param index The index of the value to return.
         * @return The bytes of the acceptedDisclosures at the given index.
         */
        public com.google.protobuf.ByteString
                getAcceptedDisclosuresBytes(int index) {
            return acceptedDisclosures_.getByteString(index);
        }
        /**
         * <pre>
         * 7. list of accepted disclosure ids
         * </pre>
         *
         * <code>repeated string accepted_disclosures = 7;</code>
         * @param index The index to set the value at.
         * @param value The acceptedDisclosures to set.
         * @return This builder for chaining.
         */
        public Builder setAcceptedDisclosures(
                int index, String value) {
            // Null elements are rejected here, since a repeated string has no way to encode null
            // on the wire.
            if (value == null) { throw new NullPointerException(); }
            ensureAcceptedDisclosuresIsMutable();
            acceptedDisclosures_.set(index, value);
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 7. list of accepted disclosure ids
         * </pre>
         *
         * <code>repeated string accepted_disclosures = 7;</code>
         * @param value The acceptedDisclosures to add.
         * @return This builder for chaining.
         */
        public Builder addAcceptedDisclosures(
                String value) {
            if (value == null) { throw new NullPointerException(); }
            ensureAcceptedDisclosuresIsMutable();
            acceptedDisclosures_.add(value);
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 7. list of accepted disclosure ids
         * </pre>
         *
         * <code>repeated string accepted_disclosures = 7;</code>
         * @param values The acceptedDisclosures to add.
         * @return This builder for chaining.
         */
        public Builder addAllAcceptedDisclosures(
                Iterable<String> values) {
            ensureAcceptedDisclosuresIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, acceptedDisclosures_);
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 7. list of accepted disclosure ids
         * </pre>
         *
         * <code>repeated string accepted_disclosures = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearAcceptedDisclosures() {
            acceptedDisclosures_ =
              com.google.protobuf.LazyStringArrayList.emptyList();
            // Dropping bit 0x40 means buildPartial leaves the message with its own empty list,
            // consistent with the emptyList assigned just above.
            bitField0_ = (bitField0_ & ~0x00000040);;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 7. list of accepted disclosure ids
         * </pre>
         *
         * <code>repeated string accepted_disclosures = 7;</code>
         * @param value The bytes of the acceptedDisclosures to add.
         * @return This builder for chaining.
         */
        public Builder addAcceptedDisclosuresBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            // Bytes are rejected unless they are valid UTF-8, which matches the check the parser
            // applies to incoming strings.
            checkByteStringIsUtf8(value);
            ensureAcceptedDisclosuresIsMutable();
            acceptedDisclosures_.add(value);
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        private int enrolledInBiometricsV2Status_ = 0;
        /**
         * <code>.BiometricsV2EnrollmentStatus enrolled_in_biometrics_v2_status = 9;</code>
         * @return The enum numeric value on the wire for enrolledInBiometricsV2Status.
         */
        @Override public int getEnrolledInBiometricsV2StatusValue() {
            return enrolledInBiometricsV2Status_;
        }
        /**
         * <code>.BiometricsV2EnrollmentStatus enrolled_in_biometrics_v2_status = 9;</code>
         * @param value The enum numeric value on the wire for enrolledInBiometricsV2Status to set.
         * @return This builder for chaining.
         */
        public Builder setEnrolledInBiometricsV2StatusValue(int value) {
            enrolledInBiometricsV2Status_ = value;
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }
        /**
         * <code>.BiometricsV2EnrollmentStatus enrolled_in_biometrics_v2_status = 9;</code>
         * @return The enrolledInBiometricsV2Status.
         */
        @Override
        public BiometricsV2EnrollmentStatus getEnrolledInBiometricsV2Status() {
            // This is the same mapping as on the message: a stored number with no matching
            // constant comes back as UNRECOGNIZED, and getNumber on that constant throws.
            BiometricsV2EnrollmentStatus result = BiometricsV2EnrollmentStatus.forNumber(enrolledInBiometricsV2Status_);
            return result == null ? BiometricsV2EnrollmentStatus.UNRECOGNIZED : result;
        }
        /**
         * <code>.BiometricsV2EnrollmentStatus enrolled_in_biometrics_v2_status = 9;</code>
         * @param value The enrolledInBiometricsV2Status to set.
         * @return This builder for chaining.
         */
        public Builder setEnrolledInBiometricsV2Status(BiometricsV2EnrollmentStatus value) {
            // Passing UNRECOGNIZED here also throws, because value.getNumber() refuses it; to
            // store an unknown number, use setEnrolledInBiometricsV2StatusValue instead.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            enrolledInBiometricsV2Status_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <code>.BiometricsV2EnrollmentStatus enrolled_in_biometrics_v2_status = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearEnrolledInBiometricsV2Status() {
            bitField0_ = (bitField0_ & ~0x00000080);
            enrolledInBiometricsV2Status_ = 0;
            onChanged();
            return this;
        }

        private int biometricsV2EnrollmentDialogShowCount_ ;
        /**
         * <pre>
         * this field is only incremented. when comparing counts, it is assumed that the higher the count
         * was for the dialog the higher the number of latest dialog. an app update would ideally not reset
         * this count, but might if someone uninstalls and reinstalls an app.
         * </pre>
         *
         * <code>int32 biometrics_v2_enrollment_dialog_show_count = 10;</code>
         * @return The biometricsV2EnrollmentDialogShowCount.
         */
        @Override
        public int getBiometricsV2EnrollmentDialogShowCount() {
            return biometricsV2EnrollmentDialogShowCount_;
        }
        /**
         * <pre>
         * this field is only incremented. when comparing counts, it is assumed that the higher the count
         * was for the dialog the higher the number of latest dialog. an app update would ideally not reset
         * this count, but might if someone uninstalls and reinstalls an app.
         * </pre>
         *
         * <code>int32 biometrics_v2_enrollment_dialog_show_count = 10;</code>
         * @param value The biometricsV2EnrollmentDialogShowCount to set.
         * @return This builder for chaining.
         */
        public Builder setBiometricsV2EnrollmentDialogShowCount(int value) {

            biometricsV2EnrollmentDialogShowCount_ = value;
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * this field is only incremented. when comparing counts, it is assumed that the higher the count
         * was for the dialog the higher the number of latest dialog. an app update would ideally not reset
         * this count, but might if someone uninstalls and reinstalls an app.
         * </pre>
         *
         * <code>int32 biometrics_v2_enrollment_dialog_show_count = 10;</code>
         * @return This builder for chaining.
         */
        public Builder clearBiometricsV2EnrollmentDialogShowCount() {
            bitField0_ = (bitField0_ & ~0x00000100);
            biometricsV2EnrollmentDialogShowCount_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:GlobalData)
    }

    // @@protoc_insertion_point(class_scope:GlobalData)
    private static final GlobalData DEFAULT_INSTANCE;
    static {
        // A single default instance backs getDefaultInstance and newBuilder, and mergeFrom
        // compares against it by identity.
        DEFAULT_INSTANCE = new GlobalData();
    }

    public static GlobalData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<GlobalData>
            PARSER = new com.google.protobuf.AbstractParser<GlobalData>() {
        @Override
        public GlobalData parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Each failure carries the message built from whatever was parsed before the
                // error, so callers can inspect partial data.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (com.google.protobuf.UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    public static com.google.protobuf.Parser<GlobalData> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<GlobalData> getParserForType() {
        return PARSER;
    }

    @Override
    public GlobalData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

  /**
   * Protobuf enum {@code BiometricsV2EnrollmentStatus}
   */
  public enum BiometricsV2EnrollmentStatus
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <pre>
     * or unknown
     * </pre>
     *
     * <code>NONE = 0;</code>
     */
    NONE(0),
    /**
     * <code>DENIED = 1;</code>
     */
    DENIED(1),
    /**
     * <code>ACCEPTED = 2;</code>
     */
    ACCEPTED(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * or unknown
     * </pre>
     *
     * <code>NONE = 0;</code>
     */
    public static final int NONE_VALUE = 0;
    /**
     * <code>DENIED = 1;</code>
     */
    public static final int DENIED_VALUE = 1;
    /**
     * <code>ACCEPTED = 2;</code>
     */
    public static final int ACCEPTED_VALUE = 2;


    public final int getNumber() {
      // UNRECOGNIZED only stands for "number not in this enum" and has no wire number of its own,
      // so asking for one throws instead of returning -1.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static BiometricsV2EnrollmentStatus valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static BiometricsV2EnrollmentStatus forNumber(int value) {
      switch (value) {
        case 0: return NONE;
        case 1: return DENIED;
        case 2: return ACCEPTED;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<BiometricsV2EnrollmentStatus>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        BiometricsV2EnrollmentStatus> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<BiometricsV2EnrollmentStatus>() {
            public BiometricsV2EnrollmentStatus findValueByNumber(int number) {
              return BiometricsV2EnrollmentStatus.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return GlobalData.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * VALUES is indexed by a descriptor's index, so the constant order NONE, DENIED, ACCEPTED must
     * stay aligned with the enum's declared value order; reordering the constants would make
     * valueOf(EnumValueDescriptor) return the wrong entry.
     */
    private static final BiometricsV2EnrollmentStatus[] VALUES = values();

    public static BiometricsV2EnrollmentStatus valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a descriptor for a number with no declared constant, which maps to
      // UNRECOGNIZED instead of indexing VALUES out of range.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private BiometricsV2EnrollmentStatus(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:BiometricsV2EnrollmentStatus)
  }

}
