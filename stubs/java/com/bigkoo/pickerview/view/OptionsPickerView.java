// Stand-in for Android-PickerView's OptionsPickerView: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.contract.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 三级条件选择器：底部弹出，一栏标题（取消 / 标题 / 确定）和并排的三列，点一项即选中它，
 * 后两列随前一列的选中项变化。条目显示 IPickerViewData.getPickerViewText()，其它对象显示 toString()。
 */
public class OptionsPickerView<T> {

    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8;

    private final PickerOptions mOptions;
    private final Dialog mDialog;
    private final ListView[] mLists = new ListView[3];
    private final List<ArrayAdapter<String>> mAdapters = new ArrayList<>();
    private final int[] mSelected = new int[3];
    private List<T> mItems1 = Collections.emptyList();
    private List<List<T>> mItems2;
    private List<List<List<T>>> mItems3;

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
        Context context = options.context;
        float density = context.getResources().getDisplayMetrics().density;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 整屏为外部遮罩，点遮罩关闭；内容贴在底部
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(options.outSideColor);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(options.bgColorWheel);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(options.bgColorTitle);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = newText(context, "取消", options.textColorCancel);
        TextView title = newText(context, options.textContentTitle, options.textColorTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = newText(context, "确定", options.textColorConfirm);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        content.addView(titleBar);

        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_1, new ArrayList<String>()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    boolean selected = position == mSelected[level];
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent);
                    view.setTextColor(selected ? mOptions.textColorCenter : TEXT_COLOR_OUT);
                    view.setBackgroundColor(selected ? 0x14000000 : 0);
                    return view;
                }
            };
            ListView list = new ListView(context);
            list.setAdapter(adapter);
            list.setDivider(new ColorDrawable(options.dividerColor));
            list.setDividerHeight(1);
            // A selection changes only when an item is tapped, whereas the library's wheels select
            // whichever item scrolling stops on in the middle.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(level, position);
                }
            });
            mAdapters.add(adapter);
            mLists[i] = list;
            columns.addView(list, new LinearLayout.LayoutParams(0, (int) (220 * density), 1));
        }
        content.addView(columns);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptions.optionsSelectListener != null) {
                    // Passes the 确定 button as the view, whereas the library passes the view that
                    // was given to show(View), or null after show().
                    mOptions.optionsSelectListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], v);
                }
                mDialog.dismiss();
            }
        });

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private static TextView newText(Context context, String text, int color) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }

    /** 设置三级数据，并选中 setSelectOptions 给出的位置。 */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options3Items;
        mSelected[0] = mOptions.option1;
        mSelected[1] = mOptions.option2;
        mSelected[2] = mOptions.option3;
        refill(0);
    }

    public void show() {
        mDialog.show();
    }

    /** 用户点选第 level 列的一项：后面各列按 isRestoreItem 回到第一项或保留原位置。 */
    private void select(int level, int position) {
        mSelected[level] = position;
        for (int i = level + 1; i < 3 && mOptions.isRestoreItem; i++) {
            mSelected[i] = 0;
        }
        refill(level);
        if (mOptions.optionsSelectChangeListener != null) {
            mOptions.optionsSelectChangeListener.onOptionsSelectChanged(mSelected[0], mSelected[1], mSelected[2]);
        }
    }

    /** 某一列的条目：第一列固定，第二、三列取决于前面各列的选中项；没有数据时为 null。 */
    private List<T> itemsOf(int level) {
        int selected1 = mSelected[0];
        int selected2 = mSelected[1];
        if (level == 0) {
            return mItems1;
        } else if (level == 1) {
            return mItems2 != null && selected1 < mItems2.size() ? mItems2.get(selected1) : null;
        }
        return mItems3 != null && selected1 < mItems3.size() && selected2 < mItems3.get(selected1).size()
                ? mItems3.get(selected1).get(selected2) : null;
    }

    /** 从第 level 列起重新填充各列，选中位置越界时取最后一项。 */
    private void refill(int level) {
        for (int i = level; i < 3; i++) {
            List<T> items = itemsOf(i);
            ArrayAdapter<String> adapter = mAdapters.get(i);
            adapter.clear();
            if (items != null) {
                for (T item : items) {
                    adapter.add(item instanceof IPickerViewData
                            ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
                }
            }
            mSelected[i] = Math.max(0, Math.min(mSelected[i], adapter.getCount() - 1));
            adapter.notifyDataSetChanged();
            mLists[i].setSelection(mSelected[i]);
            mLists[i].setVisibility(items == null ? View.GONE : View.VISIBLE);
        }
    }
}
