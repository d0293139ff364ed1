/*
 * Shows one instalment application: the amounts of the stage record, the applicant's personal data
 * and up to two relatives. The layout to show is picked from the isSuccess extra. Three requests
 * are then started in init, each independent and each writing only its own views, so they can
 * finish in any order. Amounts come from getStageDetail using the saved user id and msid. Personal
 * data comes from submitStage called with msid and zero-valued remaining arguments. Relatives come
 * from submitRelatives called with mpid. Failures leave the views unchanged, and only the
 * relatives request reacts to an expired token.
 */
package cn.britenor.android.wruser.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.entity.Resstage;
import cn.britenor.android.wruser.entity.Restage;
import cn.britenor.android.wruser.response.RelativesResponse;
import cn.britenor.android.wruser.response.SstageResponse;
import cn.britenor.android.wruser.response.StageResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.TextViewUtil;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.utils.image.ImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.activity_phone_stage_detail)
public class PhoneStageDetailActivity extends BaseActivity {
    private OrderApi apiClient;
    @ViewById
    LinearLayout layoutType1;
    @ViewById
    LinearLayout layoutType2;
    @ViewById
    LinearLayout layoutType0;
    @ViewById
    TextView tvPrice;
    @ViewById
    TextView tvProportion;
    @ViewById
    TextView tvMonthly;
    @ViewById
    TextView tvMortgage;
    @ViewById
    TextView tvPayment;
    @ViewById
    TextView tvCreateTime;
    @ViewById
    TextView tvRealName;
    @ViewById
    TextView tvIdNumber;
    @ViewById
    TextView tvSex;
    @ViewById
    TextView tvAge;
    @ViewById
    TextView tvType;
    @ViewById
    TextView tvEducation;
    @ViewById
    TextView tvRelation1;
    @ViewById
    TextView tvName1;
    @ViewById
    TextView tvMobile1;
    @ViewById
    TextView tvRelation2;
    @ViewById
    TextView tvName2;
    @ViewById
    TextView tvMobile2;
    @ViewById
    RelativeLayout layoutEducation;
    @ViewById
    SimpleDraweeView imgStudentCard;
    /**
     * msid identifies the stage record for both getStageDetail and submitStage. mpid selects the
     * relatives, and isSuccess chooses which of the three status layouts is visible.
     */
    @Extra("msid")
    int stageId;
    @Extra("mpid")
    int personId;
    @Extra("isSuccess")
    int successFlag;
    /**
     * Each response field is written only by its own request's success callback and then read
     * there to fill the views.
     */
    private SstageResponse sstageResponse;
    private StageResponse stageResponse;
    private RelativesResponse relativesResponse;
    /**
     * The logged-in user's id, passed to getStageDetail; it is read in init before that request
     * starts.
     */
    int uid;

    @AfterViews
    void init() {
        MyApplication.getInstance().addActivity(this);
        SharedPreferences pref = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        // Read from the "saveusermessage" preferences; 0 is used when no id was saved.
        uid = pref.getInt("uid", 0);
        apiClient = new HttpUserApi();
        // Exactly one status layout is made visible: 0 and 1 pick their own layouts, and any other
        // value, such as 2 or -1, falls to layoutType2.
        if (successFlag == 0) {
            layoutType0.setVisibility(View.VISIBLE);
        } else if (successFlag == 1) {
            layoutType1.setVisibility(View.VISIBLE);
        } else {
            layoutType2.setVisibility(View.VISIBLE);
        }
        loadStageDetail();
        loadPersonDetail();
        loadRelatives();
    }

    @Click({R.id.ib_back})
    void onBackClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
        }
    }

    private void loadStageDetail() {
        // Each amount is shown with a unit appended, e.g. a proportion of 30 becomes "30%" and an
        // instalment count of 12 gets the month suffix; the create time is shown unchanged.
        apiClient.getStageDetail(this, uid, 0, stageId, new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                sstageResponse = JsonUtil.parseJson(responseBody, SstageResponse.class);
                Resstage data = sstageResponse.getData();
                if (sstageResponse.isSuccess()) {
                    LogUtil.debug("resstage**********************" + data.toString());
                    TextViewUtil.setText(tvPrice, sstageResponse.getData().getPee() + "元");
                    TextViewUtil.setText(tvProportion, sstageResponse.getData().getProportion() + "%");
                    TextViewUtil.setText(tvMonthly, sstageResponse.getData().getMonthly_instalment() + "个月");
                    TextViewUtil.setText(tvMortgage, sstageResponse.getData().getMortgage() + "元");
                    TextViewUtil.setText(tvPayment, sstageResponse.getData().getPayment_amount() + "元");
                    TextViewUtil.setText(tvCreateTime, sstageResponse.getData().getCreate_time());
                } else if (sstageResponse.isTokenTimeout()) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            }
        });
    }

    private void loadPersonDetail() {
        // Only stageId carries a real value; every other argument is 0 or "0". The reply is parsed
        // as StageResponse and read for the applicant's personal data.
        apiClient.submitStage(this, stageId, 0, 0, "0", "0", "0", "0", "0"
                , 0, "0", "0", "0", "0", "0", 0, "0", "0", new ResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        stageResponse = JsonUtil.parseJson(responseBody, StageResponse.class);
                        Restage data = stageResponse.getData();
                        if (stageResponse.isSuccess()) {
                            LogUtil.debug("resstage-----------------------------" + data.toString());
                            TextViewUtil.setText(tvRealName, stageResponse.getData().getReal_name());
                            TextViewUtil.setText(tvIdNumber, stageResponse.getData().getIdentification());
                            // Sex code 1 shows the male label and 2 the female label; any other
                            // code leaves the view's text as it was.
                            if (stageResponse.getData().getSex() == 1) {
                                TextViewUtil.setText(tvSex, "男");
                            } else if (stageResponse.getData().getSex() == 2) {
                                TextViewUtil.setText(tvSex, "女");
                            }
                            TextViewUtil.setText(tvAge, "" + stageResponse.getData().getAge());
                            // Type 1 shows the worker label and hides the student card image and
                            // both education views; every other type shows the student label, the
                            // education text and the student card image.
                            if (stageResponse.getData().getType() == 1) {
                                TextViewUtil.setText(tvType, "上班族");

                                imgStudentCard.setVisibility(View.GONE);
                                tvEducation.setVisibility(View.GONE);
                                layoutEducation.setVisibility(View.GONE);
                            } else {
                                TextViewUtil.setText(tvType, "学生");
                                TextViewUtil.setText(tvEducation, stageResponse.getData().getEducation());
                                ImageLoader.displayRound(imgStudentCard, stageResponse.getData().getStudent_id(),
                                        R.mipmap.pinbao, R.mipmap.pinbao, R.mipmap.pinbao, false);
                            }
                        } else if (stageResponse.isTokenTimeout()) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    }
                });
    }

    private void loadRelatives() {
        // Sent with personId and -1, 0 or "0" for the other arguments; the reply is read as the
        // list of the person's relatives.
        apiClient.submitRelatives(this, -1, personId, 0, "0", "0", "0", "0", "0"
                , "0", -1, new ResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        relativesResponse = JsonUtil.parseJson(responseBody, RelativesResponse.class);
                        if (relativesResponse.isSuccess()) {
                            showRelatives();
                        } else if (relativesResponse.isTokenTimeout()) {
                            LoginActivity_.intent(PhoneStageDetailActivity.this).start();
                            MyApplication.getInstance().finishAllActivities();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    }
                });
    }

    /**
     * Relative row 1 takes list item 0, and row 2 takes list item 1; a row with no item is left
     * as it is.
     */
    private void showRelatives() {
        // Called only after a successful response, and it reads the data and its list directly, so
        // both must be non-null then. Only the first two entries are used; any more are ignored.
        if (relativesResponse.getData().getList().size() > 0) {
            TextViewUtil.setText(tvRelation1, relativesResponse.getData().getList().get(0).getRelationship());
            TextViewUtil.setText(tvName1, relativesResponse.getData().getList().get(0).getName());
            TextViewUtil.setText(tvMobile1, relativesResponse.getData().getList().get(0).getMobile());
        }
        if (relativesResponse.getData().getList().size() > 1) {
            TextViewUtil.setText(tvRelation2, relativesResponse.getData().getList().get(1).getRelationship());
            TextViewUtil.setText(tvName2, relativesResponse.getData().getList().get(1).getName());
            TextViewUtil.setText(tvMobile2, relativesResponse.getData().getList().get(1).getMobile());
        }
    }
}
