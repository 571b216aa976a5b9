// Stand-in for Android-PickerView's OnOptionsSelectChangeListener: only the members this app calls.
package com.bigkoo.pickerview.listener;

/** 滚轮选中项变化时回调三级的当前下标。 */
public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
