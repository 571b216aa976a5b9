// Stand-in for QMUI 1.x's QMUIGroupListView: only the members this app calls.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/** A vertical list of sections of rows. */
public class QMUIGroupListView extends LinearLayout {

    public QMUIGroupListView(Context context) {
        this(context, null);
    }

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public QMUICommonListItemView createItemView(CharSequence text) {
        QMUICommonListItemView view = new QMUICommonListItemView(getContext());
        view.setText(text);
        return view;
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    /** Rows added together, shown after a gap, with a thin line between rows. */
    public static class Section {
        private final Context mContext;
        private final List<QMUICommonListItemView> mItems = new ArrayList<>();

        Section(Context context) {
            mContext = context;
        }

        public Section addItemView(QMUICommonListItemView itemView, View.OnClickListener listener) {
            if (listener != null) {
                itemView.setOnClickListener(listener);
            }
            mItems.add(itemView);
            return this;
        }

        public void addTo(QMUIGroupListView groupListView) {
            // Each section here is a fixed 12dp blank gap followed by its rows, with no section
            // title or description such as QMUI's sections can show.
            groupListView.addView(new View(mContext), new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(mContext, 12)));
            for (int i = 0; i < mItems.size(); i++) {
                if (i > 0) {
                    View divider = new View(mContext);
                    divider.setBackgroundColor(0xFFE0E0E0);
                    groupListView.addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                groupListView.addView(mItems.get(i), new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
