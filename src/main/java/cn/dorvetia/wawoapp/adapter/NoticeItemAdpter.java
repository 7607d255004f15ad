/*
 * Shows notices in swipeable RightDeleteMenu rows, marks a notice read on the server before
 * opening it, and deletes it on the server when its revealed menu is tapped. bindView attaches an
 * ItemClickListner to both the content and menu areas; the listener opens NoticeDetailActivity
 * directly, goes through markAsRead, or calls removeNotice. Each request stores its handle in the
 * shared requestHandle field and hands it to the activity's loading dialog, which is dismissed on
 * both success and failure. Local data changes only after the server reply's code equals "000000".
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.NoticeDetailActivity;
import cn.dorvetia.wawoapp.ctview.RightDeleteMenu;
import cn.dorvetia.wawoapp.invo.notice.MyNoticeVo;
import cn.dorvetia.wawoapp.outvo.MarkNoticeStatusVo;
import cn.dorvetia.wawoapp.outvo.RemoveNoticeVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.loopj.android.http.RequestHandle;

public class NoticeItemAdpter extends SpBaseAdapter<MyNoticeVo> {

    public NoticeItemAdpter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindView(int position, View view, MyNoticeVo item) {
        // The cast needs notice_item's root to be a RightDeleteMenu; createView only returns views
        // inflated from that layout or recycled ones.
        RightDeleteMenu v = (RightDeleteMenu) view;
        // New listeners are attached on every bind so a recycled row's listeners carry the current
        // position instead of the one it was first bound with.
        SPViewHodler.findView(view, R.id.menu_layout).setOnClickListener(new ItemClickListner(position, v));
        SPViewHodler.findView(view, R.id.content_layout).setOnClickListener(new ItemClickListner(position, v));
        TextView timeText = SPViewHodler.findView(view, R.id.time_text);
        TextView nameText = SPViewHodler.findView(view, R.id.name_text);
        View readedPoint = SPViewHodler.findView(view, R.id.readed_point);
        TextView content = SPViewHodler.findView(view, R.id.content);

        String format = DateTimeTool.formatDateTime(item.getCreate_time());
        timeText.setText(format);
        nameText.setText(item.getName());
        content.setText(item.getContent());
        // The unread dot shows for any is_read value other than 1; INVISIBLE keeps its space so
        // the row layout does not shift.
        if (item.getIs_read() == 1) {
            readedPoint.setVisibility(View.INVISIBLE);
        } else {
            readedPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null || !(convertView instanceof ViewGroup)) {
            view = inflater.inflate(R.layout.notice_item, parent, false);
        } else {
            view = convertView;
        }
        // A reused row may still have its menu swiped open; the close is posted to the view's
        // message queue, so it runs after createView returns rather than during it.
        final RightDeleteMenu v = (RightDeleteMenu) view;
        v.post(new Runnable() {
            @Override
            public void run() {
                v.setMenuOpen(false, false);
            }
        });
        return view;
    }

    /**
     * Sends state 1 for this single notice id with the cached sid; only on a "000000" reply is the
     * local item set to read, the list redrawn and the detail screen opened, so a failed update
     * leaves the notice unread and unopened.
     */
    private void markAsRead(final MyNoticeVo item) {
        final MarkNoticeStatusVo obj = new MarkNoticeStatusVo();
        obj.setSid(CashTools.getInstance(activity).getSid());
        obj.getIds().add(item.getId());
        obj.setState(1);
        requestHandle = HttpUtil.getInstance().postJson(true, activity, "http://api.example:8082/app_center/api/rest/user/updateMessageState?source=android", obj, new JsonReqHandler<MarkNoticeStatusVo>(obj) {

            @Override
            public void handleSuccess(MarkNoticeStatusVo obj, String response) {
                activity.dismissLoadingDialog();
                ResponseVo r = Json.fromJson(response, ResponseVo.class);
                // A null parse result falls through with no toast; the loading dialog has already
                // been dismissed above.
                if (r != null) {
                    if ("000000".equals(r.getCode())) {
                        item.setIs_read(1);
                        // Redraws so the unread dot disappears before the detail screen covers the
                        // list.
                        notifyDataSetChanged();
                        Intent intent = new Intent(activity, NoticeDetailActivity.class);
                        intent.putExtra("TAG_NOTICE_ID", item.getId());
                        activity.startActivity(intent);
                    } else {
                        activity.showToast(r.getMessage());
                    }
                }
            }

            @Override
            public void handleFailure(MarkNoticeStatusVo obj, CException error) {
                activity.dismissLoadingDialog();
                activity.showToast(error.getMessage());
            }
        });
        activity.showLoadingDialog("请求中...", requestHandle);
    }

    /**
     * Holds the row position and menu view captured at bind time; onClick tells the two click
     * targets apart by view id.
     */
    private class ItemClickListner implements View.OnClickListener {
        private int position;
        private RightDeleteMenu v;

        public ItemClickListner(int position, RightDeleteMenu v) {
            this.position = position;
            this.v = v;
        }

        @Override
        public void onClick(View v2) {
            MyNoticeVo item = getItem(position);

            // Content taps on a notice with is_read 0 go through markAsRead; any other value opens
            // the detail directly.
            if (v2.getId() == R.id.content_layout) {
                if (item.getIs_read() == 0) {
                    markAsRead(item);
                } else {
                    Intent intent = new Intent(activity, NoticeDetailActivity.class);
                    intent.putExtra("TAG_NOTICE_ID", item.getId());
                    activity.startActivity(intent);
                }
            } else if (v2.getId() == R.id.menu_layout) {
                removeNotice(item, v);
            }

        }
    }

    /**
     * Asks the server to remove this one notice id; on a "000000" reply the item leaves the
     * adapter's list, the list is redrawn and the menu closed with setMenuOpen(false, true). Other
     * codes show the server message and keep the item.
     */
    private void removeNotice(final MyNoticeVo item, final RightDeleteMenu v) {
        final RemoveNoticeVo obj = new RemoveNoticeVo();
        obj.setSid(CashTools.getInstance(activity).getSid());
        obj.getIds().add(item.getId());
        requestHandle = HttpUtil.getInstance().postJson(true, activity, "http://api.example:8082/app_center/api/rest/user/removeMessageList?source=android", obj, new JsonReqHandler<RemoveNoticeVo>(obj) {

            @Override
            public void handleSuccess(RemoveNoticeVo obj, String response) {
                activity.dismissLoadingDialog();
                ResponseVo r = Json.fromJson(response, ResponseVo.class);
                if (r != null) {
                    if ("000000".equals(r.getCode())) {
                        getItems().remove(item);
                        notifyDataSetChanged();
                        v.setMenuOpen(false, true);
                    } else {
                        activity.showToast(r.getMessage());
                    }
                }
            }

            @Override
            public void handleFailure(RemoveNoticeVo obj, CException error) {
                activity.dismissLoadingDialog();
                activity.showToast(error.getMessage());
            }
        });
        activity.showLoadingDialog("删除中...", requestHandle);
    }

    /**
     * Handle of the latest request from either markAsRead or removeNotice; each call overwrites
     * it.
     */
    private RequestHandle requestHandle;

}
