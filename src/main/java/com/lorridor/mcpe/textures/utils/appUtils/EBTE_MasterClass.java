/*
 * Application class that runs the AppExitState startup first and then initializes the Audience
 * Network ads SDK, registering a test device with it, once per process start.
 */
package com.lorridor.mcpe.textures.utils.appUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import app.ads.AppExitState;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public final class EBTE_MasterClass extends AppExitState {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate() {
        super.onCreate();
        Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
    }
}
