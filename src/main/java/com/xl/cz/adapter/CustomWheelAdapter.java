/*
 * Feeds the wheel picker string items straight from a list it holds by reference and can swap
 * through setData.
 */
package com.xl.cz.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class CustomWheelAdapter implements WheelAdapter {
    List<String> itemStrList;


    public CustomWheelAdapter(List<String> itemStrList) {
        this.itemStrList = itemStrList;
    }

    public void setData(List<String> itemStrList) {
        this.itemStrList = itemStrList;
        // notifyAll requires holding this object's monitor
        synchronized (this) {
            notifyAll();
        }
    }

    @Override
    public int getItemsCount() {
        return itemStrList.size();
    }

    @Override
    public Object getItem(int index) {
        return itemStrList.get(index);
    }

    @Override
    public int indexOf(Object object) {
        // Compares by string form, so the integer 5 matches the item "5"; no match gives -1.
        return itemStrList.indexOf(String.valueOf(object));
    }
}
