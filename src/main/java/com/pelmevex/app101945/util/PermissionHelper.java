/*
 * Runs permission requests through a headless fragment added to the screen, so the system's answer
 * arrives in that fragment instead of the activity. The location path answers a PermissionCallback
 * with one of two calls; the general path, built as with(...).permission(...).request(...),
 * answers a permission.PermissionCallback with lists of granted and denied names. Each fragment
 * keeps its callback only until it answers, then clears it and removes itself. A screen that is
 * not a FragmentActivity cannot host the fragment and gets a denial at once.
 */
package com.pelmevex.app101945.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Location permission: check it, or ask the user for it (the reason is shown first), and tell
 * the callback the outcome.
 */
public class PermissionHelper {
    /**
     * Either entry is enough: hasLocation counts location as held when fine or coarse is granted.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public interface PermissionCallback {
        void hasPermission();

        void noPermission();
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasLocation(Context context) {
        return isGranted(context, LOCATION[0]) || isGranted(context, LOCATION[1]);
    }

    /**
     * Tells whether the app may read the location now, without asking.
     */
    public static void checkLocationPermission(Activity activity, String reason, PermissionCallback callback) {
        if (hasLocation(activity)) {
            callback.hasPermission();
        } else {
            callback.noPermission();
        }
    }

    /**
     * Asks for the location permission when the app lacks it.
     */
    public static void requestLocationPermission(Activity activity, String reason, PermissionCallback callback) {
        if (hasLocation(activity)) {
            callback.hasPermission();
            return;
        }
        // Without a FragmentActivity there is no support fragment manager to host the request, so
        // the caller hears noPermission straight away.
        if (!(activity instanceof FragmentActivity)) {
            callback.noPermission();
            return;
        }
        // The reason shows as a toast before the system dialog appears; a null or empty reason
        // shows nothing.
        if (reason != null && !reason.isEmpty()) {
            android.widget.Toast.makeText(activity, reason, android.widget.Toast.LENGTH_SHORT).show();
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission_helper").commitAllowingStateLoss();
    }

    /**
     * Asks for the permission from the screen and hands the answer on, then removes itself.
     */
    public static class RequestFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system recreates is built afresh without this field set, so it has no
            // one to answer and removes itself instead of asking.
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(LOCATION, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // The result is read again with hasLocation rather than from grantResults, so a grant
            // of either fine or coarse counts; clearing the callback makes a second result a
            // no-op.
            if (callback != null) {
                if (hasLocation(requireContext())) {
                    callback.hasPermission();
                } else {
                    callback.noPermission();
                }
                callback = null;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * Starts a request for any permissions: with(activity).permission(...).request(callback).
     */
    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static class Request {
        private final Activity activity;
        private final java.util.List<String> permissions = new java.util.ArrayList<>();

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request permission(String... names) {
            permissions.addAll(java.util.Arrays.asList(names));
            return this;
        }

        public void request(permission.PermissionCallback callback) {
            java.util.List<String> missing = new java.util.ArrayList<>();
            for (String name : permissions) {
                if (!isGranted(activity, name)) {
                    missing.add(name);
                }
            }
            // When every listed permission is already held, the whole list is reported granted
            // with true and no fragment is made; an empty list also ends here.
            if (missing.isEmpty()) {
                callback.onGranted(permissions, true);
                return;
            }
            if (!(activity instanceof FragmentActivity)) {
                callback.onDenied(missing, false);
                return;
            }
            AnyRequestFragment fragment = new AnyRequestFragment();
            // The fragment gets the whole list, not only the missing names, so the system is asked
            // for the granted ones too and the answer covers all of them.
            fragment.permissions = permissions;
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
        }
    }

    /**
     * Asks for the permissions of a Request and tells its callback which were granted or denied.
     */
    public static class AnyRequestFragment extends Fragment {
        java.util.List<String> permissions;
        permission.PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions.toArray(new String[0]), 2);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, names, grantResults);
            if (callback != null) {
                java.util.List<String> granted = new java.util.ArrayList<>();
                java.util.List<String> denied = new java.util.ArrayList<>();
                // Becomes true when any denied permission would get no rationale from the system,
                // which after a denial usually means it will not ask again.
                boolean never = false;
                for (String name : permissions) {
                    if (isGranted(requireContext(), name)) {
                        granted.add(name);
                    } else {
                        denied.add(name);
                        never |= !shouldShowRequestPermissionRationale(name);
                    }
                }
                // All granted gives one onGranted with true; a mix gives onGranted with false for
                // the granted part, then onDenied; none granted gives only onDenied. Example:
                // camera and storage asked, camera granted, calls onGranted([camera], false) then
                // onDenied([storage], never).
                if (denied.isEmpty()) {
                    callback.onGranted(granted, true);
                } else {
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, false);
                    }
                    callback.onDenied(denied, never);
                }
                callback = null;
            }
            // The fragment removes itself whether or not a callback was still waiting, so none
            // stays attached to the screen.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
