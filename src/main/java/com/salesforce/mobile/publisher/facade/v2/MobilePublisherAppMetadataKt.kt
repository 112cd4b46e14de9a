/*
 * Supplies a Kotlin builder DSL for the MobilePublisherAppMetadata protobuf message. A Dsl
 * instance wraps one MobilePublisherAppMetadata.Builder, and every property, clear, has and list
 * operation reads or writes that builder directly; Dsl keeps no state of its own. An instance
 * comes only from the companion's _create and the message comes from _build, so the expected order
 * is create, change through the DSL, then build. String and enum fields map to getter and setter
 * pairs with a clear, nested messages add a has for presence, and repeated fields appear as
 * DslList views whose extension functions are tied to one field by a proxy type. Edits made after
 * _build go to the same builder and show up in any later _build.
 */
package com.salesforce.mobile.publisher.facade.v2

/**
 * Serves only as a namespace for Dsl and holds no fields or functions of its own.
 */
public object MobilePublisherAppMetadataKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadata.Builder
    ) {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadata = _builder.build()

        public var version: kotlin.String
            @JvmName("getVersion")
            get() = _builder.getVersion()
            @JvmName("setVersion")
            set(value) {
                _builder.setVersion(value)
            }
        /**
         * Restores version to its default. There is no hasVersion, so a later read cannot tell a
         * cleared field from one that was never set.
         */
        public fun clearVersion() {
            _builder.clearVersion()
        }

        /**
         * versionCode is typed as a String, not a number, so no numeric parsing or range check
         * happens here. Text such as "42" or "1.0" is passed to the builder exactly as given.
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
         * appName is a plain string field like version, with no presence check, and clearAppName
         * below restores its default.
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
         * appId follows the same read-through and write-through pattern, and no format check is
         * made at this layer.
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
         * type and typeValue are two views of one enum field. Reading type maps the stored number
         * to an AppType constant, and a number that this enum does not define comes back as
         * UNRECOGNIZED instead of failing. Assigning UNRECOGNIZED itself is rejected by the
         * builder.
         */
        public var type: com.salesforce.mobile.publisher.facade.v2.Facade.AppType
            @JvmName("getType")
            get() = _builder.getType()
            @JvmName("setType")
            set(value) {
                _builder.setType(value)
            }
        /**
         * Reads or sets the raw number behind type without going through the enum, so any Int is
         * accepted. For example, typeValue = 99 stores 99; if no AppType constant has that number,
         * type then reads as UNRECOGNIZED while typeValue still returns 99.
         */
        public var typeValue: kotlin.Int
            @JvmName("getTypeValue")
            get() = _builder.getTypeValue()
            @JvmName("setTypeValue")
            set(value) {
                _builder.setTypeValue(value)
            }
        /**
         * Clears the one shared field, so type reads back as the enum's zero-numbered constant and
         * typeValue reads back as 0.
         */
        public fun clearType() {
            _builder.clearType()
        }

        /**
         * mobileOS pairs with mobileOSValue exactly as type pairs with typeValue: one stored
         * number, seen either as a MobileOS constant or as a raw Int.
         */
        public var mobileOS: com.salesforce.mobile.publisher.facade.v2.Facade.MobileOS
            @JvmName("getMobileOS")
            get() = _builder.getMobileOS()
            @JvmName("setMobileOS")
            set(value) {
                _builder.setMobileOS(value)
            }
        /**
         * Use this to store a MobileOS number that this enum does not define; mobileOS will then
         * read as UNRECOGNIZED.
         */
        public var mobileOSValue: kotlin.Int
            @JvmName("getMobileOSValue")
            get() = _builder.getMobileOSValue()
            @JvmName("setMobileOSValue")
            set(value) {
                _builder.setMobileOSValue(value)
            }
        /**
         * Resets the number behind both mobileOS and mobileOSValue.
         */
        public fun clearMobileOS() {
            _builder.clearMobileOS()
        }

        /**
         * A nested message field. If nothing was set, reading it gives the message's default
         * instance, not null, so use hasConnectedApp to tell an absent value from an empty one.
         * Assigning replaces the whole nested message and does not merge fields.
         */
        public var connectedApp: com.salesforce.mobile.publisher.facade.v2.Facade.ConnectedApp
            @JvmName("getConnectedApp")
            get() = _builder.getConnectedApp()
            @JvmName("setConnectedApp")
            set(value) {
                _builder.setConnectedApp(value)
            }
        /**
         * Removes the nested message, so hasConnectedApp returns false and the getter falls back
         * to the default instance.
         */
        public fun clearConnectedApp() {
            _builder.clearConnectedApp()
        }
        /**
         * @return Whether the connectedApp field is set.
         */
        public fun hasConnectedApp(): kotlin.Boolean {
            return _builder.hasConnectedApp()
        }

        /**
         * appCenter behaves like connectedApp: its presence is tracked and its getter never
         * returns null.
         */
        public var appCenter: com.salesforce.mobile.publisher.facade.v2.Facade.AppCenter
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
         * Each read wraps the builder's current list in a new DslList. Adding, replacing and
         * clearing go through the extension functions below, which call the builder. The
         * DeepLinkPatternsProxy type argument makes those calls resolve to the deepLinkPatterns
         * builder methods and never to another list's.
         */
        public val deepLinkPatterns: com.google.protobuf.kotlin.DslList<kotlin.String, MobilePublisherAppMetadataKt.Dsl.DeepLinkPatternsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getDeepLinkPatternsList()
            )
        /**
         * @param value The deepLinkPatterns to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("addDeepLinkPatterns")
        public fun com.google.protobuf.kotlin.DslList<kotlin.String, MobilePublisherAppMetadataKt.Dsl.DeepLinkPatternsProxy>.add(value: kotlin.String) {
            // Appends one pattern at the end of the builder's list. The receiver DslList only
            // selects this overload and is not read, so calling add on a DslList obtained earlier
            // still changes the builder.
            _builder.addDeepLinkPatterns(value)
        }
        /**
         * @param value The deepLinkPatterns to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("plusAssignDeepLinkPatterns")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, MobilePublisherAppMetadataKt.Dsl.DeepLinkPatternsProxy>.plusAssign(value: kotlin.String) {
            // Makes deepLinkPatterns += "x" work; it is inlined and forwards to add, so the effect
            // is the same.
            add(value)
        }
        /**
         * @param values The deepLinkPatterns to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("addAllDeepLinkPatterns")
        public fun com.google.protobuf.kotlin.DslList<kotlin.String, MobilePublisherAppMetadataKt.Dsl.DeepLinkPatternsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
            // Appends the values in iteration order: with patterns [a] and values [b, c], the list
            // becomes [a, b, c]. An empty Iterable leaves the list unchanged.
            _builder.addAllDeepLinkPatterns(values)
        }

        /**
         * @param values The deepLinkPatterns to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("plusAssignAllDeepLinkPatterns")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, MobilePublisherAppMetadataKt.Dsl.DeepLinkPatternsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
            // Makes += with an Iterable work. The two plusAssign overloads differ in parameter
            // type, so a String goes to add and an Iterable goes to addAll.
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The deepLinkPatterns to set.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("setDeepLinkPatterns")
        public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, MobilePublisherAppMetadataKt.Dsl.DeepLinkPatternsProxy>.set(index: kotlin.Int, value: kotlin.String) {
            // Replaces the element at index in place and does not grow the list, so index must lie
            // in 0 until the current size. With [a, b], deepLinkPatterns[1] = "c" gives [a, c].
            _builder.setDeepLinkPatterns(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @JvmName("clearDeepLinkPatterns")
        public fun com.google.protobuf.kotlin.DslList<kotlin.String, MobilePublisherAppMetadataKt.Dsl.DeepLinkPatternsProxy>.clear() {
            // Empties the whole deepLinkPatterns list on the builder and leaves every other field
            // as it was.
            _builder.clearDeepLinkPatterns()
        }

        /**
         * Uses the same list pattern as deepLinkPatterns, with MarketingCloudPush messages as
         * elements and MarketingCloudPushesProxy selecting the overloads below.
         */
        public val marketingCloudPushes: com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush, MobilePublisherAppMetadataKt.Dsl.MarketingCloudPushesProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getMarketingCloudPushesList()
            )
        /**
         * @param value The marketingCloudPushes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("addMarketingCloudPushes")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush, MobilePublisherAppMetadataKt.Dsl.MarketingCloudPushesProxy>.add(value: com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush) {
            // Appends one MarketingCloudPush at the end. Duplicates are kept, because nothing here
            // checks for an equal element already in the list.
            _builder.addMarketingCloudPushes(value)
        }
        /**
         * @param value The marketingCloudPushes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("plusAssignMarketingCloudPushes")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush, MobilePublisherAppMetadataKt.Dsl.MarketingCloudPushesProxy>.plusAssign(value: com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush) {
            // Operator form of the single-element add above.
            add(value)
        }
        /**
         * @param values The marketingCloudPushes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("addAllMarketingCloudPushes")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush, MobilePublisherAppMetadataKt.Dsl.MarketingCloudPushesProxy>.addAll(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush>) {
            // Appends every push from values, keeping their order.
            _builder.addAllMarketingCloudPushes(values)
        }

        /**
         * @param values The marketingCloudPushes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("plusAssignAllMarketingCloudPushes")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush, MobilePublisherAppMetadataKt.Dsl.MarketingCloudPushesProxy>.plusAssign(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush>) {
            // Routes += with an Iterable of pushes to addAll.
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The marketingCloudPushes to set.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("setMarketingCloudPushes")
        public operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush, MobilePublisherAppMetadataKt.Dsl.MarketingCloudPushesProxy>.set(index: kotlin.Int, value: com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush) {
            // Overwrites one existing element by position, where index 0 is the first push; it
            // cannot append.
            _builder.setMarketingCloudPushes(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @JvmName("clearMarketingCloudPushes")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush, MobilePublisherAppMetadataKt.Dsl.MarketingCloudPushesProxy>.clear() {
            // Removes every MarketingCloudPush from the builder.
            _builder.clearMarketingCloudPushes()
        }

        /**
         * servers follows the same pattern, and ServersProxy keeps its add, set and clear apart
         * from those of the other message lists.
         */
        public val servers: com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Server, MobilePublisherAppMetadataKt.Dsl.ServersProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getServersList()
            )
        /**
         * Relationship to a list of servers.
         *
         * @param value The servers to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("addServers")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Server, MobilePublisherAppMetadataKt.Dsl.ServersProxy>.add(value: com.salesforce.mobile.publisher.facade.v2.Facade.Server) {
            // Appends a Server, so the insertion order is the list order.
            _builder.addServers(value)
        }
        /**
         * Relationship to a list of servers.
         *
         * @param value The servers to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("plusAssignServers")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Server, MobilePublisherAppMetadataKt.Dsl.ServersProxy>.plusAssign(value: com.salesforce.mobile.publisher.facade.v2.Facade.Server) {
            // Forwards to add, so += and add can be mixed freely on servers.
            add(value)
        }
        /**
         * Relationship to a list of servers.
         *
         * @param values The servers to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("addAllServers")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Server, MobilePublisherAppMetadataKt.Dsl.ServersProxy>.addAll(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v2.Facade.Server>) {
            // Appends all the given Servers. For example, two servers added to an empty list give
            // a size of 2, with the first one at index 0.
            _builder.addAllServers(values)
        }

        /**
         * Relationship to a list of servers.
         *
         * @param values The servers to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("plusAssignAllServers")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Server, MobilePublisherAppMetadataKt.Dsl.ServersProxy>.plusAssign(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v2.Facade.Server>) {
            addAll(values)
        }
        /**
         * Relationship to a list of servers.
         *
         * @param index The index to set the value at.
         * @param value The servers to set.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("setServers")
        public operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Server, MobilePublisherAppMetadataKt.Dsl.ServersProxy>.set(index: kotlin.Int, value: com.salesforce.mobile.publisher.facade.v2.Facade.Server) {
            // Replaces by index and cannot append, so use add or += to put in a new server.
            _builder.setServers(index, value)
        }
        /**
         * Relationship to a list of servers.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("clearServers")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.Server, MobilePublisherAppMetadataKt.Dsl.ServersProxy>.clear() {
            // Leaves servers empty, so the next add goes in at index 0.
            _builder.clearServers()
        }

        /**
         * userPermissions uses the same DslList pattern, with UserPermission elements.
         */
        public val userPermissions: com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission, MobilePublisherAppMetadataKt.Dsl.UserPermissionsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getUserPermissionsList()
            )
        /**
         * Relationship to a list of user permissions.
         *
         * @param value The userPermissions to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("addUserPermissions")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission, MobilePublisherAppMetadataKt.Dsl.UserPermissionsProxy>.add(value: com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission) {
            // Adds one UserPermission; if the same permission is added twice, it appears twice.
            _builder.addUserPermissions(value)
        }
        /**
         * Relationship to a list of user permissions.
         *
         * @param value The userPermissions to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("plusAssignUserPermissions")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission, MobilePublisherAppMetadataKt.Dsl.UserPermissionsProxy>.plusAssign(value: com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission) {
            add(value)
        }
        /**
         * Relationship to a list of user permissions.
         *
         * @param values The userPermissions to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("addAllUserPermissions")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission, MobilePublisherAppMetadataKt.Dsl.UserPermissionsProxy>.addAll(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission>) {
            // Appends the given permissions in the Iterable's order.
            _builder.addAllUserPermissions(values)
        }

        /**
         * Relationship to a list of user permissions.
         *
         * @param values The userPermissions to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("plusAssignAllUserPermissions")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission, MobilePublisherAppMetadataKt.Dsl.UserPermissionsProxy>.plusAssign(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission>) {
            addAll(values)
        }
        /**
         * Relationship to a list of user permissions.
         *
         * @param index The index to set the value at.
         * @param value The userPermissions to set.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("setUserPermissions")
        public operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission, MobilePublisherAppMetadataKt.Dsl.UserPermissionsProxy>.set(index: kotlin.Int, value: com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission) {
            // Swaps the permission at index for value and leaves the list size unchanged.
            _builder.setUserPermissions(index, value)
        }
        /**
         * Relationship to a list of user permissions.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("clearUserPermissions")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission, MobilePublisherAppMetadataKt.Dsl.UserPermissionsProxy>.clear() {
            // Drops all user permissions from the builder.
            _builder.clearUserPermissions()
        }

        /**
         * Url Management Configuration settings.
         */
        public var urlManagement: com.salesforce.mobile.publisher.facade.v2.Facade.UrlManagement
            /**
             * urlManagement is presence-tracked. When it is unset, reading it returns the default
             * UrlManagement instance, so call hasUrlManagement before relying on its contents.
             */
            @JvmName("getUrlManagement")
            get() = _builder.getUrlManagement()
            @JvmName("setUrlManagement")
            set(value) {
                _builder.setUrlManagement(value)
            }
        /**
         * Url Management Configuration settings.
         */
        public fun clearUrlManagement() {
            _builder.clearUrlManagement()
        }
        /**
         * Url Management Configuration settings.
         *
         * @return Whether the urlManagement field is set.
         */
        public fun hasUrlManagement(): kotlin.Boolean {
            return _builder.hasUrlManagement()
        }

        /**
         * Unlike type and mobileOS, deviceOrientation has a has method and no raw Int counterpart.
         * Reading it before any set returns the default value, not null.
         */
        public var deviceOrientation: com.salesforce.mobile.publisher.facade.v2.Facade.DeviceOrientation
            @JvmName("getDeviceOrientation")
            get() = _builder.getDeviceOrientation()
            @JvmName("setDeviceOrientation")
            set(value) {
                _builder.setDeviceOrientation(value)
            }
        /**
         * After this call, hasDeviceOrientation reports false.
         */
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
         * Security SDK configuration settings.
         */
        public var securitySdk: com.salesforce.mobile.publisher.facade.v2.Facade.SecuritySdk
            /**
             * Like the other nested settings, securitySdk is replaced as a whole when assigned. To
             * change one inner field, build a new SecuritySdk and assign that.
             */
            @JvmName("getSecuritySdk")
            get() = _builder.getSecuritySdk()
            @JvmName("setSecuritySdk")
            set(value) {
                _builder.setSecuritySdk(value)
            }
        /**
         * Security SDK configuration settings.
         */
        public fun clearSecuritySdk() {
            _builder.clearSecuritySdk()
        }
        /**
         * Security SDK configuration settings.
         *
         * @return Whether the securitySdk field is set.
         */
        public fun hasSecuritySdk(): kotlin.Boolean {
            return _builder.hasSecuritySdk()
        }

        /**
         * Salesforce push configuration settings.
         */
        public var salesforcePush: com.salesforce.mobile.publisher.facade.v2.Facade.SalesforcePush
            /**
             * Presence-tracked like securitySdk: clearSalesforcePush makes hasSalesforcePush
             * return false.
             */
            @JvmName("getSalesforcePush")
            get() = _builder.getSalesforcePush()
            @JvmName("setSalesforcePush")
            set(value) {
                _builder.setSalesforcePush(value)
            }
        /**
         * Salesforce push configuration settings.
         */
        public fun clearSalesforcePush() {
            _builder.clearSalesforcePush()
        }
        /**
         * Salesforce push configuration settings.
         *
         * @return Whether the salesforcePush field is set.
         */
        public fun hasSalesforcePush(): kotlin.Boolean {
            return _builder.hasSalesforcePush()
        }

        /**
         * Branding configuration settings.
         */
        public var branding: com.salesforce.mobile.publisher.facade.v2.Facade.Branding
            /**
             * The getter returns the default Branding when the field is unset, so hasBranding is
             * the way to tell absence.
             */
            @JvmName("getBranding")
            get() = _builder.getBranding()
            @JvmName("setBranding")
            set(value) {
                _builder.setBranding(value)
            }
        /**
         * Branding configuration settings.
         */
        public fun clearBranding() {
            _builder.clearBranding()
        }
        /**
         * Branding configuration settings.
         *
         * @return Whether the branding field is set.
         */
        public fun hasBranding(): kotlin.Boolean {
            return _builder.hasBranding()
        }

        /**
         * A repeated field of provider messages, exposed the same way as servers but with its own
         * proxy type.
         */
        public val multiAppSsoServiceProviders: com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider, MobilePublisherAppMetadataKt.Dsl.MultiAppSsoServiceProvidersProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getMultiAppSsoServiceProvidersList()
            )
        /**
         * A list of MultiAppSso Service Provider Apps.
         *
         * @param value The multiAppSsoServiceProviders to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("addMultiAppSsoServiceProviders")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider, MobilePublisherAppMetadataKt.Dsl.MultiAppSsoServiceProvidersProxy>.add(value: com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider) {
            // Appends one provider and keeps the existing order.
            _builder.addMultiAppSsoServiceProviders(value)
        }
        /**
         * A list of MultiAppSso Service Provider Apps.
         *
         * @param value The multiAppSsoServiceProviders to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("plusAssignMultiAppSsoServiceProviders")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider, MobilePublisherAppMetadataKt.Dsl.MultiAppSsoServiceProvidersProxy>.plusAssign(value: com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider) {
            add(value)
        }
        /**
         * A list of MultiAppSso Service Provider Apps.
         *
         * @param values The multiAppSsoServiceProviders to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("addAllMultiAppSsoServiceProviders")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider, MobilePublisherAppMetadataKt.Dsl.MultiAppSsoServiceProvidersProxy>.addAll(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider>) {
            // Appends each provider from values, in order.
            _builder.addAllMultiAppSsoServiceProviders(values)
        }

        /**
         * A list of MultiAppSso Service Provider Apps.
         *
         * @param values The multiAppSsoServiceProviders to add.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("plusAssignAllMultiAppSsoServiceProviders")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider, MobilePublisherAppMetadataKt.Dsl.MultiAppSsoServiceProvidersProxy>.plusAssign(values: kotlin.collections.Iterable<com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider>) {
            addAll(values)
        }
        /**
         * A list of MultiAppSso Service Provider Apps.
         *
         * @param index The index to set the value at.
         * @param value The multiAppSsoServiceProviders to set.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("setMultiAppSsoServiceProviders")
        public operator fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider, MobilePublisherAppMetadataKt.Dsl.MultiAppSsoServiceProvidersProxy>.set(index: kotlin.Int, value: com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider) {
            // Replaces an existing provider at index, so the index has to name an element already
            // present.
            _builder.setMultiAppSsoServiceProviders(index, value)
        }
        /**
         * A list of MultiAppSso Service Provider Apps.
         */
        @kotlin.jvm.JvmSynthetic
        @JvmName("clearMultiAppSsoServiceProviders")
        public fun com.google.protobuf.kotlin.DslList<com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProvider, MobilePublisherAppMetadataKt.Dsl.MultiAppSsoServiceProvidersProxy>.clear() {
            // Empties the provider list.
            _builder.clearMultiAppSsoServiceProviders()
        }

        /**
         * A MultiAppSso Identity Provider App.
         */
        public var multiAppSsoIdentityProvider: com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoIdentityProvider
            /**
             * A single nested identity-provider message, unlike the list of service providers
             * above; assigning a value replaces any earlier one.
             */
            @JvmName("getMultiAppSsoIdentityProvider")
            get() = _builder.getMultiAppSsoIdentityProvider()
            @JvmName("setMultiAppSsoIdentityProvider")
            set(value) {
                _builder.setMultiAppSsoIdentityProvider(value)
            }
        /**
         * A MultiAppSso Identity Provider App.
         */
        public fun clearMultiAppSsoIdentityProvider() {
            _builder.clearMultiAppSsoIdentityProvider()
        }
        /**
         * A MultiAppSso Identity Provider App.
         *
         * @return Whether the multiAppSsoIdentityProvider field is set.
         */
        public fun hasMultiAppSsoIdentityProvider(): kotlin.Boolean {
            return _builder.hasMultiAppSsoIdentityProvider()
        }

        /**
         * Snapshot Detection configuration settings.
         */
        public var snapshotDetection: com.salesforce.mobile.publisher.facade.v2.Facade.SnapshotDetection
            /**
             * snapshotDetection follows the nested-message pattern: it has has and clear methods,
             * and its getter returns the default instance when unset.
             */
            @JvmName("getSnapshotDetection")
            get() = _builder.getSnapshotDetection()
            @JvmName("setSnapshotDetection")
            set(value) {
                _builder.setSnapshotDetection(value)
            }
        /**
         * Snapshot Detection configuration settings.
         */
        public fun clearSnapshotDetection() {
            _builder.clearSnapshotDetection()
        }
        /**
         * Snapshot Detection configuration settings.
         *
         * @return Whether the snapshotDetection field is set.
         */
        public fun hasSnapshotDetection(): kotlin.Boolean {
            return _builder.hasSnapshotDetection()
        }
        /**
         * Holds the only way to make a Dsl, since the constructor is private.
         */
        public companion object {
            /**
             * Wraps the given builder without copying it, so edits made through the returned Dsl
             * go to that same builder and appear when it is built.
             */
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadata.Builder): Dsl = Dsl(builder)
        }

        /**
         * These proxy classes are type tags only: they have private constructors and no members,
         * and each one appears just as DslList's second type argument, tying a set of extension
         * functions to one repeated field.
         */
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public class DeepLinkPatternsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public class MarketingCloudPushesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public class ServersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public class UserPermissionsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public class MultiAppSsoServiceProvidersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    }
}
