// Stand-in for androidx Fragment: a host activity, arguments, a view and the lifecycle hooks the app overrides
// (c0 = onCreate, g0 = onCreateView, x0 = onResume, o1 = setUserVisibleHint). The host is set by the fragment manager m.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Activity host;
    View view;
    private Bundle arguments;
    private boolean userVisibleHint = true;

    /** The host activity (getActivity). */
    public Activity h() {
        return host;
    }

    public Activity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    /** requireContext */
    public Context p() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    /** setArguments */
    public void h1(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    /** The view returned by g0, once created. */
    public View getView() {
        return view;
    }

    /** onCreate */
    public void c0(Bundle savedInstanceState) {
    }

    /** onCreateView */
    public View g0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume */
    public void x0() {
    }

    /** setUserVisibleHint */
    public void o1(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }
}
