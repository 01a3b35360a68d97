// Stand-in for androidx appcompat AlertDialog: its Builder, built on the framework AlertDialog.Builder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class AlertDialog {

    private AlertDialog() {
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** setView */
        public Builder m(View view) {
            builder.setView(view);
            return this;
        }

        /** setMessage */
        public Builder g(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** setCancelable */
        public Builder d(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** setPositiveButton */
        public Builder j(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** setNegativeButton */
        public Builder h(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** create */
        public android.app.AlertDialog a() {
            return builder.create();
        }
    }
}
