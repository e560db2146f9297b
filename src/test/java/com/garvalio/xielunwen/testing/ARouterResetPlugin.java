package com.garvalio.xielunwen.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric reuses one sandbox (and so ARouter's and Glide's static singletons) for every test, but builds a
 * new Application per test. Without this reset, ARouter.init() in the 2nd test's Application is a
 * no-op (hasInit is still true) and ARouter keeps navigating with the 1st test's Application.
 * Registered in META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin; runs
 * inside the sandbox before each test's Application is created.
 */
public class ARouterResetPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ClassLoader cl = ARouterResetPlugin.class.getClassLoader();
        try {
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher.ARouter", true, cl), "hasInit", false);
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter", true, cl), "hasInit", false);
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.core.InterceptorServiceImpl", true, cl), "interceptorHasInit", false);
            ReflectionHelpers.callStaticMethod(Class.forName("com.alibaba.android.arouter.core.Warehouse", true, cl), "clear");
            // Glide's singleton keeps the first test's main thread and executors; loads in later tests never finish.
            ReflectionHelpers.callStaticMethod(Class.forName("com.bumptech.glide.Glide", true, cl), "tearDown");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
