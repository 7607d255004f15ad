/*
 * Shows one news item. onCreate reads the id from the intent, and loadInfo posts it with the
 * cached sid. The success callback passes the ClassDetailVo to showInfo, which fills the title and
 * time and loads the HTML between two asset fragments. Without an id the screen closes before any
 * request.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ctview.SlWebView;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.outvo.IdAndSid;
import cn.dorvetia.wawoapp.util.AessetTools;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.IWawoCallback;

import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

/**
 * 资讯详情: title, publish time and the HTML text (product desc) of one news item.
 */
public class InfoDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the item id; reading it yields -1 when the extra is absent.
     */
    public final static String ID_EXTRA = "TAG_ID";

    @InjectView(R.id.info_title)
    protected TextView info_title;
    @InjectView(R.id.info_time)
    protected TextView info_time;
    @InjectView(R.id.info_webview)
    protected SlWebView info_webview;

    private int infoId = -1;
    RequestHandle request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_info_detail);
        this.setTitleBarStyle(true, R.color.wawo_white);
        this.setTitleText("资讯详情");
        // A missing extra gives -1, which finishes the activity before loadInfo is reached.
        this.infoId = getIntent().getIntExtra(ID_EXTRA, -1);
        if (infoId == -1) {
            finish();
        } else {
            loadInfo();
        }
    }

    /**
     * With no product only the item name is known, so the time is cleared and the web view shows
     * just the empty asset wrapper.
     */
    final void showInfo(ClassDetailVo info) {
        ProductVo product = info.getProduct();
        if (product == null) {
            info_title.setText(info.getName());
            info_time.setText("");
            showHtml("");
        } else {
            info_title.setText(product.getName());
            info_time.setText(DateTimeTool.formatDateMinute(product.getCreate_time()));
            showHtml(product.getDesc());
        }
    }

    /**
     * Page = start asset + content + end asset. Blank content becomes empty so the wrapper still
     * loads. The charset is given in the mime type, and the encoding argument is null.
     */
    private void showHtml(String content) {
        StringBuilder builder = new StringBuilder(AessetTools.readAssetFile(activity, "info_html_start.txt"));
        builder.append(StringUtils.isBlank(content) ? "" : content);
        builder.append(AessetTools.readAssetFile(activity, "info_html_end.txt"));
        info_webview.loadData(builder.toString(), "text/html; charset=UTF-8", null);
    }

    private void loadInfo() {
        // The request body pairs the item id with the sid cached by CashTools.
        IdAndSid vo = new IdAndSid(this.infoId, CashTools.getInstance(this).getSid());
        request = HttpUtil.getInstance().postJson(true, activity, "http://api.course.example:8082/center/api/rest/content/getCurriculumById?source=android", vo, new IWawoCallback<ClassDetailVo>() {

            @Override
            public void onSuccess(ClassDetailVo info) {
                dismissLoadingDialog();
                // A successful call with a null body means no item matched the id.
                if (info == null) {
                    showToast("资讯不存在");
                } else {
                    showInfo(info);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                showToast(message);
            }
        });

        // Shown after postJson returns so the dialog can be given the request handle; both
        // callbacks dismiss it.
        this.showLoadingDialog("加载中...", request);
    }

    /**
     * This screen always allows the swipe gesture, whatever the base class would return.
     */
    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }
}
