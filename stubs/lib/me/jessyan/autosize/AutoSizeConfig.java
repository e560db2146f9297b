/*
 * Stand-in for AutoSizeConfig of AndroidAutoSize (me.jessyan.autosize). It does no screen
 * adaptation; it only records whether adaptation is stopped.
 */
package me.jessyan.autosize;

import android.app.Activity;

public class AutoSizeConfig {

    private static volatile AutoSizeConfig sInstance;

    private boolean isStop;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * Stops adaptation; the activity is what the real library would restore.
     */
    public void stop(Activity activity) {
        isStop = true;
    }

    public void restart() {
        isStop = false;
    }
}
