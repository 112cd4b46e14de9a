// Stand-in for the maker's mobile SDK (accounts.UserAccountManager), written from the app's calls.
package com.salesforce.androidsdk.accounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.salesforce.androidsdk.auth.OAuth2;
import com.salesforce.androidsdk.rest.RestClient;

import java.io.IOException;
import java.net.URI;

/** Keeps the signed-in account (one at a time) in the app's private preferences. */
public class UserAccountManager {

    /**
     * The SDK keeps accounts in Android's AccountManager and can hold several at once; this stub
     * keeps a single JSON record in one private preferences file, so switchToUser overwrites
     * whichever account was stored before.
     */
    private static final String PREFS = "sf__user_accounts";
    private static final String CURRENT = "current";

    private final Context context;

    public UserAccountManager(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The current account, or null when nobody is signed in. */
    public synchronized UserAccount getCurrentUser() {
        String stored = prefs().getString(CURRENT, null);
        if (stored == null) {
            return null;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject(stored);
            Bundle bundle = new Bundle();
            org.json.JSONObject values = json.optJSONObject("additionalOauthValues");
            java.util.Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!key.equals("additionalOauthValues") && !json.isNull(key)) {
                    bundle.putString(key, json.getString(key));
                }
            }
            Bundle valueBundle = new Bundle();
            if (values != null) {
                java.util.Iterator<String> vk = values.keys();
                while (vk.hasNext()) {
                    String key = vk.next();
                    valueBundle.putString(key, values.getString(key));
                }
            }
            bundle.putBundle("additionalOauthValues", valueBundle);
            return new UserAccount(bundle);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** Stores the account and makes it the current one. */
    public synchronized void switchToUser(UserAccount account) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            Bundle bundle = account.toBundle();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    json.put(key, value);
                }
            }
            json.put("additionalOauthValues", new org.json.JSONObject(account.getAdditionalOauthValues()));
            prefs().edit().putString(CURRENT, json.toString()).commit();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Removes the account; when it is the current one nobody is signed in afterwards. */
    public synchronized void removeAccount(UserAccount account) {
        UserAccount current = getCurrentUser();
        if (current != null && (account == null || current.equals(account))) {
            prefs().edit().remove(CURRENT).commit();
        }
    }

    /**
     * Gets a new access token for the account with its refresh token and stores it.
     * A refused refresh throws RefreshTokenRevokedException.
     */
    public UserAccount refreshToken(UserAccount account) throws IOException {
        if (account == null || account.getRefreshToken() == null) {
            throw new RestClient.RefreshTokenRevokedException("No refresh token", null);
        }
        OAuth2.TokenEndpointResponse tr;
        try {
            tr = OAuth2.refreshAuthToken(URI.create(account.getLoginServer()), account.getClientId(), account.getRefreshToken());
        } catch (OAuth2.OAuthFailedException e) {
            if (e.isRefreshTokenInvalid()) {
                throw new RestClient.RefreshTokenRevokedException("Refresh token revoked", e);
            }
            throw e;
        }
        UserAccount updated = account.withTokens(tr.authToken, tr.refreshToken);
        synchronized (this) {
            UserAccount current = getCurrentUser();
            if (current != null && current.equals(account)) {
                switchToUser(updated);
            }
        }
        return updated;
    }
}
