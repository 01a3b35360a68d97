/*
 * Plays one bird item's sound and offers actions on it: sharing its picture, setting a wallpaper,
 * downloading its audio, and installing the audio as ringtone, notification or alarm sound.
 * onCreate runs loadItemFromIntent, which takes the item from the extras or AppState.selectedBird,
 * builds the player and views, runs a setup method chosen by the item's type and starts playback.
 * The setup methods fill backgroundRes or backgroundBitmap, which are read later for the
 * background and the wallpaper. Installing runs setRingtoneType, checkPermissionsAndSave and
 * saveAsRingtone, which copies the audio through copyAudioToFile. A missing permission halts that
 * chain until onRequestPermissionsResult or onActivityResult resumes it.
 */
package com.galteno.omundodospassaros;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.ads.AdManager;
import com.galteno.omundodospassaros.audio.DownloadDao;
import com.galteno.omundodospassaros.audio.SoundHelper;
import com.galteno.omundodospassaros.audio2.SoundPlayer;
import com.galteno.omundodospassaros.analytics.AnalyticsLogger;
import com.galteno.omundodospassaros.config.Config;
import com.galteno.omundodospassaros.model.Bird;
import com.galteno.omundodospassaros.model.BirdDetail;
import com.galteno.omundodospassaros.model.BirdFavorite;
import com.galteno.omundodospassaros.model.BirdMedia;
import com.galteno.omundodospassaros.model.BirdSound;
import com.galteno.omundodospassaros.model.BirdViewHolder;
import com.galteno.omundodospassaros.permissions.PermissionHelper;
import com.galteno.omundodospassaros.sharing.ImageSharer;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.task.DownloadTask;
import com.galteno.omundodospassaros.ui.tabs.BannerViews;
import com.galteno.omundodospassaros.utils.BitmapUtils;
import com.galteno.omundodospassaros.utils.FileStore;
import com.galteno.omundodospassaros.utils.SnackbarUtils;
import com.galteno.omundodospassaros.utils.StringResources;
import app.text.decode.StringTableDecoder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

public class PlayActivity extends AbstractBaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Ad manager used only for the pendingExit path: it is loaded in onResume and shown in
     * onBackPressed without any count or loaded check.
     */
    private AdManager adManager = new AdManager();
    /**
     * Stays -1 unless the intent carries the activity code; the value 777 means the item is taken
     * from AppState.selectedBird instead of the extras.
     */
    private int activityCode = -1;
    /**
     * In saveAsRingtone, 0 installs a ringtone, 1 an alarm and 2 a notification sound.
     * setRingtoneType maps menu index 1 to 2 and index 2 to 1. copyAudioToFile and saveAsRingtone
     * both branch on this value, and a value outside 0..2 leaves their paths null.
     */
    private int ringtoneType = 0;

    /**
     * Second ad manager, reloaded on every onResume by reloadInterstitialAd and shown by
     * onBackPressed once AppState.backPressCount reaches the activation count.
     */
    private AdManager interstitialAd=new AdManager();
    /**
     * Set once in loadItemFromIntent. Its runtime type (BirdSound, BirdMedia, or otherwise
     * BirdFavorite or BirdDetail) selects the setup method, the audio source in copyAudioToFile
     * and the files used for sharing.
     */
    private Bird currentItem;
    /**
     * Maps each row's view holder to its MediaPlayer. It is created empty in initPlayers and read
     * by stopAllPlayers and stopPlayer.
     */
    private Hashtable<BirdViewHolder,MediaPlayer> playersMap;
    /**
     * Drawable id chosen by a setup method and applied to the main layout in loadItemFromIntent. A
     * value of 0 means no resource, and setAsWallpaper falls back to it only when backgroundBitmap
     * is null.
     */
    private int backgroundRes = 0;
    /**
     * Read by onBackPressed: when true, the back press shows adManager's interstitial and skips
     * the counter logic.
     */
    private boolean pendingExit;
    private SeekBar volumeSeekBar;
    private AlertDialog alertDialog;
    private ImageView addToWallpaperImage;

    private ImageView skipPreviousButton;
    private ImageView skipNextButton;
    private ImageView playPauseButton;
    private ImageView addToAlarmImage;
    private TextView addToAlarmText;
    private TextView addToWallpaperText;
    private ImageView flagImage;
    private ImageView shareButton;
    private ImageView birdImage;
    private TextView scientificNameText;
    private LinearLayout optionsLayout;
    private HorizontalScrollView itemsScroll;
    private LinearLayout wallLayout;
    private LinearLayout alarmLayout;
    private LinearLayout downloadLayout;
    private TextView downloadText;
    private ImageView downloadButton;
    private TextView labelText;
    private LinearLayout maisAppsLayout;
    private TextView maisAppsText;
    private ImageView maisAppsImage;

    private HorizontalScrollView itemsHorizontalScroll;
    private ImageView arrowLeftButton;
    private ImageView arrowRightButton;
    /**
     * Set only by setupLocalItem from a stored file. setAsWallpaper uses it before backgroundRes.
     */
    private Bitmap backgroundBitmap;
    private SoundPlayer soundPlayer;

    private AdView adView;
    /**
     * Passed to PermissionHelper by checkPermissionsAndSave. When a request is started, its
     * outcome arrives in onRequestPermissionsResult.
     */
    public static final String[] storagePermissions = {StringTableDecoder.decodeString(213)};

    /**
     * With permissionDenied true the message does not depend on ringtoneType; otherwise it follows
     * ringtoneType, and a value outside 0..2 leaves the dialog with no title or message.
     */
    private void showErrorDialog(boolean permissionDenied) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        if (permissionDenied) {
            alert.setTitle(R.string.app_name);
            alert.setMessage(StringResources.getString(this, StringTableDecoder.decodeString(125)));
        }
        else if(ringtoneType==0) {
            alert.setTitle(R.string.app_name);
            alert.setMessage(StringResources.getString(this, StringTableDecoder.decodeString(126)));
        }
        else if (ringtoneType==1){
            alert.setTitle(R.string.app_name);
            alert.setMessage(StringResources.getString(this, StringTableDecoder.decodeString(127)));
        }
        else if (ringtoneType==2){
            alert.setTitle(R.string.app_name);
            alert.setMessage(StringResources.getString(this, StringTableDecoder.decodeString(128)));
        }

        // The only button just cancels. Nothing retries the save, so after a denial the user has
        // to start the action again.
        alert.setNegativeButton(StringResources.getString(this, StringTableDecoder.decodeString(129)),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = alert.create();
        // A dialog shown for an activity that is already finishing can fail with a window token
        // error, so in that case the dialog is dropped.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void showWriteSettingsPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message joins two string resources around the running Android release number taken
        // from Build.VERSION.RELEASE.
        builder.setTitle(R.string.app_name).setMessage(StringResources.getString(this, StringTableDecoder.decodeString(130)) + StringTableDecoder.decodeString(131) + Build.VERSION.RELEASE + StringTableDecoder.decodeString(132)+ StringResources.getString(this, StringTableDecoder.decodeString(133)));
        builder.setPositiveButton(StringResources.getString(this, StringTableDecoder.decodeString(134)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button opens a system settings screen with a URI built from this
                // package name. Request code 2150 sends the return to onActivityResult, which
                // retries saveAsRingtone.
                Intent intent = new Intent(StringTableDecoder.decodeString(119));
                intent.setData(Uri.parse(StringTableDecoder.decodeString(120) + getPackageName()));
                startActivityForResult(intent, 2150);

            }
        })
                .setNegativeButton(StringResources.getString(this, StringTableDecoder.decodeString(135)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        // The buttons exist only once the dialog is created, so it is created before colouring.
        dialog.create();
        // A colour string that Color.parseColor rejects, or any other colouring failure, is
        // recorded, and the dialog is still shown with default colours.
        try
        {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(StringTableDecoder.decodeString(136)));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(StringTableDecoder.decodeString(137)));
        }
        catch(Throwable t)
        {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void showWriteErrorDialog(boolean exists) {
        try {
            // Each call replaces the alertDialog field with a new dialog. Every failure while
            // building or showing it is recorded rather than thrown, so the catch blocks in
            // saveAsRingtone and copyAudioToFile can call it without risk of a second exception.
            alertDialog = new AlertDialog.Builder(this).create();

            alertDialog.setTitle(StringTableDecoder.decodeString(146));


            alertDialog.setMessage(StringResources.getString(this, StringTableDecoder.decodeString(147)));

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, StringResources.getString(this, StringTableDecoder.decodeString(148)),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.cancel();
                        }
                    });

            if (!isFinishing()) {
                alertDialog.show();
            }
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }

    private void initPlayers() {
        // Must run before bindViews and setupVolumeSeekBar, because the play button listener, the
        // volume bar and the first playback all use soundPlayer, and the stop helpers use
        // playersMap.
        playersMap = new Hashtable<>();
        soundPlayer=new SoundPlayer(this);
    }

    private void shareImage(Bitmap image) throws IOException {


        // Writes the bitmap's bytes to app storage through FileStore, then shares a FileProvider
        // content URI with text built from the item's name and scientific name. An IOException
        // from saving goes up to shareItemImage, which shows the failure snackbar.
        FileStore fileStore = new FileStore(this);

        String localFileName = StringTableDecoder.decodeString(198);
        byte[] data = BitmapUtils.toBytes(image);
        fileStore.save(localFileName, data, true);

        File imageFilePath = new File(getFilesDir(), StringTableDecoder.decodeString(199));
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths. shareItemImage also catches that case.
        Uri imageFileUri = FileProvider.getUriForFile(this, StringTableDecoder.decodeString(200), imageFilePath);

        Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                .setType(StringTableDecoder.decodeString(201))
                .setText(getResources().getString(R.string.share_app_image_a) +
                        StringTableDecoder.decodeString(202) + currentItem.name + StringTableDecoder.decodeString(203) + currentItem.scientificName + StringTableDecoder.decodeString(204) +
                        getResources().getString(R.string.share_app_image_b) + StringTableDecoder.decodeString(205))
                .setSubject(StringResources.getString(this, StringTableDecoder.decodeString(206)))
                .setStream(imageFileUri)
                .setChooserTitle(R.string.app_name)
                .createChooserIntent();

        // Lets the app picked in the chooser read the content URI. Without this flag the receiver
        // could not open the image.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityForResult(shareIntent, 777);
    }

    private void reloadInterstitialAd() {
        // Runs on every onResume, so the banner and interstitialAd are requested again each time
        // the screen comes back. Failures are recorded, and logged only when Config.debugLogging
        // is on.
        try {
            AdManager.loadBanner(adView,this);
            // Prepare the Interstitial Ad
            interstitialAd.loadInterstitial(this, StringTableDecoder.decodeString(151));
        }
        catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
            if (Config.debugLogging)
                Log.e(StringTableDecoder.decodeString(152), t.getMessage());
        }
    }

    /**
     * Called from the extra-link image and text. setupMenuItem makes their layout visible only for
     * a BirdDetail that has a translation.
     */
    public void openItemUrl() {
        // Only BirdDetail items carry a link; linkUrl holds the URI to open.
        Uri uri = Uri.parse(((BirdDetail) currentItem).linkUrl);
        // This is an implicit intent. When no installed app handles it, startActivity throws
        // ActivityNotFoundException and a snackbar is shown instead.
        Intent intent = new Intent(StringTableDecoder.decodeString(208), uri);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            SnackbarUtils.show(findViewById(android.R.id.content), StringResources.getString(this, StringTableDecoder.decodeString(209)), Snackbar.LENGTH_LONG);
        }
    }

    public void setAsWallpaper() {

        // The bitmap read from storage by setupLocalItem is used first, then the resource in
        // backgroundRes. For a BirdSound, backgroundRes holds the default background. The snackbar
        // means neither source was available or decoding the resource failed.
        ImageSharer imageSharer = new ImageSharer(this);
        boolean ok = false;

        if (backgroundBitmap != null) {
            imageSharer.setAsWallpaper(backgroundBitmap);
            ok=true;
        }
        else if (backgroundRes != 0) {
            try {
                // A drawable that is not a BitmapDrawable makes this cast throw. ok then stays
                // false and the snackbar follows.
                BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(backgroundRes);
                imageSharer.setAsWallpaper(bd.getBitmap());
                ok=true;
            }
            catch(Throwable t){
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
        if (!ok){
            Snackbar.make(findViewById(android.R.id.content), StringResources.getString(this, StringTableDecoder.decodeString(207)), Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Copies the audio to external storage, replaces any MediaStore row for that path with a new
     * row flagged for the chosen use, and makes it the system default for ringtoneType. It is
     * called from checkPermissionsAndSave and the permission callbacks, because RingtoneManager
     * needs the write-settings permission.
     */
    public void saveAsRingtone() {
        Boolean bool = true;
        try {

            // copyAudioToFile returns false after showing its own error dialog, and in that case
            // nothing more happens here.
            if (copyAudioToFile()) {
                File sdCard = Environment.getExternalStorageDirectory();

                String filePath = null;
                if (ringtoneType == 0) {
                    filePath = StringTableDecoder.decodeString(167) + currentItem.getSoundFile();
                }
                else if (ringtoneType == 2) {
                    filePath = StringTableDecoder.decodeString(168) + currentItem.getSoundFile();
                }
                else if (ringtoneType == 1) {
                    filePath = StringTableDecoder.decodeString(169) + currentItem.getSoundFile();
                }

                // The path must resolve to the file copyAudioToFile wrote. Otherwise k.exists() is
                // false, no row is inserted and the default sound stays as it was, though the
                // confirmation snackbar still appears.
                filePath = filePath.replace(StringTableDecoder.decodeString(170), sdCard.getAbsolutePath());

                ContentResolver mCr = this.getContentResolver();

                Uri target = MediaStore.Audio.Media.getContentUriForPath(filePath);
                String whereClause = StringTableDecoder.decodeString(171)
                        + filePath
                        + StringTableDecoder.decodeString(172);
                // Deleting rows for the same path first keeps repeated saves of one sound from
                // stacking duplicate MediaStore entries.
                mCr.delete(target, whereClause, null);

                File k = new File(filePath);
                if (k.exists()) {
                    ContentValues values = new ContentValues();

                    values.put(StringTableDecoder.decodeString(173), k.getAbsolutePath());
                    String title = null;
                    if (ringtoneType == 0) {
                        title = StringTableDecoder.decodeString(174) + currentItem.getName();
                    }
                    else if (ringtoneType == 2) {
                        title = StringTableDecoder.decodeString(175) + currentItem.getName();
                    }
                    else if (ringtoneType == 1) {
                        title = StringTableDecoder.decodeString(176) + currentItem.getName();
                    }
                    values.put(StringTableDecoder.decodeString(177), title);
                    values.put(StringTableDecoder.decodeString(178), StringTableDecoder.decodeString(179));

                    if (ringtoneType == 0) {
                        values.put(StringTableDecoder.decodeString(180), StringTableDecoder.decodeString(181)+ currentItem.getName());
                    }
                    else if(ringtoneType == 2){
                        values.put(StringTableDecoder.decodeString(182), StringTableDecoder.decodeString(183) + currentItem.getName());
                    }
                    else if(ringtoneType == 1){
                        values.put(StringTableDecoder.decodeString(184), StringTableDecoder.decodeString(185) + currentItem.getName());
                    }
                    if (ringtoneType == 0) {
                        values.put(StringTableDecoder.decodeString(186), bool);
                    }
                    if (ringtoneType == 2) {
                        values.put(StringTableDecoder.decodeString(187), bool);
                    }
                    if (ringtoneType == 2) {
                        values.put(StringTableDecoder.decodeString(188), 4000);
                    }
                    if (ringtoneType == 1) {
                        values.put(StringTableDecoder.decodeString(189), bool);
                    }

                    values.put(StringTableDecoder.decodeString(190), Boolean.FALSE);

                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
                    
                    Uri newUri = this.getApplicationContext().getContentResolver().insert(uri, values);

                    // Type mapping: 0 sets TYPE_RINGTONE, 2 sets TYPE_NOTIFICATION and 1 sets
                    // TYPE_ALARM. newUri is the row inserted just above.
                    if (ringtoneType == 0)
                        RingtoneManager.setActualDefaultRingtoneUri(this.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
                    else if (ringtoneType == 2)
                        RingtoneManager.setActualDefaultRingtoneUri(this.getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION, newUri);
                    else if (ringtoneType == 1)
                        RingtoneManager.setActualDefaultRingtoneUri(this.getApplicationContext(), RingtoneManager.TYPE_ALARM, newUri);

                }

                // The confirmation snackbar is shown only while AppState.nativeAd is null.
                if (ringtoneType == 0){
                    if (AppState.nativeAd!=null) {
                        return;
                    }
                    SnackbarUtils.show(findViewById(android.R.id.content), StringResources.getString(this, StringTableDecoder.decodeString(191)), Snackbar.LENGTH_LONG);
                }
                else if (ringtoneType == 2){
                    if (AppState.nativeAd!=null){
                        return;
                    }
                    SnackbarUtils.show(findViewById(android.R.id.content), StringResources.getString(this, StringTableDecoder.decodeString(192)), Snackbar.LENGTH_LONG);
                }
                else if (ringtoneType == 1){
                    if (AppState.nativeAd!=null){
                        return;
                    }
                    SnackbarUtils.show(findViewById(android.R.id.content), StringResources.getString(this, StringTableDecoder.decodeString(193)), Snackbar.LENGTH_LONG);
                }

            }
        }
        catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);

            // A SecurityException, such as the one thrown when write-settings permission is still
            // missing, is only recorded. Every other failure shows the write-error dialog.
            if (t instanceof SecurityException) {
                return;
            }

            showWriteErrorDialog(false);

        }
    }

    public void downloadAudio() {
        DownloadDao downloadDao = new DownloadDao(this);
        // A download record under the item's name means the sound was fetched before, so only a
        // snackbar is shown. Otherwise DownloadTask receives a URL built from AppState.baseDir and
        // the item id, plus the id itself. The BirdSound casts hold because only
        // setupDownloadableItem shows the download controls.
        if (downloadDao.getDownloadByName(currentItem.name) != null) {
            Snackbar.make(findViewById(android.R.id.content), StringResources.getString(this, StringTableDecoder.decodeString(162)), Snackbar.LENGTH_LONG).show();
        }
        else {
            new DownloadTask(this, (BirdSound) currentItem).execute(AppState.baseDir + StringTableDecoder.decodeString(163) + ((BirdSound) currentItem).id + StringTableDecoder.decodeString(164), ((BirdSound) currentItem).id);
        }
    }

    public void setItemSelected(BirdViewHolder holder, boolean flag) {
        // true shows the row's seek bar and pressed background. false hides the seek bar as
        // INVISIBLE, so the row keeps its size.
        if (flag) {
            holder.getSeekBar().setVisibility(View.VISIBLE);
            holder.getLayout().setBackgroundResource(R.drawable.item_adicional_pressed);
        }
        else {
            holder.getSeekBar().setVisibility(View.INVISIBLE);
            holder.getLayout().setBackgroundResource(R.drawable.item_adicional);

        }
    }

    public void checkPermissionsAndSave() {

        boolean hasPermissions = true;

        PermissionHelper permissionsHelper = new PermissionHelper();
        // The helper uses request code 0 and reports both whether the permission is granted and
        // whether a request dialog was started. When a dialog was started, the flow goes on in
        // onRequestPermissionsResult, so it stops here to avoid saving twice.
        PermissionHelper.PermissionResult result = permissionsHelper.requestPermissions(this, 0, storagePermissions);

        hasPermissions = result.granted;

        if (hasPermissions) {

            if (!result.requested) {
                // When hasWriteSettingsPermission returns false it has already shown its own
                // dialog or request. The save then resumes from onActivityResult or
                // onRequestPermissionsResult.
                if (hasWriteSettingsPermission(this)) {
                    saveAsRingtone();
                }
            }
        }

    }

    public void setRingtoneType(int num) {
        currentItem.getSoundRes();
        // Menu index to type: 0 stays 0 (ringtone), 1 becomes 2 (notification) and 2 becomes 1
        // (alarm). For example, num 1 sets ringtoneType 2, so saveAsRingtone sets
        // TYPE_NOTIFICATION. Any other index leaves ringtoneType unchanged and closes the screen.
        if (num == 0) {
            ringtoneType = 0;
        }
        if (num == 1) {
            ringtoneType = 2;
        }
        if (num == 2) {
            ringtoneType = 1;
        }
        if (num == 0 || num == 1 || num == 2) {
            checkPermissionsAndSave();

        }
        else {
            finish();
        }

    }

    public ImageView getPlayPauseButton() {
        return playPauseButton;
    }

    public void setupVolumeSeekBar(){

        volumeSeekBar=(SeekBar) findViewById(R.id.volumeCanto);

        // The bar runs from 0 to 300 and starts at the maximum. setProgress runs before the
        // listener is attached, so it does not change the player volume.
        volumeSeekBar.incrementProgressBy(10);
        volumeSeekBar.setMax(300);
        volumeSeekBar.setProgress(300);

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                final int MAX_STORAGE_SIZE = 300;
                try {
                    // Logarithmic volume curve, doubled
                    int mediaVolumeLevel = MAX_STORAGE_SIZE - progress;
                    float value = (float) (1 - (Math.log(mediaVolumeLevel) / Math
                            .log(MAX_STORAGE_SIZE)));
                    value*=2;
                    // Both channels get the same gain. Any exception from the player is recorded
                    // and dragging goes on.
                    soundPlayer.getMediaPlayer().setVolume(value,value);
                }
                catch (Throwable t){
                    FirebaseCrashlytics.getInstance().recordException(t);
                }

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only the home id is handled here, by finishing the screen. Any other item goes to
        // onOptionsItemSelected, and its result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run after setContentView and after currentItem is set, because it writes the scientific
     * name. It must also run before the setup methods, which use the fields assigned here.
     * labelText takes the inherited typeface.
     */
    public void bindViews(){


        maisAppsLayout=(LinearLayout) findViewById(R.id.linearMaisApps);
        maisAppsImage=(ImageView) findViewById(R.id.imageMaisApps);
        maisAppsText=(TextView) findViewById(R.id.textMaisApps);
        flagImage=(ImageView) findViewById(R.id.imageViewFlag);
        shareButton=(ImageView) findViewById(R.id.share_app_image);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareItemImage();
            }
        });
        downloadLayout=(LinearLayout) findViewById(R.id.linearLayoutBaixar);
        wallLayout=(LinearLayout) findViewById(R.id.linearLayoutWall);
        alarmLayout=(LinearLayout) findViewById(R.id.liearLayoutAlarm);
        LinearLayout optionsView=(LinearLayout) findViewById(R.id.tableLayoutOpcoes);
        downloadText=(TextView) findViewById(R.id.textViewBaixarOnline);
        downloadButton=(ImageView) findViewById(R.id.downloadBaixarOnline);
        addToWallpaperImage=(ImageView) findViewById(R.id.addToWallPapper);
        addToWallpaperText=(TextView) findViewById(R.id.textViewaddToWallPapper);
        scientificNameText=(TextView) findViewById(R.id.txtTitleCientifico);
        labelText=(TextView) findViewById(R.id.textViewLabelDisponiveis);

        labelText.setTypeface(typeface);
        labelText.setTextSize(20);

        scientificNameText.setText(currentItem.scientificName);
        birdImage=(ImageView) findViewById(R.id.imgPassaroBaixado);
        optionsLayout=(LinearLayout) findViewById(R.id.scroll_itens_controlls);
        itemsScroll=(HorizontalScrollView) findViewById(R.id.scroll_itens);

        LinearLayout seek=(LinearLayout)findViewById(R.id.seek_linear_canto);
        addToAlarmImage=(ImageView) findViewById(R.id.addToAlarm);
        addToAlarmText=(TextView) findViewById(R.id.textViewAddToAlarm);
        skipPreviousButton=(ImageView) findViewById(R.id.imageViewSkipPrevious);
        skipNextButton=(ImageView) findViewById(R.id.imageViewSkipNext);
        arrowLeftButton=(ImageView) findViewById(R.id.arrowLeft);
        arrowRightButton=(ImageView) findViewById(R.id.arrowRight);
        // Looked up with the same id as itemsScroll, so both fields refer to one view.
        itemsHorizontalScroll=(HorizontalScrollView) findViewById(R.id.scroll_itens);
        playPauseButton=(ImageView) findViewById(R.id.imageViewPlayPause);


        // The image and the text of each action share one handler, so tapping either one does the
        // same thing.
        maisAppsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItemUrl();
            }
        });
        maisAppsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItemUrl();
            }
        });
        addToWallpaperImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsWallpaper();
            }
        });
        addToWallpaperText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsWallpaper();
            }
        });

        downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadAudio();
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadAudio();
            }
        });
        addToAlarmImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View position) {
                // The image and the text both open MenuItensPlayActivity for a result with request
                // code 2.
                Intent intent = new Intent(PlayActivity.this,
                        MenuItensPlayActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        addToAlarmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View position) {
                Intent intent = new Intent(PlayActivity.this,
                        MenuItensPlayActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        // Posted with a 100 ms delay so the scroll view has been laid out, then scrolled 370
        // pixels right once. Each later arrow press scrolls 500 pixels left or right the same way.
        itemsHorizontalScroll.postDelayed(new Runnable() {
            public void run() {
                itemsHorizontalScroll.smoothScrollBy(370, 0);
            }
        }, 100L);
        arrowLeftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                itemsHorizontalScroll.postDelayed(new Runnable() {
                    public void run() {
                        itemsHorizontalScroll.smoothScrollBy(-500, 0);
                    }
                }, 100L);
            }
        });
        arrowRightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                itemsHorizontalScroll.postDelayed(new Runnable() {
                    public void run() {
                        itemsHorizontalScroll.smoothScrollBy(500, 0);
                    }
                }, 100L);
            }
        });
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The icon follows soundPlayer.isPlaying at tap time. When stopped, a tap starts
                // the current item and shows pause; when playing, a tap stops it and shows play.
                if (!soundPlayer.isPlaying()) {
                    soundPlayer.play(currentItem);
                    playPauseButton.setImageResource(com.galteno.omundodospassaros.R.mipmap.pause_circle_48);
                }
                else {
                    if (soundPlayer.isPlaying()) {
                        soundPlayer.stop();
                    }
                    playPauseButton.setImageResource(com.galteno.omundodospassaros.R.mipmap.play_circle_48);
                }
            }
        });
    }


    /**
     * Handles any item that is neither BirdSound nor BirdMedia; the favourite's image id or the
     * detail's background id is used as a drawable id for the background.
     */
    public void setupMenuItem(){
        if (currentItem instanceof BirdFavorite) {
            BirdFavorite item = (BirdFavorite) currentItem;
            backgroundRes = item.favoriteImageRes;
        }
        else {
            BirdDetail detail = (BirdDetail) currentItem;
            backgroundRes = detail.backgroundRes;
        }


        // Hides the bird image, skip buttons and download controls, and shows the wallpaper
        // controls. The options row and the alarm controls keep their layout visibility.
        labelText.setVisibility(View.GONE);
        birdImage.setVisibility(View.GONE);
        skipPreviousButton.setVisibility(View.GONE);
        skipNextButton.setVisibility(View.GONE);

        downloadLayout.setVisibility(View.GONE);
        addToWallpaperImage.setVisibility(View.VISIBLE);
        addToWallpaperText.setVisibility(View.VISIBLE);

        scientificNameText.setText(currentItem.scientificName);
        labelText.setVisibility(View.VISIBLE);
        labelText.setText(currentItem.name);
        // The extra link line appears only for a BirdDetail with a translation. Its text is
        // mais_apps2 followed by the translation.
        if (currentItem instanceof BirdDetail){
            if (((BirdDetail) currentItem).translation != null) {
                maisAppsLayout.setVisibility(View.VISIBLE);
                maisAppsText.setText(getResources().getString(R.string.mais_apps2) + StringTableDecoder.decodeString(157) + ((BirdDetail) currentItem).translation);

            }
        }
        // A value of -3562 is replaced with the default background before loadItemFromIntent
        // applies backgroundRes.
        if (backgroundRes == -3562) {
            backgroundRes = R.mipmap.back_principal;
        }

    }

    public void setupLocalItem(){
        BirdMedia birdMedia = (BirdMedia) currentItem;
        try {
            // The flag drawable is looked up by the lowercased nationality, and getIdentifier
            // returns 0 when no such resource exists. Any exception, such as one from a null
            // nationality, is recorded so setup continues.
            int resID = getResources().getIdentifier(currentItem.nationality.toLowerCase(), StringTableDecoder.decodeString(155), getPackageName());
            flagImage.setImageResource(resID);
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }

        FileStore fileStore = new FileStore(this);

        // When a stored bitmap exists, it becomes the coordinator layout's background and
        // backgroundRes stays 0 on a fresh screen. loadItemFromIntent's setBackgroundResource then
        // clears the inner layout's background. Without a bitmap, the default background resource
        // is used.
        backgroundBitmap = fileStore.readBitmap(birdMedia.id + StringTableDecoder.decodeString(156));
        if (backgroundBitmap != null) {
            CoordinatorLayout coordinatorLayout = findViewById(R.id.activity_play2_cordinator_layout);
            coordinatorLayout.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
        } else {
            backgroundRes = R.mipmap.back_principal;
        }
        birdImage.setVisibility(View.VISIBLE);
        // A local item shows only its image and names. The options row, item scroll, arrows, skip
        // buttons and download controls are hidden.
        optionsLayout.setVisibility(View.GONE);
        itemsScroll.setVisibility(View.GONE);
        skipNextButton.setVisibility(View.GONE);
        skipPreviousButton.setVisibility(View.GONE);
        arrowLeftButton.setVisibility(View.GONE);
        arrowRightButton.setVisibility(View.GONE);
        labelText.setVisibility(View.VISIBLE);
        labelText.setText(currentItem.name);
        scientificNameText.setText(currentItem.scientificName);
        downloadLayout.setVisibility(View.GONE);
    }

    public void setupDownloadableItem(){
        BirdSound item = (BirdSound) currentItem;
        // The picture comes from SoundHelper by item id. When it is absent, the no_image
        // placeholder is shown; otherwise the bitmap returned by BitmapUtils.resize with 40 is
        // shown.
        Bitmap bitmap = SoundHelper.loadBitmap(item.id + StringTableDecoder.decodeString(153), this);
        try {
            int resID = getResources().getIdentifier(currentItem.nationality.toLowerCase(), StringTableDecoder.decodeString(154), getPackageName());
            flagImage.setImageResource(resID);
        }catch (Throwable t){
            FirebaseCrashlytics.getInstance().recordException(t);
        }
        if (bitmap == null) {
            birdImage.setImageResource(R.mipmap.no_image);
        } else {
            Bitmap compressedBitmap = BitmapUtils.resize(bitmap, 40);
            birdImage.setImageBitmap(compressedBitmap);
        }

        backgroundRes = R.mipmap.back_principal;
        birdImage.setVisibility(View.VISIBLE);
        labelText.setVisibility(View.VISIBLE);
        labelText.setText(currentItem.name);
        scientificNameText.setText(item.scientificName);

        // Download controls are shown while the wallpaper and alarm controls are hidden. A
        // BirdSound therefore offers download and share here, but no wallpaper or ringtone action.
        downloadLayout.setVisibility(View.VISIBLE);
        wallLayout.setVisibility(View.GONE);
        alarmLayout.setVisibility(View.GONE);

        skipNextButton.setVisibility(View.GONE);
        skipPreviousButton.setVisibility(View.GONE);
    }

    public void loadItemFromIntent(){
        AppState.playActivity = this;
        // getExtras returns null when the intent has no extras. The bundle access below then
        // throws, and onCreate records the exception, leaving the screen without an item.
        Bundle bundle = getIntent().getExtras();
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.activity_play);


        // activityCode is read only when the first key is present. Without that key it stays -1
        // and the item is read from the extras.
        if (bundle.get(StringTableDecoder.decodeString(158)) != null) {
            activityCode = bundle.getInt(StringTableDecoder.decodeString(159));
        }
        // Items passed as 777 come from AppState.selectedBird instead of being read out of the extras.
        if (activityCode == 777) {
            currentItem = AppState.selectedBird;
        }
        else {
            currentItem = (Bird) bundle.get(StringTableDecoder.decodeString(160));
            bundle.getInt(StringTableDecoder.decodeString(161));
        }
        // Order matters: the player comes first because bindViews' play listener uses it, views
        // come before the setup methods that fill them, and a setup method must set backgroundRes
        // before it is applied below.
        initPlayers();
        bindViews();
        setupVolumeSeekBar();
        if (currentItem instanceof BirdSound) {
            setupDownloadableItem();

        }
        else if (currentItem instanceof BirdMedia) {
            setupLocalItem();
        }
        else {
            setupMenuItem();
        }
        // A value of 0 here, as left by setupLocalItem when a bitmap was found, clears the
        // background.
        mainLayout.setBackgroundResource(backgroundRes);
        // Playback starts at once. A failure is recorded and the screen stays usable, with the
        // play button able to retry.
        try {
            soundPlayer.play(currentItem);
        }
        catch(Throwable t)
        {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }

    /**
     * Audio source by type: BirdDetail uses the raw resource from getSoundRes. BirdSound uses the
     * stored file from getSoundFile, or else one named from AppState.baseDir and the id. BirdMedia
     * uses its in-memory sound bytes. BirdFavorite uses a raw resource or a stored file. Returns
     * true when the copy finished, false after showing the write-error dialog.
     */
    public boolean copyAudioToFile() throws FileNotFoundException {

        Boolean bool = true;

        String assetName = null;
        // ringtoneType picks the destination name and folder. Outside 0..2 both stay null and
        // mkdirs throws NullPointerException, which saveAsRingtone's catch turns into the
        // write-error dialog.
        if (ringtoneType == 0) {
            assetName = StringTableDecoder.decodeString(138) + File.separator + currentItem.getSoundFile();
        }
        else if (ringtoneType == 2) {
            assetName = StringTableDecoder.decodeString(139) + File.separator + currentItem.getSoundFile();
        }
        else if (ringtoneType == 1) {
            assetName = StringTableDecoder.decodeString(140) + File.separator + currentItem.getSoundFile();
        }

        File mediaFiles = null;

        if (ringtoneType == 0)
            mediaFiles = new File(StringTableDecoder.decodeString(141) + File.separator);
        else if (ringtoneType == 2)
            mediaFiles = new File(StringTableDecoder.decodeString(142) + File.separator);

        if (ringtoneType == 1)
            mediaFiles = new File(StringTableDecoder.decodeString(143) + File.separator);

        mediaFiles.mkdirs();

        File sdCard = Environment.getExternalStorageDirectory();

        String fileName = assetName.replace(StringTableDecoder.decodeString(144), sdCard.getAbsolutePath());
        File file = new File(fileName);

        if (file.exists()) {
            file.delete();
        }

        InputStream stream = null;
        if (currentItem instanceof BirdDetail) {
            stream = getResources().openRawResource(currentItem.getSoundRes());
        }
        if (currentItem instanceof BirdSound) {
            BirdSound sound = (BirdSound) currentItem;
            FileStore fileStore = new FileStore(this);


            // openFileInput runs outside the copy's try, so a missing stored file throws
            // FileNotFoundException out of this method. saveAsRingtone then shows the write-error
            // dialog.
            if (fileStore.exists(currentItem.getSoundFile())) {
                stream = openFileInput(currentItem.getSoundFile());
            }
            else {
                stream = openFileInput(AppState.baseDir + sound.id + StringTableDecoder.decodeString(145));
            }
        }
        if (currentItem instanceof BirdMedia) {
            BirdMedia media = (BirdMedia) currentItem;
            stream = new ByteArrayInputStream(((BirdMedia) currentItem).sound);
        }
        if (currentItem instanceof BirdFavorite) {
            BirdFavorite favorite = (BirdFavorite) currentItem;
            FileStore fileStore = new FileStore(this);
            // A positive favoriteSoundRes is a raw resource id; otherwise the sound is read from app
            // storage if present.
            if (favorite.favoriteSoundRes > 0) {
                stream = getResources().openRawResource(favorite.favoriteSoundRes);
            }
            else if (fileStore.exists(favorite.soundFile)) {
                stream = openFileInput(favorite.soundFile);
            }
        }

        // Both streams are closed when the copy ends, also when it fails.
        try (InputStream input = stream; FileOutputStream fos = new FileOutputStream(fileName)) {

            // Copies in 1 KB chunks until read returns -1 at the end of the stream. A null stream,
            // left when no source matched, fails on the first read and ends in the catch, which
            // returns false.
            byte[] buffer = new byte[1024];
            int size;

            while ((size = input.read(buffer)) > 0) {
                fos.write(buffer, 0, size);
            }
        }
        catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);

            showWriteErrorDialog(false);
            bool = false;
        }
        return bool;
    }

    public void setPendingExit(boolean pendingExit) {
        // When true, the next back press shows adManager's interstitial without the counter or
        // loaded checks.
        this.pendingExit = pendingExit;
    }

    public void shareItemImage() {

        FileStore fileStore = new FileStore(this);

        Bitmap scaledBitmap = null;

        try {
            String remoteFileName = null;
            // For a BirdSound or BirdMedia, the first stored file name is tried, and the second is
            // used when the first is absent. Any other item fails the BirdMedia cast; the catch
            // turns that, like any error from reading or sharing, into the "could not share"
            // snackbar.
            if (currentItem instanceof BirdSound) {
                remoteFileName = ((BirdSound) currentItem).id + StringTableDecoder.decodeString(194);

                if (!fileStore.exists(remoteFileName)) {
                    remoteFileName = ((BirdSound) currentItem).id + StringTableDecoder.decodeString(195);
                }
            }
            else {
                remoteFileName = ((BirdMedia) currentItem).id + StringTableDecoder.decodeString(196);
                if (!fileStore.exists(remoteFileName)) {
                    remoteFileName = ((BirdMedia) currentItem).id + StringTableDecoder.decodeString(197);
                }
            }

            scaledBitmap = fileStore.readBitmap(remoteFileName);
            shareImage(scaledBitmap);

        }
        catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
            SnackbarUtils.show(findViewById(android.R.id.content), getResources().getString(R.string.nao_foi_possivel_compartilhar), Snackbar.LENGTH_LONG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 2150 is the request code of the settings screen opened from
            // showWriteSettingsPermissionDialog.
            case 2150: {
                try {
                    // resultCode is not checked, so leaving settings without granting still
                    // retries the save. The SecurityException that follows is recorded by
                    // saveAsRingtone without a dialog.
                    saveAsRingtone();
                }
                catch(Throwable t){
                    FirebaseCrashlytics.getInstance().recordException(t);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen first. Playback is stopped afterwards, and the
        // ad logic still runs in this call.
        super.onBackPressed();
        soundPlayer.stop();
        if (pendingExit) {
            // The pendingExit path skips every counter and loaded check: adManager shows its
            // interstitial and the event is logged.
            adManager.showInterstitial();
            AnalyticsLogger.logInterstitialShown(StringTableDecoder.decodeString(121));
        }
        else {


            // The interstitial shows at most once while AppState.interstitialShown stays false, and only
            // after AppState.backPressCount reaches the activation count; below that, each back press adds
            // one.
            if (AppState.backPressCount >= Config.SPLASH_INTERSTITIAL_ACTIVATION && !AppState.interstitialShown) {
                // When the threshold is reached but the ad is not loaded yet, a load is started
                // and the counter stays as it is. Later back presses therefore keep trying until
                // one is shown. The analytics event is logged in both cases.
                if (interstitialAd.isLoaded()) {
                    AppState.interstitialShown = true;
                    try {
                        interstitialAd.showInterstitial();
                    }
                    catch (Throwable t) {
                        FirebaseCrashlytics.getInstance().recordException(t);
                    }

                }
                else {
                    interstitialAd.loadInterstitial(this, StringTableDecoder.decodeString(122));
                }
                AnalyticsLogger.logInterstitialShown(StringTableDecoder.decodeString(123));
            }
            else {
                AppState.backPressCount++;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play2);

        // Keeps the display on while this window is showing, so the device does not sleep during
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupToolbar(toolbar);

        AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Scroll flags of 0 keep the toolbar fixed instead of letting it scroll away with the
        // content.
        p.setScrollFlags(0);
        // Any failure while loading the item is recorded, and the screen stays open rather than
        // crashing.
        try {
            loadItemFromIntent();
        }
        catch(Throwable t)
        {
            FirebaseCrashlytics.getInstance().recordException(t);
        }




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback when the screen is destroyed, so the sound does not keep playing.
        soundPlayer.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so this handles both the storage request (code 0) and
        // the write-settings request (6160). One denied entry shows the permission dialog and
        // stops. An empty result array passes the loop and goes on to the write-settings check,
        // which may prompt again before saveAsRingtone runs.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                showErrorDialog(true);
                return;
            }
        }
        if (hasWriteSettingsPermission(this)) {
            saveAsRingtone();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        try {
            // adManager is loaded here for the pendingExit path, and reloadInterstitialAd loads
            // the banner and interstitialAd for the counter path. The shared BannerViews.adView is
            // hidden while this screen shows, and any failure, such as that view being null, is
            // recorded.
            adManager.loadInterstitial(this,StringTableDecoder.decodeString(124));
            reloadInterstitialAd();
            BannerViews.adView.setVisibility(View.GONE);

        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);

        }


    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    public void stopAllPlayers() {
        // Keys are copied to a list first, so the loop walks a fixed snapshot of the rows. Only
        // rows with a player are stopped and unselected, and one failure does not stop the rest.
        ArrayList<BirdViewHolder> v = new ArrayList<>();
        for (BirdViewHolder holder : playersMap.keySet()) {
            v.add(holder);
        }
        for (int i = 0; i < v.size(); i++) {

            BirdViewHolder position = (BirdViewHolder) v.get(i);
            MediaPlayer player = (MediaPlayer) playersMap.get(position);

            if (player != null) {
                try {
                    stopPlayer(position);

                    setItemSelected(position, false);
                }
                catch (Throwable t) {
                    FirebaseCrashlytics.getInstance().recordException(t);
                }

            }
        }
    }

    public void stopPlayer(BirdViewHolder holder) {
        MediaPlayer player = (MediaPlayer) playersMap.get(holder);
        // The row is unselected even when it has no player. When it has one, the player is stopped
        // and released and the row's animation is turned off, with failures recorded.
        setItemSelected(holder, false);
        if (player != null) {

            try {
                player.stop();
                player.release();
                holder.getSeekBar().setVisibility(View.INVISIBLE);
                holder.setAnimated(false);
            }
            catch (Throwable t) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
    }


    public boolean hasWriteSettingsPermission(Activity activity) {
        boolean granted = true;
        // From Android 6.0 the system write-settings switch is checked, and when it is off the
        // explanation dialog is shown. On older versions a runtime request with code 6160 is
        // started. Either way, false means a prompt is already up and the caller should stop; the
        // save resumes from onActivityResult or onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(activity)) {
                showWriteSettingsPermissionDialog();

                granted = false;
            }
        }
        else if (ContextCompat.checkSelfPermission(activity, StringTableDecoder.decodeString(165)) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{StringTableDecoder.decodeString(166)}, 6160);
            granted = false;
        }
        return granted;
    }
}
