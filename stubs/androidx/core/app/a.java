// Stand-in for androidx ActivityCompat under its short name: m = requestPermissions.
package androidx.core.app;

import android.app.Activity;

public class a {

    protected a() {
    }

    public static void m(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
