// Stand-in for QMUI 1.x's QMUITipDialog: only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/** A small dark box in the middle of the screen: a spinner or a mark, and a word. */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        private final Context mContext;
        private int mIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            int padding = QMUIDisplayHelper.dp2px(mContext, 20);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setPadding(padding, padding, padding, padding);
            root.setMinimumWidth(QMUIDisplayHelper.dp2px(mContext, 120));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xE0333333);
            background.setCornerRadius(QMUIDisplayHelper.dp2px(mContext, 12));
            root.setBackground(background);
            View icon = createIcon();
            if (icon != null) {
                int size = QMUIDisplayHelper.dp2px(mContext, 40);
                root.addView(icon, new LinearLayout.LayoutParams(size, size));
            }
            if (mTipWord != null) {
                TextView word = new TextView(mContext);
                word.setText(mTipWord);
                word.setTextColor(Color.WHITE);
                word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                word.setGravity(Gravity.CENTER);
                word.setPadding(0, icon != null ? padding / 2 : 0, 0, 0);
                root.addView(word);
            }
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        /** A spinner while loading; a white mark on a coloured disc for success, failure and info. */
        private View createIcon() {
            if (mIconType == ICON_TYPE_LOADING) {
                ProgressBar progressBar = new ProgressBar(mContext);
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
                return progressBar;
            }
            // Success, failure and info show a text mark on a coloured disc in this stub, where
            // QMUI shows its own icon drawables for these types.
            String mark;
            int color;
            if (mIconType == ICON_TYPE_SUCCESS) {
                mark = "√";
                color = 0xFF43A047;
            } else if (mIconType == ICON_TYPE_FAIL) {
                mark = "×";
                color = 0xFFE53935;
            } else if (mIconType == ICON_TYPE_INFO) {
                mark = "!";
                color = 0xFF1E88E5;
            } else {
                return null;
            }
            TextView view = new TextView(mContext);
            view.setText(mark);
            view.setTextColor(Color.WHITE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            view.setGravity(Gravity.CENTER);
            GradientDrawable disc = new GradientDrawable();
            disc.setShape(GradientDrawable.OVAL);
            disc.setColor(color);
            view.setBackground(disc);
            return view;
        }
    }
}
