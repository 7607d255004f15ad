/*
 * Fragment that inflates fr_4_replace without attaching it to the container and keeps a field for
 * the title bar view. initViews is empty, so it performs no setup after the view is created.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;

public class Fragment4Replace extends BaseFragment {

    @InjectView(R.id.maint_home_titlebar)
    protected View maint_home_titlebar;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_4_replace, container, false);
    }

    @Override
    protected void initViews() {

    }
}
