/*
 * Shows one teacher's profile loaded by id and lets the user dial the teacher's phone or add the
 * teacher to favorites. onCreate reads the name and id from the intent extras, adds the like
 * button, and then calls loadUser, which posts the id with the session id. On success it fills the
 * views and, when a session id is present, chains a favorite-status request whose handle replaces
 * request. favoriteId is the shared state: 0 means not favorited, and both the status request and
 * addFavorite set it before refreshLikeIcon swaps the icon. Each callback dismisses the loading
 * dialog opened by loadUser or addFavorite.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.invo.UserCenterRespVo;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;
import cn.dorvetia.wawoapp.outvo.FavoriteVo;
import cn.dorvetia.wawoapp.outvo.GetFavoriteStatusVo;
import cn.dorvetia.wawoapp.outvo.IdAndSid;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

public class TeacherDetailActivity extends BaseActivity {
    
    /**
     * Intent extra keys a caller uses to pass the title text and the teacher id.
     */
    public final static String TEACHER_NAME_EXTRA="TAG_TEACHER_NAME";
    public final static String TEACHER_ID_EXTRA="TAG_TEACHER_ID";
    @InjectView(R.id.user_image)
    protected ImageView user_image;
    @InjectView(R.id.teacher_name)
    protected TextView teacher_name;
    @InjectView(R.id.teacher_good_at)
    protected TextView teacher_good_at;
    @InjectView(R.id.teacher_desc)
    protected TextView teacher_desc;
    @InjectView(R.id.teacher_product_info)
    protected TextView teacher_product_info;
    @InjectView(R.id.user_teacher_sample)
    protected TextView user_teacher_sample;
    @InjectView(R.id.user_base_inofo)
    protected TextView user_base_inofo;
    
    
    /**
     * Parsed profile response; it stays null until loadUser succeeds, and callTeacher,
     * showUserInfo and addFavorite do nothing while it is null.
     */
    UserCenterRespVo userCenter;
    /**
     * Handle of the current load: first the profile request, then the chained favorite-status
     * request.
     */
    RequestHandle request;
    private ImageButton likeButton;
    /**
     * Is -1 when the intent carries no id, and is sent to the server as is.
     */
    private int teacherId=-1;
    /**
     * 0 means not favorited; any other value switches the like icon and turns a tap into a toast
     * instead of another add.
     */
    int  favoriteId=0;;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_teacher_detail);
        this.setTitleBarStyle(true, R.color.wawo_white);
        String teacherName=this.getIntent().getStringExtra(TEACHER_NAME_EXTRA);
        this.teacherId=getIntent().getIntExtra(TEACHER_ID_EXTRA, -1);
        this.setTitleText(teacherName);
        // The like button is created before loading, so refreshLikeIcon finds it when the status
        // response arrives.
        this.initLikeButton();
        
        this.loadUser();
    }
    
    @OnClick(R.id.yuyue_button)
    public void callTeacher(){
        if(this.userCenter!=null)
        {//拨打老师的电话
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+userCenter.getInfo().getUserInfo().getMobile_phone()));  
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
            startActivity(intent);
        }
    }
    
    final void showUserInfo()
    {
        if(userCenter!=null&&userCenter.getInfo()!=null)
        {
            UserInfoDetailVo detail=userCenter.getInfo().getUserInfo();
            ImageDisplayTools.displayWithPlaceholder(detail.getBig_pic(), user_image, R.drawable.defalt_header_icon);
            teacher_name.setText(detail.getName());
            
            // Each text comes from a property looked up by numeric id; a missing property shows an
            // empty string instead of stale text.
            ServerPropertiesVo tmp= detail.findPropertiesById(24);
            teacher_good_at.setText(tmp==null?"":tmp.getValue());
            tmp= detail.findPropertiesById(17);
            teacher_desc.setText(tmp==null?"":tmp.getValue());
            tmp= detail.findPropertiesById(28);
            teacher_product_info.setText(tmp==null?"":tmp.getValue());
            tmp= detail.findPropertiesById(82);
            user_teacher_sample.setText(tmp==null?"":tmp.getValue());
            tmp= detail.findPropertiesById(62);
            user_base_inofo.setText(tmp==null?"":tmp.getValue());
        }
         
    }
    
    private void loadUser()
    {
        IdAndSid vo=new IdAndSid(this.teacherId,CashTools.getInstance(this).getSid());
        request=HttpUtil.getInstance().postJson(true, activity,"http://api.example:8082/center/api/rest/content/getUserById?source=android", vo, new JsonReqHandler<IdAndSid>(vo) {

            @Override
            public void handleSuccess(IdAndSid idvo, String response) {
                dismissLoadingDialog();;
                ResponseVo respVo=Json.fromJson(response, ResponseVo.class);
                if(respVo==null)
                {
                    dismissLoadingDialog();
                }else if("000000".equals(respVo.getCode()))
                {
                    userCenter=Json.fromJson(respVo.getData(), UserCenterRespVo.class);
                    showUserInfo();
                    // The favorite status is fetched only with a non-blank session id and a
                    // profile; otherwise the dialog is closed and the icon keeps its initial
                    // state.
                    if(StringUtils.isNotBlank(idvo.getSid())&&userCenter!=null&&userCenter.getInfo()!=null)
                    {
                        request=requestFavoriteStatus(idvo.getSid(),userCenter.getInfo().getId(),userCenter.getInfo().getType());
                    }
                    else
                    {
                        dismissLoadingDialog();
                    }
                }else
                {
                    dismissLoadingDialog();
                    showToast(respVo.getMessage());
                }
            }

            @Override
            public void handleFailure(IdAndSid idvo, CException e) {
                dismissLoadingDialog();
                showToast(e.getMessage());
            }
        });
        
        // The dialog is shown after posting so it can be given the request handle.
        this.showLoadingDialog("加载中...", request);
    }
    
    
    /* (non-Javadoc)
     * @see cn.dorvetia.wawoapp.ac.BaseActivity#isSwipeGestureEnabled()
     */
    @Override
    protected boolean isSwipeGestureEnabled() {
        // The parent's result is ignored; swipe gestures are always enabled here.
        super.isSwipeGestureEnabled();
        return true;
    }

    private  void initLikeButton()
    {
        
        int padding=ViewUtils.dpToPx(activity, 12);
        int size=ViewUtils.dpToPx(activity, 48);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        
        likeButton=new ImageButton(activity);
        likeButton.setBackgroundResource(R.drawable.y_button_selector);
        likeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        likeButton.setImageResource(R.drawable.ico_top_like_yellow);
        likeButton.setPadding(padding, padding, padding, padding);
        likeButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Logged-out users go to login with NEED_START_MAIN set to false, and an already
                // favorited teacher only gets a toast.
                if(getCurrentUser()==null)
                {
                    Intent intent=new Intent(activity,LoginActivity.class);
                    intent.putExtra("NEED_START_MAIN", false);
                    startActivity(intent);
                }else if(favoriteId==0)
                {//未收藏
                   addFavorite();
                }else
                {
                    showToast( "已收藏，在我的收藏中可删除");
                }
            }
        });
        
        this.addTitleRightView(likeButton, params);
    }

    final void addFavorite() {
        // Requires a loaded profile with user info; otherwise the tap does nothing.
        if(userCenter!=null&&userCenter.getInfo()!=null&&userCenter.getInfo().getUserInfo()!=null)
        {
            UserInfoDetailVo info=userCenter.getInfo().getUserInfo();
            FavoriteVo vo=new FavoriteVo();
            vo.setSid(CashTools.getInstance(this).getSid());
            // type is always sent as "1"; the resource id, name and type come from the loaded
            // profile.
            vo.setType("1");
            vo.setRes_id(info.getId());
            vo.setRes_name(info.getName());
            vo.setRes_type(userCenter.getInfo().getType());
            HttpUtil.getInstance().postJson(true, activity,"http://api.example:8082/center/api/rest/user/favorite?source=android", vo, new JsonReqHandler<FavoriteVo>(vo) {
                @Override
                public void handleSuccess(FavoriteVo idvo, String response) {
                    dismissLoadingDialog();
                    
                    ResponseVo respVo=Json.fromJson(response, ResponseVo.class);
                    if(respVo!=null)
                    {
                        if("000000".equals(respVo.getCode()))
                        {
                            // favoriteId takes the resource id that was sent, and refreshLikeIcon
                            // then shows the favorited icon unless that id is 0.
                            favoriteId=idvo.getRes_id();
                            refreshLikeIcon();
                        }else
                        {
                            showToast(respVo.getMessage());
                        }
                    } 
                }
                
                @Override
                public void handleFailure(FavoriteVo idvo, CException e) {
                    dismissLoadingDialog();
                    showToast(e.getMessage());
                }
            });
            
            // Shown with no request handle, unlike the dialog in loadUser.
            showLoadingDialog("收藏中...", null);
        }
    }

    /**
     * Chooses the icon from favoriteId alone: a non-zero value uses ico_top_likes_yellow and zero
     * uses ico_top_like_yellow.
     */
    final void refreshLikeIcon() {
        if(favoriteId!=0)
        {//已收藏
            likeButton.setImageResource(R.drawable.ico_top_likes_yellow);
        }else
        {//未收藏
            likeButton.setImageResource(R.drawable.ico_top_like_yellow);
        }
    }
    
    /**
     * Asks for the favorite status of a single resource id of the given type, and returns the
     * handle so the caller can keep it in request.
     */
    final RequestHandle requestFavoriteStatus(String sid,int userId,String userType)
    {
        GetFavoriteStatusVo vo =new GetFavoriteStatusVo();
        vo.setSid(sid);
        vo.setRes_type(userType);
        vo.getRes_id().add(userId);
        return HttpUtil.getInstance().postJson(true, activity,"http://api.example:8082/center/api/rest/user/getfavoritestatus?source=android", vo, new JsonReqHandler<GetFavoriteStatusVo>(vo) { 
            @Override
            public void handleSuccess(GetFavoriteStatusVo idvo, String response) {
                dismissLoadingDialog();;
                ResponseVo respVo=Json.fromJson(response, ResponseVo.class);
                if(respVo!=null)
                {
                    if("000000".equals(respVo.getCode()))
                    {
                        // Data is expected as an object whose status field is an array: for
                        // {"status":[57]} favoriteId becomes 57, while an empty array or a
                        // non-array value leaves it unchanged.
                        JSONObject reslObject=JSONObject.parseObject(respVo.getData());
                        Object olist=reslObject.get("status");
                        if(olist instanceof JSONArray)
                        {
                            JSONArray array=(JSONArray)olist;
                            if(array.size()>0)
                            {
                                favoriteId=array.getInteger(0);
                            }
                        }
                    }else
                    {
                        showToast(respVo.getMessage());
                    }
                    
                }
                // The icon is refreshed at the end of every success callback and also on failure
                // below, so it follows favoriteId whatever the response.
                refreshLikeIcon();
            }
            @Override
            public void handleFailure(GetFavoriteStatusVo idvo, CException e) {
                dismissLoadingDialog();;
                refreshLikeIcon();
                showToast(e.getMessage());
            }
        });
        
    }
}
