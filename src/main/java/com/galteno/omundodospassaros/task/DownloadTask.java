/*
 * Downloads one bird in the background, first its image into the FileStore and then its sound into
 * memory, while a system notification shows progress. onPreExecute creates the notification
 * builder and a timer that posts the notification again every half second. doInBackground sets up
 * the channel and content, starts the timer and streams the sound into buffer, publishing
 * percentages that onProgressUpdate writes into the builder. onPostExecute or onCancelled clears
 * the progress, posts the last state and stops the timer. On success, saveDownloadedBird stores
 * the bird with BirdManager and tells the activity, cast to PlayActivity, whether to exit.
 */
package com.galteno.omundodospassaros.task;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;

import androidx.core.app.NotificationCompat;

import app.text.decode.StringTableDecoder;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.MainActivity;
import com.galteno.omundodospassaros.PlayActivity;
import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.analytics.AnalyticsLogger;
import com.galteno.omundodospassaros.birdlist.BirdManager;
import com.galteno.omundodospassaros.model.BirdMedia;
import com.galteno.omundodospassaros.model.BirdSound;
import com.galteno.omundodospassaros.network.HttpUtils;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.utils.FileStore;
import com.galteno.omundodospassaros.utils.SnackbarUtils;
import com.galteno.omundodospassaros.utils.StringResources;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask<String, String, String> {
    private Intent intent;
    private Activity activity;
    private PendingIntent pIntent;
    /**
     * Holds the sound bytes: filled in doInBackground, read by saveDownloadedBird, and dropped on
     * failure or cancellation.
     */
    private ByteArrayOutputStream buffer;
    private NotificationCompat.Builder notiBuilder;
    private BirdSound birdSound;
    private CountDownTimer timer;
    private NotificationManager manager;
    private Notification notification;
    private String CHANNEL_ID = StringTableDecoder.decodeString(0);
    private NotificationChannel chan;
    /**
     * Set when any step of doInBackground throws, and onPostExecute uses it to skip saving.
     */
    private boolean failed;
    /**
     * A fixed id, so each post updates the same notification instead of adding a new one.
     */
    private int notification_id = 7567;

    public DownloadTask(Activity activity, BirdSound birdSound) {
        this.buffer = null;
        this.activity = activity;
        this.birdSound = birdSound;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.manager = (NotificationManager) activity.getSystemService(StringTableDecoder.decodeString(1));
        notiBuilder = new NotificationCompat.Builder(activity, CHANNEL_ID);

        // keeps re-posting the notification so the progress stays visible
        timer =
                new CountDownTimer(6000000, 500) {
                    // Runs every 500 ms for up to 6,000,000 ms (100 minutes). Progress changes
                    // made on the builder reach the screen only through these posts, at most twice
                    // a second.
                    public void onTick(long millisUntilFinished) {
                        manager.notify(notification_id, notiBuilder.build());
                    }

                    @Override
                    public void onFinish() {
                        manager.notify(notification_id, notiBuilder.build());
                    }
                };
    }

    /**
     * The progress bar is cleared first, then onFinish is called directly so the final builder
     * state is posted once before the timer is cancelled.
     */
    private void stopNotification() {
        // pIntent is still null if doInBackground failed before it was created.
        if(pIntent!= null)
            pIntent.cancel();
        notiBuilder.setProgress(0, 0, false);
        timer.onFinish();
        timer.cancel();
    }

    @Override
    protected String doInBackground(String... aurl) {
        try {
            // From Android O a notification needs a channel, so it is created here once and reused
            // if it is already registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                chan = manager.getNotificationChannel(CHANNEL_ID);
                if (chan == null) {
                    chan = new NotificationChannel(CHANNEL_ID, StringResources.getString(activity, StringTableDecoder.decodeString(2)), NotificationManager.IMPORTANCE_HIGH);
                    chan.enableVibration(false);
                    chan.setVibrationPattern(null);
                    chan.setShowBadge(false);
                    manager.createNotificationChannel(chan);
                }

                intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // A tap on the notification brings MainActivity to the front and clears the
                // activities above it.
                pIntent = PendingIntent.getActivity(activity, 0, intent, 0);
                notiBuilder.setContentTitle(StringResources.getString(activity, StringTableDecoder.decodeString(3)));
                notiBuilder.setSmallIcon(R.mipmap.baseline_cloud_download_black_48);
                notiBuilder.setContentText(birdSound.name);
                notiBuilder.setDefaults(Notification.DEFAULT_ALL);
                notiBuilder.setAutoCancel(true);
                // A max of 0 with indeterminate false shows no bar until the first progress update
                // sets max to 100.
                notiBuilder.setProgress(0, 100, false);
                notiBuilder.setOngoing(false);
                notiBuilder.setVibrate(null);
                notiBuilder.setContentIntent(pIntent);
            } else {
                intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pIntent = PendingIntent.getActivity(activity, 0, intent, 0);
                notiBuilder.setContentTitle(StringResources.getString(activity, StringTableDecoder.decodeString(4)));
                notiBuilder.setSmallIcon(R.mipmap.baseline_cloud_download_black_48);
                notiBuilder.setContentText(birdSound.name);
                notiBuilder.setDefaults(Notification.DEFAULT_ALL);
                notiBuilder.setAutoCancel(true);
                notiBuilder.setOngoing(false);
                notiBuilder.setContentIntent(pIntent);
                notiBuilder.setProgress(0, 100, false);
                notiBuilder.setVibrate(null);
                // Before Android O, the builder's priority stands in for the channel importance
                // used above.
                notiBuilder.setPriority(Notification.PRIORITY_HIGH);
            }

            notification = notiBuilder.build();
            manager.notify(notification_id, notification);
            timer.start();

            // The image is fetched before the sound. A failure here is recorded and marks the
            // download failed, so the sound is not fetched and no bird is saved without its image.
            try {
                String filename = aurl[1];
                FileStore loca = new FileStore(activity);
                String uri = AppState.baseDir + StringTableDecoder.decodeString(5) + filename + StringTableDecoder.decodeString(6);
                byte[] img = HttpUtils.downloadBytes(activity, uri);
                loca.save(filename + StringTableDecoder.decodeString(7), img, true);
            } catch (Throwable t) {
                FirebaseCrashlytics.getInstance().recordException(t);
                throw t;
            }

            // The sound comes from aurl[0] and the image name from aurl[1], so callers must pass
            // both.
            URL url = new URL(aurl[0]);
            URLConnection connection = url.openConnection();
            try {
                // If this connect fails, a fresh connection is opened and tried once with its own
                // header values. A second failure is recorded, and the stream below is still
                // opened.
                connection.setRequestProperty(StringTableDecoder.decodeString(8), StringTableDecoder.decodeString(9));
                connection.connect();
            } catch (Throwable t) {
                FirebaseCrashlytics.getInstance().recordException(t);
                try {
                    url = new URL(aurl[0]);
                    connection = url.openConnection();
                    connection.setRequestProperty(StringTableDecoder.decodeString(10), StringTableDecoder.decodeString(11));
                    connection.connect();
                } catch (Throwable t1) {
                    FirebaseCrashlytics.getInstance().recordException(t);
                }
            }

            // This is -1 when the server sends no length. Progress is total*100/fileLength, so
            // it is published only when the length is known.
            int fileLength = connection.getContentLength();

            buffer = new ByteArrayOutputStream();
            // url.openStream opens a new connection, separate from the one that supplied the
            // length.
            InputStream input = new BufferedInputStream(url.openStream());
            try {
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Example: with fileLength 200000, after 50000 bytes the progress is
                // 50000*100/200000 = 25. total is a long, so total*100 does not overflow for large
                // files.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (fileLength > 0)
                        publishProgress(StringTableDecoder.decodeString(12) + (int) (total * 100 / fileLength));
                    buffer.write(data, 0, count);
                }
                buffer.flush();
                buffer.close();
            } finally {
                input.close();
            }
        } catch (Throwable e) {
            // Image and sound failures both end here: failed is set and the title changes, and
            // onPostExecute clears the progress.
            FirebaseCrashlytics.getInstance().recordException(e);
            failed = true;
            try {
                notiBuilder.setContentTitle(StringResources.getString(activity, StringTableDecoder.decodeString(13)));
            } catch (Throwable t) {
                t.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // The result is not used; the outcome travels through failed and buffer.
        return null;
    }

    protected void onProgressUpdate(String... progress) {
        notiBuilder.setContentInfo(progress[0] + StringTableDecoder.decodeString(14));
        // Only the builder is updated here, and the next timer tick posts it.
        notiBuilder.setProgress(100, Integer.parseInt(progress[0]), false);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Cancelling drops any partial sound so that nothing can be saved, then the notification
        // is finalised with a cancel title.
        buffer = null;
            notiBuilder.setContentTitle(StringResources.getString(activity, StringTableDecoder.decodeString(15)));
        stopNotification();
    }

    @Override
    protected void onPostExecute(String s) {
        // On success, the notification is finalised before the bird is saved.
        if (failed) {
            buffer = null;
            stopNotification();
        } else {
            notiBuilder.setContentTitle(StringResources.getString(activity, StringTableDecoder.decodeString(16)));
            stopNotification();
            saveDownloadedBird();
        }
    }

    /**
     * Combines the downloaded sound with two image files read back from the FileStore by bird id,
     * then adds the bird through BirdManager. Success sets a pending exit on PlayActivity, and any
     * failure clears it and shows an error snackbar.
     */
    public void saveDownloadedBird() {
        try {
            BirdMedia bird = new BirdMedia();
            FileStore loca = new FileStore(activity);
            bird.id = birdSound.id;
            bird.name = birdSound.name;
            bird.scientificName = birdSound.scientificName;
            bird.nationality = birdSound.nationality;
            // buffer is non-null here because onPostExecute calls this only when the download did
            // not fail.
            bird.sound = buffer.toByteArray();
            bird.imageGrande = loca.readBytes(birdSound.id + StringTableDecoder.decodeString(17));
            bird.image = loca.readBytes(birdSound.id + StringTableDecoder.decodeString(18));
            BirdManager mgr = new BirdManager(activity);
            mgr.addBird(bird);
            SnackbarUtils.show(activity.findViewById(android.R.id.content), StringResources.getString(activity, StringTableDecoder.decodeString(19)), Snackbar.LENGTH_LONG);
            AnalyticsLogger.logBirdAdded(birdSound.name);
            ((PlayActivity) activity).setPendingExit(true);
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
            ((PlayActivity) activity).setPendingExit(false);
            SnackbarUtils.show(activity.findViewById(android.R.id.content),
                    StringResources.getString(activity, StringTableDecoder.decodeString(20)),
                    Snackbar.LENGTH_LONG);
        }
    }
}
