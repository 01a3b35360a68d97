// Stand-in for androidx NotificationCompat: its Builder (short names as the app calls them), built on the
// framework Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public final class NotificationCompat {

    private NotificationCompat() {
    }

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        /** setContentTitle */
        public Builder h(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public Builder g(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Small extra info (e.g. a percentage): set as sub text, which current platforms show, and as content info. */
        @SuppressWarnings("deprecation")
        public Builder e(CharSequence info) {
            builder.setSubText(info);
            builder.setContentInfo(info);
            return this;
        }

        /** setDefaults */
        @SuppressWarnings("deprecation")
        public Builder i(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        /** setAutoCancel */
        public Builder d(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** setOngoing */
        public Builder l(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        /** setVibrate */
        @SuppressWarnings("deprecation")
        public Builder p(long[] pattern) {
            builder.setVibrate(pattern);
            return this;
        }

        /** setContentIntent */
        public Builder f(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** setPriority */
        @SuppressWarnings("deprecation")
        public Builder m(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            builder.setProgress(max, progress, indeterminate);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
