/*
 * Shows the user's play history as a paged pull-to-refresh list and lets them select and delete
 * entries. initList wires the adapter, the selection observer and the manage button, then starts
 * the first load. Pull gestures call loadHistory, which posts a request and passes the parsed page
 * to showRecords. The manage button moves between "管理", "编辑" and "删除"; deleting goes through
 * confirmDelete and then deleteRecords. Both requests store their handle in requestHandle, which a
 * new pull or onStop cancels.
 */
package cn.dorvetia.wawoapp.ac;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.adapter.PlayRecordItemAdpter;
import cn.dorvetia.wawoapp.ctview.IndicatorView;
import cn.dorvetia.wawoapp.dialog.QuesstionDialog;
import cn.dorvetia.wawoapp.invo.playRecord.PlayRecordListInfoVo;
import cn.dorvetia.wawoapp.invo.playRecord.PlayRecordVo;
import cn.dorvetia.wawoapp.outvo.DelBrowseHistoryVo;
import cn.dorvetia.wawoapp.outvo.GetBrowseHistoryVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PlayRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
  /**
   * Page size sent as itemcount with every history request.
   */
  public static final int ITEM_COUNT = 20;

  @InjectView(R.id.pulllistview) protected PullToRefreshListView pulllistview;
  @InjectView(R.id.no_data_layout) protected RelativeLayout no_data_layout; //无数据布局

  private View noMoreDataView;
  Button manageButton;
  PlayRecordItemAdpter adapter;
  /**
   * Last page number reported by the server; a load-more request asks for page + 1, and a refresh
   * asks for 1.
   */
  private int page = 1;
  /**
   * Handle of the latest request, either a list load or a delete, since both assign it.
   */
  private RequestHandle requestHandle;
  private QuesstionDialog questionDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fr_main_play_record);
    setTitleBarStyle(true, R.color.wawo_white);
    setTitleText("课程学习");
    initList();
  }

  protected void initList() {
    initManageButton();
    adapter = new PlayRecordItemAdpter(activity);
    // Runs on each notifyDataSetChanged. While in edit mode (label not "管理"), the label becomes
    // "删除" if any item is selected and "编辑" otherwise.
    adapter.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        super.onChanged();
        if (!StringUtils.equals(manageButton.getText().toString(), "管理")) {
          if (hasSelectedItems()) {
            manageButton.setText("删除");
          } else {
            manageButton.setText("编辑");
          }
        }

      }

      private boolean hasSelectedItems() {
        for (PlayRecordVo item : adapter.getItems()) {
          if (item.isDelSelected()) {
            return true;
          }
        }
        return false;
      }
    });
    pulllistview.setOnRefreshListener(this);
    // Starts with pull-down only; showRecords enables pull-up once the server reports more pages.
    pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    // Inflated against the list but not attached, so showRecords can add or remove it as a footer.
    noMoreDataView = LayoutInflater.from(activity).inflate(R.layout.no_more_data_view,
        pulllistview.getRefreshableView(), false);
    ((TextView) no_data_layout.findViewById(R.id.his_no_data_text_view)).setText("播放记录");
    pulllistview.setEmptyView(no_data_layout);
    pulllistview.setAdapter(adapter);
    pulllistview.setOnItemClickListener(adapter);
    // Posted so the refresh starts after the list is laid out; setRefreshing(true) shows the
    // header and runs the first load through the refresh listener.
    pulllistview.post(new Runnable() {
      @Override
      public void run() {
        pulllistview.setRefreshing(true);
      }
    });
  }

  private void initManageButton() {
    manageButton = new Button(activity);
    manageButton.setBackgroundResource(R.drawable.y_button_selector);
    manageButton.setText("管理");
    manageButton.setTextColor(IndicatorView.COLOR_SELECTED);
    manageButton.setTextSize(16);
    int size = ViewUtils.dip2px(activity, 64);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    addTitleRightView(manageButton, params);
    manageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Label-driven state machine: "管理" enters edit mode, "编辑" leaves it, and "删除" collects the
        // selected ids for deletion.
        String text = manageButton.getText().toString();
        if (StringUtils.equals(text, "编辑")) {
          adapter.setEditMode(false);
          manageButton.setText("管理");
        } else if (StringUtils.equals(text, "管理")) {
          adapter.setEditMode(true);
          manageButton.setText("编辑");
        } else if (StringUtils.equals(text, "删除")) {
          // An empty list or an empty selection drops back to "管理" without asking the server.
          if (adapter.getItems().size() <= 0) {
            showToast("没有数据");
            adapter.setEditMode(false);
            manageButton.setText("管理");
          } else {
            List<Integer> ids = new ArrayList<>(0);
            for (PlayRecordVo playRecordVo : adapter.getItems()) {
              if (playRecordVo.isDelSelected()) {
                ids.add(playRecordVo.getId());
              }
            }
            if (ids.isEmpty()) {
              showToast("没有选择数据");
              adapter.setEditMode(false);
              manageButton.setText("管理");
            } else {
              confirmDelete(manageButton, ids);
            }
          }
        }
      }
    });
  }

  @Override
  public void onStop() {
    super.onStop();
    // Stops the spinner and cancels any pending load or delete.
    pulllistview.onRefreshComplete();
    HttpUtil.cancelRequest(requestHandle);
  }

  @Override
  protected boolean isSwipeGestureEnabled() {
    // The superclass result is ignored, so swipe gestures are always enabled here.
    super.isSwipeGestureEnabled();
    return true;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Cancels the previous request so two responses cannot both rewrite the list.
    HttpUtil.cancelRequest(requestHandle);
    loadHistory(false);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    HttpUtil.cancelRequest(requestHandle);
    loadHistory(true);
  }

  private void loadHistory(final boolean loadMoreFlag) {
    final GetBrowseHistoryVo vo = new GetBrowseHistoryVo();
    // For example, with page 2 loaded, pulling up asks for page 3, while pulling down asks for
    // page 1.
    vo.setPage(loadMoreFlag ? page + 1 : 1);
    vo.setItemcount(ITEM_COUNT);
    vo.setSid(CashTools.getInstance(activity).getSid());
    String path = "http://api.example:8082/center/api/rest/user/getBrowseHistory?source=android";
    requestHandle = HttpUtil.getInstance().postJson(true, activity, path, vo, new JsonReqHandler<GetBrowseHistoryVo>(vo) {
      @Override
      public void handleSuccess(GetBrowseHistoryVo config, String responseBody) {
        if (pulllistview != null) {
          pulllistview.onRefreshComplete();
        }
        ResponseVo object = Json.fromJson(responseBody, ResponseVo.class);
        if (object != null) {
          if ("000000".equals(object.getCode())) {
            PlayRecordListInfoVo historyList = Json.fromJson(object.getData(), PlayRecordListInfoVo.class);
            if (historyList != null) {
              // On refresh the old items are dropped first. The items still shown are then put in
              // front of the new page, so historyList holds the whole list. For example, 20 shown
              // items plus 20 new ones give 40.
              if (!loadMoreFlag)
                adapter.getItems().clear();
              historyList.getBrowseHistory().addAll(0, adapter.getItems());
              showRecords(historyList, loadMoreFlag);
            } else {
              // No data parsed: only pull-down stays available.
              pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
          } else {
            showToast(object.getMessage());
          }
        }
      }

      @Override
      public void handleFailure(GetBrowseHistoryVo config, CException error) {
        showToast(error.getMessage());
        if (pulllistview != null) {
          pulllistview.onRefreshComplete();
        }
      }
    });
  }

  public void showRecords(PlayRecordListInfoVo historyList, boolean loadMoreFlag) {
    // The page comes from the response, so a later load-more continues from what the server
    // returned.
    page = historyList.getPage();
    // Replaces the adapter contents with the merged list built in loadHistory.
    adapter.getItems().clear();
    adapter.getItems().addAll(historyList.getBrowseHistory());
    adapter.notifyDataSetChanged();
    // While pagecount exceeds page, pull-up is allowed and the no-more-data footer is hidden.
    if (historyList.getPagecount() > page) {
      pulllistview.getRefreshableView().removeFooterView(noMoreDataView);
      pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
    } else {
      pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
      // Removing before adding keeps the footer from being added twice across repeated loads.
      pulllistview.getRefreshableView().removeFooterView(noMoreDataView);
      pulllistview.getRefreshableView().addFooterView(noMoreDataView);
    }
  }

  public void confirmDelete(Button editButton, final List<Integer> ids) {
    // The dialog is created once and reused across deletions.
    if (null == questionDialog) {
      questionDialog = new QuesstionDialog(activity);
      questionDialog.setConfirmTextColor(Color.argb(0xFF, 0xFE, 0x99, 0x00));
      questionDialog.setMessageTextColor(Color.argb(0xFF, 0x23, 0x23, 0x23));
    }
    // The listener is replaced on each call, so confirming deletes the ids from this call, not an
    // earlier one.
    questionDialog.setClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        deleteRecords(manageButton, ids);
      }
    });
    questionDialog.showWithMessage("确定要删除选择的记录？");
  }

  private void deleteRecords(final View view, final List<Integer> ids) {
    // The button stays disabled until a response or failure arrives, which blocks a second delete
    // from being sent meanwhile.
    view.setEnabled(false);
    DelBrowseHistoryVo delVo = new DelBrowseHistoryVo();
    delVo.setSid(CashTools.getInstance(activity).getSid());
    delVo.getIds().addAll(ids);
    String path = "http://api.example:8082/center/api/rest/user/delBrowseHistory?source=android";
    // Replaces requestHandle, so onStop or a new pull also cancels a pending delete.
    requestHandle = HttpUtil.getInstance().postJson(true, activity, path, delVo, new JsonReqHandler<DelBrowseHistoryVo>(delVo) {
      @Override
      public void handleSuccess(DelBrowseHistoryVo config, String responseBody) {
        dismissLoadingDialog();
        view.setEnabled(true);
        ResponseVo object = Json.fromJson(responseBody, ResponseVo.class);
        if (object != null) {
          if ("000000".equals(object.getCode())) {
            // Items are removed locally only after the server reports success; then edit mode ends
            // and the label resets to "管理".
            adapter.removeByIds(ids);
            adapter.notifyDataSetChanged();
            showToast("删除成功");
            adapter.setEditMode(false);
            manageButton.setText("管理");
          } else {
            // On a server error the selection and edit mode are kept, so the user can retry.
            showToast(object.getMessage());
          }
        }
      }

      @Override
      public void handleFailure(DelBrowseHistoryVo config, CException error) {
        dismissLoadingDialog();
        showToast(error.getMessage());
        view.setEnabled(true);
      }
    });
    // The loading dialog is shown after the request is posted, and both callbacks dismiss it.
    showLoadingDialog("删除中...", requestHandle);
  }
}
