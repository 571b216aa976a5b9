// Stand-in for QMUI 1.x's QMUIResHelper: only the members this app calls.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

public class QMUIResHelper {

    /** The colour a theme attribute gives, or 0 when the context's theme does not set it. */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return ContextCompat.getColor(context, value.resourceId);
    }
}
