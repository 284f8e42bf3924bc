/*
 * Robolectric tests drive TapTapSDK through its lifecycle calls and check what it sends to Unity,
 * which the UnityPlayer stub writes to the log under tag "Unity". Each assertion compares the
 * count of such log entries plus the last message, so it checks both that a message appeared and
 * what it said.
 */
package com.evdetix.taptpasdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TapTapSDKTest {
    Activity activity = Robolectric.setupActivity(Activity.class);
    TapTapSDK sdk = TapTapSDK.getInstance();

    /**
     * Prefixes the last Unity message with the entry count, so one entry "X" gives "1X". It throws
     * if nothing has been logged yet.
     */
    String unity() {
        var logs = ShadowLog.getLogsForTag("Unity");
        return logs.size() + logs.get(logs.size() - 1).msg;
    }

    @Test
    public void licenceCheckAtStart() {
        sdk.OnCreateThis(activity);
        // No package named com.taptap exists yet, so the helper's package lookup fails and the SDK
        // reports NOT_INSTALL_TAPTAP.
        assertEquals("1TapTapSDKManager.LicenseCheck(NOT_INSTALL_TAPTAP)", unity());
        var taptap = new PackageInfo();
        taptap.packageName = "com.taptap";
        // Once com.taptap is installed the lookup succeeds, so the second check gives a second
        // message reporting NO.
        shadowOf(activity.getPackageManager()).installPackage(taptap);
        sdk.OnCreateThis(activity);
        assertEquals("2TapTapSDKManager.LicenseCheck(NO)", unity());
    }

    @Test
    public void resultIsHandedOn() {
        sdk.OnCreateThis(activity);
        sdk.onActivityResult(0, Activity.RESULT_OK, null);
        // OnCreateThis produced the first message, so a count of 2 shows the result was passed on.
        assertEquals('2', unity().charAt(0));
    }

    @Test
    public void activityResultStartsRouter() {
        // The request is started from UnityPlayer.currentActivity, so the test points it at this
        // activity to read the intent from its shadow.
        UnityPlayer.currentActivity = activity;
        sdk.ActivityResult();
        var started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("androidnativeactions.Router", started.intent.getAction());
        assertEquals(0, started.requestCode);
    }

    @Test
    public void destroyStopsReports() {
        sdk.OnCreateThis(activity);
        sdk.DestroyThis(activity);
        sdk.onActivityResult(0, Activity.RESULT_OK, null);
        // The count stays at 1 because no message follows a result once DestroyThis has run.
        assertEquals('1', unity().charAt(0));
    }
}
