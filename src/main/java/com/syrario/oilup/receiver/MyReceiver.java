/*
 * Handles JPush broadcasts. Each incoming intent first starts PushService, and then its action
 * string picks a branch. Registration, notification-received, rich-push and connection actions are
 * only logged. Custom messages go to processCustomMessage, which parses the extra JSON and logs
 * its type. A tapped notification goes to openNoticeToActivity, which reads type, id, title and
 * cover from the extra JSON and opens the matching screen, or the welcome or login screen instead.
 * No state is kept between broadcasts.
 */
package com.syrario.oilup.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.Topic;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.DemandHallDetailActivity;
import com.syrario.oilup.activity.DemandMangerActivity;
import com.syrario.oilup.activity.GoodsDetailActivity;
import com.syrario.oilup.activity.GrabMangerActivity;
import com.syrario.oilup.activity.LoginActivity;
import com.syrario.oilup.activity.MyVisitorsOrFansActivity;
import com.syrario.oilup.activity.NoteInfoActivity;
import com.syrario.oilup.activity.SupplyDemandActivity;
import com.syrario.oilup.activity.WelcomeActivity;
import com.syrario.oilup.util.MyUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    private static final int DEMAND_INFO = 10;
    public static final int TO_USER_HOME = 2;

    /**
     * Runs for each broadcast. The service is started before the extras are read, so it starts
     * even when parsing or routing fails later.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intent pushintent = new Intent(context, PushService.class);
            context.startService(pushintent);

            Bundle bundle = intent.getExtras();
            // printBundle reads the extras before any branch, so null extras fail here. The
            // catch-all below then logs the error and ends the broadcast.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // The literal action sits on the left of equals, so a null action matches no branch
            // and reaches the unhandled-action log instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the id key is absent, so a logged id of 0 can mean
                // the key was missing.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                if (bundle != null) {
                    // Screen navigation for push messages happens only here, when the user taps a
                    // notification.
                    openNoticeToActivity(context, bundle);
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())){
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            // Catching every Exception keeps a bad push, such as one with null extras, from
            // crashing the process; the failure is only logged.
            Log.e(TAG, "[MyReceiver] onReceive failed", e);
        }

    }

    /**
     * Turns a tapped notification into a screen. An empty extra object opens WelcomeActivity with
     * the original bundle. Otherwise the user must be logged in, and the numeric type picks the
     * activity. Malformed JSON is caught at the end and opens nothing.
     */
    private void openNoticeToActivity(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.json(extras);
        try {
            JSONObject extrasJson = new JSONObject(extras);
            if (extrasJson == null || extrasJson.length() == 0) {
                Intent mIntent = new Intent(context, WelcomeActivity.class);
                mIntent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK is set on every startActivity here because a receiver's
                // context is not an Activity, and Android will not start a screen from it without
                // this flag.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
                return;
            }
            // Defaults for absent keys: with no type the switch reaches default and nothing opens,
            // and with no id the screens receive 0.
            int type = 0;
            String title = "";
            String cover = "";
            long id = 0;

            if (extrasJson.has("type")) {
                // org.json coerces a numeric string, so "type":"5" yields 5. A non-numeric value
                // throws JSONException, which is caught below, and no screen opens; id behaves the
                // same way.
                type = extrasJson.getInt("type");
            }
            if (extrasJson.has("title")) {
                title = extrasJson.getString("title");
            }

            if (extrasJson.has("cover")) {
                cover = extrasJson.getString("cover");
            }
            if (extrasJson.has("id")) {
                id = extrasJson.getLong("id");
            }

            if (extrasJson.has("cover")) {
                cover = extrasJson.getString("cover");
            }

            // The login check comes after the empty-extras case, so an empty payload opens
            // WelcomeActivity even for a logged-out user. The intended screen is not passed to
            // LoginActivity.
            if (!MyUtils.isLogin()) {
                Toast.makeText(context, R.string.please_login, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("BOOLEAN", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            // open the screen that matches the push type
            switch (type) {
                // Maps type to state: 1 gives state 1 and 11 gives state 3, and both open
                // GoodsDetailActivity. Type 2 gives state 4, which opens SupplyDemandActivity.
                // Example: type 11 with id 42 opens GoodsDetailActivity with a Goods whose id is
                // "42".
                case 1:
                case 2:
                case 11:
                    int state;
                    if (type == 1) {
                        state = 1;
                    } else if (type == 2) {
                        state = 4;
                    } else {
                        state = 3;
                    }
                    if (state == 1) {
                        // Only the goods id is filled in, as a decimal string, before the Goods is
                        // passed under OBJ.
                        Goods goods = new Goods();
                        goods.setGoodsId(String.valueOf(id));
                        Intent intent = new Intent();
                        intent.setClass(context, GoodsDetailActivity.class);
                        intent.putExtra("OBJ", goods);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if (state == 3) {
                        Goods goods = new Goods();
                        goods.setGoodsId(String.valueOf(id));
                        Intent intent = new Intent();
                        intent.setClass(context, GoodsDetailActivity.class);
                        intent.putExtra("OBJ", goods);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // Only state 4 (push type 2) reaches this branch, so NUM is 4 here.
                        Intent intentSupply = new Intent(context, SupplyDemandActivity.class);
                        intentSupply.putExtra("flag", 1);
                        intentSupply.putExtra("TYPE", 1);
                        intentSupply.putExtra("NUM", state);
                        intentSupply.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentSupply);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 13:
                    // The push type itself is forwarded as flag (3, 4, 5 or 13), and the id is not
                    // passed.
                    Intent intentDemandManger = new Intent(context, DemandMangerActivity.class);
                    intentDemandManger.putExtra("flag", type);
                    intentDemandManger.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentDemandManger);
                    break;
                case 6:
                case 7:
                    Intent intentGrab = new Intent(context, GrabMangerActivity.class);
                    intentGrab.putExtra("flag", type);
                    intentGrab.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentGrab);
                    break;
                case 8:
                    // Type 8 ignores id, title and cover and opens the screen with fixed values
                    // for flag and TYPE.
                    Intent intent = new Intent(context, MyVisitorsOrFansActivity.class);
                    intent.putExtra("flag", 4);
                    intent.putExtra("TYPE", 8);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 9:
                case 10:
                    Intent intentNote = new Intent(context, NoteInfoActivity.class);
                    // Builds a Topic from cover, id and title, and also passes the id on its own
                    // as a long under ID. If the JSON lacks these keys, the title and cover are
                    // empty and the id is 0.
                    Topic topic = new Topic();
                    topic.setCover(cover);
                    topic.setId(id);
                    topic.setTitle(title);
                    intentNote.putExtra("OBJ", topic);
                    intentNote.putExtra("ID", id);
                    intentNote.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentNote);
                    break;
                case 12:
                    // Unlike the other branches, this one sends TYPE and ID as strings: type 12
                    // with id 42 sends TYPE "2" and ID "42".
                    Intent intentDemandInfo = new Intent();
                    intentDemandInfo.setClass(context, DemandHallDetailActivity.class);
                    intentDemandInfo.putExtra("TYPE", "2");
                    intentDemandInfo.putExtra("ID", String.valueOf(id));
                    intentDemandInfo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentDemandInfo);
                    break;
                // Unknown types, including 0 when the key is missing, open nothing even after the
                // login check has passed.
                default:
                    break;
            }

        } catch (JSONException e) {
            // Only JSONException is caught here; other runtime failures propagate to the catch-all
            // in onReceive.
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one log line per bundle key. The notification id and the connection flag use
        // their typed getters, and the extra JSON is expanded into one line per JSON key. Example:
        // an extra of {"type":1} adds key:cn.jpush.android.EXTRA, value: [type - 1].
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // TextUtils.isEmpty is true for null and for "", so a missing or empty extra adds
                // no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra adds no lines but does not stop the loop, so the remaining
                    // keys are still printed.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Logs the message body and its extra. For a non-empty JSON object, reads type as a string and
     * logs it; nothing else is done with the message.
     */
    private void processCustomMessage(Context context, Bundle bundle) {

        //从自定义消息中获取消息体
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.d(TAG,"收到了自定义消息--------->:message："+message);
        Log.d(TAG,"收到了自定义消息@@消息extra是extras："+extras);

        if(!TextUtils.isEmpty(extras)){
            try {
                JSONObject extraJson = null;
                extraJson = new JSONObject(extras);
                if (extraJson.length() > 0) {
                    try {
                        // getString turns a number into text, so 3 becomes "3". An absent type
                        // throws here and the inner catch handles it, so "push json is fail" is
                        // logged only for invalid JSON.
                        String type = new JSONObject(extras).getString("type");
                        Log.d(TAG,"type"+type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG,"push json is fail");
            }
        }

    }
}
