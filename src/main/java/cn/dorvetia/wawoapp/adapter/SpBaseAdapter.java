/*
 * Generic base for the app's list adapters. It keeps the item list, the owning activity and that
 * activity's LayoutInflater. It splits getView into createView, which supplies or reuses the row
 * view, and then bindView, which fills that view from the item at the same position. Subclasses
 * provide only those two steps.
 */
package cn.dorvetia.wawoapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.dorvetia.wawoapp.ac.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 原始的Adapter的封装，内部范型处理
 */
public abstract class SpBaseAdapter<T> extends BaseAdapter {

    protected BaseActivity activity;
    protected LayoutInflater inflater;
    /**
     * The list starts empty, so getCount is 0 before any data arrives. getItems returns this same
     * list, so callers change the adapter's contents in place.
     */
    private List<T> items = new ArrayList<T>(0);

    public SpBaseAdapter(BaseActivity activity){
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = createView(position, convertView, parent);
        // bindView always runs after createView, so it can rely on the row having the layout
        // createView produced.
        bindView(position, convertView, getItem(position));
        return convertView;
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);

    public abstract void bindView(int position, View convertView, T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, not an id taken from the data.
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Swaps in the new list reference without calling notifyDataSetChanged.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }
}
