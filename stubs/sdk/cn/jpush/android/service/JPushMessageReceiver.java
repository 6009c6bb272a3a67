// Stand-in for JPush's result receiver: turns the JPushInterface stand-in's broadcast (ACTION, to be declared in the manifest) into the alias/tag callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this stub's ACTION is handled, so unlike JPush's receiver, no custom messages or
        // notifications reach subclasses.
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        ArrayList<String> tags = intent.getStringArrayListExtra("tags");
        JPushMessage message = new JPushMessage(intent.getIntExtra("sequence", 0), intent.getStringExtra("alias"),
                tags == null ? null : new HashSet<>(tags));
        if (intent.getBooleanExtra("aliasOperation", false)) {
            onAliasOperatorResult(context, message);
        } else {
            onTagOperatorResult(context, message);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
