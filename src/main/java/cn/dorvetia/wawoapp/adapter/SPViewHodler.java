/*
 * Gives adapters a cached child-view lookup: the row's tag holds a SparseArray from view id to
 * child, filled on first request.
 */
package cn.dorvetia.wawoapp.adapter;

import android.util.SparseArray;
import android.view.View;

public class SPViewHodler{

    /**
     * Finds a child view by id, caching the lookups in the view's tag.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View convertView, int id) {
        // The tag must be unset or already hold this SparseArray; any other tag object fails the
        // cast. Ids that are not found are looked up again on each call.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
