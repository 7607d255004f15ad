/*
 * Shows the signed-in user's profile (avatar, masked phone, real name, nickname, area) and lets
 * the user edit it. initViews draws the avatar, fetches the profile into userInfo and registers a
 * local broadcast receiver. Text edits go through UserModifyInputActivity, whose result comes back
 * through that receiver. Area edits come from a picker window. Both paths build a UserInfoUpdateVo
 * and call updateUserInfo, whose success handler patches userInfo and the stored UserEntity,
 * broadcasts a data-change intent and redraws the views. Nickname and area property ids depend on
 * the role: role 2 uses 94 and 87, and other roles use 30 and 11.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.AppConstant;
import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.ac.UserModifyHeaderIconActivity;
import cn.dorvetia.wawoapp.ac.UserModifyInputActivity;
import cn.dorvetia.wawoapp.bean.UserModifyInputBean;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.invo.UserCenterRespVo;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;
import cn.dorvetia.wawoapp.outvo.OutPropertieVo;
import cn.dorvetia.wawoapp.outvo.UserInfoUpdateVo;
import cn.dorvetia.wawoapp.util.AessetTools;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.ScreenUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import com.loopj.android.http.RequestHandle;
import com.seldetix.pikerview.area.AreaBean;
import com.seldetix.pikerview.area.AreaSelectWindow;
import com.seldetix.pikerview.area.AreaSelectedListener;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MainUserCenterFragment extends BaseFragment {

    /**
     * These fields are filled by the generated injector before initViews runs, and the injector's
     * reset sets them back to null.
     */
    @InjectView(R.id.header_icon) protected ImageView header_icon;
    @InjectView(R.id.name_layout) protected View name_layout;

    @InjectView(R.id.nike_name_text) protected TextView nike_name_text;
    @InjectView(R.id.moblie_text) protected TextView moblie_text;
    @InjectView(R.id.user_true_name_text) protected TextView user_true_name_text;
    @InjectView(R.id.user_area_text) protected TextView user_area_text;

    /**
     * This is the profile from the last successful fetch. It stays null until then, and while it
     * is null the receiver and the area callback send no updates.
     */
    UserInfoDetailVo userInfo;
    /**
     * The window is built on the first area click and reused after that.
     */
    private AreaSelectWindow areaWindow;
    /**
     * The receiver is kept here so onDestroy can unregister the same instance.
     */
    private BroadcastReceiver receiver;


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_main_user_center, container, false);
    }

    @Override
    protected void initViews() {
        // The name row starts disabled, and refreshUserInfoView enables it only when the name is
        // still unset.
        name_layout.setEnabled(false);
        refreshHeaderIcon();
        loadUserCenter();
        // Edit results arrive only while this receiver is registered. It is removed in onDestroy.
        registerUserInputReceiver();
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void registerUserInputReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // This is the JSON form of the bean that startUserModifyInput sent, with the
                // user's input filled in. Its viewId tells which row was edited.
                String userInputJson = intent.getStringExtra("TAG_USER_MODITY_INPUT_BEAN");
                final UserEntity entity = activity.getCurrentUser();
                if (StringUtils.isNotBlank(userInputJson) && entity != null && userInfo != null) {
                    UserModifyInputBean userModifyBean = Json.fromJson(userInputJson, UserModifyInputBean.class);
                    // A name edit sets the name field directly. A nickname edit is sent as a
                    // property entry whose id depends on the role.
                    if (userModifyBean.getViewId() == R.id.name_layout) {
                        UserInfoUpdateVo updateVo = new UserInfoUpdateVo();
                        updateVo.setSid(CashTools.getInstance(activity).getSid());
                        updateVo.setUser_id(entity.getId());
                        updateVo.setName(userModifyBean.getResultVaule());

                        updateUserInfo(updateVo);
                    } else if (userModifyBean.getViewId() == R.id.nick_name_layout) {
                        UserInfoUpdateVo updateVo = new UserInfoUpdateVo();
                        updateVo.setSid(CashTools.getInstance(activity).getSid());
                        updateVo.setUser_id(entity.getId());
                        OutPropertieVo propertie = new OutPropertieVo();
                        propertie.setValue(userModifyBean.getResultVaule());
                        // the nickname property id depends on the user's role
                        if (userInfo.getRoleId() == 2) {
                            propertie.setPropertiesId(94);
                        } else {
                            propertie.setPropertiesId(30);
                        }
                        updateVo.getInfo().add(propertie);
                        updateUserInfo(updateVo);
                    }
                }
            }
        };

        // The receiver is registered with LocalBroadcastManager, so it hears only this action sent
        // through the app's local manager.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("cn.dorvetia.wawoapp.app.user.input.result"));
    }

    private void updateUserInfo(UserInfoUpdateVo updateVo) {
        // The handler carries updateVo back as req, so the success code can tell which field was
        // changed.
        RequestHandle requestTag = HttpUtil.getInstance().postJson(true, activity, "http://server.example:8082/wawo_center/api/rest/user/updateUserById?source=android", updateVo, new JsonReqHandler<UserInfoUpdateVo>(updateVo) {
            @Override
            public void handleSuccess(UserInfoUpdateVo req, String responseText) {
                hideLoadDialog();
                ResponseVo respose = Json.fromJson(responseText, ResponseVo.class);
                if (respose == null) {
                    showMessage("");
                } else {
                    // Only the code "000000" counts as success. Any other code shows the server's
                    // message.
                    if ("000000".equals(respose.getCode())) {
                        String name = req.getName();
                        // A non-blank name means this was a name update. Otherwise the request is
                        // treated as a list of property updates.
                        if (StringUtils.isNotBlank(name)) {
                            userInfo.setName(name);
                            UserEntity entity = activity.getCurrentUser();
                            if (entity != null) {
                                entity.setName(name);
                                WawoApp.getInstance().getUserDao().save(entity);
                            }
                            Intent data = new Intent("cn.dorvetia.wawoapp.app.data.change");
                            data.putExtra("APP_DATA_CHANGE_KEY", "USER_HEADER_TRUE_NAME_CHANGE");
                            activity.sendBroadcast(data);
                        } else {
                            List<OutPropertieVo> list = req.getInfo();
                            if (list != null && userInfo != null) {
                                for (OutPropertieVo outp : list) {
                                    // Only properties already present in userInfo are patched. Ids
                                    // the profile lacks are skipped, so nothing is drawn for them.
                                    ServerPropertiesVo serverProperties = userInfo.findPropertiesById(outp.getPropertiesId());
                                    if (serverProperties != null) {
                                        serverProperties.setValue(outp.getValue());

                                        // Ids 30 and 94 are the nickname ids of the two role
                                        // branches, so only those also update the stored user and
                                        // notify listeners. Area ids 11 and 87 change only
                                        // userInfo.
                                        if (outp.getPropertiesId() == 30 || outp.getPropertiesId() == 94) {
                                            UserEntity entity = activity.getCurrentUser();
                                            if (entity != null) {
                                                entity.setNickName(outp.getValue());
                                                WawoApp.getInstance().getUserDao().save(entity);

                                                Intent data = new Intent("cn.dorvetia.wawoapp.app.data.change");
                                                data.putExtra("APP_DATA_CHANGE_KEY", "USER_HEADER_NICK_NAME_CHANGE");
                                                activity.sendBroadcast(data);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The view is redrawn after either branch, so the new value shows without
                        // another fetch.
                        refreshUserInfoView();
                    } else {
                        showMessage(respose.getMessage());
                    }
                }
            }

            @Override
            public void handleFailure(UserInfoUpdateVo req, CException error) {
                hideLoadDialog();
                showMessage(error.getMessage());
            }

        });
        trackRequest("", requestTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null when initViews never ran, and unregistering is then skipped.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }
    }

    /**
     * Opens the nickname editor with at most 12 characters. It is prefilled from property 94 for
     * role 2 or 30 otherwise, and left empty while the profile is unloaded.
     */
    @OnClick(R.id.nick_name_layout)
    public void userNickNameLayoutClick() {
        if (!checkLogin()) {
            return;
        }
        UserModifyInputBean inputBean = new UserModifyInputBean();
        inputBean.setViewId(R.id.nick_name_layout);
        inputBean.setTitle("");
        inputBean.setEtHit("");
        inputBean.setValuelength(12);
        if (userInfo != null) {
            if (userInfo.getRoleId() == 2) {
                ServerPropertiesVo childrenNameVo = userInfo.findPropertiesById(94);
                inputBean.setEtValue(childrenNameVo == null ? "" : childrenNameVo.getValue());
            } else {
                ServerPropertiesVo nike_name = userInfo.findPropertiesById(30);
                inputBean.setEtValue(nike_name == null ? "" : nike_name.getValue());
            }
        }
        startUserModifyInput(inputBean);
    }

    @OnClick(R.id.name_layout)
    public void userNameLayout() {
        if (!checkLogin()) {
            return;
        }

        // Unlike the nickname editor, the name editor does not open before the profile has loaded.
        // Its tip warns that the name can be changed only once.
        if (userInfo == null) {
            return;
        }

        UserModifyInputBean inputBean = new UserModifyInputBean();
        inputBean.setViewId(R.id.name_layout);
        inputBean.setTitle("");
        inputBean.setEtHit("");
        inputBean.setTip("姓名只能修改一次，请谨慎修改");
        inputBean.setValuelength(12);
        startUserModifyInput(inputBean);
    }

    @OnClick(R.id.area_layout)
    public void areaLayoutClick() {
        if (!checkLogin()) {
            return;
        }

        // The area list is read from assets once and cached in the shared static
        // AppConstant.areaList. Later windows, even in other fragments, reuse it.
        if (areaWindow == null) {
            if (AppConstant.areaList == null) {
                AppConstant.areaList = loadAreaList();
            }
            areaWindow = new AreaSelectWindow(activity, new AreaSelectedListener() {
                @Override
                public void onAreaSelected(AreaBean p, AreaBean a, Object extra) {
                    if (userInfo != null) {
                        final UserEntity entity = activity.getCurrentUser();
                        if (entity != null) {
                            UserInfoUpdateVo updateVo = new UserInfoUpdateVo();
                            updateVo.setSid(CashTools.getInstance(activity).getSid());
                            updateVo.setUser_id(entity.getId());
                            OutPropertieVo propertie = new OutPropertieVo();
                            // The stored value joins the province and area names with one space,
                            // for example "A" and "B" give "A B". The prefill below splits it back
                            // apart.
                            String areaValue = p.getName() + " " + a.getName();
                            propertie.setValue(areaValue);
                            if (userInfo.getRoleId() == 2) {
                                propertie.setPropertiesId(87);
                            } else {
                                propertie.setPropertiesId(11);
                            }
                            updateVo.getInfo().add(propertie);
                            updateUserInfo(updateVo);
                        }
                    }
                }
            }, AppConstant.areaList);

            areaWindow.setTitle("");
            areaWindow.setValueTextSize(ScreenUtils.dpToPx(activity, 8.0F));
        }

        // The current text is split on spaces, and only an exactly two-part value supplies a
        // default province. For example "A B" gives "A", while "A" or "A B C" gives null.
        String areaText = user_area_text.getText().toString();
        String defaultProvinceName = null;
        if (!StringUtils.isBlank(areaText)) {
            String arr[] = areaText.split(" ");
            if (arr.length == 2) {
                defaultProvinceName = arr[0];
            }
        }
        areaWindow.show("", defaultProvinceName);
    }

    /**
     * Reads the asset file area.txt and parses it as a JSON array of AreaBean provinces.
     */
    private List<AreaBean> loadAreaList() {
        final String areaJson = AessetTools.readAssetFile(activity, "area.txt");
        List<AreaBean> provinces = Json.fromJsonArray(areaJson, AreaBean.class);
        return provinces;
    }

    private void startUserModifyInput(UserModifyInputBean inputBean) {
        Intent intent = new Intent(activity, UserModifyInputActivity.class);
        // The bean goes out as JSON under the same extra key that the receiver reads back.
        intent.putExtra("TAG_USER_MODITY_INPUT_BEAN", Json.toJson(inputBean));
        startActivity(intent);
    }

    @OnClick(R.id.header_icon)
    public void UserIconClick() {
        if (!checkLogin()) {
            return;
        }
        startActivity(new Intent(activity, UserModifyHeaderIconActivity.class));
        activity.overridePendingTransition(R.anim.ac_select_image_in, 0);
    }

    /**
     * When there is no current user, a message is shown and false is returned, and every click
     * handler then stops.
     */
    private boolean checkLogin() {
        if (null == activity.getCurrentUser()) {
            showMessage("");
            return false;
        } else {
            return true;
        }
    }

    private void handleUserCenterResp(UserCenterRespVo userCnterVo) {
        // userInfo is replaced only when the whole nested chain is present. Otherwise the previous
        // profile and its display are kept.
        if (userCnterVo != null && userCnterVo.getInfo() != null && userCnterVo.getInfo().getUserInfo() != null) {
            userInfo = userCnterVo.getInfo().getUserInfo();
            refreshUserInfoView();
        }
    }

    final void refreshUserInfoView() {
        if (userInfo != null) {
            // A name equal to the mobile number is treated as unset: the text is blanked and the
            // row is enabled for a one-time edit. Any other name is shown and the row is locked.
            // When both values are null they count as equal.
            if(!StringUtils.equals(userInfo.getMobile_phone(),userInfo.getName())) {
                user_true_name_text.setText(userInfo.getName());
                name_layout.setEnabled(false);
            }else{
                user_true_name_text.setText("");
                name_layout.setEnabled(true);
            }
            String moble = userInfo.getMobile_phone();
            if (StringUtils.isBlank(moble)) {
                moblie_text.setText("");
            } else {
                // The four characters around the middle are masked. For example, for "12345678901"
                // (length 11, so length/2 = 5), the prefix is characters 0 to 2, "123", and the
                // suffix starts at 7, "8901", giving "123****8901".
                String preMoble = moble.substring(0, moble.length() / 2 - 2);
                String endMoble = moble.substring(moble.length() / 2 + 2, moble.length());

                moblie_text.setText(preMoble + "****" + endMoble);
            }

            // nickname and area property ids differ by role
            if (userInfo.getRoleId() == 2) {
                ServerPropertiesVo nikeSvp = userInfo.findPropertiesById(94);
                nike_name_text.setText(nikeSvp == null ? "" : StringUtils.isBlank(nikeSvp.getValue()) ? "" : nikeSvp.getValue());

                ServerPropertiesVo areaSvp = userInfo.findPropertiesById(87);
                user_area_text.setText(areaSvp == null ? "" : areaSvp.getValue());
            } else if (userInfo.getRoleId() == 1) {
                ServerPropertiesVo nikeSvp = userInfo.findPropertiesById(30);
                nike_name_text.setText(nikeSvp == null ? "" : StringUtils.isBlank(nikeSvp.getValue()) ? "" : nikeSvp.getValue());

                ServerPropertiesVo areaSvp = userInfo.findPropertiesById(11);
                user_area_text.setText(areaSvp == null ? "" : areaSvp.getValue());
            }

        }
    }

    private void loadUserCenter() {
        if (activity.getCurrentUser() != null) {
            HttpUtil.UserInfoResult callback = new HttpUtil.UserInfoResult() {
                @Override
                public void onResult(int resultCode, UserCenterRespVo resp, String message) {
                    // The loading dialog is dismissed before the result is checked, so it closes
                    // on both success and failure.
                    activity.dismissLoadingDialog();
                    if (resultCode == 0) {
                        handleUserCenterResp(resp);
                    } else {
                        showMessage(message);
                    }
                }
            };
            // The profile is requested with the cached session id. The fetch is skipped entirely
            // when no user is signed in.
            RequestHandle requestId = HttpUtil.getInstance().getUserInfo(activity, CashTools.getInstance(activity).getSid(), callback);
            trackRequest("", requestId);
        }

    }

    @Override
    public void onAppDataChanged(Intent intent) {
        super.onAppDataChanged(intent);
        String action = intent.getStringExtra("APP_DATA_CHANGE_KEY");
        // Both a login change and an avatar change reload the avatar from the current user.
        if (StringUtils.equals(action, "LOGIN_STATUE_CHANGE")) {//登录状态改变
            refreshHeaderIcon();
        } else if (StringUtils.equals(action, "USER_HEADER_ICON_CHANGE")) {//头像状态改变
            refreshHeaderIcon();
        }
    }

    private void refreshHeaderIcon(){
        // 加载头像
        final UserEntity entity = activity.getCurrentUser();
        // With no signed-in user the image view is left unchanged.
        if (entity != null) {
            ImageDisplayTools.displayWithPlaceholder(entity.getSm_pic(), header_icon, R.drawable.defalt_header_icon);
        }
    }
}
