/*
 * Registers Umeng share handlers for Sina Weibo, QQ, QZone, WeChat friends, WeChat moments and
 * SMS, then builds one share content per platform from a single title, text, image URL and link.
 * Both methods act only on the UMSocialService the caller passes in, so the handlers and contents
 * end up on that one controller. Each content object is filled from the same inputs and handed to
 * the controller through a(...).
 */
package cn.dorvetia.wawoapp.util;

import cn.dorvetia.wawoapp.ac.BaseActivity;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareUtil {
    /**
     * The WeChat pair goes to both WeChat handlers, and the QQ pair to both the QQ and QZone
     * handlers.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    public static void configurePlatforms(UMSocialService mController, BaseActivity activity){
        // 配置需要分享的相关平台
        //添加新浪微博平台
        mController.c().a(new SinaSsoHandler());
        // 添加QQ平台
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, QQ_APP_ID,QQ_APP_KEY);
        qqSsoHandler.a("http://www.umeng.com/social");
        qqSsoHandler.d();

        //QQ空间平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, QQ_APP_ID, QQ_APP_KEY);
        qZoneSsoHandler.d();

        //添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(activity,WX_APP_ID,WX_APP_SECRET);
        wxHandler.d();

        // 添加微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(activity,WX_APP_ID,WX_APP_SECRET);
        // This handler is built exactly like the WeChat friend handler; the extra d(true) call
        // before d() is the only difference between the two.
        wxCircleHandler.d(true);
        wxCircleHandler.d();

        //添加短信平台
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.d();
    }

    //设置需要分享的内容
    public static void shareToAllPlatforms(UMSocialService mController,BaseActivity activity,String shareTitle, String content, String imageUrl, String shareUrl){
        UMImage urlImage = new UMImage(activity,imageUrl);

        // One video object wraps the link and carries the image and text, and it is reused as the
        // media of the WeChat, moments, QZone and QQ contents.
        final UMVideo video = new UMVideo(shareUrl);
        video.a(urlImage);
        video.b(content);
        //设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.b(content);
        weixinContent.e(shareTitle);

        weixinContent.a(video);
        mController.a(weixinContent);

        // 设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.b(content);
        circleMedia.e(shareTitle);
        circleMedia.a((UMediaObject) video);
        mController.a(circleMedia);

        // 设置QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.b(content);
        qzone.e(shareTitle);
        qzone.a(video);
        // QZone and QQ also get the raw link through c(shareUrl), which the two WeChat contents
        // never receive.
        qzone.c(shareUrl);
        mController.a(qzone);

        //设置QQ分享内容
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.b(content);
        qqShareContent.e(shareTitle);
        qqShareContent.a(video);
        qqShareContent.c(shareUrl);
        mController.a(qqShareContent);

        SinaShareContent sinaShareContent = new SinaShareContent();
        // Sina gets no separate title or video: the link follows the text after five spaces, so
        // text "Hi" and link L give "Hi     L", and the image is attached directly.
        String shareContent = content + "     " + shareUrl;
        sinaShareContent.e(shareContent);
        sinaShareContent.a(urlImage);
        mController.a(sinaShareContent);

        SmsShareContent smsShareContent = new SmsShareContent();
        // SMS text is content, two spaces, title, five spaces, then the link, with no media
        // attached; a null argument shows up as the word "null".
        String smsContent = content + "  " + shareTitle + "     " + shareUrl;
        smsShareContent.e(smsContent);
        mController.a(smsShareContent);
    }
}
