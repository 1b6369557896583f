// Stand-in for the xiaosu PermissionCompat library: the callback of a permission request.
// Written from the callers in this app (RechargeActivity, SelfActivity, WelcomeActivity, HomeFragment).
package com.xiaosu.lib.permission;

/**
 * Result of {@link PermissionCompat#request()}.
 */
public interface OnRequestPermissionsCallBack {

    /** Every requested permission is granted. */
    void onGrant();

    /**
     * The first permission that stayed denied.
     *
     * @param permission   the denied permission
     * @param neverAskAgain true when the system will not ask the user again (denied with
     *                     "don't ask again", or there is no activity to ask from)
     */
    void onDenied(String permission, boolean neverAskAgain);
}
