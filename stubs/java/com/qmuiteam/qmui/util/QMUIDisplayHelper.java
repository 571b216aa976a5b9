// Stand-in for QMUI 1.x's QMUIDisplayHelper: only dp2px, which the other stand-in widgets use.
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
