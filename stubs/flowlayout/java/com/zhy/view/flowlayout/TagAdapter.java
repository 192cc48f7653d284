// Stand-in for hongyang's FlowLayout (not served): written from this project's calls only.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Makes the view of each tag; notifyDataChanged rebuilds the tags of the layout it serves. */
public abstract class TagAdapter<T> {

    private final List<T> mData;
    private Runnable mOnChanged;

    public TagAdapter(List<T> data) {
        mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    void setOnDataChangedListener(Runnable listener) {
        mOnChanged = listener;
    }

    public void notifyDataChanged() {
        if (mOnChanged != null) {
            mOnChanged.run();
        }
    }
}
