// Stand-in for PickerView's wheel (com.contrarywind:wheelview / com.contrarywind:Android-PickerView), written from the app's callers.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/** 列表数据的滚轮数据源 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An out-of-range index throws here, while PickerView returns an empty string.
        return items.get(index);
    }
}
