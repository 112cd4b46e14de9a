/*
 * Lists the named app markers, each carrying a MarkerType that defaults to Performance unless the
 * entry passes another. Entries are used elsewhere as marker keys: GlobalMarkerScope starts them,
 * setDeepLink asks whether AppColdStart is started, and mapMarkerNameToEventSource turns an entry
 * into its event source name.
 */
package com.obnerex.community.marker

/**
 * These are a series of markers that can be used, each with its [MarkerType].
 */
enum class GlobalMarker(
    override val markerType: MarkerType = MarkerType.Performance
) : Metadata {
    /**
     * Entries without an argument, like these, take the default Performance type.
     */
    NativeLoad,
    IsCommunitySelected,
    @Legacy AppSession,
    TabLoadStarted,
    TabLoadCompleted,

    /**
     * Only the displayed screen is typed Error; the alert entry after it keeps the default
     * Performance type.
     */
    InternalServerErrorDisplayed(MarkerType.Error),
    InternalServerErrorAlertDisplayed,

    ProcessCreated,
    /**
     * setDeepLink reads whether this marker is still started to fill its isColdStart attribute, so
     * the result depends on this marker not having ended yet.
     */
    AppColdStart,
    AppWarmStart,
    AppReload,
    AppDeepLink(MarkerType.Interaction),
    AppPushNotification(MarkerType.Interaction),
    AuthConfigRequest,
    AuthConfigSuccessful,
    AuthConfigFailed,
    PreloadCheckFailed,
    MainForegrounded,
    MainBackgrounded,
    MainCreated,
    MainDestroyed,
    CommunitySelected,
    PlaygroundAcceptedEula,
    PlaygroundShowingActivity,
    CommunityLoad,
    CommunityJavaScriptCallbackInvoked,
    CommunitySplashShown,
    CommunitySplashHidden,
    CommunityLoadedAfterTimeout,
    CommunitySplashHiddenSurfaceApiDisabled,
    CommunityWebkitUpgradeShown,
    CommunityOverrideUrlLoading,
    /**
     * SplashLoad is the only entry typed PageView.
     */
    SplashLoad(MarkerType.PageView),
    ErrorCheckDismissedBySwipe,
    ErrorCheckDismissedByCloseButton,
    NativeDownloadsPromptedLogin,
    NativeDownloadsStartedLogin,
    NativeDownloadsFoundFileMetadata,
    FileDownload,
    FeedbackOpenedExternalApp,
    FeedbackRegisteredAppCenter,
    SendEventLogs(MarkerType.Interaction),
    CustomTabsTabShown,
    CustomTabsTabHidden,
    ExternalURL(MarkerType.Interaction),
    NativeLoginLoadingUrl,
    NativeLoginAuthenticated,
    NativeLoginError,
    PushReceived,
    PushPayloadParsed,
    PushThumbnailUrlNormalized,
    PushThumbnailImageLoaded,
    PushNotificationFetched,
    PushOsNotificationShown,
    MarketingCloudInitialized(MarkerType.Interaction),
    MarketingCloudInitializedWithDegradedFunctionality,
    MarketingCloudInitializationFailed(MarkerType.Interaction),
    MarketingCloudFirebaseTokenReceived,
    MarketingCloudContactIdAvailable(MarkerType.Interaction),
    BridgeUnsupportedAction,
    ImageRetrievedFromCache,
    ImageNotInCache,
    ImageAddedToCache,
    ImageCacheRemovingExpired,
    ImageCacheFailedToWriteBitmap,
    ImageCacheFailedToEditEntry,
    ImageCacheFailedToGetSnapshot,
    ImageCacheFailedToEvictAll,
    ImageCacheFailedToDeleteCache,
    ImageCacheFailedToWriteTimestamp,
    ImageCacheFailedToReadTimestamp,
    ImageCacheFailedToGetSize,
    NativeNavigationLoading,
    NativeNavigationJsonParsed,
    NativeNavigationCreatedTab,
    NativeNavigationSelectedTab,
    NativeNavigationBeginPreloadTab,
    NativeNavigationCacheUpdatedInBackground,
    NativeNavigationCacheCleared,
    NativeNavigationExperience,
    NativeNavigationOverflowWentBack,
    NativeNavigationOverflowExitedApp,
    NativeNavigationNotBuildingUi,
    NativeNavigationBuiltUi,
    NativeNavigationReloadUi,
    NativeTabNavigation(MarkerType.Interaction),
    NativeNavigationLaunchLogin,
    SessionRefreshMayStart,
    SessionRefresh,
    SessionRefreshFrom401Error,
    UserAndClientRefresh,
    /**
     * These Error-typed session entries sit among Performance ones such as SessionCookiesSet, so
     * the type must be set per entry.
     */
    SessionRevoked(MarkerType.Error),
    SessionRevokedFailed(MarkerType.Error),
    SessionAccountNotFound(MarkerType.Error),
    SessionCookiesSet,
    SessionCookiesFailed(MarkerType.Error),
    SessionRefreshFailed(MarkerType.Error),
    SessionFrontDoorFailed(MarkerType.Error),
    RefreshWithFrontDoor,
    ClearAllCookies,
    ClearSessionCookies,
    UrlLoaderAlreadyLoading,
    UrlLoaderReset,
    UrlLoaderLoading,
    UrlLoaderComplete,
    Biometric,

    BiometricsUsedLegacyFallback,
    BiometricsActiveActivityIsNull,
    BiometricLoginButtonPressed(MarkerType.Interaction),
    BiometricAuthentication(MarkerType.Interaction),
    EnhancedDomainUrlRedirect,
    /**
     * mapMarkerNameToEventSource renames these three, for example ForceUpgradePopupAccept to
     * "ForceUpgrade-Popup-Accept"; every other entry reports its enum name through toString, so
     * renaming an entry changes its event source.
     */
    ForceUpgradePopup(MarkerType.Interaction),
    ForceUpgradePopupAccept(MarkerType.Interaction),
    ForceUpgradePopupCancel(MarkerType.Interaction),
    LoginRequestSent(MarkerType.Interaction),
    AuthCodeSent(MarkerType.Interaction),
    ServerErrorReceived(MarkerType.Interaction),
    /**
     * The trailing comma after the last entry is allowed by Kotlin, so new entries can be appended
     * here.
     */
    SPErrorReceived(MarkerType.Interaction),
}
