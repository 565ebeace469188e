// Stand-in for PickerView's wheel (com.contrarywind:wheelview / com.contrarywind:Android-PickerView), written from the app's callers.
package com.contrarywind.listener;

/** 滚轮停止后选中的项 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
