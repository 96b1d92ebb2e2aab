/*
 * Limits the ad network order to the single entry "ADMANAGER", assigned before the parent
 * application's onCreate runs.
 */
package com.telvirex.instadarkmode;

import com.velvovia.allemail_common.app.EmailApplication;

import app.ads.AdManager;

import java.util.Arrays;

public class TrueMailApplication extends EmailApplication  {

    @Override
    public void onCreate(){
        AdManager.networkOrder = Arrays.asList("ADMANAGER");
        super.onCreate();
    }
}
