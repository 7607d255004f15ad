/*
 * Shows a pull-to-refresh list of comments for the tag id passed in the intent, and lets a
 * logged-in user post a new comment. onCreate configures the list and posts setRefreshing, which
 * leads into onPullDownToRefresh and loadComments(false). A successful response keeps the already
 * shown items ahead of the new page, and showComments replaces the adapter's contents and
 * broadcasts the new total. showComments also enables pull-up only while more pages remain. The
 * page counter, the adapter's item list and requestHandle are shared state, and each pull cancels
 * the previous request before starting another.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.adapter.CommentsListAdpter;
import cn.dorvetia.wawoapp.invo.mainondemand.CommentListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetCommentsVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.RequestUtils;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

public class CommentsListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Sent as the item count of every page request.
     */
    public static final int PAGE_ITEM_COUNT = 20;

    @InjectView(R.id.comment_et)
    protected EditText comment_et;

    /**
     * Page number last reported by the server; load-more asks for page + 1.
     */
    protected int page = 1;

    @InjectView(R.id.no_data_layout)
    protected RelativeLayout no_data_layout;

    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;

    CommentsListAdpter commentsAdapter;

    public static final String CURRENT_COMMENT_COUNT_KEY = "CURRENT_COMMENT_COUNT";
    public static final String TAG_ID_KEY = "TAG_ID";
    /**
     * Stays -1 when the intent carries no tag id, and onCreate then finishes the activity.
     */
    private int tagId;

    /**
     * Handle of the latest list request, passed to HttpUtil.cancelRequest before each new load.
     */
    private RequestHandle requestHandle;
    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_comments_list);
        setTitleBarStyle(true, R.color.x_page_bg);
        setTitleText("评论详情");

        tagId = getIntent().getIntExtra(TAG_ID_KEY, -1);

        if (tagId == -1) {
            finish();
        } else {
            commentsAdapter = new CommentsListAdpter(activity);
            pulllistview.setOnRefreshListener(this);
            ((TextView) no_data_layout.findViewById(R.id.his_no_data_text_view)).setText("还没有评论");
            pulllistview.setEmptyView(no_data_layout);
            // Only pull-down at first; showComments switches to BOTH once the server reports
            // further pages.
            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            pulllistview.setAdapter(commentsAdapter);

            // Posted so it runs after the list is laid out; starting the refresh calls
            // onPullDownToRefresh, which loads the first page.
            pulllistview.post(new Runnable() {
                @Override
                public void run() {
                    pulllistview.setRefreshing(true);
                }
            });
        }

    }

    @OnClick(R.id.send_button)
    public void sendComment() {
        // A missing user and a blank session id each open LoginActivity with NEED_START_MAIN false
        // and return without posting.
        if (getCurrentUser() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("NEED_START_MAIN", false);
            startActivity(intent);
            return;
        }

        if (StringUtils.isBlank(CashTools.getInstance(activity).getSid())) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("NEED_START_MAIN", false);
            startActivity(intent);
            return;
        }

        String content = comment_et.getText().toString();
        // Whitespace-only input counts as blank and only shows a toast.
        if (StringUtils.isBlank(content)) {
            showToast("请先输入内容");
        } else {
            RequestUtils.postComment(activity, content, CashTools.getInstance(activity).getSid(), tagId, new RequestUtils.CommentReuslt() {
                @Override
                public void onCommentResult(boolean result, String msg) {
                    if (result) {
                        showToast("评论成功");
                        // Reloads from page 1 so the new comment appears, then clears the input.
                        pulllistview.setRefreshing(true);
                        comment_et.setText("");
                    } else {
                        showToast(msg);
                    }
                }
            });
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        HttpUtil.cancelRequest(requestHandle);
        loadComments(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        HttpUtil.cancelRequest(requestHandle);
        loadComments(true);
    }

    /**
     * isload true requests the next page and appends it, false requests page 1 and replaces the
     * list; for example, with page 2 shown, load-more asks for page 3.
     */
    private void loadComments(final boolean isload) {
        GetCommentsVo commentsVo = new GetCommentsVo();
        commentsVo.setPage(isload ? (page + 1) : 1);
        commentsVo.setItemcount(PAGE_ITEM_COUNT);
        commentsVo.setRes_id(tagId);

        requestHandle = HttpUtil.getInstance().postJson(false,
                activity,
                "http://edu.example:8082/app_center/api/rest/content/getComment?source=android",
                commentsVo,
                new JsonReqHandler<GetCommentsVo>(commentsVo) {

                    @Override
                    public void handleSuccess(GetCommentsVo request,
                                            String response) {
                        // Stops the spinner before parsing, so it also ends when the code is not
                        // success or the body does not parse.
                        pulllistview.onRefreshComplete();

                        ResponseVo info = Json.fromJson(response, ResponseVo.class);
                        if (info != null) {
                            // Only code "000000" counts as success; any other code shows the
                            // server's message.
                            if ("000000".equals(info.getCode())) {

                                CommentListInfoVo packVo = Json.fromJson(info.getData(), CommentListInfoVo.class);
                                if (packVo != null) {

                                    // A refresh empties the adapter first, so nothing is prepended
                                    // and the list becomes just page 1; for example, 20 shown plus
                                    // a 20-item load-more page gives 40.
                                    if (!isload) {
                                        commentsAdapter.getItems().clear();
                                    }
                                    // keep the already loaded comments ahead of the new page
                                    packVo.getList().addAll(0, commentsAdapter.getItems());
                                    showComments(packVo, isload);
                                } else {
                                    // Without parsable list data, load-more is turned off.
                                    pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                            } else {
                                showToast(info.getMessage());
                            }
                        }
                    }

                    @Override
                    public void handleFailure(GetCommentsVo request,
                                            CException error) {
                        showToast(error.getMessage());
                        pulllistview.onRefreshComplete();
                    }

                });
    }

    /**
     * The list passed in already holds every item to show, because loadComments prepended the
     * existing ones.
     */
    public void showComments(CommentListInfoVo knowledgeInfo, boolean isLoad) {

        Intent intent = new Intent("cn.dorvetia.wawoapp.app.data.change");
        intent.putExtra("APP_DATA_CHANGE_KEY", "COMMENT_COUNT_CHANGE");

        // Receivers get the server's total comment count together with the tag id it belongs to.
        intent.putExtra(CURRENT_COMMENT_COUNT_KEY, knowledgeInfo.getTotal());

        intent.putExtra(TAG_ID_KEY, tagId);

        sendBroadcast(intent);

        // Taken from the response rather than counted locally.
        page = knowledgeInfo.getPage();
        // Cleared before adding because the merged list already contains the old items; skipping
        // this would duplicate them.
        commentsAdapter.getItems().clear();

        commentsAdapter.getItems().addAll(knowledgeInfo.getList());

        commentsAdapter.notifyDataSetChanged();

        // For example, pagecount 3 with page 2 allows pull-up, but at page 3 only pull-down
        // remains, with a toast if this was a load-more.
        if (knowledgeInfo.getPagecount() > page) {
            pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            if (isLoad) {
                showToast("没有更多啦!!!");
            }
            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

    }
}
