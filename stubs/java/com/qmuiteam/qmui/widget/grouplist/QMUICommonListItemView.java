// Stand-in for QMUI 1.x's QMUICommonListItemView: only the members this app calls.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/** A row: an optional icon, the text, the detail text on the right and an optional chevron. */
public class QMUICommonListItemView extends LinearLayout {

    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;

    private final ImageView mImageView;
    private final TextView mTextView;
    private final TextView mDetailTextView;
    private final TextView mChevronView;

    public QMUICommonListItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = QMUIDisplayHelper.dp2px(context, 16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(QMUIDisplayHelper.dp2px(context, 56));

        mImageView = new ImageView(context);
        mImageView.setVisibility(GONE);
        int size = QMUIDisplayHelper.dp2px(context, 24);
        LayoutParams imageLp = new LayoutParams(size, size);
        imageLp.rightMargin = padding / 2;
        addView(mImageView, imageLp);

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.BLACK);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mDetailTextView = new TextView(context);
        mDetailTextView.setTextColor(Color.GRAY);
        mDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mDetailTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mChevronView = new TextView(context);
        // The chevron is a plain ">" character in this stub, where QMUI shows a chevron drawable.
        mChevronView.setText(">");
        mChevronView.setTextColor(Color.GRAY);
        mChevronView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mChevronView.setPadding(padding / 2, 0, 0, 0);
        mChevronView.setVisibility(GONE);
        addView(mChevronView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    /** The row's text, as a String. */
    public CharSequence getText() {
        // This stub converts the text to a String, so any spans are lost; QMUI returns the
        // TextView's CharSequence as it is.
        return mTextView.getText().toString();
    }

    public void setDetailText(String detailText) {
        mDetailTextView.setText(detailText);
    }

    public void setImageDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
        mImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setAccessoryType(int type) {
        mChevronView.setVisibility(type == ACCESSORY_TYPE_CHEVRON ? VISIBLE : GONE);
    }
}
