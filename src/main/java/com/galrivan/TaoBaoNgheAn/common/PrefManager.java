/*
 * Stores the user id and the web service host in a private preferences file. Each instance opens
 * the same file, so a value written by one instance is read by the next.
 */
package com.galrivan.TaoBaoNgheAn.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the signed-in user's id and the web service's host.
 */
public class PrefManager {
    /**
     * Every service URL in the app begins with this prefix; HttpRequest replaces it with host().
     */
    public static final String HOST = "https://api.example";
    private SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences("TaoBaoNgheAn", Context.MODE_PRIVATE);
    }

    public int userId() {
        // 0 when no user id was ever stored.
        return pref.getInt("userId", 0);
    }

    public void setUserId(int userId) {
        pref.edit().putInt("userId", userId).apply();
    }

    public String host() {
        // The default host until setHost stores another one.
        return pref.getString("host", HOST);
    }

    public void setHost(String host) {
        pref.edit().putString("host", host).apply();
    }
}
