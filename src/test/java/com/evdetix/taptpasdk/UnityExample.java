/*
 * Runs the calls in Unity's order: create, start the router, hand back a result, then destroy. It
 * prints the started intent and every log line instead of asserting anything.
 */
package com.evdetix.taptpasdk;

import android.app.Activity;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

//Unity's part
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        // Sends Robolectric's log, including the Unity messages, to the console.
        ShadowLog.stream = System.out;
        var activity = UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        var sdk = TapTapSDK.getInstance();
        sdk.OnCreateThis(activity);
        sdk.ActivityResult();
        System.out.println(Shadows.shadowOf(activity).getNextStartedActivityForResult().intent);
        sdk.onActivityResult(0, Activity.RESULT_OK, null);
        sdk.DestroyThis(activity);
    }
}
