// Stand-in for the smarttop address selector's AddressSelector: only the members this app calls.
package com.smarttop.library.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

/**
 * 地址选择面板。没有内置的行政区数据库，由用户依次填写省、市、区县、街道四级名称，
 * 点"确定"把四个对象交给 OnAddressSelectedListener（空着的一级为 null），点"关闭"通知 OnDialogCloseListener。
 */
public class AddressSelector extends LinearLayout {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private final EditText[] mInputs = new EditText[4];
    private OnAddressSelectedListener mAddressListener;
    private OnDialogCloseListener mCloseListener;

    public AddressSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextColor(0xFF333333);
        titleBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.dialogclose();
                }
            }
        });
        titleBar.addView(close);
        addView(titleBar);

        // Four free-text fields take the place of the library's tabbed lists of regions, so any
        // text is accepted for any level.
        String[] hints = {"省份", "城市", "区县", "街道"};
        for (int i = 0; i < hints.length; i++) {
            mInputs[i] = new EditText(context);
            mInputs[i].setHint(hints[i]);
            mInputs[i].setSingleLine(true);
            addView(mInputs[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddressListener == null) {
                    return;
                }
                Province province = null;
                City city = null;
                County county = null;
                Street street = null;
                if (!text(0).isEmpty()) {
                    province = new Province();
                    province.name = text(0);
                    // Codes stay empty because each level is typed in, while the library's
                    // selector picks levels from its built-in region data, which carries the
                    // codes.
                    province.code = "";
                }
                if (!text(1).isEmpty()) {
                    city = new City();
                    city.name = text(1);
                    city.code = "";
                }
                if (!text(2).isEmpty()) {
                    county = new County();
                    county.name = text(2);
                    county.code = "";
                }
                if (!text(3).isEmpty()) {
                    street = new Street();
                    street.name = text(3);
                    street.code = "";
                }
                mAddressListener.onAddressSelected(province, city, county, street);
            }
        });
        addView(confirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private String text(int index) {
        return mInputs[index].getText().toString().trim();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mAddressListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        mCloseListener = listener;
    }
}
