/*
 * Unity entry activity that starts the SDK and passes each lifecycle event to it. onCreate stores
 * this activity in a static field and starts the SDK in offline mode. It then registers the login
 * and payment listeners held by Yodo1SdkManager and submits a user identified by the device ID.
 * Each later lifecycle callback forwards to the matching Yodo1Game method. onStart also starts the
 * Facebook SDK and reports the install.
 */
package com.drateno.sdkManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.unity3d.player.UnityPlayerActivity;
import com.drateno.android.sdk.entity.Yodo1SDKSetting;
import com.drateno.android.sdk.entity.Yodo1User;
import com.drateno.android.sdk.open.Yodo1Game;
import com.drateno.android.sdk.open.Yodo1GameUtils;
import com.drateno.android.sdk.open.Yodo1Purchase;
import com.drateno.android.sdk.open.Yodo1UserCenter;
import com.drateno.sdk.kit.YLog;

public class yodo1Activity extends UnityPlayerActivity {

    /**
     * Static handle to the current activity: set in onCreate and onResume, and cleared in
     * onDestroy.
     */
    public static Activity activity=null;
    public static final String facebook_application_id = "YOUR_FACEBOOK_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("Unity", "onCreate()" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
        yodo1Activity.activity=this;

        /************* SDK 初始化开始****************/
        Yodo1SDKSetting yodo1SDKSetting = new Yodo1SDKSetting(Yodo1SDKSetting.GameType.OFFLINE,"YOUR_APP_KEY","YOUR_APP_SECRET");

        Yodo1Game.initSDK(this, yodo1SDKSetting);

        // Turns on the SDK's YLog output.
        YLog.setOnLog(true);

        /************* SDK 初始化结束 ****************/

        /******************* 回调监听注册区开始 *******************/
        // 登陆结果回调注册
        Yodo1UserCenter.init(Yodo1SdkManager.listener);


        // 支付结果回调注册
        Yodo1Purchase.init(this, Yodo1SdkManager.payListener);

        /******************* 回调监听注册区结束 *******************/

        // 使用 设备ID作为 用户唯一性标示
        String deviceId = Yodo1GameUtils.getDeviceId(this);
        // The user is identified only by the device ID, submitted after both result listeners are
        // registered above.
        Yodo1UserCenter.sumbitUser(this, new Yodo1User(deviceId));

        // Theme_Material_Light exists only from Lollipop (API 21) on, so older devices use
        // Theme_Light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTheme(android.R.style.Theme_Material_Light);
        }else{
            setTheme(android.R.style.Theme_Light);
        }



    }

    protected void onStart() {
        super.onStart();
        Yodo1Game.onStart(this);

        FacebookSdk.sdkInitialize(getApplicationContext());

        // The install is reported only when the Facebook SDK says it is initialised.
        if(FacebookSdk.isInitialized()){

            FacebookSdk.publishInstallAsync(getApplicationContext(), facebook_application_id);
        }

    }

    protected void onRestart() {
        super.onRestart();
        Yodo1Game.onRestart(this);
    }

    protected void onResume() {
        super.onResume();
        yodo1Activity.activity=this;
        Yodo1Game.onResume(this);
    }

    protected void onPause() {
        // The SDK is notified before super in onPause, onStop and onDestroy, but after super in
        // onStart, onRestart and onResume.
        Yodo1Game.onPause(this);
        super.onPause();
    }

    protected void onStop() {
        Yodo1Game.onStop(this);
        super.onStop();
    }

    protected void onDestroy() {
        Yodo1Game.onDestroy(this);
        super.onDestroy();
        // Cleared last, after both the SDK and the framework have handled destruction.
        yodo1Activity.activity=null;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Yodo1Game.onActivityResult(this, requestCode, resultCode, data);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Yodo1Game.onNewIntent(this,intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions,  @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         // Forwards permission results so the SDK learns whether each permission it requested was
         // granted.
         Yodo1Game.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
