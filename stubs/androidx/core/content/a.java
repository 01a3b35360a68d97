// Stand-in for androidx ContextCompat under its short name: a = checkSelfPermission.
package androidx.core.content;

import android.content.Context;

public class a {

    protected a() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
