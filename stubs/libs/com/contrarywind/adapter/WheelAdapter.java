package com.contrarywind.adapter;

/**
 * Stand-in for the contrarywind WheelView's adapter: the real library can't be had here. Gives
 * the wheel its items.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
