package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.outvo.GetChapterByCurriculumIdVo;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.http.HttpUtil;

import com.loopj.android.http.RequestHandle;

public class ClassIndexFragment extends BaseFragment {
    public static final String TAG_CLASS_ID = "TAG_CLASS_ID";

    @InjectView(R.id.list_view)
    protected ListView list_view;

    @InjectView(R.id.loading_text_view)
    protected TextView loading_text_view;

    private int classId = -1;

    private RequestHandle requestHandle;

    ClassDetailActivity activity3;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle b = getArguments();
        if (b != null) {
            classId = b.getInt(TAG_CLASS_ID);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        if (activity instanceof ClassDetailActivity) {
            activity3 = (ClassDetailActivity) activity;
            list_view.setAdapter(activity3.getChapterAdapter());
            list_view.setOnItemClickListener(activity3.getChapterAdapter());

            if (activity3.getChapterAdapter().getCount() <= 0) {
                loadChapters();
            }
        }
    }

    private void loadChapters() {
        HttpUtil.cancelRequest(requestHandle);


        loading_text_view.setVisibility(View.VISIBLE);
        loading_text_view.setText("加载中...");

        GetChapterByCurriculumIdVo vo = new GetChapterByCurriculumIdVo(classId, CashTools.getInstance(activity).getSid());

        requestHandle = HttpUtil.getInstance().postJson(true, activity, "http://api.example:8082/app_center/api/rest/content/getChapterByCurriculumId?source=android", vo, new ClassIndexFragment$1(this, vo));
    }

    @Override
    public void onStop() {
        super.onStop();
        HttpUtil.cancelRequest(requestHandle);
    }

    @Override
    protected View createContentView(LayoutInflater inflaterInflater, ViewGroup container, Bundle savedInstanceState) {
        return inflaterInflater.inflate(R.layout.fr_class_index, container, false);
    }
}
