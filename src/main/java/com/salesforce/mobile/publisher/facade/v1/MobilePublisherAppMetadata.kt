/*
 * Wraps one mutable builder for the app metadata message so Kotlin code can fill it in with
 * property assignments and list operators, then turn it into a message. Every accessor forwards
 * straight to the single builder held by Dsl, so that builder is the only state here, and a write
 * through either one is seen by the other. Calls run in a fixed order: _create wraps a builder,
 * then any number of property writes, clears and list edits, then _build reads the current state.
 * Repeated fields appear as read-only list views, and each list is changed through extension
 * functions told apart by a per-field proxy type.
 */
package com.salesforce.mobile.publisher.facade.v1

import com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode

/**
 * Kotlin DSL around [FacadeV1.MobilePublisherAppMetadata.Builder].
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object MobilePublisherAppMetadataKt {
    /**
     * Holds no state of its own beyond _builder, so every getter reflects the builder's current
     * contents, including changes made to that builder outside this object. The constructor is
     * private, so instances come only from _create. Marked with ProtoDslMarker so that, inside
     * nested DSL blocks, members of an outer receiver are not picked up by accident through
     * implicit this.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MobilePublisherAppMetadata.Builder
    ) {
        /**
         * _create is the only way to get a Dsl. PublishedApi lets public inline functions call it
         * even though it is internal, and JvmSynthetic keeps it out of Java callers' view.
         */
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MobilePublisherAppMetadata.Builder): Dsl = Dsl(builder)
        }

        /**
         * Returns a new message from whatever the builder holds at this moment. Protobuf messages
         * are immutable, so later writes through this Dsl do not change a message already
         * returned. Calling it twice with edits in between gives two different messages.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.salesforce.mobile.publisher.facade.v1.FacadeV1.MobilePublisherAppMetadata = _builder.build()

        /**
         * Get and set go straight to the builder. The type is non-null, so Kotlin callers cannot
         * pass null. Assigning a value replaces the old one rather than appending to it.
         */
        public var version: kotlin.String
            @JvmName("getVersion")
            get() = _builder.getVersion()
            @JvmName("setVersion")
            set(value) {
                _builder.setVersion(value)
            }
        /**
         * Resets the field to its default, an empty string, so version reads as "" afterwards.
         * There is no hasVersion, so an empty value and a cleared field cannot be told apart.
         */
        public fun clearVersion() {
            _builder.clearVersion()
        }

        /**
         * Typed as a String rather than a number, so any text is stored exactly as given. No
         * parsing or range check happens here.
         */
        public var versionCode: kotlin.String
            @JvmName("getVersionCode")
            get() = _builder.getVersionCode()
            @JvmName("setVersionCode")
            set(value) {
                _builder.setVersionCode(value)
            }
        public fun clearVersionCode() {
            _builder.clearVersionCode()
        }

        /**
         * Plain string field with the same forwarding as version. The builder is the only copy, so
         * reading appName right after setting it returns the new value.
         */
        public var appName: kotlin.String
            @JvmName("getAppName")
            get() = _builder.getAppName()
            @JvmName("setAppName")
            set(value) {
                _builder.setAppName(value)
            }
        public fun clearAppName() {
            _builder.clearAppName()
        }

        /**
         * Plain string field. Nothing here checks its format or whether it is unique.
         */
        public var appId: kotlin.String
            @JvmName("getAppId")
            get() = _builder.getAppId()
            @JvmName("setAppId")
            set(value) {
                _builder.setAppId(value)
            }
        public fun clearAppId() {
            _builder.clearAppId()
        }

        /**
         * Reads and writes the field as an enum constant. It shares one stored number with
         * typeValue, so setting either one changes what both report.
         */
        public var type: com.salesforce.mobile.publisher.facade.v1.FacadeV1.AppType
            @JvmName("getType")
            get() = _builder.getType()
            @JvmName("setType")
            set(value) {
                _builder.setType(value)
            }
        /**
         * Raw number behind type. For example, setting typeValue = 0 and then reading type gives
         * the constant whose number is 0. A number with no matching constant can still be stored
         * and read back here, even though type cannot show it as a named constant.
         */
        public var typeValue: kotlin.Int
            @JvmName("getTypeValue")
            get() = _builder.getTypeValue()
            @JvmName("setTypeValue")
            set(value) {
                _builder.setTypeValue(value)
            }
        /**
         * Clears the field shared by type and typeValue, so typeValue reads 0 afterwards.
         */
        public fun clearType() {
            _builder.clearType()
        }

        /**
         * Same paired scheme as type. mobileOS and mobileOSValue are two views of one stored
         * number, so set only one of them per intended change.
         */
        public var mobileOS: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MobileOS
            @JvmName("getMobileOS")
            get() = _builder.getMobileOS()
            @JvmName("setMobileOS")
            set(value) {
                _builder.setMobileOS(value)
            }
        /**
         * Raw-number view of mobileOS. It is useful when a number must round-trip even if it has
         * no named constant.
         */
        public var mobileOSValue: kotlin.Int
            @JvmName("getMobileOSValue")
            get() = _builder.getMobileOSValue()
            @JvmName("setMobileOSValue")
            set(value) {
                _builder.setMobileOSValue(value)
            }
        /**
         * Resets the shared number to 0 for both mobileOS and mobileOSValue.
         */
        public fun clearMobileOS() {
            _builder.clearMobileOS()
        }

        /**
         * Message field. The getter never returns null: when the field is unset it yields the
         * type's default instance, so use hasConnectedApp to tell "unset" from "set to defaults".
         * Setting it replaces the whole nested message and does not merge field by field.
         */
        public var connectedApp: com.salesforce.mobile.publisher.facade.v1.FacadeV1.ConnectedApp
            @JvmName("getConnectedApp")
            get() = _builder.getConnectedApp()
            @JvmName("setConnectedApp")
            set(value) {
                _builder.setConnectedApp(value)
            }
        /**
         * After this call hasConnectedApp is false and the getter returns the default instance
         * again.
         */
        public fun clearConnectedApp() {
            _builder.clearConnectedApp()
        }
        /**
         * @return Whether the connectedApp field is set.
         */
        public fun hasConnectedApp(): kotlin.Boolean {
            // True after any assignment to connectedApp, even one whose value equals the default
            // instance. It is false only while the field is unset.
            return _builder.hasConnectedApp()
        }

        /**
         * Message field with the same unset, default-instance and has rules as connectedApp.
         */
        public var appCenter: com.salesforce.mobile.publisher.facade.v1.FacadeV1.AppCenter
            @JvmName("getAppCenter")
            get() = _builder.getAppCenter()
            @JvmName("setAppCenter")
            set(value) {
                _builder.setAppCenter(value)
            }
        public fun clearAppCenter() {
            _builder.clearAppCenter()
        }
        /**
         * @return Whether the appCenter field is set.
         */
        public fun hasAppCenter(): kotlin.Boolean {
            return _builder.hasAppCenter()
        }

         /**
          * Each read wraps whatever list the builder returns at that moment in a read-only
          * DslList. The proxy type parameter is what ties the add, set and clear extensions below
          * to this field. For example, deepLinkPatterns.add("x") matches only the
          * DeepLinkPatternsProxy overload and so reaches addDeepLinkPatterns, never another list.
          */
         public val deepLinkPatterns: com.google.protobuf.kotlin.DslList<kotlin.String, DeepLinkPatternsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getDeepLinkPatternsList()
            )
        /**
         * @param value The deepLinkPatterns to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addDeepLinkPatterns")
        public fun com.google.protobuf.kotlin.DslList<kotlin.String, DeepLinkPatternsProxy>.add(value: kotlin.String) {
            // Ignores its receiver and appends to the builder's list, so the result depends only
            // on which Dsl instance is in scope. Adding the same string twice keeps both copies,
            // because nothing removes duplicates.
            _builder.addDeepLinkPatterns(value)
        }
        /**
         * @param value The deepLinkPatterns to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignDeepLinkPatterns")
        public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, DeepLinkPatternsProxy>.plusAssign(value: kotlin.String) {
            // Inline operator, so deepLinkPatterns += "p" compiles to the add above. Appending
            // leaves earlier entries in place.
            add(value)
        }
        /**
         * @param values The deepLinkPatterns to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllDeepLinkPatterns")
        public fun com.google.protobuf.kotlin.DslList<kotlin.String, DeepLinkPatternsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
            // Appends all values in iteration order after the existing entries. For example, with
            // ["a"] already present, adding ["b","c"] gives ["a","b","c"]. An empty iterable
            // leaves the list unchanged.
            _builder.addAllDeepLinkPatterns(values)
        }
        /**
         * @param values The deepLinkPatterns to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllDeepLinkPatterns")
        public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, DeepLinkPatternsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
            // Lets deepLinkPatterns += listOf(...) take a whole collection. Overload resolution on
            // the parameter type chooses between this and the single-value plusAssign.
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The deepLinkPatterns to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setDeepLinkPatterns")
        public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, DeepLinkPatternsProxy>.set(index: kotlin.Int, value: kotlin.String) {
            // Operator form, so deepLinkPatterns[i] = v replaces the entry at i in place. The
            // index must already exist: for a list of size 2 only 0 and 1 are valid, and set never
            // grows the list.
            _builder.setDeepLinkPatterns(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearDeepLinkPatterns")
        public fun com.google.protobuf.kotlin.DslList<kotlin.String, DeepLinkPatternsProxy>.clear() {
            // Empties the whole repeated field in the builder. There is no per-element removal
            // here, so to drop one entry, clear and re-add the entries to keep.
            _builder.clearDeepLinkPatterns()
        }

         /**
          * Repeated message field, with the same wrapping and proxy-based dispatch as
          * deepLinkPatterns. Entries keep their insertion order in the built message.
          */
         public val marketingCloudPushes: com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush, MarketingCloudPushesProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getMarketingCloudPushesList()
            )
        /**
         * @param value The marketingCloudPushes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addMarketingCloudPushes")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush, MarketingCloudPushesProxy>.add(value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush) {
            // Appends one message to the builder's list. The DslList receiver only picks this
            // overload and is not itself changed.
            _builder.addMarketingCloudPushes(value)
        }
        /**
         * @param value The marketingCloudPushes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignMarketingCloudPushes")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush, MarketingCloudPushesProxy>.plusAssign(value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush) {
            add(value)
        }
        /**
         * @param values The marketingCloudPushes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllMarketingCloudPushes")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush, MarketingCloudPushesProxy>.addAll(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush>) {
            // Appends in iteration order after the existing entries.
            _builder.addAllMarketingCloudPushes(values)
        }
        /**
         * @param values The marketingCloudPushes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllMarketingCloudPushes")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush, MarketingCloudPushesProxy>.plusAssign(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush>) {
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The marketingCloudPushes to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setMarketingCloudPushes")
        public operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush, MarketingCloudPushesProxy>.set(index: kotlin.Int, value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush) {
            // Replaces one existing element. The index must be below the current size, so an empty
            // list has no valid index.
            _builder.setMarketingCloudPushes(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearMarketingCloudPushes")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush, MarketingCloudPushesProxy>.clear() {
            // Removes every entry, leaving an empty repeated field.
            _builder.clearMarketingCloudPushes()
        }

         /**
          * Repeated message field. It works like the other lists: reads go through a fresh
          * read-only wrapper, and writes go only through the extensions below.
          */
         public val servers: com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server, ServersProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getServersList()
            )
        /**
         * @param value The servers to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addServers")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server, ServersProxy>.add(value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server) {
            // Adds one entry at the end. Duplicates are kept.
            _builder.addServers(value)
        }
        /**
         * @param value The servers to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignServers")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server, ServersProxy>.plusAssign(value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server) {
            add(value)
        }
        /**
         * @param values The servers to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllServers")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server, ServersProxy>.addAll(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server>) {
            // For example, if two servers are already present, adding three more leaves five, with
            // the new ones at indexes 2 to 4.
            _builder.addAllServers(values)
        }
        /**
         * @param values The servers to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllServers")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server, ServersProxy>.plusAssign(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server>) {
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The servers to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setServers")
        public operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server, ServersProxy>.set(index: kotlin.Int, value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server) {
            // Only replaces existing positions. To extend the list, use add or addAll instead.
            _builder.setServers(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearServers")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.Server, ServersProxy>.clear() {
            // Empties the list of servers in the builder.
            _builder.clearServers()
        }

         /**
          * Repeated message field, with dispatch tied to UserPermissionsProxy so its extensions
          * cannot be applied to any other list.
          */
         public val userPermissions: com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission, UserPermissionsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getUserPermissionsList()
            )
        /**
         * @param value The userPermissions to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addUserPermissions")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission, UserPermissionsProxy>.add(value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission) {
            // Appends to the builder's list. Duplicate entries are stored as given.
            _builder.addUserPermissions(value)
        }
        /**
         * @param value The userPermissions to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignUserPermissions")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission, UserPermissionsProxy>.plusAssign(value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission) {
            add(value)
        }
        /**
         * @param values The userPermissions to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllUserPermissions")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission, UserPermissionsProxy>.addAll(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission>) {
            // Keeps the order of the given iterable, after the existing entries.
            _builder.addAllUserPermissions(values)
        }
        /**
         * @param values The userPermissions to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllUserPermissions")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission, UserPermissionsProxy>.plusAssign(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission>) {
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The userPermissions to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setUserPermissions")
        public operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission, UserPermissionsProxy>.set(index: kotlin.Int, value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission) {
            // In-place replacement at an existing index. The list length does not change.
            _builder.setUserPermissions(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearUserPermissions")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.UserPermission, UserPermissionsProxy>.clear() {
            // Clears every entry in the list.
            _builder.clearUserPermissions()
        }

        /**
         * Message field with the usual unset rules: the getter gives the default instance while
         * hasUrlManagement is false.
         */
        public var urlManagement: com.salesforce.mobile.publisher.facade.v1.FacadeV1.UrlManagement
            @JvmName("getUrlManagement")
            get() = _builder.getUrlManagement()
            @JvmName("setUrlManagement")
            set(value) {
                _builder.setUrlManagement(value)
            }
        public fun clearUrlManagement() {
            _builder.clearUrlManagement()
        }
        /**
         * @return Whether the urlManagement field is set.
         */
        public fun hasUrlManagement(): kotlin.Boolean {
            return _builder.hasUrlManagement()
        }

        /**
         * Message field. Assignment replaces the whole nested value rather than merging with what
         * was there.
         */
        public var deviceOrientation: com.salesforce.mobile.publisher.facade.v1.FacadeV1.DeviceOrientation
            @JvmName("getDeviceOrientation")
            get() = _builder.getDeviceOrientation()
            @JvmName("setDeviceOrientation")
            set(value) {
                _builder.setDeviceOrientation(value)
            }
        public fun clearDeviceOrientation() {
            _builder.clearDeviceOrientation()
        }
        /**
         * @return Whether the deviceOrientation field is set.
         */
        public fun hasDeviceOrientation(): kotlin.Boolean {
            return _builder.hasDeviceOrientation()
        }

        /**
         * Message field. Clearing it returns the getter to the default instance and makes
         * hasSecuritySdk false.
         */
        public var securitySdk: com.salesforce.mobile.publisher.facade.v1.FacadeV1.SecuritySdk
            @JvmName("getSecuritySdk")
            get() = _builder.getSecuritySdk()
            @JvmName("setSecuritySdk")
            set(value) {
                _builder.setSecuritySdk(value)
            }
        public fun clearSecuritySdk() {
            _builder.clearSecuritySdk()
        }
        /**
         * @return Whether the securitySdk field is set.
         */
        public fun hasSecuritySdk(): kotlin.Boolean {
            return _builder.hasSecuritySdk()
        }

        /**
         * Message field following the same set, clear and has contract as the other nested
         * messages.
         */
        public var salesforcePush: com.salesforce.mobile.publisher.facade.v1.FacadeV1.SalesforcePush
            @JvmName("getSalesforcePush")
            get() = _builder.getSalesforcePush()
            @JvmName("setSalesforcePush")
            set(value) {
                _builder.setSalesforcePush(value)
            }
        public fun clearSalesforcePush() {
            _builder.clearSalesforcePush()
        }
        /**
         * @return Whether the salesforcePush field is set.
         */
        public fun hasSalesforcePush(): kotlin.Boolean {
            return _builder.hasSalesforcePush()
        }

        /**
         * Message field. To change one inner value, read it, build a modified copy and assign it
         * back, because the getter returns an immutable message.
         */
        public var branding: com.salesforce.mobile.publisher.facade.v1.FacadeV1.Branding
            @JvmName("getBranding")
            get() = _builder.getBranding()
            @JvmName("setBranding")
            set(value) {
                _builder.setBranding(value)
            }
        public fun clearBranding() {
            _builder.clearBranding()
        }
        /**
         * @return Whether the branding field is set.
         */
        public fun hasBranding(): kotlin.Boolean {
            return _builder.hasBranding()
        }

         /**
          * Repeated message field whose extensions are bound through
          * MultiAppSsoServiceProvidersProxy. It is separate from the single
          * multiAppSsoIdentityProvider field below.
          */
         public val multiAppSsoServiceProviders: com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoServiceProvider, MultiAppSsoServiceProvidersProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getMultiAppSsoServiceProvidersList()
            )
        /**
         * @param value The multiAppSsoServiceProviders to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addMultiAppSsoServiceProviders")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoServiceProvider, MultiAppSsoServiceProvidersProxy>.add(value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoServiceProvider) {
            // Appends one provider. The order of additions is the order kept in the built message.
            _builder.addMultiAppSsoServiceProviders(value)
        }
        /**
         * @param value The multiAppSsoServiceProviders to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignMultiAppSsoServiceProviders")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoServiceProvider, MultiAppSsoServiceProvidersProxy>.plusAssign(value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoServiceProvider) {
            add(value)
        }
        /**
         * @param values The multiAppSsoServiceProviders to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllMultiAppSsoServiceProviders")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoServiceProvider, MultiAppSsoServiceProvidersProxy>.addAll(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoServiceProvider>) {
            // Bulk append after the existing entries, in iteration order.
            _builder.addAllMultiAppSsoServiceProviders(values)
        }
        /**
         * @param values The multiAppSsoServiceProviders to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllMultiAppSsoServiceProviders")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoServiceProvider, MultiAppSsoServiceProvidersProxy>.plusAssign(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoServiceProvider>) {
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The multiAppSsoServiceProviders to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setMultiAppSsoServiceProviders")
        public operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoServiceProvider, MultiAppSsoServiceProvidersProxy>.set(index: kotlin.Int, value: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoServiceProvider) {
            // Overwrites one existing entry. The index must be within the current size.
            _builder.setMultiAppSsoServiceProviders(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearMultiAppSsoServiceProviders")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoServiceProvider, MultiAppSsoServiceProvidersProxy>.clear() {
            // Removes all providers from the builder.
            _builder.clearMultiAppSsoServiceProviders()
        }

        /**
         * Single message field, as opposed to the list above. It has its own has check and clear.
         */
        public var multiAppSsoIdentityProvider: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MultiAppSsoIdentityProvider
            @JvmName("getMultiAppSsoIdentityProvider")
            get() = _builder.getMultiAppSsoIdentityProvider()
            @JvmName("setMultiAppSsoIdentityProvider")
            set(value) {
                _builder.setMultiAppSsoIdentityProvider(value)
            }
        public fun clearMultiAppSsoIdentityProvider() {
            _builder.clearMultiAppSsoIdentityProvider()
        }
        /**
         * @return Whether the multiAppSsoIdentityProvider field is set.
         */
        public fun hasMultiAppSsoIdentityProvider(): kotlin.Boolean {
            return _builder.hasMultiAppSsoIdentityProvider()
        }

        /**
         * Message field. hasSnapshotDetection reports whether it was ever assigned, independent of
         * the value it holds.
         */
        public var snapshotDetection: com.salesforce.mobile.publisher.facade.v1.FacadeV1.SnapshotDetection
            @JvmName("getSnapshotDetection")
            get() = _builder.getSnapshotDetection()
            @JvmName("setSnapshotDetection")
            set(value) {
                _builder.setSnapshotDetection(value)
            }
        public fun clearSnapshotDetection() {
            _builder.clearSnapshotDetection()
        }
        /**
         * @return Whether the snapshotDetection field is set.
         */
        public fun hasSnapshotDetection(): kotlin.Boolean {
            return _builder.hasSnapshotDetection()
        }
        /**
         * Type tag only: the private constructor and empty body mean it is never instantiated. Its
         * sole role is to make the DslList type for deepLinkPatterns distinct, so the matching
         * extensions are chosen.
         */
        @kotlin.OptIn(OnlyForUseByGeneratedProtoCode::class)
        public class DeepLinkPatternsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        @kotlin.OptIn(OnlyForUseByGeneratedProtoCode::class)
        public class MarketingCloudPushesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        @kotlin.OptIn(OnlyForUseByGeneratedProtoCode::class)
        public class ServersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        @kotlin.OptIn(OnlyForUseByGeneratedProtoCode::class)
        public class UserPermissionsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        /**
         * Last of the proxy tags. Each repeated field above has exactly one such class, and all of
         * them exist only to separate extension overloads by type.
         */
        @kotlin.OptIn(OnlyForUseByGeneratedProtoCode::class)
        public class MultiAppSsoServiceProvidersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
 }
}
