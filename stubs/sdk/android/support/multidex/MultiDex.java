// Stand-in for the support MultiDex library: install is a no-op, as on API 21+ where the platform loads every dex.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    public static void install(Context context) {
    }
}
