/*
 * Evaluation page of the live-detail pager. It shows a pull-to-refresh list backed by a comment
 * adapter and registers itself as the list's refresh listener. initViews relies on pulllistview
 * already being bound from the inflated layout.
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
import cn.dorvetia.wawoapp.adapter.ClassCommentItemAdpter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LiveEvaluationFragment extends BaseFragment
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;

    private ClassCommentItemAdpter adapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_class_evalution, container, false);
        return view;
    }

    @Override
    protected void initViews() {
        // The adapter starts with no items added here.
        adapter = new ClassCommentItemAdpter(activity);
        pulllistview.setOnRefreshListener(this);
        // With PULL_FROM_END only pulling up at the bottom of the list can start a refresh, which
        // reaches onPullUpToRefresh and never onPullDownToRefresh.
        pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pulllistview.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
