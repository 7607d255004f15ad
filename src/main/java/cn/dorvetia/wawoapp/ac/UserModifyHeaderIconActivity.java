/*
 * Lets the user set a new profile picture by taking a photo or choosing a JPEG, squaring it with
 * the system crop screen, and uploading the result. Both sources end in onActivityResult, which
 * leaves the image in one shared temporary file in the app directory and hands that file to
 * cropImage. The crop result comes back as a bitmap, is saved under a random name and posted by
 * uploadIcon. UploadIconHandler then stores the returned picture path on the current user,
 * broadcasts a change notice and closes the screen.
 */
package cn.dorvetia.wawoapp.ac;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.invo.UploadUserIconVo;
import cn.dorvetia.wawoapp.outvo.UserUploadIconVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.SdCardTools;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;
import cn.dorvetia.wawoapp.util.image.ImageFileTools;

import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.util.UUID;

public class UserModifyHeaderIconActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the three returned screens apart; they only
     * need to differ from each other.
     */
    public static final int REQUEST_PICK_IMAGE   = 10020;
    public static final int REQUEST_TAKE_PHOTO   = 10030;
    public static final int REQUEST_CROP_IMAGE   = 10040;
    /**
     * The camera writes this temporary image and a picked image is copied into it; later steps
     * reopen it by this name.
     */
    public static final String TEMP_ICON_FILE_NAME = "USER_HEADER_ICON_TEMP.jpg";

    /**
     * Pixel size asked of the crop screen, which gives a 300 by 300 square avatar.
     */
    private int cropWidth = 300, cropHeight = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_user_modify_header_icon);
    }

    @OnClick(R.id.take_photo_button)
    public void takePhoto() {
        // 拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera saves its full picture to the temporary file rather than returning a
        // thumbnail, so the REQUEST_TAKE_PHOTO branch can crop that file directly.
        File dir = SdCardTools.getWawoDir(this);
        File savefile = new File(dir,TEMP_ICON_FILE_NAME);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(savefile));
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @OnClick(R.id.select_photo_button)
    public void selectPhoto() {
        // 从相册选取
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The picker offers only JPEG images.
        intent.setType("image/jpeg");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 上传头像
     */
    private void uploadIcon(File f) {
        // The session id and the file's bytes go into the request object here, before the caller
        // deletes the file.
        UserUploadIconVo vo = new UserUploadIconVo(CashTools.getInstance(this).getSid(),ImageFileTools.readFileBytes(f));

        RequestHandle requestHandle = HttpUtil.getInstance().postJson(true, this, "http://api.learning.example:8082/center/api/rest/user/uploadIcon?source=android", vo, new UploadIconHandler(this, vo));
        // The handle goes to the loading dialog, and UploadIconHandler dismisses that dialog on
        // both success and failure.
        showLoadingDialog("正在上传...",requestHandle);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pick and photo branches share one temporary file: the camera has already written to
        // it, and a picked image is copied into it.
        File dir = SdCardTools.getWawoDir(this);
        //创建上传文件
        File fileUpload = new File(dir,TEMP_ICON_FILE_NAME);
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // Picker results are filtered on whether data is present; when data is null
                // nothing happens.
                if (data != null) {
                    ContentResolver resolver = getContentResolver();
                    Uri originalUri = data.getData();
                    try {
                        // The content Uri is read into bytes and decoded, then saved again as a
                        // file so the crop screen can be given a file Uri; any failure on the way,
                        // a null Uri included, ends in an error toast.
                        Bitmap bitmap = ImageFileTools.decodeBytes(ImageFileTools.readStream(resolver.openInputStream(Uri.parse(originalUri.toString()))), null);//显得到bitmap图片
                        ImageFileTools.saveBitmap(bitmap,fileUpload);
                        cropImage(fileUpload);
                    } catch (Exception e) {
                        showToast("选择图片出错");
                    }
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // Only a confirmed capture goes on to cropping; on cancel nothing happens.
                if (resultCode == RESULT_OK) {
                    cropImage(fileUpload);
                }
                break;

            case REQUEST_CROP_IMAGE:
                // The crop screen was asked for return-data, so the cropped bitmap arrives in the
                // "data" extra; a missing bitmap shows a crop-failed toast.
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    Bitmap photo = extras.getParcelable("data");

                    if (photo == null) {
                        showToast("头像裁剪失败");
                    } else {
                        //创建上传文件
                        File uploadFile = new File(SdCardTools.getWawoDir(this),(UUID.randomUUID().toString())+".jpg");
                        // The random UUID name keeps each upload file apart from the temporary
                        // crop source.
                        ImageFileTools.saveBitmap(photo,uploadFile);
                        uploadIcon(uploadFile);
                        // The file can be deleted as soon as uploadIcon returns because its bytes
                        // were already placed in the request object.
                        uploadFile.delete();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Sets no enter animation and the slide-out exit resource; it must follow super.finish()
        // to apply to this exit.
        activity.overridePendingTransition(0,R.anim.ac_select_image_out);
    }

    public void cropImage(File f) {

        // Returns early with a toast when the image file is missing, for example when the camera
        // wrote nothing.
        if (!f.exists()) {
            showToast("文件不存在");
            return;
        }

        // 进入到裁剪页面
        Uri cropUri = Uri.fromFile(f);
        // System crop action: aspect 1:1 with outputX and outputY taken from cropWidth and
        // cropHeight gives a square, and return-data asks for the bitmap in the result rather than
        // a file.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(cropUri, "image/*");
        // 设置裁剪
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", cropWidth);
        cropIntent.putExtra("outputY", cropHeight);
        cropIntent.putExtra("return-data", true);

        startActivityForResult(cropIntent, REQUEST_CROP_IMAGE);
    }

    /**
     * Static nested handler that holds the activity explicitly and reacts to the upload response.
     */
    static class UploadIconHandler extends JsonReqHandler<UserUploadIconVo>{
        final UserModifyHeaderIconActivity  activity;

        UploadIconHandler(UserModifyHeaderIconActivity activity, UserUploadIconVo vo) {
            super(vo);
            this.activity = activity;
        }

        @Override
        public void handleSuccess(UserUploadIconVo invo, String content) {
            activity.dismissLoadingDialog();
            ResponseVo responseVo = Json.fromJson(content, ResponseVo.class);
            // A response that does not parse counts as a failed upload and shows a fixed toast.
            if(responseVo == null) {
                activity.showToast("\u4e0a\u4f20\u5931\u8d25,\u8bf7\u91cd\u8bd5");
            } else if("000000".equals(responseVo.getCode())) {
                UploadUserIconVo uploadUserIconVo = Json.fromJson(responseVo.getData(), UploadUserIconVo.class);
                UserEntity userEntity = activity.activity.getCurrentUser();
                userEntity.setSm_pic(uploadUserIconVo.getPath());
                WawoApp.getInstance().getUserDao().save(userEntity);
                // Receivers of this action can tell from the extra key that the header icon
                // changed.
                Intent intent = new Intent("cn.dorvetia.wawoapp.app.data.change");
                intent.putExtra("APP_DATA_CHANGE_KEY", "USER_HEADER_ICON_CHANGE");
                activity.sendBroadcast(intent);
                activity.finish();
            } else {
                // Any other code shows the server's message and keeps the screen open.
                activity.showToast(responseVo.getMessage());
            }

        }

        @Override
        public void handleFailure(UserUploadIconVo invo, CException e) {
            activity.dismissLoadingDialog();
            activity.showToast(e.getMessage());
        }
    }

}
