package com.syrario.oilup;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric: Fresco's native loader runs in test mode, the rest is MyApplication.
 */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
