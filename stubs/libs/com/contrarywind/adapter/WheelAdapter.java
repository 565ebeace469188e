// Stand-in for PickerView's wheel (com.contrarywind:wheelview / com.contrarywind:Android-PickerView), written from the app's callers.
package com.contrarywind.adapter;

/** 滚轮数据源 */
public interface WheelAdapter<T> {
    /**
     * The library's interface also declares indexOf.
     */
    int getItemsCount();

    T getItem(int index);
}
