/*
 * A LayoutInflater that resolves unqualified view tags from layout XML by trying several framework
 * packages in turn. Only if all of them fail does it fall back to the default lookup. Cloning
 * keeps this class, so inflaters derived for another Context use the same lookup.
 */
package com.sy.sdk.utls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 绑定到给定 Context 的 LayoutInflater，API 28 以上由 ProxyContextImpl 按类名加载
 */
public class PhoneLayoutInflater extends LayoutInflater {

    private static final String[] sClassPrefixList = {"android.widget.", "android.webkit.", "android.app."};

    public PhoneLayoutInflater(Context context) {
        super(context);
    }

    protected PhoneLayoutInflater(LayoutInflater original, Context newContext) {
        super(original, newContext);
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        // For a tag such as WebView, the android.widget. attempt throws ClassNotFoundException and
        // android.webkit. succeeds. A null view also moves on to the next prefix.
        for (String prefix : sClassPrefixList) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // 换下一个包名再试
            }
        }
        return super.onCreateView(name, attrs);
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new PhoneLayoutInflater(this, newContext);
    }
}
