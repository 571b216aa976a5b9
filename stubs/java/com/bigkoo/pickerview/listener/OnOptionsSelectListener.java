// Stand-in for Android-PickerView's OnOptionsSelectListener: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** 点"确定"时交回三级的选中下标。 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
