// Stand-in for QMUI 1.x's QMUIRoundButton: only the members this app calls.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.util.QMUIResHelper;

/**
 * A button on a solid pill: the colour of a plain android:background colour from the layout, or
 * else the theme's qmui_config_color_blue. Text is white unless the layout sets android:textColor.
 */
public class QMUIRoundButton extends QMUIAlphaButton {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final GradientDrawable mBackground = new GradientDrawable();

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) getBackground()).getColor()
                : QMUIResHelper.getAttrColor(context, R.attr.qmui_config_color_blue);
        mBackground.setColor(color);
        setBackground(mBackground);
        setStateListAnimator(null);
        if (attrs == null || attrs.getAttributeValue(ANDROID, "textColor") == null) {
            setTextColor(Color.WHITE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBackground.setCornerRadius(Math.min(w, h) / 2f);
    }
}
