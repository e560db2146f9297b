/*
 * Keeps the running Application in a static field when it is created and starts the ARouter
 * library, so screens can be opened by path. backToLogin uses that stored instance to open the
 * login screen from anywhere.
 */
package com.garvalio.xielunwen;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvalio.xielunwen.activity.LoginActivity;

public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
    }

    /**
     * Opens the login screen in a fresh task, closing every screen above it.
     */
    public static void backToLogin() {
        Intent intent = new Intent(instance, LoginActivity.class);
        // The app context is not an activity, so NEW_TASK is needed to start one from it;
        // CLEAR_TASK drops the screens already in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        instance.startActivity(intent);
    }
}
