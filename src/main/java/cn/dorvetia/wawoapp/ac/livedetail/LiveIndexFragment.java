/*
 * Index page of the live-detail pager: it inflates a layout containing a list and attaches an
 * adapter to it in initViews. initViews uses list_view, so it needs the view already bound from
 * the layout that createContentView inflated.
 */
package cn.dorvetia.wawoapp.ac.livedetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.adapter.LiveIndexItemAdpter;

public class LiveIndexFragment extends BaseFragment {

    @InjectView(R.id.list_view)
    protected ListView list_view;

    private LiveIndexItemAdpter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews() {
        adapter = new LiveIndexItemAdpter(activity);
        // Six plain Object entries are added to the adapter's own item list, so whatever each row
        // shows comes from the adapter itself and not from these entries.
        adapter.getItems().add(new Object());
        adapter.getItems().add(new Object());
        adapter.getItems().add(new Object());
        adapter.getItems().add(new Object());
        adapter.getItems().add(new Object());
        adapter.getItems().add(new Object());

        // The adapter is attached only after the six entries are added, so the list gets the full
        // set the first time it is bound.
        list_view.setAdapter(adapter);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_live_index, container, false);
        return view;
    }
}
