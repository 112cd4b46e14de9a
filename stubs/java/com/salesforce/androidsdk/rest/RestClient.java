// Stand-in for the maker's mobile SDK (rest.RestClient), written from the app's calls.
// Real HTTP through OkHttp to the account's instance server with the bearer token; a 401 refreshes the
// token once and retries, a refused refresh gives RefreshTokenRevokedException.
package com.salesforce.androidsdk.rest;

import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RestClient {

    private volatile ClientInfo clientInfo;
    private volatile UserAccount account;
    private final UserAccountManager accountManager;
    private final String userAgent;
    private final OkHttpClient okHttpClient;

    /** account null: an unauthenticated client for the given server. */
    RestClient(ClientInfo clientInfo, UserAccount account, UserAccountManager accountManager, String userAgent) {
        this.clientInfo = clientInfo;
        this.account = account;
        this.accountManager = accountManager;
        this.userAgent = userAgent;
        this.okHttpClient = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();
    }

    public ClientInfo getClientInfo() { return clientInfo; }

    public String getAuthToken() { return account == null ? null : account.getAuthToken(); }

    public String getRefreshToken() { return account == null ? null : account.getRefreshToken(); }

    /** Adds the bearer token of the account to every request and refreshes it once on a 401. */
    public OkHttpClient getOkHttpClient() { return okHttpClient; }

    /** Takes the tokens of a newer copy of the same account. */
    void updateAccount(UserAccount newer) {
        this.account = newer;
    }

    /** The OkHttp request for a RestRequest: URL resolved against the account's server, token added. */
    public Request buildRequest(RestRequest restRequest) {
        Request.Builder builder = new Request.Builder()
                .url(clientInfo.resolveUrl(restRequest.getPath()).toString())
                .method(restRequest.getMethod().name(), restRequest.getRequestBody());
        Map<String, String> headers = restRequest.getAdditionalHttpHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        String token = getAuthToken();
        if (token != null) {
            builder.header("Authorization", "Bearer " + token);
        }
        return builder.build();
    }

    /** Sends the request and waits for the answer. */
    public RestResponse sendSync(RestRequest restRequest) throws IOException {
        return new RestResponse(okHttpClient.newCall(buildRequest(restRequest)).execute());
    }

    /** Credentials handed to the pages: token, servers and ids. */
    public JSONObject getJsonCredentials() {
        JSONObject json = new JSONObject();
        try {
            json.put("accessToken", getAuthToken());
            json.put("refreshToken", getRefreshToken());
            json.put("instanceUrl", clientInfo.instanceUrl == null ? null : clientInfo.instanceUrl.toString());
            json.put("loginUrl", clientInfo.loginUrl == null ? null : clientInfo.loginUrl.toString());
            json.put("identityUrl", clientInfo.identityUrl == null ? null : clientInfo.identityUrl.toString());
            json.put("userId", clientInfo.userId);
            json.put("orgId", clientInfo.orgId);
            json.put("communityId", clientInfo.communityId);
            json.put("communityUrl", clientInfo.communityUrl);
            json.put("userAgent", userAgent);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private class AuthInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = withToken(chain.request(), getAuthToken());
            Response response = chain.proceed(request);
            if (response.code() != 401 || account == null) {
                return response;
            }
            response.close();
            UserAccount refreshed = accountManager.refreshToken(account);
            updateAccount(refreshed);
            return chain.proceed(withToken(request, refreshed.getAuthToken()));
        }

        private Request withToken(Request request, String token) {
            Request.Builder builder = request.newBuilder().header("User-Agent", userAgent);
            if (token != null) {
                builder.header("Authorization", "Bearer " + token);
            }
            return builder.build();
        }
    }

    /** The server refused to refresh the token: the user has to sign in again. */
    public static class RefreshTokenRevokedException extends IOException {
        public RefreshTokenRevokedException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** Servers and ids of a client; equal when all values are equal. */
    public static class ClientInfo {
        public final URI instanceUrl;
        public final URI loginUrl;
        public final URI identityUrl;
        public final String accountName;
        public final String username;
        public final String userId;
        public final String orgId;
        public final String communityId;
        public final String communityUrl;

        public ClientInfo(URI instanceUrl, URI loginUrl, URI identityUrl, String accountName, String username,
                          String userId, String orgId, String communityId, String communityUrl) {
            this.instanceUrl = instanceUrl;
            this.loginUrl = loginUrl;
            this.identityUrl = identityUrl;
            this.accountName = accountName;
            this.username = username;
            this.userId = userId;
            this.orgId = orgId;
            this.communityId = communityId;
            this.communityUrl = communityUrl;
        }

        /** An absolute URL stays as it is; a path goes on the instance server. */
        public URI resolveUrl(String path) {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                return URI.create(path);
            }
            String base = instanceUrl.toString();
            if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
            return URI.create(base + (path.startsWith("/") ? "" : "/") + path);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ClientInfo)) return false;
            ClientInfo c = (ClientInfo) o;
            return Objects.equals(instanceUrl, c.instanceUrl) && Objects.equals(loginUrl, c.loginUrl)
                    && Objects.equals(identityUrl, c.identityUrl) && Objects.equals(accountName, c.accountName)
                    && Objects.equals(username, c.username) && Objects.equals(userId, c.userId)
                    && Objects.equals(orgId, c.orgId) && Objects.equals(communityId, c.communityId)
                    && Objects.equals(communityUrl, c.communityUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(instanceUrl, loginUrl, userId, orgId, communityId, communityUrl);
        }
    }
}
