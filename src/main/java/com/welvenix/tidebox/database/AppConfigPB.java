/*
 * Wraps one private SharedPreferences file: init opens it, the getters read single keys, and the
 * remaining methods write values, clear everything or drop only the user keys.
 */
package com.welvenix.tidebox.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's data, kept in SharedPreferences; getters read what updatePrefer wrote.
 */
public class AppConfigPB {

    private static final String PREF_NAME = "app_config";
    private static final String[] USER_KEYS = {"id", "token", "phone", "createDate", "username",
            "loginName", "status", "updateDate", "userAddressVo"};

    /**
     * Null until init runs, so every other method needs init to have been called first.
     */
    private SharedPreferences mPreferences;

    public void init(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getToken() {
        // A missing key reads as "", so a stored empty token and no login at all look the same.
        return mPreferences.getString("token", "");
    }

    public String getLoginName() {
        return mPreferences.getString("loginName", "");
    }

    public String getUserAddressVo() {
        return mPreferences.getString("userAddressVo", "");
    }

    public void updatePrefer(String key, String value) throws Exception {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after this sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * 清空所有配置
     */
    public void clearPref() throws Exception {
        mPreferences.edit().clear().apply();
    }

    /**
     * 退出登录：清掉用户数据和token
     */
    public void setDataInvalid() throws Exception {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
