// Stand-in for Android-PickerView's wheel (not served): written from this project's calls only.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
