/*
 * Bridges a TapTap license check to Unity through a lazily created singleton. OnCreateThis stores
 * the helper for the given activity, turns on the launch-time check and registers a listener that
 * turns response codes into strings sent to the Unity object "TapTapSDKManager" through its
 * "LicenseCheck" method. DestroyThis unregisters the service. ActivityResult launches the router
 * intent, and onActivityResult passes results to the stored helper.
 */
package com.evdetix.taptpasdk;

import android.app.Activity;
import android.content.Intent;

import com.taptap.iab.util.TapIabHelper;
import com.unity3d.player.UnityPlayer;

public class TapTapSDK extends Activity {
    //变量
    private static TapTapSDK _TapTapSDK = null;
    /**
     * Set only by OnCreateThis and read by onActivityResult.
     */
    private TapIabHelper mTapIabHelper;
    //单例模式
    private TapTapSDK() {
        super();
    }
    //获取当前对象的实例
    public static TapTapSDK getInstance() {
        // Created on the first call and returned unchanged on later calls, with no locking.
        if (_TapTapSDK == null) {
            _TapTapSDK = new TapTapSDK();
        }
        return _TapTapSDK;
    }

    //初始化并注册TapTap授权校验的监听
    public void OnCreateThis(Activity activity){
        mTapIabHelper = TapIabHelper.getInstance(activity);
        //启用启动时的授权校验
        mTapIabHelper.setCheckOnce(true);
        mTapIabHelper.setupLicenseListener(new TapIabHelper.TapLicenseCallback() {
            //授权校验结果回调，结果转发给Unity
            @Override
            public boolean onLicenseCallback(int responseCode) {
                // Only codes 0, 1 and 2 send a message; any other code, such as 3, reaches default
                // and sends nothing to Unity.
                switch (responseCode) {
                    case 0:
                        //授权校验成功
                        UnityPlayer.UnitySendMessage("TapTapSDKManager", "LicenseCheck", "OK");
                        break;
                    case 1:
                        //未安装taptap 验证失败
                        UnityPlayer.UnitySendMessage("TapTapSDKManager", "LicenseCheck", "NOT_INSTALL_TAPTAP");
                        break;
                    case 2:
                        //授权校验失败
                        UnityPlayer.UnitySendMessage("TapTapSDKManager", "LicenseCheck", "NO");
                        break;
                    default:
                        break;
                }
                // Returns false for every response code.
                return false;
            }
        });
        //注册taptap的服务
        mTapIabHelper.register(null);
    }

    //注销TapTap服务
    public void DestroyThis(Activity activity){
        // Looks up the helper again for the passed activity instead of using the stored field.
        TapIabHelper.getInstance(activity).unregister();
    }

    //启动 androidnativeactions.Router 对应的Activity
    public void ActivityResult() {
        //在安卓主线程（UI线程）中执行
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("androidnativeactions.Router");
                // Launched with request code 0 from Unity's current activity.
                UnityPlayer.currentActivity.startActivityForResult(intent, 0);
            }
        });

        }
    //将返回结果交给TapIabHelper处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OnCreateThis must have run first, since it is the only place mTapIabHelper is set.
        mTapIabHelper.onActivityResult(requestCode, resultCode, data);
    }
}
