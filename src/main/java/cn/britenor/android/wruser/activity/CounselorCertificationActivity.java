/*
 * Runs the adviser certification screen: it shows or collects a real name, an enterprise name, an
 * ID card number and two photos (ID card and work badge), uploads each photo, then submits the
 * whole record. init picks one of two startup requests from the from_counselor extra. Both answer
 * through uiHandler: message 1 fills the form, and message 2 may skip ahead to CounselorActivity.
 * A photo goes from a click to the picker dialog, then to the gallery (request 7) or camera (8),
 * then to the crop (9) and the upload. The URL the upload returns lands in idCardImage or
 * enterpriseImage, and validateInput needs both before submit sends anything.
 */
package cn.britenor.android.wruser.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.UserApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.api.impl.UserApiImpl;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.ReisFirst;
import cn.britenor.android.wruser.entity.Reis_adviser;
import cn.britenor.android.wruser.response.IsFirstResponse;
import cn.britenor.android.wruser.response.Is_AdviserResponse;
import cn.britenor.android.wruser.response.UploadPicsResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.StoragePaths;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.Validator;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.utils.image.ImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;
import org.apache.http.util.TextUtils;

/**
 * @Description: 认证信息
 */
@EActivity(R.layout.activity_counselor_certification)
public class CounselorCertificationActivity extends BaseActivity {

    @ViewById
    EditText realNameInput;
    @ViewById
    EditText enterpriseNameInput;
    @ViewById
    EditText idCardInput;

    @ViewById
    TextView allowStatusText;
    @ViewById
    SimpleDraweeView identityCardImage;
    @ViewById
    SimpleDraweeView businessCardImage;
    @ViewById
    ImageButton backButton;

    @Extra("from_counselor")
    String fromCounselor;
    @Extra("c_activity")
    boolean counselorActivity;

    private String idCard;
    private String realName;
    private String enterpriseName;
    private String enterpriseImage;
    private String idCardImage;
    private int isAllow;
    private int isFirst;
    private UserApi adviserApi;
    private OrderApi orderApi;
    private String token;
    private int userId;
    private int submitType;
    /**
     * Set by a click on either photo view and read only in onCropResult, so it decides which field
     * the cropped photo fills; it stays -1 until the first photo click.
     */
    private int picSource = -1;//0：身份证照片，1：工牌照片

    private final String imageMimeType = "image/*";
    private final int imageQuality = 100;
    /**
     * Holds the camera's target file while the camera runs, then the cropped file's path after
     * onCropResult; it is reset to "" when reading the crop fails.
     */
    private String photoPath = "";//用户选择的图片路径
    /**
     * Set in cropPhoto before the crop starts and read back in onCropResult, because the crop
     * activity writes to this file instead of returning the image in its result.
     */
    private Uri cropOutputUri = null;//裁切后保存的uri
    private String pendingPath = "";

    /**
     * Runs once the views are bound; fromCounselor must already hold the extra, since it is
     * compared here.
     */
    @AfterViews
    void init() {
        // Registering the screen lets finishAllActivities close it later on a token timeout.
        MyApplication.getInstance().addActivity(this);
        if (LoginActivity.instance != null) {
            LoginActivity.instance.finish();
        }
        adviserApi = new UserApiImpl();
        orderApi = new HttpUserApi();
        // Both values are read once here; userId falls back to 0 and token to "" when the keys are
        // absent.
        SharedPreferences sp = this.getSharedPreferences("saveusermessage",
                Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        userId = sp.getInt("urid", 0);
        // The exact value "from_counselor" loads the saved certification for display; any other
        // value only checks the first-use flag.
        if (fromCounselor.equals("from_counselor")) {
            loadAdviserInfo();
        } else {
            loadFirstStatus();
        }

    }

    /**
     *得到的URL 中有\字符  要替换掉
     */
    public static String cleanUrl(String url) {
        // Null or empty input gives ""; otherwise every backslash is dropped, so "a\/b.jpg"
        // becomes "a/b.jpg".
        return TextUtils.isEmpty(url) ? "" : url.replace("\\","");
    }

    /**
     * The network callbacks post here, so the view updates and navigation happen in these two
     * cases.
     */
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by loadAdviserInfo on both success and failure, so the loading dialog is
                // dismissed either way; the inputs show whatever values the callback set.
                case 1:
                    dismissDialog();
                    enterpriseImage = cleanUrl(enterpriseImage);
                    idCardImage = cleanUrl(idCardImage);
                    enterpriseNameInput.setText(enterpriseName);
                    realNameInput.setText(realName);
                    idCardInput.setText(idCard);
                    ImageLoader.displayDefault(businessCardImage,enterpriseImage);
                    ImageLoader.displayDefault(identityCardImage,idCardImage);
                    break;
                case 2:
                    // isFirst keeps 0 unless the check succeeds and sets it, so a failed request
                    // also opens CounselorActivity; a non-zero value leaves the user on this form.
                    if (isFirst == 0) {
                        CounselorActivity_.intent(CounselorCertificationActivity.this).start();
                        finish();
                    }
                    break;
            }
        }
    };


    /**
     * Reads the existing certification by calling updateUserInfo with submit type 0 and fixed
     * "1111" strings instead of form data; submit uses type 1 with the real fields.
     */
    private void loadAdviserInfo() {
        showMessage("正在加载");
        adviserApi.updateUserInfo(this, userId, 0,
                "1111", "1111", "1111", "1111","1111",
                token, new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Is_AdviserResponse is_AdviserResponse =
                                JsonUtil.parseJson(responseString, Is_AdviserResponse.class);
                        Reis_adviser reis_adviser = is_AdviserResponse.getData();
                        // On success, every form field and both image URLs are taken from the
                        // response; an is_allow of 1 also shows the approved status text.
                        if (is_AdviserResponse.isSuccess()) {
                            isAllow = reis_adviser.getIs_allow();
                            enterpriseName = reis_adviser.getEnterprise_name();
                            realName = reis_adviser.getReal_name();
                            idCard = reis_adviser.getId_card();
                            idCardImage = reis_adviser.getId_card_img();
                            enterpriseImage = reis_adviser.getEnterprise_img();
                            if (isAllow == 1) {
                                allowStatusText.setText("审核通过，可以参与抢单");
                            }
                        } else if (is_AdviserResponse.isTokenTimeout()) {
                            LoginActivity_.intent(CounselorCertificationActivity.this).start();
                            MyApplication.getInstance().finishAllActivities();
                        }
                        // Sent after success and after a token timeout alike, so the dialog opened
                        // by showMessage is closed in every branch.
                        uiHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        uiHandler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * Asks the server for the first-use flag with type 2; uiHandler message 2 applies the answer.
     */
    private void loadFirstStatus() {
        orderApi.checkFirst(this, userId, 2, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                IsFirstResponse isFirstResponse =
                        JsonUtil.parseJson(responseString, IsFirstResponse.class);
                ReisFirst reisFirst = isFirstResponse.getData();
                if (isFirstResponse.isSuccess()) {
                    isFirst = reisFirst.getIsFirst();
                } else if (isFirstResponse.isTokenTimeout()) {
                    LoginActivity_.intent(CounselorCertificationActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }
                // As with message 1, this is posted whatever the outcome.
                uiHandler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                uiHandler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * One handler serves the back button, both photo views and submit; the view id picks the
     * branch.
     */
    @Click({R.id.btn_submit_certificatioin, R.id.ib_back, R.id.sd_identity_card, R.id.sd_business_card, R.id.btn_submit_certificatioin})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // If no CounselorActivity instance is alive, closing this screen would leave
                // nothing behind it, so the login screen is opened first.
                if (CounselorActivity.instance == null) {
                    LoginActivity_.intent(CounselorCertificationActivity.this).start();
                }
                finish();
                break;
            case R.id.sd_identity_card:
                // Remembers the target before the picker opens: 0 here is the ID card and 1 below
                // is the work badge, which onCropResult maps to upload types 1 and 2.
                picSource = 0;
                showPicPicker();
                break;
            case R.id.sd_business_card:
                picSource = 1;
                showPicPicker();
                break;
            case R.id.btn_submit_certificatioin:
                // Nothing is sent unless every text field and both image URLs pass.
                if (validateInput()) {
                    submit();
                }
                break;
        }
    }


    /**
     * udpicType 1 is the ID card and 2 is the business card. Only a successful upload sets the
     * image URL; on failure it keeps its earlier value.
     */
    private void uploadPic(File pic, final int udpicType) {
        // The upload runs asynchronously, so the image URL is set some time after the local
        // preview appears. A submit before then checks the earlier value, or shows the
        // missing-photo toast if there was none.
        orderApi.uploadAttachment(this, 1, pic, token, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                UploadPicsResponse uploadpicsresponse =
                        JsonUtil.parseJson(responseString, UploadPicsResponse.class);


                if (uploadpicsresponse.isSuccess()) {
                    if (udpicType == 1) {
                        idCardImage = uploadpicsresponse.getData().getFileUrl();
                    } else if (udpicType == 2) {
                        enterpriseImage = uploadpicsresponse.getData().getFileUrl();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {

            }
        });
    }


    /**
     * 显示图片选择器的视图。
     */
    private void showPicPicker() {
        // The items come in the order choose, take, cancel; their positions 0, 1 and 2 are the
        // which values switched on below, and cancel (2) matches no case and does nothing.
        String[] selectPicTypeStr = {getResources().getString(R.string.choose_photo),
                getResources().getString(R.string.take_photo),
                getResources().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(selectPicTypeStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                switch (which) {
                    case 0:
                        Intent choose_photo = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Request code 7 is routed to onPickPhotoResult.
                        startActivityForResult(choose_photo, 7);
                        break;
                    case 1:
                        //调用相机
                        Intent take_photo = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera needs a file to write into, so the cache directory and an
                        // empty file named by System.currentTimeMillis() plus ".jpg" are created
                        // first.
                        final File photoDir = new File(StoragePaths.PHOTO_CACHE_DIR);
                        if (!photoDir.exists()) {
                            photoDir.mkdirs();
                        }

                        photoPath = StoragePaths.PHOTO_CACHE_DIR + System.currentTimeMillis() + ".jpg";

                        final File file = new File(photoPath);

                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // The file URI goes to the camera as EXTRA_OUTPUT, so the picture lands at
                        // photoPath rather than in the result intent; onCameraResult, reached by
                        // request code 8, relies on that.
                        Uri outputFileUri = Uri.fromFile(file);

                        take_photo.putExtra(MediaStore.EXTRA_OUTPUT,
                                outputFileUri);
                        startActivityForResult(take_photo, 8);
                        break;
                }
            }
        }).show();
    }

    @OnActivityResult(7)
    void onPickPhotoResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The gallery returns the chosen image as the intent's data URI, which is cropped
            // directly.
            cropPhoto(data.getData());
        }
    }

    @OnActivityResult(8)
    void onCameraResult(int resultCode, Intent data) {
        // Uses the photoPath prepared before the camera started, since the camera wrote its
        // picture there.
        if (resultCode == Activity.RESULT_OK && photoPath != null) {
            File file = new File(photoPath);
            cropPhoto(Uri.fromFile(file));
        }
    }

    /**
     * 裁切照片
     *
     * @param uri 要裁切的图片
     */
    private void cropPhoto(Uri uri) {

        // Starts the crop activity with a 1:1 aspect and a 300 by 300 output, written to a fresh
        // file in the photo cache directory named by the current time.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, imageMimeType);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        // Any file with the same name is deleted, so the crop activity creates the output itself.
        String updateFileUri = StoragePaths.PHOTO_CACHE_DIR + System.currentTimeMillis() + ".jpg";
        File file = new File(updateFileUri);
        if (file.exists()) {
            file.delete();
        }

        cropOutputUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        // With return-data false the bitmap stays out of the result intent, and onCropResult reads
        // the file from cropOutputUri instead; request code 9 routes there.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 9);
    }

    /**
     * Reads the output URI chosen in cropPhoto once the crop is done; a cancelled crop wrote no
     * file, so it changes nothing. Any exception resets photoPath to "".
     */
    @OnActivityResult(9)
    void onCropResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            // cropPhoto always builds cropOutputUri with Uri.fromFile, which gives a file scheme,
            // so the getPath branch serves it; the content branch looks the path up in the media
            // store's DATA column.
            if (cropOutputUri != null && "content".equals(cropOutputUri.getScheme())) {
                Cursor cursor = getContentResolver().query(cropOutputUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                cursor.moveToFirst();
                photoPath = cursor.getString(0);
                cursor.close();
            } else {
                photoPath = cropOutputUri.getPath();
            }

            // A picSource of 0 uploads as type 1 and shows the ID card preview, 1 uploads as type
            // 2 and shows the badge preview, and -1 does nothing.
            if (picSource == 0) {
                File file = new File(photoPath);
                uploadPic(file, 1);
                // The preview is drawn from the local file at once, whether or not the upload
                // later succeeds.
                identityCardImage.setImageURI(Uri.parse("file://" + photoPath));
            } else if (picSource == 1) {
                File file = new File(photoPath);
                uploadPic(file, 2);
                businessCardImage.setImageURI(Uri.parse("file://" + photoPath));
            }

        } catch (Exception e) {
            e.printStackTrace();
            photoPath = "";
        }

    }

    /**
     * Copies all three inputs into the fields that submit sends, then checks them in a fixed order
     * and shows a toast only for the first failure; true means every check passed.
     */
    private boolean validateInput() {
        boolean flag = false;
        idCard = idCardInput.getText().toString();
        realName = realNameInput.getText().toString();
        enterpriseName = enterpriseNameInput.getText().toString();
        // The real name is saved before any check, so even a rejected entry is stored under
        // counselor_real_name.
        SharedPreferences sp = this.getSharedPreferences("saveusermessage",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("counselor_real_name", realName);
        editor.commit();
        if (StringUtils.isEmpty(idCard)) {
            ToastUtil.showTextToast("身份证号不能为空");
        } else if (!Validator.isValidIdCard(idCard)) {
            ToastUtil.showTextToast("身份证号格式不正确");
        } else if (StringUtils.isEmpty(realName)) {
            ToastUtil.showTextToast("真实姓名不能为空");
        } else if (StringUtils.isEmpty(enterpriseName)) {
            ToastUtil.showTextToast("企业名称不能为空");
        } else if (StringUtils.isEmpty(enterpriseImage)) {
            ToastUtil.showTextToast("工牌不能为空");
        } else if (StringUtils.isEmpty(idCardImage)) {
            ToastUtil.showTextToast("身份证照片不能为空");
        } else {
            flag = true;
        }

        return flag;
    }


    /**
     * Sends the validated fields with submit type 1. It must follow validateInput, which fills
     * idCard, realName and enterpriseName from the inputs.
     */
    private void submit() {
        submitType = 1;
        SharedPreferences sp = this.getSharedPreferences("saveusermessage",
                Context.MODE_PRIVATE);
        // The user id is read again from preferences instead of using userId; both come from the
        // key "urid".
        int urid = sp.getInt("urid", 0);
        adviserApi.updateUserInfo(this, urid, submitType, enterpriseName, enterpriseImage,
                idCard, idCardImage, realName, token, new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Is_AdviserResponse is_adviserResponse =
                                JsonUtil.parseJson(responseString, Is_AdviserResponse.class);
                        if (is_adviserResponse.isSuccess()) {
                            // 保存用户真实姓名
                            SharedPreferences sp = CounselorCertificationActivity.this.getSharedPreferences("saveusermessage",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            // On success the name is stored a second time, under real_name, beside
                            // the counselor_real_name written during validation.
                            editor.putString("real_name", realName);
                            editor.commit();

                            ToastUtil.showTextToast("提交认证成功，请耐心等候");
                            // Moves on to CounselorActivity and closes both this screen and any
                            // remaining login screen.
                            CounselorActivity_.intent(CounselorCertificationActivity.this).start();
                            finish();
                            if (LoginActivity.instance != null) {
                                LoginActivity.instance.finish();
                            }
                        } else if (is_adviserResponse.isTokenTimeout()) {
                            LoginActivity_.intent(CounselorCertificationActivity.this).start();
                            // finishAllActivities closes this screen too, because
                            // init registered it.
                            MyApplication.getInstance().finishAllActivities();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Only transport failures land here; a server refusal other than a token
                        // timeout shows no message.
                        ToastUtil.showTextToast("提交认证失败");
                    }
                });
    }

    /**
     * The hardware back key behaves like the back button: it opens login when no CounselorActivity
     * exists, then closes this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (CounselorActivity.instance == null) {
                LoginActivity_.intent(CounselorCertificationActivity.this).start();
            }
            finish();
            // Returns false after finishing, so super.onKeyDown is never called for the back key.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
