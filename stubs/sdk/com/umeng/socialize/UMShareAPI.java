// Stand-in for Umeng's UMShareAPI (no sign-in service): getPlatformInfo completes with only uid/openid/unionid, one random id per platform kept for this install; no profile fields.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences sp = activity.getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE);
        String id = sp.getString(platform.name(), null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(platform.name(), id).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("unionid", id);
        // 2: the "get profile" action
        listener.onComplete(platform, 2, data);
    }

    /**
     * No platform app returns here in the stand-in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
