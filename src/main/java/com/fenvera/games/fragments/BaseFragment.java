/*
 * Gives fragments navigation, loading and toast helpers that forward to the host activity. The
 * loading and toast helpers act only when the host is a BaseActivity; otherwise they silently do
 * nothing.
 */
package com.fenvera.games.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvera.games.R;
import com.fenvera.games.activities.BaseActivity;

/**
 * Base of the app's fragments. The helpers act through the host activity and do nothing once the
 * fragment is detached from it.
 */
public class BaseFragment extends Fragment {

    /**
     * Replaces the host's fragment_container with the given fragment; back returns to this one.
     */
    public void loadFragment(Fragment fragment) {
        // getActivity is null before attach and after detach, for example when a network callback
        // finishes after the user has left the screen.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The host layout must contain fragment_container. The transaction commits asynchronously
        // and throws IllegalStateException if the host has already saved its state.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void showLoading() {
        // instanceof is false for null, so this one check covers both a detached fragment and a
        // host that is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public void showToast(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToast(msg);
        }
    }
}
