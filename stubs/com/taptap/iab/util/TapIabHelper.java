// Stand-in for TapTap's licence SDK: no licence server, so it always refuses.
package com.taptap.iab.util;

import android.app.Activity;
import android.content.Intent;

public class TapIabHelper {
    public interface TapLicenseCallback {
        boolean onLicenseCallback(int responseCode);
    }

    private static TapIabHelper instance = new TapIabHelper();
    private Activity activity;
    private boolean checkOnce;
    private TapLicenseCallback callback;

    public static TapIabHelper getInstance(Activity activity) {
        instance.activity = activity;
        return instance;
    }

    public void setCheckOnce(boolean on) { checkOnce = on; }

    public void setupLicenseListener(TapLicenseCallback listener) { callback = listener; }

    public void register(Object unused) { if (checkOnce) check(); }

    public void unregister() { callback = null; }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { check(); }

    //1: TapTap (com.taptap) not installed, 2: refused
    private void check() {
        if (callback == null) return;
        try {
            activity.getPackageManager().getPackageInfo("com.taptap", 0);
            callback.onLicenseCallback(2);
        } catch (Exception e) {
            callback.onLicenseCallback(1);
        }
    }
}
