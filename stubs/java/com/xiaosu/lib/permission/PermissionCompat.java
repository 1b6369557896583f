// Stand-in for the xiaosu PermissionCompat library (com.xiaosu.lib.permission): a builder that checks
// runtime permissions and, when some are missing, asks the platform for them through a headless
// fragment and reports the outcome to an OnRequestPermissionsCallBack.
// Written from the callers in this app: create(Context).permissions(...).explain(...).retry(boolean)
// .callBack(...).build().request().
package com.xiaosu.lib.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * One permission request. All granted: {@code onGrant()} at once. Otherwise the missing ones are
 * requested from the platform; when one stays denied and {@code retry} is on and the system still
 * allows asking, its explanation is shown in a dialog that offers to ask again. The callback gets
 * {@code onGrant()} or {@code onDenied(firstDenied, neverAskAgain)} exactly once.
 */
public class PermissionCompat {

    /** Tag of the headless fragment that carries a running request. */
    public static final String FRAGMENT_TAG = "com.xiaosu.lib.permission.PermissionCompat";
    /** Request code the headless fragment uses with the platform. */
    public static final int REQUEST_CODE = 0x5A17;

    private final Context context;
    private final String[] permissions;
    private final String[] explains;
    private final boolean retry;
    private final OnRequestPermissionsCallBack callBack;

    private PermissionCompat(Builder b) {
        this.context = b.context;
        this.permissions = b.permissions;
        this.explains = b.explains;
        this.retry = b.retry;
        this.callBack = b.callBack;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    /** Runs the request. */
    public void request() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            grant();
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || Build.VERSION.SDK_INT < 23) {
            // No screen to ask from (or a platform without runtime requests): what is missing stays denied.
            deny(missing.get(0), true);
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.pending = missing.toArray(new String[missing.size()]);
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    List<String> missing() {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }

    String explainOf(String permission) {
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(permission) && i < explains.length) {
                return explains[i];
            }
        }
        return explains.length > 0 ? explains[explains.length - 1] : "需要获取权限：" + permission;
    }

    void grant() {
        if (callBack != null) {
            callBack.onGrant();
        }
    }

    void deny(String permission, boolean neverAskAgain) {
        if (callBack != null) {
            callBack.onDenied(permission, neverAskAgain);
        }
    }

    static Activity findActivity(Context c) {
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            if (!(c instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                return null;
            }
            c = base;
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private String[] permissions = new String[0];
        private String[] explains = new String[0];
        private boolean retry;
        private OnRequestPermissionsCallBack callBack;

        Builder(Context context) {
            this.context = context;
        }

        public Builder permissions(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        /** Explanations in the order of {@link #permissions(String...)}, shown before asking again. */
        public Builder explain(String... explains) {
            this.explains = explains == null ? new String[0] : explains;
            return this;
        }

        /** Whether a denial that the system still allows to ask again is explained and asked again. */
        public Builder retry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public Builder callBack(OnRequestPermissionsCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public PermissionCompat build() {
            if (context == null) {
                throw new IllegalArgumentException("context == null");
            }
            return new PermissionCompat(this);
        }
    }

    /**
     * Headless fragment that asks the platform and receives the answer. It removes itself once the
     * callback has been given.
     */
    public static class RequestFragment extends Fragment {
        PermissionCompat request;
        String[] pending;
        private boolean asked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (request == null) {
                // Recreated without a request (process restarted): nothing to answer.
                finish();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (request != null && !asked) {
                asked = true;
                requestPermissions(pending, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            String denied = null;
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied = permissions[i];
                    break;
                }
            }
            if (denied == null && permissions.length == 0) {
                // The request was interrupted; look at the current state instead.
                List<String> missing = request.missing();
                denied = missing.isEmpty() ? null : missing.get(0);
            }
            final PermissionCompat req = request;
            if (denied == null) {
                finish();
                req.grant();
                return;
            }
            Activity activity = getActivity();
            boolean canAskAgain = activity != null
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, denied);
            if (req.retry && canAskAgain) {
                showExplain(activity, denied);
            } else {
                finish();
                req.deny(denied, !canAskAgain);
            }
        }

        private void showExplain(Activity activity, final String denied) {
            final PermissionCompat req = request;
            new AlertDialog.Builder(activity)
                    .setTitle("权限申请")
                    .setMessage(req.explainOf(denied))
                    .setCancelable(false)
                    .setPositiveButton("重新授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            List<String> missing = req.missing();
                            if (missing.isEmpty()) {
                                finish();
                                req.grant();
                            } else {
                                pending = missing.toArray(new String[missing.size()]);
                                requestPermissions(pending, REQUEST_CODE);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            req.deny(denied, false);
                        }
                    })
                    .show();
        }

        private void finish() {
            request = null;
            FragmentManager fm = getFragmentManager();
            if (fm != null && isAdded()) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
