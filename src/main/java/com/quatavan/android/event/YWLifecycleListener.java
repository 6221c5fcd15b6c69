/*
 * Adds three hooks for activity results, configuration changes and permission results to the
 * standard lifecycle callbacks. The Application invokes only the inherited lifecycle methods.
 */
package com.quatavan.android.event;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 游戏 Activity 的生命周期，另加游戏转交的结果、配置与权限回调
 */
public interface YWLifecycleListener extends Application.ActivityLifecycleCallbacks {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfiguration(Configuration configuration);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
