// Stands in for TypefaceHelper 0.9 (com.norbsoft.typefacehelper.TypefaceHelper): sets the
// typefaces of a TypefaceCollection on every TextView of a view tree, keeping each view's style.
package com.norbsoft.typefacehelper;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TypefaceHelper {
    private static TypefaceCollection defaultCollection;

    private TypefaceHelper() {
    }

    public static void init(TypefaceCollection typefaceCollection) {
        defaultCollection = typefaceCollection;
    }

    private static TypefaceCollection defaultCollection() {
        if (defaultCollection == null) throw new IllegalStateException("TypefaceHelper was not initialized: call TypefaceHelper.init()");
        return defaultCollection;
    }

    public static void typeface(View view) {
        typeface(view, defaultCollection());
    }

    public static void typeface(View view, TypefaceCollection typefaceCollection) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) typeface(group.getChildAt(i), typefaceCollection);
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            int style = textView.getTypeface() == null ? Typeface.NORMAL : textView.getTypeface().getStyle();
            textView.setTypeface(typefaceCollection.getTypeface(style));
        }
    }

    public static void typeface(Activity activity) {
        typeface(activity, defaultCollection());
    }

    public static void typeface(Activity activity, TypefaceCollection typefaceCollection) {
        typeface(activity.getWindow().getDecorView(), typefaceCollection);
    }
}
