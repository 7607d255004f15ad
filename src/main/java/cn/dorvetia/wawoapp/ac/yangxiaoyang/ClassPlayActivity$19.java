/*
 * Handles the add-to-cart response. The code "000000" shows a fixed toast and opens
 * ShoppingCarActivity. The code "020035" toasts the server's message and opens the cart too. Every
 * other code is passed to onError, and a null parse only closes the dialog.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.content.Intent;

import cn.dorvetia.wawoapp.outvo.CartAddCartVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class ClassPlayActivity$19 extends JsonReqHandler<CartAddCartVo> {
    final ClassPlayActivity activity;

    ClassPlayActivity$19(ClassPlayActivity classplayactivity, CartAddCartVo cartaddcartvo) {
        super(cartaddcartvo);
        activity = classplayactivity;
    }

    @Override
    public void onSuccess(CartAddCartVo cartaddcartvo, String s) {
        activity.dismissLoadingDialog();
        ResponseVo responsevo = Json.fromJson(s, ResponseVo.class);
        if (responsevo != null)
            if ("000000".equals(responsevo.getCode())) {
                activity.showToast("\u52A0\u5165\u8D2D\u7269\u8F66\u6210\u529F");
                // The intent is built from the activity's activity field as its context but
                // started through the outer activity.
                Intent intent = new Intent(activity.activity, ShoppingCarActivity.class);
                activity.startActivity(intent);
            } else if ("020035".equals(responsevo.getCode())) {
                activity.showToast(responsevo.getMessage());
                Intent intent1 = new Intent(activity.activity, ShoppingCarActivity.class);
                activity.startActivity(intent1);
            } else {
                onError(cartaddcartvo, new CException(responsevo.getMessage()));
            }
    }

    @Override
    public void onError(CartAddCartVo cartaddcartvo, CException cexception) {
        activity.dismissLoadingDialog();
        activity.showToast(cexception.getMessage());
    }
}
