/*
 * Search screen with two panels: a history panel listing past keywords from the search DAO, and a
 * result panel. As the user types, the text watcher narrows the history list. The search button
 * posts the keyword to the search endpoint and saves it to history. On a success code, the screen
 * swaps to the result panel and fills the result adapter from seven lists in the response.
 * historyEntities holds the full history, and historyAdapter's items are a filtered copy of it, so
 * every change to the history must update both and then notify the adapter.
 */
package cn.dorvetia.wawoapp.ac;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.adapter.SearchHistoryListAdapter;
import cn.dorvetia.wawoapp.adapter.SearchResultItemAdpter;
import cn.dorvetia.wawoapp.dao.entity.SearchEntity;
import cn.dorvetia.wawoapp.invo.search.SearchBaseVo;
import cn.dorvetia.wawoapp.invo.search.SearchListInfoVo;
import cn.dorvetia.wawoapp.outvo.SearchVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.TextFileUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;
    @InjectView(R.id.result_no_data_layout)
    protected ViewGroup result_no_data_layout;
    @InjectView(R.id.result_textview2)
    protected TextView result_textview2;
    @InjectView(R.id.result_tag_layout)
    protected View result_tag_layout;

    @InjectView(R.id.line2)
    protected View line2;
    @InjectView(R.id.search_titlebar)
    protected View search_titlebar;
    @InjectView(R.id.search_et)
    protected EditText search_et;
    @InjectView(R.id.history_layout)
    protected View history_layout;
    @InjectView(R.id.result_layout)
    protected View result_layout;
    @InjectView(R.id.histroy_list_view)
    protected ListView histroy_list_view;

    @InjectView(R.id.clear_history_button)
    protected View clear_history_button;
    @InjectView(R.id.histroy_no_data_layout)
    protected ViewGroup histroy_no_data_layout;

    /**
     * Full history, never null once initHistoryView has run. Blank input restores the shown list
     * from it, and each filter reads from it.
     */
    List<SearchEntity> historyEntities;
    /**
     * Its items are the rows on screen: all of historyEntities, or only the entries matching the
     * current text.
     */
    SearchHistoryListAdapter historyAdapter;

    private SearchResultItemAdpter resultAdapter;

    /**
     * Starts at 1 and is not changed in this class, so doSearch sends page 2 when isFreshMode is
     * true and page 1 otherwise.
     */
    private int page = 1;

    /**
     * Handle of the latest search request. The pull handlers cancel it before starting a new
     * search, and the loading dialog is given it.
     */
    private RequestHandle requestHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The calls below touch the injected views, so they run after the layout is set.
        setContentView(R.layout.ac_search);
        // The screen opens on the history panel, and only a successful search switches to results.
        history_layout.setVisibility(View.VISIBLE);
        result_layout.setVisibility(View.GONE);
        search_et.addTextChangedListener(searchTextWatcher);
        initHistoryView();
        initResultView();

        search_et.setHint("搜索导师、课程、资讯、活动");

    }

    /**
     * The superclass result is ignored, and swipe gestures are always reported as enabled.
     */
    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }

    private void initResultView() {
        // Pull gestures are turned off for this list, so the two refresh callbacks are not
        // triggered by pulling it in this setup.
        pulllistview.setMode(PullToRefreshBase.Mode.DISABLED);

        resultAdapter = new SearchResultItemAdpter(activity);

        TextView no_data_text_view = (TextView) result_no_data_layout.findViewById(R.id.result_no_data_text_view);
        no_data_text_view.setText("您搜索的结果不存在");
        // The "no results" layout shows whenever resultAdapter holds no items.
        pulllistview.setEmptyView(result_no_data_layout);
        pulllistview.setAdapter(resultAdapter);
        // Taps on result rows are handled by the result adapter itself.
        pulllistview.setOnItemClickListener(resultAdapter);


    }

    /**
     * The count is set to "0" first, so a null payload still shows zero. The shown number is the
     * server's total, not the number of rows; a total of 5 shows "5" even if fewer items arrive.
     * Items are replaced, not appended, in the order c, s, t, o, news, schame, project.
     */
    private void showSearchResult(SearchListInfoVo searchListInfoVo, boolean isFreshMode) {
        result_textview2.setText("0");
        if (null != searchListInfoVo) {
            int total = searchListInfoVo.getTotal();
            result_textview2.setText("" + total);

            List<SearchBaseVo> allItems = resultAdapter.getItems();

            allItems.clear();
            allItems.addAll(searchListInfoVo.getcList());
            allItems.addAll(searchListInfoVo.getsList());
            allItems.addAll(searchListInfoVo.gettList());
            allItems.addAll(searchListInfoVo.getoList());
            allItems.addAll(searchListInfoVo.getNewsList());
            allItems.addAll(searchListInfoVo.getSchameList());
            allItems.addAll(searchListInfoVo.getProjectList());
            resultAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void dispatchDataChange(Intent intent) {
        super.dispatchDataChange(intent);
        String s = intent.getStringExtra("APP_DATA_CHANGE_KEY");

        if (StringUtils.equals(s, "COMMENT_COUNT_CHANGE")) {

            int commentCount = intent.getIntExtra("CURRENT_COMMENT_COUNT", 0);
            int tagId = intent.getIntExtra("TAG_ID", -1);
            if (-1 != tagId) {

                // Only the first item whose id equals the tag is looked at. The loop stops there
                // even when that item has no product.
                for (SearchBaseVo item : resultAdapter.getItems()) {
                    if (tagId == item.getId()) {
                        if (null != item.getProduct()) {
                            item.getProduct().setComment_count(commentCount);
                            resultAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }


            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Any search still in flight is cancelled, so an older response cannot overwrite the new
        // one.
        HttpUtil.cancelRequest(requestHandle);
        this.doSearch(true, search_et.getText().toString(), "All");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        HttpUtil.cancelRequest(requestHandle);
        this.doSearch(false, search_et.getText().toString(), "All");
    }

    /**
     * Builds the request from the session id and keyword and posts it as JSON. The type field is
     * always the literal "All". The response handler runs on success or failure and closes the
     * loading dialog in both cases.
     */
    private void doSearch(final boolean isFreshMode, String keyword, String searchType) {

        SearchVo searchVo = new SearchVo();
        searchVo.setSid(CashTools.getInstance(activity).getSid());
        searchVo.setKeyword(keyword);
        // With page at 1: isFreshMode true sends 2, and false sends 1.
        searchVo.setPage(isFreshMode ? page + 1 : 1);
        searchVo.setType("All");

        requestHandle = HttpUtil.getInstance().postJson(true, this, "http://api.example:8082/app_center/api/rest/content/search?source=android", searchVo, new JsonReqHandler<SearchVo>(searchVo) {
            @Override
            public void handleSuccess(SearchVo request, String json) {

                // dump the raw response to a text file
                TextFileUtils.writeTextFile(activity, json, "搜索结果.js");

                // The dialog closes before parsing, so every success path, including a bad
                // payload, ends with it gone.
                dismissLoadingDialog();

                // A body that does not parse to a ResponseVo yields a retry prompt instead of a
                // crash.
                ResponseVo responseVo = Json.fromJson(json, ResponseVo.class);
                if (null == responseVo) {
                    showToast("请重试");
                } else {
                    // "000000" is treated as the only success code. Any other code shows the
                    // server's message and leaves the panels unchanged.
                    if ("000000".equals(responseVo.getCode())) {

                        // The history panel is hidden and the result panel shown, while the tag
                        // row and its divider stay hidden.
                        history_layout.setVisibility(View.GONE);
                        result_layout.setVisibility(View.VISIBLE);
                        result_tag_layout.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        SearchListInfoVo searchListInfoVo = Json.fromJson(responseVo.getData(), SearchListInfoVo.class);
                        showSearchResult(searchListInfoVo, isFreshMode);

                    } else {
                        showToast(responseVo.getMessage());
                    }
                }

            }

            @Override
            public void handleFailure(SearchVo request, CException cException) {
                dismissLoadingDialog();
                showToast(cException.getMessage());
            }
        });
        // Placed after postJson because the dialog needs the handle that call returns.
        showLoadingDialog("搜索中...", requestHandle);

    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // The text is trimmed first, so "  " counts as blank and restores the full history, while
        // " ja" filters by "ja".
        @Override
        public void afterTextChanged(Editable s) {
            String keyWorkd = search_et.getText().toString().trim();
            if (StringUtils.isBlank(keyWorkd)) {
                historyAdapter.getItems().clear();
                historyAdapter.getItems().addAll(historyEntities);
                historyAdapter.notifyDataSetChanged();
            } else {
                filterHistory(keyWorkd);
            }


        }
    };


    /**
     * Rebuilds the shown rows from historyEntities by case-sensitive substring match; for example,
     * "ja" keeps "java" but not "Java". A blank keyword leaves the list empty.
     */
    private void filterHistory(String keyWorkd) {
        historyAdapter.getItems().clear();

        if (StringUtils.isBlank(keyWorkd)) {

        } else {
            for (SearchEntity h : historyEntities) {
                if (StringUtils.contains(h.getSearchName(), keyWorkd)) {
                    historyAdapter.getItems().add(h);
                }
            }
        }
        historyAdapter.notifyDataSetChanged();
    }

    private void initHistoryView() {

        // The DAO may return null, which becomes an empty list so later loops and addAll calls
        // need no null checks.
        historyEntities = WawoApp.getInstance().getSearchDao().getAllSearches();

        if (null == historyEntities) {
            historyEntities = new ArrayList<>(0);
        }
        historyAdapter = new SearchHistoryListAdapter(activity);
        // Hides the clear button whenever the shown history is empty, including after filtering
        // leaves no matches. It is registered before the first notify so the button starts in the
        // right state.
        historyAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (historyAdapter.getCount() == 0) {
                    clear_history_button.setVisibility(View.GONE);
                } else {
                    clear_history_button.setVisibility(View.VISIBLE);
                }
            }
        });
        historyAdapter.getItems().addAll(historyEntities);
        historyAdapter.notifyDataSetChanged();

        TextView no_data_text_view = (TextView) histroy_no_data_layout.findViewById(R.id.his_no_data_text_view);
        no_data_text_view.setText("没有搜索历史");
        // The "no history" layout shows whenever the filtered list is empty.
        histroy_list_view.setEmptyView(histroy_no_data_layout);
        histroy_list_view.setAdapter(historyAdapter);
        histroy_list_view.setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the adapter's current, possibly filtered rows, not historyEntities.
        // Setting the text fires the watcher, which filters the history to that name.
        SearchEntity searchEntity = historyAdapter.getItem(position);
        search_et.setText(searchEntity.getSearchName());


    }

    @OnClick(R.id.search_button)
    public void onSearchButtonClick() {
        String keyworkd = search_et.getText().toString();
        // Only a zero-length keyword is rejected here; whitespace passes, unlike the trimmed check
        // in the watcher.
        if (StringUtils.isEmpty(keyworkd)) {
            showToast("关键字不能为空");

        } else {
            doSearch(false, keyworkd, "All");
            SearchEntity searchEntity = new SearchEntity();
            searchEntity.setSearchName(keyworkd);
            searchEntity.setSearch_type("All");
            searchEntity.setSearchTime(System.currentTimeMillis());

            // The lookup by name runs before the save, because afterwards the entry would always
            // be found.
            boolean isNew = WawoApp.getInstance().getSearchDao().findById(SearchEntity.class, searchEntity.getSearchName()) == null;
            WawoApp.getInstance().getSearchDao().save(searchEntity);

            // The in-memory history changes only when findById by name returns null before the
            // save. The entry goes first in historyEntities but last in the shown rows.
            if (isNew) {
                historyEntities.add(0, searchEntity);
                historyAdapter.getItems().add(searchEntity);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Drops the stored table and then empties both in-memory lists. The notify makes the observer
     * hide this button.
     */
    @OnClick(R.id.clear_history_button)
    public void clearHistory() {
        WawoApp.getInstance().getSearchDao().dropTable(SearchEntity.class);
        historyEntities.clear();
        historyAdapter.getItems().clear();
        historyAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.main_left_menu_button)
    public void goBack() {
        onBackPressed();
    }

    @OnClick(R.id.clear_button)
    public void clearSearchText() {
        // Setting empty text fires the watcher, which restores the full history list.
        search_et.setText("");
    }
}
