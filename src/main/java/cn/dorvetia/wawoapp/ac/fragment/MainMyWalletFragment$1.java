package cn.dorvetia.wawoapp.ac.fragment;

import cn.dorvetia.wawoapp.invo.UserCenterRespVo;
import cn.dorvetia.wawoapp.util.http.HttpUtil;

/**
 * Callback for the user info request. A res_code of 0 means success. Any other code shows cause as
 * a toast.
 */
class MainMyWalletFragment$1 implements HttpUtil.UserInfoResult {
                final MainMyWalletFragment fragment;

                MainMyWalletFragment$1(MainMyWalletFragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public void onResult(int res_code, UserCenterRespVo user, String cause) {
                    if (res_code == 0) {
                        // Adds 个 after the count, so 12 is shown as "12个".
                        fragment.vc_textview.setText(user.getInfo().getUserInfo().getVc() + "个");
                    } else {
                        fragment.showMessage(cause);
                    }
                }
            }
