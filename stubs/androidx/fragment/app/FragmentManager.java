// Stand-in for androidx FragmentManager: attaches fragments to its activity (host, onCreate, onCreateView, view
// added to the container) and resumes them while the activity is resumed.
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final Activity host;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    public FragmentManager(Activity host) {
        this.host = host;
    }

    /** Attaches the fragment, adds its view (if any) to the container and returns that view. */
    public View attach(Fragment fragment, ViewGroup container) {
        fragment.host = host;
        fragments.add(fragment);
        fragment.onCreate(null);
        View view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        fragment.view = view;
        if (view != null && container != null) {
            container.addView(view);
        }
        if (resumed) {
            fragment.onResume();
        }
        return view;
    }

    /** Removes the fragment and its view from its parent. */
    public void detach(Fragment fragment) {
        if (fragments.remove(fragment) && fragment.view != null && fragment.view.getParent() instanceof ViewGroup parent) {
            parent.removeView(fragment.view);
        }
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    /** Called by the activity's onResume: resumes every attached fragment. */
    public void dispatchResume() {
        resumed = true;
        for (Fragment fragment : getFragments()) {
            fragment.onResume();
        }
    }

    /** Called by the activity's onPause. */
    public void dispatchPause() {
        resumed = false;
    }
}
