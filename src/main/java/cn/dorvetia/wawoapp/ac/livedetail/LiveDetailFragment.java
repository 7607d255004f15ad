/*
 * Detail page of the live-detail pager. It only inflates its layout and sets up no views, so
 * everything it shows comes from that layout.
 */
package cn.dorvetia.wawoapp.ac.livedetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;

public class LiveDetailFragment extends BaseFragment {
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_live_detail, container, false);

        return view;
    }

    @Override
    protected void initViews() {

    }
}
