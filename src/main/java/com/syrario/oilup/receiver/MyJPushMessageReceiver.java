/*
 * Wraps the JPush alias and tag calls in static methods and logs their asynchronous results. Each
 * public method forwards to a private helper that labels the request with a fixed sequence number:
 * 1 to 3 for alias set, delete and get, and 4 to 8 for tag set, add, delete, clean and get-all.
 * JPush later delivers the outcome to onAliasOperatorResult or onTagOperatorResult, which choose
 * the log message by that sequence and treat error code 0 as success. No result is passed back to
 * the callers.
 */
package com.syrario.oilup.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.orhanobut.logger.Logger;

import java.util.HashSet;
import java.util.Set;

public class MyJPushMessageReceiver extends JPushMessageReceiver{

    /**
     * Log tag used only by the tag-check callback.
     */
    private static final String TAG = "MyJPushMessageReceiver";

    public static final String PROJECTNAME = "PB";


    /**
     * Sequence 1 matches case 1 in onAliasOperatorResult; changing any of these numbers means
     * changing the matching switch case too.
     */
    public static void setAlias(Context conn, String setJpushAlias) {
        setJpushAlias(conn, 1, setJpushAlias);
    }

    public static void deleteAlias(Context conn) {
        deleteJpushAlias(conn, 2);
    }

    public static void getAlias(Context conn) {
        getJpushAlias(conn, 3);
    }

    /**
     * Sequences 4 to 8 pair with the cases in onTagOperatorResult.
     */
    public static void setTags(Context conn, String[] setJpushTags) {
        setJpushTags(conn, 4, setJpushTags);
    }

    public static void addTags(Context conn, String[] addJpushTags) {
        addJpushTags(conn, 5, addJpushTags);
    }

    public static void deleteTags(Context conn, String[] deleteJpushTags) {
        deleteJpushTags(conn, 6, deleteJpushTags);
    }

    public static void cleanTags(Context conn) {
        cleanJpushTags(conn, 7);
    }

    public static void getAllTags(Context conn) {
        getAllJpushTags(conn, 8);
    }

    /**
     * 检查tag的操作是否成功，以及对应的tagItem的检查结果。
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage checkTag) {
        super.onCheckTagOperatorResult(context, checkTag);

        // Only logs the error code, where 0 means the check succeeded.
        Log.e(TAG, "onCheckTagOperatorResult错误码0为成功: " + checkTag.getErrorCode());
    }

    /**
     * 序号为设置alias生成
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

        // Sequences other than 1 to 3 fall to default and are not logged; the superclass is still
        // called afterwards.
        switch (jPushMessage.getSequence()) {
            case 1://设置
                if (jPushMessage.getErrorCode() == 0) {
                    Logger.d("设置Alias成功");
                } else
                    Logger.d("设置Alias失败");
                break;
            case 2://删除
                if (jPushMessage.getErrorCode() == 0) {
                    Logger.d("删除Alias成功");
                } else
                    Logger.d("删除Alias失败");
                break;
            case 3://获取
                if (jPushMessage.getErrorCode() == 0) {
                    Logger.d("Alias为：" + jPushMessage.getAlias());
                } else
                    Logger.d("获取Alias失败");
                break;
            default:
                break;
        }

        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * 序号为设置tag生成
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {

        // Sequences outside 4 to 8 are ignored here, and the superclass call still runs after the
        // switch.
        switch (jPushMessage.getSequence()) {
            case 4://设置
                if (jPushMessage.getErrorCode() == 0) {
                    Logger.d("设置Tag成功");
                } else
                    Logger.d("设置Tag失败");
                break;
            // Adding tags reuses the set-tag log messages, so the log alone cannot tell case 4
            // from case 5.
            case 5://追加
                if (jPushMessage.getErrorCode() == 0) {
                    Logger.d("设置Tag成功");
                } else
                    Logger.d("设置Tag失败");
                break;
            case 6://删除
                if (jPushMessage.getErrorCode() == 0) {
                    Logger.d("删除Tag成功");
                } else
                    Logger.d("删除Tag失败");
                break;
            case 7://删除所有
                if (jPushMessage.getErrorCode() == 0) {
                    Logger.d("删除所有Tag成功");
                } else
                    Logger.d("删除所有Tag失败");
                break;
            case 8://查询
                if (jPushMessage.getErrorCode() == 0) {
                    // On success the full tag set from getTags() is written to the log.
                    Logger.d("获取所有Tag成功，Tags：" + jPushMessage.getTags().toString());
                } else
                    Logger.d("获取所有Tag失败");
                break;
            default:
                break;
        }

        super.onTagOperatorResult(context, jPushMessage);

    }


    private static void setJpushAlias(Context conn, int sequence, String setJpushAlias) {
        JPushInterface.setAlias(conn, sequence, setJpushAlias);
    }

    private static void deleteJpushAlias(Context conn, int sequence) {
        JPushInterface.deleteAlias(conn, sequence);
    }

    private static void getJpushAlias(Context conn, int sequence) {
        JPushInterface.getAlias(conn, sequence);
    }

    private static void setJpushTags(Context conn, int sequence, String[] setJpushTags) {
        // Copying into a HashSet collapses duplicate tags; a null array throws at length before
        // JPush is called.
        Set<String> tags = new HashSet<String>();
        for (int i = 0; i < setJpushTags.length; i++) {

            tags.add(setJpushTags[i]);
        }
        JPushInterface.setTags(conn, sequence, tags);
    }

    private static void addJpushTags(Context conn, int sequence, String[] addJpushTags) {
        // Same copy as setJpushTags; duplicates collapse before the add request is sent.
        Set<String> tags = new HashSet<String>();
        for (int i = 0; i < addJpushTags.length; i++) {

            tags.add(addJpushTags[i]);
        }
        JPushInterface.addTags(conn, sequence, tags);
    }

    private static void deleteJpushTags(Context conn, int sequence, String[] deleteJpushTags) {
        Set<String> tags = new HashSet<String>();
        for (int i = 0; i < deleteJpushTags.length; i++) {
            tags.add(deleteJpushTags[i]);
        }
        JPushInterface.deleteTags(conn, sequence, tags);
    }

    /**
     * Removes every tag in one request, reported back as sequence 7.
     */
    private static void cleanJpushTags(Context conn, int sequence) {
        JPushInterface.cleanTags(conn, sequence);
    }

    private static void getAllJpushTags(Context conn, int sequence) {
        JPushInterface.getAllTags(conn, sequence);
    }
}
