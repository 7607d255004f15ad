/*
 * Shows a course's chapter list inside ClassDetailActivity, bound to the adapter that the activity
 * owns. Chapters already in that adapter are reused, and a fetch runs only when it is empty. The
 * fetch posts classId and the session id. ChapterListHandler parses the reply, sorts the chapters
 * by sort value, marks the first as selected and writes them into that adapter; otherwise it
 * leaves a status message in loading_text_view. A pending request is cancelled in onStop and
 * before each new fetch.
 */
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
import cn.dorvetia.wawoapp.invo.ChapterVo;
import cn.dorvetia.wawoapp.invo.mainondemand.ChapterListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetChapterByCurriculumIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.loopj.android.http.RequestHandle;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClassIndexFragment extends BaseFragment {
    public static final String TAG_CLASS_ID = "TAG_CLASS_ID";

    @InjectView(R.id.list_view)
    protected ListView list_view;

    @InjectView(R.id.loading_text_view)
    protected TextView loading_text_view;

    /**
     * Stays -1 when there are no arguments; if arguments exist without TAG_CLASS_ID, Bundle.getInt
     * yields 0 instead.
     */
    private int classId = -1;

    /**
     * Handle of the latest chapter request, kept so that it can be cancelled.
     */
    private RequestHandle requestHandle;

    /**
     * Set only in initViews when the host is a ClassDetailActivity. The handler reads the adapter
     * through it, and loadChapters is only reached after this assignment.
     */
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

            // An empty adapter means nothing has been fetched yet; a non-empty one is reused as
            // is, without a refresh.
            if (activity3.getChapterAdapter().getCount() <= 0) {
                loadChapters();
            }
        }
    }

    private void loadChapters() {
        // Cancels the previous request first so an older reply does not also fill the adapter.
        HttpUtil.cancelRequest(requestHandle);


        loading_text_view.setVisibility(View.VISIBLE);
        loading_text_view.setText("加载中...");

        GetChapterByCurriculumIdVo vo = new GetChapterByCurriculumIdVo(classId, CashTools.getInstance(activity).getSid());

        // The handler keeps a strong reference to this fragment and updates its views when the
        // reply arrives.
        requestHandle = HttpUtil.getInstance().postJson(true, activity, "http://api.example:8082/app_center/api/rest/content/getChapterByCurriculumId?source=android", vo, new ChapterListHandler(this, vo));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending chapter request so its handler is not asked to update views after
        // the fragment has stopped.
        HttpUtil.cancelRequest(requestHandle);
    }

    @Override
    protected View createContentView(LayoutInflater inflaterInflater, ViewGroup container, Bundle savedInstanceState) {
        return inflaterInflater.inflate(R.layout.fr_class_index, container, false);
    }

    static class ChapterListHandler extends JsonReqHandler<GetChapterByCurriculumIdVo> {
        final ClassIndexFragment fragment;
        
        ChapterListHandler(ClassIndexFragment target, GetChapterByCurriculumIdVo req) {
            super(req);
            fragment = target;
        }

        @Override
        public void handleSuccess(GetChapterByCurriculumIdVo req, String response) {
            fragment.hideLoadDialog();
            ResponseVo vo = Json.fromJson(response, ResponseVo.class);
            if(vo != null) {
                // "000000" is the success code; any other code puts the server's message into the
                // status text.
                if("000000".equals(vo.getCode())) {
                    ChapterListInfoVo data = Json.fromJson(vo.getData(), ChapterListInfoVo.class);
                    if(data == null) {
                        fragment.loading_text_view.setText("没有数据");
                    } else {
                        List<ChapterVo> list = data.getList();
                        if((list == null) || (list.isEmpty())) {
                            fragment.loading_text_view.setText("没有数据");
                        } else {
                            // Sorts ascending by getSort, so sort values 3, 1, 2 become 1, 2, 3,
                            // and the lowest becomes the selected first chapter.
                            Collections.sort(list, new ChapterSortComparator(this));
                            ChapterVo first = (ChapterVo)list.get(0);
                            first.setSelected(true);//默认第一个选中
                            fragment.loading_text_view.setVisibility(View.GONE);
                            // Replaces the shared adapter's items in place, then notifies it and
                            // lets the activity refresh its cover image.
                            fragment.activity3.getChapterAdapter().getItems().clear();
                            fragment.activity3.getChapterAdapter().getItems().addAll(list);
                            fragment.activity3.getChapterAdapter().notifyDataSetChanged();
                            fragment.activity3.updateCoverImage();
                        }
                    }
                } else {
                    fragment.loading_text_view.setText(vo.getMessage());
                }
            } else {
                fragment.loading_text_view.setText("加载失败");
            }
        }

        @Override
        public void handleFailure(GetChapterByCurriculumIdVo req, CException exception) {
            // On failure, the exception message replaces the loading text, which stays visible.
            fragment.hideLoadDialog();
            fragment.loading_text_view.setText(exception.getMessage());
        }

        static class ChapterSortComparator implements Comparator {
            final ChapterListHandler outer;
            
            ChapterSortComparator(ChapterListHandler handler) {
                super();
                outer = handler;
            }
            
            @Override
            public int compare(Object left, Object right) {
                return this.compareBySort((ChapterVo)left, (ChapterVo)right);
            }

            public int compareBySort(ChapterVo lhs, ChapterVo rhs) {
                // Negative when lhs has the smaller sort value, e.g. 1 - 3 = -2 puts lhs first.
                return lhs.getSort() - rhs.getSort();
            }
        }
    }
}
