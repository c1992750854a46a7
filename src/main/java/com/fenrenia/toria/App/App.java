/*
 * Application entry point that calls AppUtils.doFirst with the application context once, when the
 * process starts.
 */
package com.fenrenia.toria.App;

import android.support.multidex.MultiDexApplication;

import com.fenrenia.toria.utils.AppUtils;

public class App extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        AppUtils.doFirst(getApplicationContext());
    }

}
