package com.contrarywind.listener;

/**
 * Stand-in for the contrarywind WheelView's listener: the real library can't be had here. Told
 * the index that the wheel comes to rest on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
