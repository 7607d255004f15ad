/*
 * Lists the items of a special topic. Detail can arrive from the activity before or after this
 * fragment's views are built, so setDetail stores it and refreshList fills the adapter only once
 * ready is true. initViews sets ready and replays any stored detail, and onDestroy clears ready
 * again.
 */
package cn.dorvetia.wawoapp.ac.special;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.adapter.OnDemandItemAdpter;
import cn.dorvetia.wawoapp.invo.special.SpecialDetailVo;

public class SpecialClassFragment extends BaseFragment {
    @InjectView(R.id.list_view)
    protected ListView list_view;

    private OnDemandItemAdpter adapter;

    private SpecialDetailVo detail;

    /**
     * True only between initViews and onDestroy, while adapter and list_view can be used.
     */
    private boolean ready = false;

    public SpecialDetailVo getDetail() {
        return detail;
    }

    public void setDetail(SpecialDetailVo detail) {
        this.detail = detail;

        refreshList();
    }

    private void refreshList() {
        if (detail == null || !ready) {
            return;
        }
        adapter.getItems().clear();
        // Null data leaves the list empty rather than keeping the previous topic's items.
        if (detail.getData() != null) {
            adapter.getItems().addAll(detail.getData());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews() {
        adapter = new OnDemandItemAdpter(activity, 0);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(adapter);

        ready = true;
        refreshList();
    }

    @Override
    public void onDestroy() {
        ready = false;
        super.onDestroy();
    }

    @Override
    protected View createContentView(LayoutInflater inflaterInflater, ViewGroup container, Bundle savedInstanceState) {
        return inflaterInflater.inflate(R.layout.fr_special_class, container, false);
    }
}
