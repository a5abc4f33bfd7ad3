/*
 * Exposes at most length leading array entries to a wheel, as their toString text.
 */
package com.welrarix.commonui.wheelview.adapter;

/**
 * The first length items of an array.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] items;
    private final int length;

    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The count is capped at the array size, so length 10 over a 7-item array gives 7.
        return Math.min(length, items.length);
    }
}
