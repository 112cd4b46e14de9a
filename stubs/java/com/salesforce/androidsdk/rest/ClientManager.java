// Stand-in for the maker's mobile SDK (rest.ClientManager), written from the app's calls.
package com.salesforce.androidsdk.rest;

import android.os.Bundle;

import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;
import com.salesforce.androidsdk.config.LoginServerManager;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/** Hands out one RestClient per signed-in account, and an unauthenticated one. */
public class ClientManager {

    private final UserAccountManager accountManager;
    private final LoginServerManager loginServerManager;
    private final String userAgent;
    private final Map<UserAccount, RestClient> clients = new HashMap<>();
    private RestClient unauthenticatedClient;

    /**
     * This stub is built from an account manager, a login server manager and a user agent, while
     * the SDK's ClientManager takes a context and an account type among its arguments.
     */
    public ClientManager(UserAccountManager accountManager, LoginServerManager loginServerManager, String userAgent) {
        this.accountManager = accountManager;
        this.loginServerManager = loginServerManager;
        this.userAgent = userAgent;
    }

    /** The client of the current account; AccountInfoNotFoundException when nobody is signed in. */
    public RestClient peekRestClient() {
        return peekRestClient(accountManager.getCurrentUser());
    }

    /** The client of the account; AccountInfoNotFoundException when it has no token. */
    public synchronized RestClient peekRestClient(UserAccount account) {
        if (account == null || account.getAuthToken() == null || account.getInstanceServer() == null) {
            throw new AccountInfoNotFoundException("No account info");
        }
        RestClient client = clients.get(account);
        if (client == null) {
            RestClient.ClientInfo info = new RestClient.ClientInfo(
                    URI.create(account.getInstanceServer()),
                    account.getLoginServer() == null ? null : URI.create(account.getLoginServer()),
                    account.getIdUrl() == null ? null : URI.create(account.getIdUrl()),
                    account.getAccountName(), account.getUsername(), account.getUserId(), account.getOrgId(),
                    account.getCommunityId(), account.getCommunityUrl());
            client = new RestClient(info, account, accountManager, userAgent);
            clients.put(account, client);
        } else if (account.getAuthToken() != null && !account.getAuthToken().equals(client.getAuthToken())) {
            client.updateAccount(account);
        }
        return client;
    }

    /** A client without token, for the selected login server. */
    public synchronized RestClient peekUnauthenticatedRestClient() {
        LoginServerManager.LoginServer server = loginServerManager.getSelectedLoginServer();
        URI url = server == null ? null : URI.create(server.url);
        if (unauthenticatedClient == null || !java.util.Objects.equals(unauthenticatedClient.getClientInfo().instanceUrl, url)) {
            RestClient.ClientInfo info = new RestClient.ClientInfo(url, url, null, null, null, null, null, null, null);
            unauthenticatedClient = new RestClient(info, null, accountManager, userAgent);
        }
        return unauthenticatedClient;
    }

    /** Forgets the client of a signed-out account. */
    public synchronized void removeClient(UserAccount account) {
        clients.remove(account);
    }

    /** No signed-in account to build a client for. */
    public static class AccountInfoNotFoundException extends RuntimeException {
        public AccountInfoNotFoundException(String message) {
            super(message);
        }
    }

    /** What the login screen needs: server, connected app and extra parameters. */
    public static class LoginOptions {
        private static final String LOGIN_URL = "loginUrl";
        private static final String OAUTH_CALLBACK_URL = "oauthCallbackUrl";
        private static final String OAUTH_CLIENT_ID = "oauthClientId";
        private static final String OAUTH_SCOPES = "oauthScopes";
        private static final String JWT = "jwt";
        private static final String ADDITIONAL_PARAMETERS = "addlParams";

        public String loginUrl;
        public String oauthCallbackUrl;
        public String oauthClientId;
        public String[] oauthScopes;
        public String jwt;
        public Map<String, String> additionalParameters;

        public LoginOptions(String loginUrl, String oauthCallbackUrl, String oauthClientId, String[] oauthScopes,
                            String jwt, Map<String, String> additionalParameters) {
            this.loginUrl = loginUrl;
            this.oauthCallbackUrl = oauthCallbackUrl;
            this.oauthClientId = oauthClientId;
            this.oauthScopes = oauthScopes;
            this.jwt = jwt;
            this.additionalParameters = additionalParameters;
        }

        public Bundle asBundle() {
            Bundle bundle = new Bundle();
            bundle.putString(LOGIN_URL, loginUrl);
            bundle.putString(OAUTH_CALLBACK_URL, oauthCallbackUrl);
            bundle.putString(OAUTH_CLIENT_ID, oauthClientId);
            bundle.putStringArray(OAUTH_SCOPES, oauthScopes);
            bundle.putString(JWT, jwt);
            if (additionalParameters != null) {
                bundle.putSerializable(ADDITIONAL_PARAMETERS, new HashMap<>(additionalParameters));
            }
            return bundle;
        }

        /** null when the bundle holds no login options. */
        @SuppressWarnings("unchecked")
        public static LoginOptions fromBundle(Bundle bundle) {
            if (bundle == null || bundle.getString(OAUTH_CLIENT_ID) == null) {
                return null;
            }
            return new LoginOptions(bundle.getString(LOGIN_URL), bundle.getString(OAUTH_CALLBACK_URL),
                    bundle.getString(OAUTH_CLIENT_ID), bundle.getStringArray(OAUTH_SCOPES), bundle.getString(JWT),
                    (Map<String, String>) bundle.getSerializable(ADDITIONAL_PARAMETERS));
        }
    }
}
