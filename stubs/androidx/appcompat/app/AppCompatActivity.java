// Stand-in for androidx AppCompatActivity: a framework Activity with a Toolbar-backed action bar, a fragment
// manager, and start/stop reports to ProcessLifecycleOwner.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppCompatActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private ActionBar supportActionBar;

    /** Uses the toolbar as this activity's action bar; the framework one when the theme allows it. */
    public void setSupportActionBar(Toolbar toolbar) {
        if (toolbar == null) {
            supportActionBar = null;
            return;
        }
        android.app.ActionBar frameworkBar = null;
        try {
            setActionBar(toolbar);
            frameworkBar = getActionBar();
        } catch (IllegalStateException e) {
            // The theme already supplies a window action bar; the toolbar is then driven directly.
        }
        supportActionBar = new ActionBar(this, toolbar, frameworkBar);
    }

    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ProcessLifecycleOwner.activityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProcessLifecycleOwner.activityStopped(this);
    }
}
