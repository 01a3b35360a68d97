// Stand-in for androidx ShareCompat.IntentBuilder under its short names; delegates to ShareCompat.IntentBuilder.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class n {
    private final ShareCompat.IntentBuilder builder;

    private n(Activity activity) {
        builder = ShareCompat.IntentBuilder.from(activity);
    }

    /** from */
    public static n c(Activity activity) {
        return new n(activity);
    }

    /** setType */
    public n k(String mimeType) {
        builder.setType(mimeType);
        return this;
    }

    /** setText */
    public n j(CharSequence text) {
        builder.setText(text);
        return this;
    }

    /** setSubject */
    public n i(String subject) {
        builder.setSubject(subject);
        return this;
    }

    /** setStream */
    public n h(Uri stream) {
        builder.setStream(stream);
        return this;
    }

    /** setChooserTitle */
    public n f(int resId) {
        builder.setChooserTitle(resId);
        return this;
    }

    /** createChooserIntent */
    public Intent b() {
        return builder.createChooserIntent();
    }
}
