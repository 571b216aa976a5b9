// Stand-in for Android-PickerView's IPickerViewData: only the members this app calls.
package com.bigkoo.pickerview.contract;

/** 选择器条目：滚轮上显示 getPickerViewText()。 */
public interface IPickerViewData {

    String getPickerViewText();
}
