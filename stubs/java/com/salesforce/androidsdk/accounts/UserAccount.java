// Stand-in for the maker's mobile SDK (accounts.UserAccount), written from the app's calls.
package com.salesforce.androidsdk.accounts;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** A signed-in user: tokens, servers and ids, with a Bundle round trip. */
public class UserAccount {

    private static final String AUTH_TOKEN = "authToken";
    private static final String REFRESH_TOKEN = "refreshToken";
    private static final String LOGIN_SERVER = "loginServer";
    private static final String ID_URL = "idUrl";
    private static final String INSTANCE_SERVER = "instanceServer";
    private static final String ORG_ID = "orgId";
    private static final String USER_ID = "userId";
    private static final String USERNAME = "username";
    private static final String ACCOUNT_NAME = "accountName";
    private static final String COMMUNITY_ID = "communityId";
    private static final String COMMUNITY_URL = "communityUrl";
    private static final String ADDITIONAL_OAUTH_VALUES = "additionalOauthValues";
    private static final String CLIENT_ID = "clientId";

    private final String authToken;
    private final String refreshToken;
    private final String loginServer;
    private final String idUrl;
    private final String instanceServer;
    private final String orgId;
    private final String userId;
    private final String username;
    private final String accountName;
    private final String communityId;
    private final String communityUrl;
    private final Map<String, String> additionalOauthValues;
    private final String clientId;

    public UserAccount(String authToken, String refreshToken, String loginServer, String idUrl,
                       String instanceServer, String orgId, String userId, String username,
                       String accountName, String communityId, String communityUrl,
                       Map<String, String> additionalOauthValues, String clientId) {
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.loginServer = loginServer;
        this.idUrl = idUrl;
        this.instanceServer = instanceServer;
        this.orgId = orgId;
        this.userId = userId;
        this.username = username;
        this.accountName = accountName;
        this.communityId = communityId;
        this.communityUrl = communityUrl;
        this.additionalOauthValues = additionalOauthValues == null
                ? Collections.<String, String>emptyMap() : new HashMap<>(additionalOauthValues);
        this.clientId = clientId;
    }

    public UserAccount(Bundle bundle) {
        this(bundle.getString(AUTH_TOKEN), bundle.getString(REFRESH_TOKEN), bundle.getString(LOGIN_SERVER),
                bundle.getString(ID_URL), bundle.getString(INSTANCE_SERVER), bundle.getString(ORG_ID),
                bundle.getString(USER_ID), bundle.getString(USERNAME), bundle.getString(ACCOUNT_NAME),
                bundle.getString(COMMUNITY_ID), bundle.getString(COMMUNITY_URL),
                readMap(bundle.getBundle(ADDITIONAL_OAUTH_VALUES)), bundle.getString(CLIENT_ID));
    }

    private static Map<String, String> readMap(Bundle b) {
        Map<String, String> map = new HashMap<>();
        if (b != null) {
            for (String key : b.keySet()) {
                map.put(key, b.getString(key));
            }
        }
        return map;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(AUTH_TOKEN, authToken);
        bundle.putString(REFRESH_TOKEN, refreshToken);
        bundle.putString(LOGIN_SERVER, loginServer);
        bundle.putString(ID_URL, idUrl);
        bundle.putString(INSTANCE_SERVER, instanceServer);
        bundle.putString(ORG_ID, orgId);
        bundle.putString(USER_ID, userId);
        bundle.putString(USERNAME, username);
        bundle.putString(ACCOUNT_NAME, accountName);
        bundle.putString(COMMUNITY_ID, communityId);
        bundle.putString(COMMUNITY_URL, communityUrl);
        Bundle values = new Bundle();
        for (Map.Entry<String, String> e : additionalOauthValues.entrySet()) {
            values.putString(e.getKey(), e.getValue());
        }
        bundle.putBundle(ADDITIONAL_OAUTH_VALUES, values);
        bundle.putString(CLIENT_ID, clientId);
        return bundle;
    }

    /** The same account with new tokens (after a token refresh). */
    public UserAccount withTokens(String newAuthToken, String newRefreshToken) {
        return new UserAccount(newAuthToken, newRefreshToken == null ? refreshToken : newRefreshToken,
                loginServer, idUrl, instanceServer, orgId, userId, username, accountName, communityId,
                communityUrl, additionalOauthValues, clientId);
    }

    public String getAuthToken() { return authToken; }
    public String getRefreshToken() { return refreshToken; }
    public String getLoginServer() { return loginServer; }
    public String getIdUrl() { return idUrl; }
    public String getInstanceServer() { return instanceServer; }
    public String getOrgId() { return orgId; }
    public String getUserId() { return userId; }
    public String getUsername() { return username; }
    public String getAccountName() { return accountName; }
    public String getCommunityId() { return communityId; }
    public String getCommunityUrl() { return communityUrl; }
    public Map<String, String> getAdditionalOauthValues() { return additionalOauthValues; }
    /** The connected app the account signed in with. */
    public String getClientId() { return clientId; }

    /** Suffix for files kept per org, user and community. */
    public String getCommunityLevelFilenameSuffix() {
        return "_" + orgId + "_" + userId + (communityId == null ? "" : "_" + communityId);
    }

    /** Relative path for files kept per org, user and the given community. */
    public String getCommunityLevelStoragePath(String communityId) {
        return orgId + "/" + userId + "/" + (communityId == null ? "internal" : communityId);
    }

    /** Two accounts are the same when user and org match. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserAccount)) return false;
        UserAccount other = (UserAccount) o;
        return Objects.equals(userId, other.userId) && Objects.equals(orgId, other.orgId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, orgId);
    }

    @Override
    public String toString() {
        return "UserAccount[" + username + ", " + userId + ", " + orgId + "]";
    }
}
