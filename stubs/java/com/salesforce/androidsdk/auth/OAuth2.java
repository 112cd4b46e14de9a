// Stand-in for the maker's mobile SDK (auth.OAuth2), written from the app's calls.
// Speaks plain HTTP to the server's OAuth endpoints: authorize URL, token (code or refresh) and revoke.
package com.salesforce.androidsdk.auth;

import android.net.Uri;

import com.salesforce.androidsdk.app.SalesforceSDKManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OAuth2 {

    /**
     * All calls here go through one static OkHttp client of this stub, not through the SDK's
     * shared HTTP access layer that the SDK's OAuth2 methods take.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** <login server>/services/oauth2/authorize?response_type=code&client_id=..&redirect_uri=..&scope=.. */
    public static URI getAuthorizationUrl(URI loginServer, String clientId, String callbackUrl,
                                          String[] scopes, Map<String, String> additionalParameters) {
        // This stub always asks for response_type=code and adds no display or PKCE code_challenge
        // parameter, while the SDK's own builder chooses the response type by sign-in flow and can
        // add those.
        Uri.Builder builder = Uri.parse(trimSlash(loginServer.toString()) + "/services/oauth2/authorize").buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", callbackUrl);
        if (scopes != null && scopes.length > 0) {
            builder.appendQueryParameter("scope", String.join(" ", scopes));
        }
        if (additionalParameters != null) {
            for (Map.Entry<String, String> e : additionalParameters.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return URI.create(builder.build().toString());
    }

    /** Exchanges the authorization code at the token endpoint (grant_type=authorization_code). */
    public static TokenEndpointResponse exchangeCode(URI loginServer, String clientId, String code,
                                                     String callbackUrl) throws IOException {
        // No code_verifier goes with the code here, while the SDK's code exchange sends the PKCE
        // verifier that matches the challenge of the authorize URL.
        return callTokenEndpoint(loginServer, new FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("code", code)
                .add("client_id", clientId)
                .add("redirect_uri", callbackUrl)
                .build());
    }

    /** Gets a new access token (grant_type=refresh_token). */
    public static TokenEndpointResponse refreshAuthToken(URI loginServer, String clientId,
                                                         String refreshToken) throws IOException {
        return callTokenEndpoint(loginServer, new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken)
                .add("client_id", clientId)
                .build());
    }

    /** Tells the server to revoke the token (POST /services/oauth2/revoke token=...). */
    public static void revokeRefreshToken(URI loginServer, String token) throws IOException {
        Request request = new Request.Builder()
                .url(trimSlash(loginServer.toString()) + "/services/oauth2/revoke")
                .post(new FormBody.Builder().add("token", token).build())
                .build();
        try (Response ignored = HTTP.newCall(request).execute()) {
            // the answer carries nothing the app needs
        }
    }

    private static TokenEndpointResponse callTokenEndpoint(URI loginServer, FormBody body) throws IOException {
        Request request = new Request.Builder()
                .url(trimSlash(loginServer.toString()) + "/services/oauth2/token")
                .post(body)
                .build();
        try (Response response = HTTP.newCall(request).execute()) {
            ResponseBody rb = response.body();
            String text = rb == null ? "" : rb.string();
            if (!response.isSuccessful()) {
                throw new OAuthFailedException(response.code(), text);
            }
            try {
                return new TokenEndpointResponse(new JSONObject(text));
            } catch (JSONException e) {
                throw new IOException("Bad token response", e);
            }
        }
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The token endpoint refused the request. */
    public static class OAuthFailedException extends IOException {
        private final int httpStatusCode;

        public OAuthFailedException(int httpStatusCode, String body) {
            super("OAuth request failed with " + httpStatusCode + ": " + body);
            this.httpStatusCode = httpStatusCode;
        }

        public int getHttpStatusCode() {
            return httpStatusCode;
        }

        /** 400 or 401 from the token endpoint: the refresh token is no longer good. */
        public boolean isRefreshTokenInvalid() {
            return httpStatusCode == 400 || httpStatusCode == 401;
        }
    }

    /** The token endpoint's JSON answer. */
    public static class TokenEndpointResponse {
        public final String authToken;
        public final String refreshToken;
        public final String instanceUrl;
        public final String idUrl;
        public final String orgId;
        public final String userId;
        public final String communityId;
        public final String communityUrl;
        public final Map<String, String> additionalOauthValues = new HashMap<>();

        public TokenEndpointResponse(JSONObject json) throws JSONException {
            authToken = json.getString("access_token");
            refreshToken = json.isNull("refresh_token") ? null : json.optString("refresh_token", null);
            instanceUrl = json.optString("instance_url", null);
            idUrl = json.optString("id", null);
            communityId = json.isNull("sfdc_community_id") ? null : json.optString("sfdc_community_id", null);
            communityUrl = json.isNull("sfdc_community_url") ? null : json.optString("sfdc_community_url", null);
            // the id URL ends with /<org id>/<user id>
            String[] parts = idUrl == null ? new String[0] : idUrl.split("/");
            orgId = parts.length >= 2 ? parts[parts.length - 2] : null;
            userId = parts.length >= 1 && idUrl != null ? parts[parts.length - 1] : null;
            SalesforceSDKManager sdk = SalesforceSDKManager.hasInstance() ? SalesforceSDKManager.getInstance() : null;
            List<String> keys = sdk == null ? null : sdk.getAdditionalOauthKeys();
            if (keys != null) {
                for (String key : keys) {
                    if (json.has(key) && !json.isNull(key)) {
                        additionalOauthValues.put(key, json.getString(key));
                    }
                }
            }
        }
    }
}
