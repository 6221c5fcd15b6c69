/*
 * Context wrapper that, unless debug is set, serves class loading, resources, assets, theme and
 * package name from the APK at resApkPath instead of the base context. The constructor builds a
 * DexClassLoader and an AssetManager pointed at that APK. The getters fall back to the base
 * context whenever a field stayed null. With debug true, every override defers to the base
 * context.
 */
package com.syvavia.aiquyouxi.mlFloatBall.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

import dalvik.system.DexClassLoader;

@SuppressLint("NewApi")
public class ProxyContextImpl extends ContextWrapper {

    private AssetManager mAssetManager;
    private Resources mResources;
    private Resources.Theme mTheme;
    public DexClassLoader classLoader;
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public ProxyContextImpl(Context base, String resApkPath, boolean debug) {
        super(base);
        this.debug = debug;

        // In debug mode nothing is loaded and all fields stay null. Otherwise the loader reads the
        // APK, uses the app files directory for optimized code, and delegates to the base class
        // loader as parent.
        if (!debug) {
            //初始化接口类加载器
            classLoader = new DexClassLoader(resApkPath,
                    base.getApplicationContext().
                            getFilesDir().getAbsolutePath(),
                    null, base.getClassLoader());
            try {
                mAssetManager = AssetManager.class.newInstance();
                // addAssetPath is not public API, so it is looked up and called through reflection
                // to register the APK with the new AssetManager.
                Method addAssetPathMethod = mAssetManager.getClass().getMethod("addAssetPath", String.class);
                addAssetPathMethod.invoke(mAssetManager, resApkPath);
            } catch (Exception e) {
                Log.d("AndroidQ", "get asset manager exception ");
                e.printStackTrace();
            }
            Resources r = base.getResources();
            // Reuses the base display metrics and configuration, so qualifiers in the APK resolve
            // for the running device.
            mResources = new Resources(mAssetManager, r.getDisplayMetrics(), r.getConfiguration());
        }
    }

    @Override
    public ClassLoader getClassLoader() {
        if (!debug) {
            // Falls back to the base loader if construction left classLoader null.
            return classLoader == null ? super.getClassLoader() : classLoader;
        } else {
            return super.getClassLoader();
        }
    }

    @Override
    public Resources getResources() {
        if (!debug) {

            return mResources == null ? super.getResources() : mResources;
        } else {
            return super.getResources();
        }

    }

    @Override
    public AssetManager getAssets() {
        if (!debug) {
            return mAssetManager == null ? super.getAssets() : mAssetManager;
        } else {
            return super.getAssets();
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public Object getSystemService(String name) {
        if (!debug) {

            try {
                // Only the layout inflater is replaced, bound to this context, so inflated layouts
                // resolve resources through the APK. Any failure falls through to the base
                // service.
                if (name.equals(Context.LAYOUT_INFLATER_SERVICE)) {
                    // Above API 28, an inflater class is created by name. Older versions use the
                    // platform's internal PhoneLayoutInflater instead.
                    if (Build.VERSION.SDK_INT > 28) {
                        Log.d("AndroidQ", "this is android q");
                        String layoutName = "com.sy.sdk.utls.PhoneLayoutInflater";
                        return Class.forName(layoutName).getConstructor(Context.class).newInstance(this);
                    } else {
                        String layoutName = "com.android.internal.policy.PhoneLayoutInflater";
                        return Class.forName(layoutName).getConstructor(Context.class).newInstance(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getSystemService(name);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public Resources.Theme getTheme() {
        if (!debug) {
            // A new theme is built on every call from the APK resources and copied from the base
            // theme, so styles resolve against the APK.
            mTheme = getResources().newTheme();
            Resources.Theme baseTheme = getBaseContext().getTheme();
            if (baseTheme != null) {
                mTheme.setTo(baseTheme);
            }
            return mTheme == null ? super.getTheme() : mTheme;
        } else {
            return super.getTheme();
        }


    }

    @Override
    public String getPackageName() {
        if (!debug) {
            // Reports ReflectResource's resource package name instead of the host package.
            return ReflectResource.getBTWResPackageName();
        } else {
            return super.getPackageName();
        }
    }

    /* 根据包名得到上下文对象 */
    @Override
    public Context createPackageContext(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return super.createPackageContext(packageName, flags);
    }
}
