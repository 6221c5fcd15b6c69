/*
 * Looks up layouts, view ids, drawables and colors by resource name at runtime. Each name is
 * resolved against the package of the Context the instance was built with. getInstance creates a
 * new object on every call, so nothing is cached between lookups.
 */
package com.syvavia.aiquyouxi.mlFloatBall.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 按名字查找资源，不经过 R
 */
public class ReflectResource {

    // 资源包打包时的包名 (AndroidManifest.xml 的 package)
    private static final String BTW_RES_PACKAGE_NAME = "com.syvavia.aiquyouxi";
    private Context mContext;

    private ReflectResource(Context context) {
        mContext = context;
    }

    public static ReflectResource getInstance(Context context) {
        return new ReflectResource(context);
    }

    public static String getBTWResPackageName() {
        return BTW_RES_PACKAGE_NAME;
    }

    private int getId(String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type. The public methods pass
        // that 0 on without checking it.
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    public View getLayoutView(String name) {
        // Inflating with a null parent means the root's layout params from XML are not applied
        // until the view is added somewhere.
        return LayoutInflater.from(mContext).inflate(getId(name, "layout"), null);
    }

    public View getWidgetView(View view, String name) {
        return view.findViewById(getId(name, "id"));
    }

    public int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    public Drawable getDrawable(String name) {
        return mContext.getDrawable(getDrawableId(name));
    }

    public int getColor(String name) {
        return mContext.getColor(getId(name, "color"));
    }
}
