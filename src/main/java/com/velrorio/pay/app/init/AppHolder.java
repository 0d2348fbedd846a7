/*
 * Holds the first Application passed to setApplication in a static field; later calls leave it
 * unchanged.
 */
package com.velrorio.pay.app.init;

import android.app.Application;

public class AppHolder {
    public static Application app;

    /**
     * 静态持有ApplicationContext，在不需要context的时候也可以获取context
     */
    public static void setApplication(Application app){
        if (AppHolder.app==null){
            AppHolder.app = app;
        }
    }
}
