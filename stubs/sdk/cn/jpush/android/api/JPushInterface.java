// Stand-in for JPush's JPushInterface (no push service): keeps this device's alias and tags in memory and reports each operation to the app's JPushMessageReceiver by broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    private static String alias;
    private static final Set<String> tags = new HashSet<>();

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        // Unlike JPush, which sends the alias to its server and reports back later, this stub
        // keeps it in memory and broadcasts the result at once.
        alias = newAlias;
        report(context, sequence, true);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
        report(context, sequence, true);
    }

    public static synchronized void getAlias(Context context, int sequence) {
        report(context, sequence, true);
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
        report(context, sequence, false);
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> newTags) {
        tags.addAll(newTags);
        report(context, sequence, false);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> oldTags) {
        tags.removeAll(oldTags);
        report(context, sequence, false);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
        report(context, sequence, false);
    }

    public static synchronized void getAllTags(Context context, int sequence) {
        report(context, sequence, false);
    }

    private static void report(Context context, int sequence, boolean aliasOperation) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName());
        intent.putExtra("sequence", sequence);
        intent.putExtra("aliasOperation", aliasOperation);
        intent.putExtra("alias", alias);
        intent.putStringArrayListExtra("tags", new ArrayList<>(tags));
        context.sendBroadcast(intent);
    }
}
