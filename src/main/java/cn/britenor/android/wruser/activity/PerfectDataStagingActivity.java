/*
 * Collects phone-installment profile data and submits it. The user picks an identity type from a
 * spinner dialog, which sets identityType and shows the matching form section. Tapping the avatar
 * or the student image lets the user capture or pick a photo, which is cropped and shown in that
 * ImageView. uploadTarget records which image is being filled and must be set before
 * showPickDialog, because both the capture file name and the crop destination read it. Results
 * arrive in onActivityResult with request codes 0 (gallery), 1 (camera) and 2 (crop); codes 0 and
 * 1 both lead on to a crop request.
 */
package cn.britenor.android.wruser.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.Restage;
import cn.britenor.android.wruser.response.StageResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.ViewVisibilityUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import java.io.File;

import org.apache.commons.lang3.math.NumberUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.activity_perfect_data_staging)
 public class PerfectDataStagingActivity extends BaseActivity {
    /**
     * stageId is sent both to submitStage and as the msid extra of the commit screen.
     */
    private int stageId;
     private int isUpdate;
     private int identityType;
     private String img;
     private String wagesCn;
     private String realName;
     private String socialSecurity;
     private String accumulationFund;
     private int age;
     private String wagesMonth;
     private String workingYears;
     private String companyType;
     private String school;
     private String education;
     private int sex;
     private String studentId;
     private String identification;




    @ViewById(R.id.et_input_real_name)
    EditText realNameInput;
    @ViewById(R.id.et_input_your_age)
    EditText ageInput;
    @ViewById(R.id.et_input_loan_moneys)
    EditText loanAmountInput;
    @ViewById(R.id.tv_please_choose)
    TextView chooseTypeText;
    @ViewById(R.id.iv_user_avator)
    ImageView avatarView;
    @ViewById(R.id.ll_low)
    LinearLayout lowLayout;
    @ViewById(R.id.ll_student)
    LinearLayout studentLayout;
    @ViewById(R.id.ll_go_to_work)
    LinearLayout workLayout;

    @ViewById
    ImageView uploadStudentView;
    /**
     * The section shown for the last chosen type. It is null until the first choice and is hidden
     * before the next choice shows another section.
     */
    private View currentTypeLayout;
    private OrderApi stageService;
    /**
     * -1 means no target, 0 the avatar view and 1 the student image view.
     */
    private int uploadTarget = -1;//上传的对象

    @AfterViews
    void init() {
        // Registers with the application so finishAllActivities can close this screen when the
        // token times out.
        MyApplication.getInstance().addActivity(this);
        stageService = new HttpUserApi();
    }
    @Click({R.id.ib_back, R.id.tv_please_choose, R.id.iv_user_avator,R.id.bt_confirm,R.id.iv_upload_student})
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_please_choose:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View viewDialog = View.inflate(this,R.layout.dialog_activity_perfect_data_staging,null);
                final Spinner sp_content = (Spinner) viewDialog.findViewById(R.id.sp_content);
                // Measuring with zero specs (UNSPECIFIED) gives the spinner's natural height.
                // Using that height as the drop-down offset opens the list below the spinner
                // rather than over it.
                sp_content.measure(0, 0);
                sp_content.setDropDownVerticalOffset(sp_content.getMeasuredHeight());

                builder.setView(viewDialog);
                builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ToastUtil.showTextToast("取消");
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.showTextToast("确定");
                      // The spinner position is zero-based, and showChosenType adds one. Example:
                      // position 1 gives identityType 2 and shows the student section.
                      int type= sp_content.getSelectedItemPosition();
                        String typeName= (String) sp_content.getSelectedItem();
                    showChosenType(type, typeName);

                    }
                });
                builder.show();
                break;
            case R.id.iv_user_avator:
                // Must be set before the dialog, because captureImage and the crop result both
                // branch on it.
                uploadTarget = 0;
                showPickDialog();
                break;
            case R.id.bt_confirm:
                //提交 分期资料，成功后进入提交完成界面
                submitStageData();
                break;
            case R.id.iv_upload_student:
                uploadTarget = 1;
                showPickDialog();
                break;
            default:
                break;
        }
    }

    private void showChosenType(int type,String typeName) {

        chooseTypeText.setText(typeName.trim());
        identityType = type + 1;
        // Hiding the previous section first means at most one type-specific section is visible at
        // a time.
        if (currentTypeLayout != null) {
            ViewVisibilityUtil.hide(currentTypeLayout);
        }
        // lowLayout is shown for every choice, including positions that have no section of their
        // own.
        ViewVisibilityUtil.show(lowLayout);

        switch (type) {
            case 0:
                ViewVisibilityUtil.show(workLayout);
                currentTypeLayout = workLayout;
                break;
            case 1:
                ViewVisibilityUtil.show(studentLayout);
                currentTypeLayout = studentLayout;
                break;
            // For positions other than 0 or 1, only lowLayout stays visible. currentTypeLayout
            // still points at the section just hidden, so the next hide does nothing.
            default:
                break;
        }
    }

    public void showPickDialog() {
        final String[] choice = new String[]{"拍摄照片", "从手机相册中获取"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择获取图片方式");
        builder.setItems(choice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index in choice: 0 takes a photo and 1 picks from the album.
                switch (which) {
                    case 0:
                        captureImage();
                        break;
                    case 1:
                        pickFromGallery();
                        break;
                    default:
                        break;
                }
            }
        });
        builder.show();
    }

    /*
     * 从相册获取
	 */
    private void pickFromGallery() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);

        // 设置文件类型
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 0: onActivityResult sends the picked Uri on to cropImage.
        startActivityForResult(intentFromGallery, 0);
    }


	/*
     * 从相机获取
	 */

    private void captureImage() {
        // Each target writes to its own external-storage file, so the avatar and student photos do
        // not overwrite each other. With uploadTarget at -1, no camera is started.
        if (uploadTarget == 0) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "iv_user_avator.jpg")));

            // Request code 1: onActivityResult reads the photo back from the same path, chosen by
            // uploadTarget again.
            startActivityForResult(intentFromCapture, 1);
        } else if (uploadTarget == 1) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "iv_upload_student.jpg")));

            startActivityForResult(intentFromCapture, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled result returns here, before any handling and before super.onActivityResult.
        if (resultCode == RESULT_CANCELED)
            return;
        switch (requestCode) {
            case 0:

                // For a gallery pick, the intent's data is the content Uri of the chosen image.
                cropImage(intent.getData());

                break;
            case 1:


                // The camera's output file is on external storage, so it is cropped only while
                // storage is mounted; otherwise a toast is shown.
                if (isSdCardReady()) {

                    if (uploadTarget == 0) {
                        File tempFile = new File(Environment.getExternalStorageDirectory(), "iv_user_avator.jpg");

                        cropImage(Uri.fromFile(tempFile));
                    } else if (uploadTarget == 1) {
                        File tempFile = new File(Environment.getExternalStorageDirectory(), "iv_upload_student.jpg");

                        cropImage(Uri.fromFile(tempFile));

                    }


                } else

                    Toast.makeText(getApplication(), "没有插入SDCard!", Toast.LENGTH_LONG).show();

                break;
            case 2:
                // The crop result carries the bitmap in its extras and is applied to whichever
                // view uploadTarget names.
                if (intent != null) {
                    if (uploadTarget == 0)
                        setCroppedBitmap(intent, avatarView);
                    else if (uploadTarget == 1)
                        setCroppedBitmap(intent, uploadStudentView);
                }
                break;
            default:
                break;
        }

        // Reached only for results that were not cancelled, after this class has handled them.
        super.onActivityResult(requestCode, resultCode, intent);

    }

    public void cropImage(Uri uri) {

        // Any app that handles this crop action can answer. Its result comes back as request code
        // 2.
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");

        // Asks for a 1:1 crop box with a 258 by 158 output.
        intent.putExtra("aspectX", 1);

        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 258);

        intent.putExtra("outputY", 158);

        // return-data asks the crop app to put the bitmap in the "data" extra instead of writing a
        // file, which is what setCroppedBitmap reads.
        intent.putExtra("return-data", true);

        startActivityForResult(intent, 2);

    }

    private void setCroppedBitmap(Intent intent, ImageView imageView) {
        Bundle extras = intent.getExtras();
        // If there are no extras, the ImageView keeps its current image.
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            imageView.setImageBitmap(photo);
        }
    }

    /**
     * 判断SDCard是否可用
     */

    public static boolean isSdCardReady() {
        // MEDIA_MOUNTED is the state in which external storage can be both read and written.
        return android.os.Environment.getExternalStorageState().equals(

                Environment.MEDIA_MOUNTED);
    }

    private void submitStageData() {
        // isUpdate is set to 1 on every submit, before the request is built.
        isUpdate = 1;
        realName = realNameInput.getText().toString();
        // NumberUtils.toInt returns 0 for empty or non-numeric text. Example: "2a" gives age 0.
        age = NumberUtils.toInt(ageInput.getText().toString());
        stageService.submitStage(
                this, stageId, isUpdate, identityType,img, wagesCn, realName, socialSecurity, 
                accumulationFund, age, wagesMonth, workingYears, companyType, school, education,
                sex, studentId, identification,new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        StageResponse stageResponse = JsonUtil.parseJson(responseBody, StageResponse.class);
                        // data is read before the success check but is used only on the success
                        // path, for mpid.
                        Restage data=stageResponse.getData();
                        
                        if (stageResponse.isSuccess()) {
                            ToastUtil.showTextToast("手机分期资料提交成功");
                            PerfectDataStagingCommitActivity_.intent(PerfectDataStagingActivity.this).extra("msid", stageId)
                                    .extra("mpid", data.getMpid()).start();
                        } else {
                            // On a token timeout, the login screen is opened and then every
                            // activity registered with MyApplication is finished, this one
                            // included. Other unsuccessful responses end here with no further
                            // action.
                            if(stageResponse.isTokenTimeout()){
                            LoginActivity_.intent(PerfectDataStagingActivity.this).start();
                                MyApplication.getInstance().finishAllActivities();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        // Called when the request itself fails, as opposed to a response the
                        // server rejects.
                        ToastUtil.showTextToast("手机分期资料提交失败");
                    }
                });
    }
}
