// Stand-in for androidx appcompat ActionBar: title and home-button settings over a Toolbar, forwarded to the
// framework action bar when the toolbar is installed as one.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.TypedArray;

import androidx.appcompat.widget.Toolbar;

public class ActionBar {
    private final Activity activity;
    private final Toolbar toolbar;
    private final android.app.ActionBar frameworkBar;
    private CharSequence hiddenTitle;
    private boolean titleHidden;

    ActionBar(Activity activity, Toolbar toolbar, android.app.ActionBar frameworkBar) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.frameworkBar = frameworkBar;
    }

    /** The title, also while it is hidden. */
    public CharSequence getTitle() {
        if (frameworkBar != null) {
            return frameworkBar.getTitle();
        }
        return titleHidden ? hiddenTitle : toolbar.getTitle();
    }

    /** Shows or hides the title. */
    public void setDisplayShowTitleEnabled(boolean show) {
        if (frameworkBar != null) {
            frameworkBar.setDisplayShowTitleEnabled(show);
        } else if (show && titleHidden) {
            titleHidden = false;
            toolbar.setTitle(hiddenTitle);
        } else if (!show && !titleHidden) {
            titleHidden = true;
            hiddenTitle = toolbar.getTitle();
            toolbar.setTitle(null);
        }
    }

    /** Shows or removes the up arrow as the toolbar's navigation button. */
    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        if (frameworkBar != null) {
            frameworkBar.setDisplayHomeAsUpEnabled(homeAsUp);
        } else if (homeAsUp) {
            TypedArray a = toolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            toolbar.setNavigationIcon(a.getDrawable(0));
            a.recycle();
            toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    /** Show-home flag; without a framework action bar there is no home icon to show. */
    public void setDisplayShowHomeEnabled(boolean showHome) {
        if (frameworkBar != null) {
            frameworkBar.setDisplayShowHomeEnabled(showHome);
        }
    }

    /** Home-button-enabled flag; a toolbar's navigation button is always enabled once present. */
    public void setHomeButtonEnabled(boolean enabled) {
        if (frameworkBar != null) {
            frameworkBar.setHomeButtonEnabled(enabled);
        }
    }
}
