/*
 * Reads colour values from theme attributes of a given context. The two named getters each pass
 * one fixed attribute to getColorFromResource, which returns 0 when the theme does not set that
 * attribute.
 */
package com.oblera.formui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.oblera.formui.R;

public class ThemeUtils {

    public static int getPrimaryColor(Context context) {
        return getColorFromResource(context, R.attr.formbuilder_colorPrimary);
    }

    public static int getAccentColor(Context context) {
        return getColorFromResource(context, R.attr.formbuilder_colorAccent);
    }

    public static int getColorFromResource(Context context, int attributeId) {
        TypedValue typedValue = new TypedValue();
        // The attribute is looked up through the context's theme; the returned TypedArray is
        // recycled before returning, so nothing holds on to it after this call.
        TypedArray arr =
                context.obtainStyledAttributes(typedValue.data, new int[]{attributeId});
        int color = arr.getColor(0, 0);
        arr.recycle();
        return color;
    }
}
