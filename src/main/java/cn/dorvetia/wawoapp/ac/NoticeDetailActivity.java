/*
 * Shows one notice. onCreate reads its id from the intent and closes the screen when the id is
 * missing; otherwise loadNotice posts a one-item query carrying the session id stored at login. On
 * a success code, the first entry's name and content fill the title and body views. A null reply,
 * an empty list or any other code shows a toast instead, and every callback first dismisses the
 * loading dialog.
 */
package cn.dorvetia.wawoapp.ac;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.invo.notice.MyNoticeListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetMessageListVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.loopj.android.http.RequestHandle;

public class NoticeDetailActivity extends BaseActivity {

    public static final String EXTRA_NOTICE_ID = "TAG_NOTICE_ID";

    /**
     * -1 means no id, and it is also the default used when reading the intent.
     */
    private int noticeId = -1 ;

    @InjectView(R.id.textview) protected TextView textview;
    @InjectView(R.id.title) protected TextView title;

    private RequestHandle requestHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_system_message);

        setTitleBarStyle(true, R.color.wawo_white);

        setTitleText("系统消息详情");

        noticeId = getIntent().getIntExtra(EXTRA_NOTICE_ID, -1);

        // An intent without the extra yields -1, so the screen closes without sending any request.
        if(noticeId == -1){
            finish();
        }else{
            loadNotice();
        }

    }


    private void loadNotice(){

        GetMessageListVo vo = new GetMessageListVo();
        vo.setSid(CashTools.getInstance(activity).getSid());

        vo.setId(noticeId);
        // Page 1 with an item count of 1, together with the id, asks for a single entry; only the
        // first entry of the reply is used below.
        vo.setPage(1);
        vo.setItemcount(1);
        vo.setSubstr_content_length(Integer.MAX_VALUE);

        // The handle is kept in a field and handed to the loading dialog opened after this call.
        requestHandle = HttpUtil.getInstance().postJson(true, activity, "http://api.school.example:8082/wawo_center/api/rest/user/getMessageList?source=android", vo, new JsonReqHandler<GetMessageListVo>(vo) {
            @Override
            public void handleFailure(GetMessageListVo userObject, CException e) {
                dismissLoadingDialog() ;
                showToast(e.getMessage());
            }

            @Override
            public void handleSuccess(GetMessageListVo userObject, String content) {
                dismissLoadingDialog();

                ResponseVo tmp = Json.fromJson(content,ResponseVo.class);

                if(tmp == null){
                    showToast("没有数据");
                    return;
                }

                if("000000".equals(tmp.getCode())){
                    MyNoticeListInfoVo infoVo = Json.fromJson(tmp.getData(), MyNoticeListInfoVo.class);

                    // A null parse, a null list and an empty list all get the same no-data toast
                    // and leave both views unchanged.
                    if(infoVo == null || infoVo.getList() == null || infoVo.getList().isEmpty()){
                        showToast("没有数据");
                        return;
                    }else{

                        title.setText(infoVo.getList().get(0).getName());
                        textview.setText(infoVo.getList().get(0).getContent()); ;
                    }

                }else{
                    showToast(tmp.getMessage());
                }

            }
        });

        showLoadingDialog("获取消息....",requestHandle);

    }
}
