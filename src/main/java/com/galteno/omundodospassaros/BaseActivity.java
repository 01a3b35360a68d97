/*
 * Base activity for the app's screens, offering an MD5 hex helper, a guarded error dialog, toolbar
 * title styling and device id setup. setToolbarFont finds the title view through findToolbarTitle
 * and applies a typeface that is cached in a field, so the font asset is read at most once per
 * activity instance. initDeviceId hashes the ANDROID_ID with md5 and stores the result in the
 * shared AppState. Failures in the dialog and font code are recorded to Crashlytics instead of
 * being thrown.
 */
package com.galteno.omundodospassaros;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.utils.StringResources;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BaseActivity extends AppCompatActivity {

    /**
     * Returns the lowercase hex form of the MD5 digest of the string's bytes in the platform
     * default charset. Each byte is masked to 0–255 and left-padded to two digits, so 0x0A becomes
     * "0a" and the 16-byte digest yields 32 characters. If MD5 is unavailable, the error is logged
     * and an empty string is returned.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("erro silvestre", e.getMessage());
        }
        return "";
    }

    /**
     * The cancel label is looked up by the resource name "cancelar". The dialog is not shown while
     * the activity is finishing, and any throwable is recorded to Crashlytics rather than
     * propagated.
     */
    public void showErrorDialog(final String message) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Oops...");
            alertDialog.setMessage(message);
            alertDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    StringResources.getString(BaseActivity.this, "cancelar"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            if (!isFinishing()) {
                alertDialog.show();
            }
        } catch (Throwable ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Toolbar typeface, created on the first setToolbarFont call and reused after that.
     */
    protected Typeface typeface;

    /**
     * Takes the title from the action bar, or from the toolbar if the action bar title is empty.
     * It returns the first direct child TextView that shows exactly that text and has no id, so a
     * layout TextView with an id and the same text is passed over. Returns null when there is no
     * title or no match.
     */
    public TextView findToolbarTitle(Toolbar toolbar) {
        ActionBar actionBar = getSupportActionBar();
        CharSequence title = null;

        if (actionBar != null) {
            title = actionBar.getTitle();
        }

        if (TextUtils.isEmpty(title)) {
            title = toolbar.getTitle();
        }

        if (TextUtils.isEmpty(title)) {
            return null;
        }

        View child;
        TextView textView;
        CharSequence text;

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            child = toolbar.getChildAt(i);
            if (child != null && child instanceof TextView) {
                textView = (TextView) child;
                text = textView.getText();
                if (!TextUtils.isEmpty(text) && title.equals(text)
                        && textView.getId() == View.NO_ID) {
                    return textView;
                }
            }
        }
        return null;
    }

    public void setToolbarFont(Toolbar toolbar) {
        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(getAssets(), "Caviar_Dreams_Bold.ttf");
            }
            TextView textView = findToolbarTitle(toolbar);

            if (textView != null) {
                textView.setTypeface(typeface);
                textView.setTextSize(20);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        } catch (final Throwable ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    protected void setupToolbar(final Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void initDeviceId() {
        final String id_str = Settings.Secure.getString(
                getContentResolver(), Settings.Secure.ANDROID_ID);
        // The test device id is the uppercase MD5 hex of the device's ANDROID_ID.
        AppState.testDeviceId = md5(id_str).toUpperCase();
    }

}
