/*
 * Stands in for ARouter's ClassUtils under Robolectric. getFileNameByPackageName asks the test
 * class loader for each class-path root holding the package's directory and gathers the qualified
 * names of the .class files directly in it, from plain directories and jars alike. The Context
 * argument is unused, subpackages are not searched, and roots with other URL protocols are
 * skipped.
 */
package com.garvalio.xielunwen.testing;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter finds its generated route classes (com.alibaba.android.arouter.routes.ARouter$$Root$$*,
 * $$Providers$$*, $$Interceptors$$*) by opening the APK's dex files. Under Robolectric there is no
 * dex, so list the package from the JVM class path instead.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException {
        String dirName = packageName.replace('.', '/');
        Set<String> classNames = new TreeSet<>();
        // One URL comes back per class-path root that contains the directory, so route classes
        // spread over build output and dependency jars are all found.
        Enumeration<URL> urls = ShadowARouterClassUtils.class.getClassLoader().getResources(dirName);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files;
                try {
                    files = new File(url.toURI()).list();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                // list() gives null when the path is not a readable directory; that root is
                // skipped.
                if (files == null) continue;
                for (String f : files) {
                    if (f.endsWith(".class")) {
                        classNames.add(packageName + "." + f.substring(0, f.length() - ".class".length()));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                // Without caching the connection opens its own JarFile, so the try-with-resources
                // close does not close a shared cached one.
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        // With dirName com/alibaba/android/arouter/routes, the entry
                        // com/alibaba/android/arouter/routes/ARouter$$Root$$X.class passes; an
                        // entry under routes/sub/ fails, because indexOf finds another slash after
                        // the prefix.
                        if (name.startsWith(dirName + "/") && name.endsWith(".class")
                                && name.indexOf('/', dirName.length() + 1) < 0) {
                            classNames.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return classNames;
    }
}
