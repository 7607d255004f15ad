/*
 * Shared base for fragments hosted by a BaseActivity. It checks the host type when the view is
 * built, inflates the content view once through the abstract createContentView and initViews
 * hooks, and injects views with ButterKnife. It registers with the host as a data-change listener
 * after the activity is created and unregisters on detach, so subclasses only override
 * onAppDataChanged to react. The stopped flag lets subclasses skip loading while stopped, and the
 * toast and loading-dialog helpers forward to the host.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.dialog.DataLoadDialog;

import com.loopj.android.http.RequestHandle;

public abstract class BaseFragment extends Fragment implements AppDataChangeListener {
    /**
     * Host cast from getActivity() in onCreateView; it stays null until the first view is built,
     * which is why onDetach checks it.
     */
    public BaseActivity activity;
    public Context context;
    /**
     * Set true by onStop and cleared by onActivityCreated or onResume; volatile, so a read on
     * another thread sees the latest lifecycle write.
     */
    public volatile boolean stopped=false;

    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if(!(context instanceof BaseActivity)){
            throw new RuntimeException("Fragment的上层Activity必须为BaseActivity");
        }
        activity = (BaseActivity) context;
        // the view is created only once and reused afterwards; it is injected again on reuse
        if(rootView==null){
            rootView  = createContentView(inflater, container, savedInstanceState);
            ButterKnife.inject(this, rootView);

            // Runs only when the view is first built, so one-time subclass setup such as creating
            // adapters is not repeated when the cached view is reused.
            initViews();
        }else{
            ButterKnife.inject(this, rootView);
        }

        return rootView;
    }

    public void onLoadData(){
    }

    @Override
    public void onStop() {
        stopped=true;
        super.onStop();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration happens here because activity is only assigned in onCreateView, which runs
        // before onActivityCreated.
        activity.addDataChangeListener(this);
        stopped=false;
    }

    @Override
    public void onAppDataChanged(Intent intent) {

    }

    @Override
    public void onResume() {
        stopped=false;
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the injected view fields, so replies arriving later find null views; subclasses
        // null-check their list in response handlers for this reason.
        ButterKnife.reset(this);
        if(activity!=null) {
            activity.removeDataChangeListener(this);
        }
    }

    public void showMessage(String msg){
        activity.showToast(msg);
    }

    public void trackRequest(String tag, RequestHandle handle){
        activity.showLoadingDialog(tag,handle);
    }

    public void hideLoadDialog(){
        activity.dismissLoadingDialog();
    }

    public DataLoadDialog getLoadDialog(){
        return activity.getLoadDialog();
    }

    protected abstract void initViews();

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

}
