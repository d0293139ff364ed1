/*
 * Collects a loan applicant's profile on one screen and submits it either as a loan order or, when
 * started with the isFromStage extra, as a phone-installment application. Outside installment mode
 * it first fills the form from the server's Reorders reply. Wheel popups turn each choice into a
 * numeric code field such as identityType, propertyType or creditStatus, and show or hide the
 * matching rows. Pressing release runs checkHasOrdering, whose onFinish posts to pageHandler,
 * which picks the validate and submit pair for identityType; installment mode validates and calls
 * submitStage directly. Photos go through pick or capture, then crop, then upload, and the
 * returned URLs feed the submitted forms.
 */
package cn.britenor.android.wruser.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.base.BaseActivity;
import cn.britenor.android.wruser.adapter.DataSource;
import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.api.UserApi;
import cn.britenor.android.wruser.api.impl.HttpUserApi;
import cn.britenor.android.wruser.api.impl.UserApiImpl;
import cn.britenor.android.wruser.app.MyApplication;
import cn.britenor.android.wruser.entity.Reorders;
import cn.britenor.android.wruser.event.Events;
import cn.britenor.android.wruser.response.HasOrderingResponse;
import cn.britenor.android.wruser.response.OrdersResponse;
import cn.britenor.android.wruser.response.StageResponse;
import cn.britenor.android.wruser.response.UploadPicsResponse;
import cn.britenor.android.wruser.utils.JsonUtil;
import cn.britenor.android.wruser.utils.LogUtil;
import cn.britenor.android.wruser.utils.StoragePaths;
import cn.britenor.android.wruser.utils.ToastUtil;
import cn.britenor.android.wruser.utils.Validator;
import cn.britenor.android.wruser.utils.http.ResponseHandler;
import cn.britenor.android.wruser.utils.image.ImageLoader;
import cn.britenor.android.wruser.utils.session.SharedPrefsUtil;
import cn.britenor.android.wruser.utils.session.UserSession;
import cn.britenor.android.wruser.widget.OnWheelChangedListener;
import cn.britenor.android.wruser.widget.OnWheelScrollListener;
import cn.britenor.android.wruser.widget.OneLevelWheelView;
import cn.britenor.android.wruser.widget.TwoLevelWheelView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.http.Header;

@EActivity(R.layout.activity_perfect_data)
public class PerfectDataActivity extends BaseActivity {

    /**
     * Static handle to the most recently initialised screen, set in initViews; nothing in this
     * class resets it to null, so it keeps pointing at this instance after finish until another
     * instance replaces it.
     */
    public static PerfectDataActivity instance = null;

    /**
     * hiddenHintText is hidden in installment mode; educationText and studentHousingText show the
     * labels chosen in the education and property pickers or restored from the server.
     */
    @ViewById
    TextView educationText, spareLabel, studentHousingText, hiddenHintText;
    /**
     * Read into loanAmount by the loan validators, which require a plain integer of at least 20000
     * before anything is submitted.
     */
    @ViewById(R.id.et_input_loan_moneys)
    EditText loanAmountInput;
    @ViewById(R.id.ll_low)
    LinearLayout lowIncomeLayout;
    @ViewById(R.id.ll_student)
    LinearLayout studentLayout;
    /**
     * coapplicantLayout, spouseLayout and guarantorLayout are hidden only when a worker identity
     * is picked in installment mode; no other path changes them.
     */
    @ViewById
    LinearLayout spareLayout, coapplicantLayout, spouseLayout, guarantorLayout;
    /**
     * Section shared by identity 1 and identity 2; enterpriseOwnerRowLayout inside it is shown
     * only for identity 1 and hidden for identity 2.
     */
    @ViewById(R.id.ll_entrepreneur)
    LinearLayout entrepreneurLayout;
    /**
     * Worker and freelance inputs; the freelance section (identity 5) reads its housing and car
     * values from the student-prefixed inputs, not from the work-prefixed ones.
     */
    @ViewById
    EditText totalManagementInput, publicAccountInput, studentHousingPeriodsInput, studentCarPlateInput, workCarModelInput,
            workCarPlateInput, workHousingPaymentsInput;
    /**
     * Labels for the fund, identity, licence, car and housing choices; entrepreneurHousingText and
     * workHousingText are rewritten together with studentHousingText every time a property is
     * picked.
     */
    @ViewById
    TextView accumulationFundText, workAccumulationFundText, identityText, businessLicenseText, studentCarText,
            entrepreneurHousingText, workHousingText;
    /**
     * Root form layout: every picker anchors its popup to it, and setWindowAlpha dims it to 0.6
     * while a popup is open and restores 1.0 on dismiss.
     */
    @ViewById(R.id.ll_perfect_data)
    LinearLayout perfectDataLayout;
    /**
     * genderCode is recomputed from maleRadio in every validator, so the radio state at release
     * time is what gets submitted.
     */
    @ViewById
    RadioButton maleRadio, femaleRadio;
    @ViewById
    RadioGroup genderRadioGroup;
    /**
     * Per-section detail rows: enterprise* and propertyRowLayout* belong to the enterprise
     * section, work* rows to the worker section, and studentCar/Plate/Invoice, studentCard/Loan
     * and freelanceProperty rows to the freelance section. The car, credit and property pickers
     * toggle all three sets together, so the hidden sections stay in step with the visible one.
     */
    @ViewById
    RelativeLayout enterpriseCarRowLayout,
            enterprisePlateRowLayout, enterpriseInvoiceRowLayout,
            creditCardRowLayout, creditLoanRowLayout,
            spareRowLayout, fromStageRowLayout,
            workCarRowLayout, studentCardRowLayout,
            studentLoanRowLayout, workCreditRowLayout,
            workLoanRowLayout, workPlateRowLayout,
            workInvoiceRowLayout, studentCarRowLayout,
            studentPlateRowLayout, studentInvoiceRowLayout,
            propertyRowLayout1, propertyRowLayout2,
            workPropertyRowLayout1,
            workPropertyRowLayout2, freelancePropertyRowLayout1,
            freelancePropertyRowLayout2;
    /**
     * wagesTypeText shows the wage mode; studentTagText is made visible only on the installment
     * student path.
     */
    @ViewById
    TextView wagesTypeText, workCarOwnershipText, operatingYearsText, studentTagText;
    /**
     * housingPeriodsInput, carModelInput and carPlateInput belong to the enterprise section;
     * studentCarModelInput and workHousingPeriodsInput to the freelance and worker sections
     * respectively.
     */
    @ViewById
    EditText housingPeriodsInput, carModelInput, carPlateInput, studentCarModelInput, workHousingPeriodsInput,
            enterpriseNameInput;
    /**
     * Section for identity 3 and for installment identity 13.
     */
    @ViewById(R.id.ll_go_to_work)
    LinearLayout workLayout;
    /**
     * Section for identity 5; its inputs carry student-prefixed ids.
     */
    @ViewById(R.id.ll_rolling_stone)
    LinearLayout freelanceLayout;
    /**
     * Bank rows are shown for wagesType 1 and cash rows for wagesType 2; hiddenRowLayout is hidden
     * only for installment workers, and enterpriseOwnerRowLayout only shows for identity 1.
     */
    @ViewById
    RelativeLayout bankWagesLayout, bankMonthsLayout,
            cashWagesLayout, cashMonthsLayout,
            hiddenRowLayout, enterpriseOwnerRowLayout;
    /**
     * Bank and cash wage inputs; validateWorkerForm clears the pair that does not match wagesType
     * before submitting, so only one pair ever goes out filled.
     */
    @ViewById
    EditText bankWatersInput, bankMonthsInput,
            cashWatersInput, cashMonthlyInput;
    /**
     * choiceLayout is hidden in installment mode; bottomFormLayout is shown once an installment
     * identity is in place.
     */
    @ViewById
    LinearLayout bottomFormLayout, choiceLayout;
    /**
     * avatarView shows the round avatar; studentCardView shows the cropped student-card photo
     * without rounding.
     */
    @ViewById
    SimpleDraweeView avatarView, studentCardView;
    /**
     * Its text is stored under user_real_name in saveusermessage by validateEnterpriseForm even
     * when later checks fail.
     */
    @ViewById
    EditText realNameInput;
    /**
     * User id read from saveusermessage under urid, 0 when absent; passed to the profile and
     * ordering calls.
     */
    private int userId;
    /**
     * Labelled with R.string.confirm in installment mode; in both modes its click goes through
     * onViewClicked.
     */
    @ViewById(R.id.bt_one_key_release)
    Button oneKeyReleaseButton;
    /**
     * True when opened for phone installment; it switches initViews, the identity picker and the
     * release button over to the stage flow.
     */
    @Extra("isFromStage")
    boolean fromStage;
    /**
     * Installment id passed as the first argument to submitStage and forwarded as msid to the
     * staging commit screen.
     */
    @Extra("msid")
    int stageId;
    /**
     * HTTP client for the profile, ordering and stage calls.
     */
    private OrderApi orderService;
    /**
     * Client used only by uploadPhoto.
     */
    private UserApi uploadService;
    /**
     * Submitted as businessRegistrationNo; required for identity 2, and for identity 1 once a
     * public-account amount is entered.
     */
    @ViewById
    EditText businessRegistrationInput;
    /**
     * Local path of the cropped student-card photo, replaced by the uploaded file URL when the
     * upload succeeds; validateStageStudentForm submits whatever it holds at that moment.
     */
    private String studentCardPath;
    /**
     * 1 for the avatar, 2 for the student card; set before the photo dialog and read in
     * onCropResult, which passes it on as the upload index.
     */
    private int pickTarget;
    //弹窗
    private PopupWindow pickerPopup;
    /**
     * Inflated content view of the current popup.
     */
    private View pickerView;
    private OneLevelWheelView oneLevelWheel;
    /**
     * Container inside the two-wheel layout to which the year/month or property wheels are added
     * at runtime.
     */
    private LinearLayout twoLevelLayout;
    //popupwindow里面
    private String pickedItem, headUrl;
    /**
     * Set to true before a two-wheel picker opens and back to false in that picker's dismiss
     * listener.
     */
    private Boolean pickerPending;
    /**
     * Session token from saveusermessage, empty when absent; sent with every server call.
     */
    private String token;
    /**
     * Order id returned on a successful submit; stored as oid in saveusermessage and passed to the
     * success screen.
     */
    private int orderId;
    /**
     * Copy of studentCardPath taken during installment student validation and sent to submitStage.
     */
    private String studentCardNo;
    /**
     * hasOrdering is 1 when the server reports a running order; pickerMode chooses which branch of
     * onSelected in showOptionPicker applies the picked text.
     */
    private int hasOrdering, pickerMode;

    /**
     * Runs once views and extras are bound: registers the screen with MyApplication so
     * finishAllActivities can close it, reads the session, and then either presets the installment
     * student layout or loads the saved profile.
     */
    @AfterViews
    void initViews() {
        // 保存Activity信息，当需要退出的时候，直接关闭
        MyApplication.getInstance().addActivity(this);
        instance = this;
        //是否是分期进入
        if (fromStage) {
            choiceLayout.setVisibility(View.GONE);
            hiddenHintText.setVisibility(View.GONE);
        }
        // Token and urid come from the same preferences that successful submits later write oid
        // into.
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        token = sp.getString("token", "");
        userId = sp.getInt("urid", 0);
        uploadService = new UserApiImpl();
        orderService = new HttpUserApi();
        // 获取头像信息
        headUrl = SharedPrefsUtil.getStringWithDefault(this, "user_headurl", "");
        ImageLoader.displayRound(avatarView, headUrl, R.mipmap.portrait, R.mipmap.portrait, R.mipmap.portrait,
                true);
        // Installment mode starts as a student applicant with code 14 and the student section
        // shown, so release works without opening the identity picker; choosing 上班族 later switches
        // the code to 13.
        if (fromStage) {
            oneKeyReleaseButton.setText(R.string.confirm);
            fromStageRowLayout.setVisibility(View.VISIBLE);
            identityText.setText("学生");
            studentTagText.setVisibility(View.VISIBLE);
            studentLayout.setVisibility(View.VISIBLE);
            bottomFormLayout.setVisibility(View.VISIBLE);
            entrepreneurLayout.setVisibility(View.GONE);
            freelanceLayout.setVisibility(View.GONE);
            workLayout.setVisibility(View.GONE);
            identityType = 14;
        } else {
            // Regular mode asks the server for the saved profile instead of presetting an
            // identity, so identityType stays 0 until the reply or a pick sets it.
            loadPerfectData();
        }
    }

    /**
     * Values sent to the server; each validator refreshes them from the inputs right before the
     * matching submit.
     */
    private String avatarUrl = "", realName = "", loanAmount = "";
    /**
     * 1 male, 2 female, the same codes loadPerfectData reads from the server's sex field.
     */
    private int genderCode = 1;
    /**
     * lastAge is the age in whole years, set by the birthday picker and re-parsed from ageText
     * before a loan submit; identityType is 0 until chosen, 1 to 5 for loan orders and 13 or 14
     * for installment.
     */
    private int lastAge = 0, ageValue = 0, identityType = 0;
    private String totalManagement = "";// 总经营流水
    private String publicAccount = "", businessRegistrationNo = "", housingPayments = "", schoolName = "";
    /**
     * Where 0 is a valid answer (businessLicense, accumulationFund and socialSecurity use 0 for
     * no), -1 marks not chosen; the other codes use 0 for not chosen and number real choices from
     * 1.
     */
    private int businessLicense = -1, propertyType = 0, operatingYears = 0, housingMode = 0, carOwnership = 0, creditStatus = 0,
            accumulationFund = -1, socialSecurity = -1, workYears = 0, wagesType = 0, educationLevel = 0;
    /**
     * Housing, car and credit amounts and codes as text, taken from whichever section's inputs the
     * active validator reads.
     */
    private String housingPeriods = "", carModel = "", carPlate = "", creditPee = "", spareTextF = "", spareTextH = "", cashIncome = "";
    /**
     * Wage, workplace and installment strings; workYearsText, accumulationFundText2 and
     * socialSecurityText hold numeric codes as text for submitStage.
     */
    private String loanPee = "", creditSummary = "", bankWaters = "", bankMonths = "", cashWaters = "", cashMonthly = "",
            enterpriseName = "", workUnit = "", carInvoice = "", workYearsText = "", accumulationFundText2 = "", socialSecurityText = "",
            idCardNo = "", educationLevelText = "";
    private int spareCount = 0;
    /**
     * Option lists for the single-wheel picker, cleared and refilled on every click so each open
     * shows exactly one copy of the options.
     */
    private List<String> profileOptions = new ArrayList<>();
    private List<String> spareOptions = new ArrayList<>();
    private List<String> yearOptions = new ArrayList<>();
    private List<String> businessLicenseOptions = new ArrayList<>();
    private List<String> houseTypeOptions = new ArrayList<>();
    private List<String> periodOptions = new ArrayList<>();
    private List<String> carOptions = new ArrayList<>();
    private List<String> carModelOptions = new ArrayList<>();
    private List<String> carPlateOptions = new ArrayList<>();
    private List<String> creditOptions = new ArrayList<>();
    private List<String> workYearOptions = new ArrayList<>();
    private List<String> wagesOptions = new ArrayList<>();
    private List<String> socialSecurityOptions = new ArrayList<>();
    private List<String> educationOptions = new ArrayList<>();
    private List<String> accumulationOptions = new ArrayList<>();
    private List<String> extraOptions = new ArrayList<>();
    /**
     * True only after the current avatar upload succeeded; gates notifyProfileUpdated in the
     * upload's onFinish.
     */
    private boolean uploadSucceeded = false;
    /**
     * Left wheel items and, at the same index, the right-wheel list for that item; both are
     * cleared and rebuilt before each two-wheel picker, which reads them through its own
     * parameters.
     */
    public List<String> pickerLeftItems = new ArrayList<>();
    public List<List<String>> pickerRightItems = new ArrayList<>();

    /**
     * Fetches the saved profile by calling submitFullProfile with 0 as its second argument and the
     * current field values, still their defaults here. Each non-empty reply field is written into
     * the section of the saved identity, and for most branches also into the code field the
     * validators and submits use.
     */
    private void loadPerfectData() {
        // The progress dialog is closed in onSuccess, onFailure and onFinish alike, so it never
        // stays up after the call.
        showMessage("正在加载");
        orderService.submitFullProfile(this, userId, 0, token, avatarUrl, realName, lastAge, schoolName, cashIncome,
                spareTextH, educationLevel, socialSecurity, accumulationFund, bankMonths, cashIncome, cashIncome, wagesType, cashMonthly,
                workYears, workUnit, loanPee, creditPee, creditSummary, creditStatus, carInvoice, carPlate, carModel, carOwnership, housingPeriods,
                housingPayments, housingMode, propertyType, businessLicense, businessRegistrationNo, operatingYears, publicAccount, enterpriseName,
                totalManagement, identityType, loanAmount, genderCode, 1, new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        OrdersResponse ordersResponse = JsonUtil.parseJson(responseBody, OrdersResponse.class);
                        // A failed, non-timeout reply fills nothing and only closes the dialog.
                        if (ordersResponse.isSuccess()) {
                            Reorders reorders = ordersResponse.getData();
                            // Null and empty image strings keep the cached avatar shown by
                            // initViews.
                            if (reorders.getImg() != null && !"".equals(reorders.getImg())) {
                                avatarUrl = reorders.getImg();
                                ImageLoader.displayRound(avatarView, reorders.getImg(), R.mipmap.portrait, R.mipmap.portrait, R.mipmap.portrait, true);
                            }
                            // The name is copied to both realName and the input; validators read
                            // the input again anyway.
                            if (reorders.getReal_name() != null && !"".equals(reorders.getReal_name())) {
                                realName = reorders.getReal_name();
                                realNameInput.setText(reorders.getReal_name());
                            }
                            // 0 means no sex saved, leaving genderCode at its default 1 and both
                            // radios untouched.
                            if (reorders.getSex() != 0) {
                                genderCode = reorders.getSex();
                                if (reorders.getSex() == 1) {
                                    maleRadio.setChecked(true);
                                } else {
                                    femaleRadio.setChecked(true);
                                }
                            }
                            // The stored birthday value is shown as the age text itself, and
                            // validators later parse that text as the age; 0 keeps the
                            // placeholder.
                            if (reorders.getBirthday() != 0) {
                                ageText.setText("" + reorders.getBirthday());
                            }
                            // Only the input is filled; loanAmount is taken from it at validation
                            // time.
                            if (reorders.getWant_loan() != null && !"".equals(reorders.getWant_loan())) {
                                loanAmountInput.setText("" + reorders.getWant_loan());
                            }
                            // Each identity branch shows one section and hides the others, then
                            // fills only that section's rows and inputs.
                            if (reorders.getProfessional_identity() != 0) {
                                identityType = reorders.getProfessional_identity();
                                if (reorders.getProfessional_identity() == 1) {
                                    identityText.setText("企业主");
                                    entrepreneurLayout.setVisibility(View.VISIBLE);
                                    workLayout.setVisibility(View.GONE);
                                    freelanceLayout.setVisibility(View.GONE);
                                    studentLayout.setVisibility(View.GONE);
                                    // Only enterprise owners see this row; identity 2 hides it.
                                    enterpriseOwnerRowLayout.setVisibility(View.VISIBLE);
                                    if (reorders.getEnterprise_name() != null && !"".equals(reorders.getEnterprise_name())) {
                                        enterpriseNameInput.setText(reorders.getEnterprise_name());
                                    }
                                    // In this branch values go only into the inputs;
                                    // validateEnterpriseForm reads those inputs back, so the
                                    // submitted values still match what is shown.
                                    if (reorders.getTotal_management() != null && !"".equals(reorders.getTotal_management())) {
                                        totalManagementInput.setText(reorders.getTotal_management());
                                    }
                                    if (reorders.getPublic_account() != null && !"".equals(reorders.getPublic_account())) {
                                        publicAccountInput.setText(reorders.getPublic_account());
                                    }
                                    // Codes 1 to 4 map to the same labels the operating-years
                                    // picker (mode 2) produces, so a reload round-trips.
                                    if (reorders.getOperating_life() != 0) {
                                        operatingYears = reorders.getOperating_life();
                                        if (reorders.getOperating_life() == 1) {
                                            operatingYearsText.setText("一年以下");
                                        } else if (reorders.getOperating_life() == 2) {
                                            operatingYearsText.setText("一年");
                                        } else if (reorders.getOperating_life() == 3) {
                                            operatingYearsText.setText("两年");
                                        } else if (reorders.getOperating_life() == 4) {
                                            operatingYearsText.setText("两年以上");
                                        }
                                    }
                                    // Restored into the same input validateEnterpriseForm reads as
                                    // businessRegistrationNo.
                                    if (reorders.getBusiness_registration() != null && !"".equals(reorders.getBusiness_registration())) {
                                        businessRegistrationInput.setText(reorders.getBusiness_registration());
                                    }
                                    // Copied even when 0; any non-zero value shows 有, and 0 shows
                                    // 无.
                                    businessLicense = reorders.getBusiness_license();
                                    if (reorders.getBusiness_license() == 0) {
                                        businessLicenseText.setText("无");
                                    } else {
                                        businessLicenseText.setText("有");
                                    }
                                    // Builds the housing label as the property text followed by
                                    // the housing mode; with property 2 and housing 2 it reads
                                    // 商品住宅 followed by three spaces and 按揭房, because of the
                                    // trailing spaces on both parts.
                                    String fcType = "";
                                    // Property codes 1 and 6 and every other code, 7 included,
                                    // hide the payment and period rows; code 7, which the property
                                    // picker assigns to 宅基地, leaves the property part of the label
                                    // empty.
                                    if (reorders.getProperty_type() != 0) {
                                        propertyType = reorders.getProperty_type();
                                        if (reorders.getProperty_type() == 1) {
                                            fcType = "无产房 ";
                                            propertyRowLayout1.setVisibility(View.GONE);
                                            propertyRowLayout2.setVisibility(View.GONE);
                                        } else if (reorders.getProperty_type() == 2) {
                                            fcType = "商品住宅  ";
                                        } else if (reorders.getProperty_type() == 3) {
                                            fcType = "商铺  ";
                                        } else if (reorders.getProperty_type() == 4) {
                                            fcType = "办公楼  ";
                                        } else if (reorders.getProperty_type() == 5) {
                                            fcType = "厂房 ";
                                        } else if (reorders.getProperty_type() == 6) {
                                            fcType = "经适/限价房 ";
                                            propertyRowLayout1.setVisibility(View.GONE);
                                            propertyRowLayout2.setVisibility(View.GONE);
                                        } else {
                                            propertyRowLayout1.setVisibility(View.GONE);
                                            propertyRowLayout2.setVisibility(View.GONE);
                                        }
                                    }
                                    // Housing codes 1 to 3 append a mode to the label; 0 or any
                                    // other value leaves only the property text.
                                    if (reorders.getHousing() != 0) {
                                        housingMode = reorders.getHousing();
                                        if (reorders.getHousing() == 1) {
                                            fcType = fcType + " 抵押房";
                                        } else if (reorders.getHousing() == 2) {
                                            fcType = fcType + " 按揭房";
                                        } else if (reorders.getHousing() == 3) {
                                            fcType = fcType + " 全款房";
                                        }
                                    }
                                    entrepreneurHousingText.setText(fcType);
                                    if (reorders.getHousing_payments() != null && !"".equals(reorders.getHousing_payments())) {
                                        housingPaymentsInput.setText(reorders.getHousing_payments());
                                    }
                                    // Only an empty string is skipped here; a null value still
                                    // reaches housingPeriods and the input.
                                    if (!"".equals(reorders.getHousing_periods())) {
                                        housingPeriods = reorders.getHousing_periods();
                                        housingPeriodsInput.setText(reorders.getHousing_periods());
                                    }
                                    // Car codes 1 and 4 hide the model, plate and invoice rows; 2
                                    // and 3 leave them at their layout visibility.
                                    if (reorders.getHas_car() != 0) {
                                        carOwnership = reorders.getHas_car();
                                        if (reorders.getHas_car() == 1) {
                                            carOwnershipText.setText("无");
                                            enterpriseCarRowLayout.setVisibility(View.GONE);
                                            enterprisePlateRowLayout.setVisibility(View.GONE);
                                            enterpriseInvoiceRowLayout.setVisibility(View.GONE);
                                        } else if (reorders.getHas_car() == 2) {
                                            carOwnershipText.setText("名下有车");
                                        } else if (reorders.getHas_car() == 3) {
                                            carOwnershipText.setText("有车,但车已被抵押");
                                        } else if (reorders.getHas_car() == 4) {
                                            carOwnershipText.setText("无车,准备购买");
                                            enterpriseCarRowLayout.setVisibility(View.GONE);
                                            enterprisePlateRowLayout.setVisibility(View.GONE);
                                            enterpriseInvoiceRowLayout.setVisibility(View.GONE);
                                        }
                                    }
                                    // These checks are for null only, so empty strings are written
                                    // through as well.
                                    if (reorders.getCar_type() != null) {
                                        carModelInput.setText(reorders.getCar_type());
                                    }
                                    if (reorders.getCar_licence() != null) {
                                        carPlateInput.setText(reorders.getCar_licence());
                                    }
                                    if (reorders.getCar_invoice() != null) {
                                        carInvoiceInput.setText(reorders.getCar_invoice());
                                    }
                                    // Credit codes: 1 card and loan, 2 card only, 3 loan only, 4
                                    // neither; each shows just the amount rows that apply.
                                    if (reorders.getCredit_loan() != 0) {
                                        creditStatus = reorders.getCredit_loan();
                                        if (reorders.getCredit_loan() == 1) {
                                            creditText.setText("有信用卡有贷款");
                                            creditCardRowLayout.setVisibility(View.VISIBLE);
                                            creditLoanRowLayout.setVisibility(View.VISIBLE);
                                        } else if (reorders.getCredit_loan() == 2) {
                                            creditText.setText("有信用卡无贷款 ");
                                            creditCardRowLayout.setVisibility(View.VISIBLE);
                                            creditLoanRowLayout.setVisibility(View.GONE);
                                        } else if (reorders.getCredit_loan() == 3) {
                                            creditText.setText("有贷款无信用卡");
                                            creditCardRowLayout.setVisibility(View.GONE);
                                            creditLoanRowLayout.setVisibility(View.VISIBLE);
                                        } else if (reorders.getCredit_loan() == 4) {
                                            creditText.setText("无信用卡无贷款");
                                            creditCardRowLayout.setVisibility(View.GONE);
                                            creditLoanRowLayout.setVisibility(View.GONE);
                                        }
                                    }
                                    // In this section workCreditPeeInput holds the card amount and
                                    // loanPeeInput the loan amount, the same inputs
                                    // validateEnterpriseForm reads.
                                    if (reorders.getCredit_pee() != null) {
                                        workCreditPeeInput.setText(reorders.getCredit_pee());
                                    }
                                    if (reorders.getLoan_pee() != null) {
                                        loanPeeInput.setText(reorders.getLoan_pee());
                                    }
                                } else if (reorders.getProfessional_identity() == 2) {
                                    identityText.setText("个体户");
                                    entrepreneurLayout.setVisibility(View.VISIBLE);
                                    workLayout.setVisibility(View.GONE);
                                    freelanceLayout.setVisibility(View.GONE);
                                    studentLayout.setVisibility(View.GONE);
                                    enterpriseOwnerRowLayout.setVisibility(View.GONE);
                                    if (reorders.getEnterprise_name() != null && !"".equals(reorders.getEnterprise_name())) {
                                        enterpriseNameInput.setText(reorders.getEnterprise_name());
                                    }
                                    if (reorders.getTotal_management() != null && !"".equals(reorders.getTotal_management())) {
                                        totalManagementInput.setText(reorders.getTotal_management());
                                    }
                                    if (reorders.getPublic_account() != null && !"".equals(reorders.getPublic_account())) {
                                        publicAccountInput.setText(reorders.getPublic_account());
                                    }
                                    // Same 1 to 4 operating-years mapping as the enterprise
                                    // branch.
                                    if (reorders.getOperating_life() != 0) {
                                        operatingYears = reorders.getOperating_life();
                                        if (reorders.getOperating_life() == 1) {
                                            operatingYearsText.setText("一年以下");
                                        } else if (reorders.getOperating_life() == 2) {
                                            operatingYearsText.setText("一年");
                                        } else if (reorders.getOperating_life() == 3) {
                                            operatingYearsText.setText("两年");
                                        } else if (reorders.getOperating_life() == 4) {
                                            operatingYearsText.setText("两年以上");
                                        }
                                    }
                                    if (reorders.getBusiness_registration() != null &&
                                            !"".equals(reorders.getBusiness_registration())) {
                                        businessRegistrationInput.setText(reorders.getBusiness_registration());
                                    }
                                    // Same rule as above: 0 shows 无, anything else 有.
                                    businessLicense = reorders.getBusiness_license();
                                    if (reorders.getBusiness_license() == 0) {
                                        businessLicenseText.setText("无");
                                    } else {
                                        businessLicenseText.setText("有");
                                    }
                                    // Same property and housing label rules as the enterprise
                                    // branch, writing to the same enterprise rows.
                                    String fcType = "";
                                    if (reorders.getProperty_type() != 0) {
                                        propertyType = reorders.getProperty_type();
                                        if (reorders.getProperty_type() == 1) {
                                            fcType = "无产房 ";
                                            propertyRowLayout1.setVisibility(View.GONE);
                                            propertyRowLayout2.setVisibility(View.GONE);
                                        } else if (reorders.getProperty_type() == 2) {
                                            fcType = "商品住宅  ";
                                        } else if (reorders.getProperty_type() == 3) {
                                            fcType = "商铺  ";
                                        } else if (reorders.getProperty_type() == 4) {
                                            fcType = "办公楼  ";
                                        } else if (reorders.getProperty_type() == 5) {
                                            fcType = "厂房 ";
                                        } else if (reorders.getProperty_type() == 6) {
                                            fcType = "经适/限价房 ";
                                            propertyRowLayout1.setVisibility(View.GONE);
                                            propertyRowLayout2.setVisibility(View.GONE);
                                        } else {
                                            propertyRowLayout1.setVisibility(View.GONE);
                                            propertyRowLayout2.setVisibility(View.GONE);
                                        }
                                    }
                                    if (reorders.getHousing() != 0) {
                                        housingMode = reorders.getHousing();
                                        if (reorders.getHousing() == 1) {
                                            fcType = fcType + " 抵押房";
                                        } else if (reorders.getHousing() == 2) {
                                            fcType = fcType + " 按揭房";
                                        } else if (reorders.getHousing() == 3) {
                                            fcType = fcType + " 全款房";
                                        }
                                    }
                                    entrepreneurHousingText.setText(fcType);
                                    if (reorders.getHousing_payments() != null && !"".equals(reorders.getHousing_payments())) {
                                        housingPayments = reorders.getHousing_payments();
                                        housingPaymentsInput.setText(reorders.getHousing_payments());
                                    }
                                    if (!"".equals(reorders.getHousing_periods())) {
                                        housingPeriods = reorders.getHousing_periods();
                                        housingPeriodsInput.setText(reorders.getHousing_periods());
                                    }
                                    // Same car codes as the enterprise branch; the enterprise car
                                    // rows are hidden for codes 1 and 4.
                                    if (reorders.getHas_car() != 0) {
                                        carOwnership = reorders.getHas_car();
                                        if (reorders.getHas_car() == 1) {
                                            carOwnershipText.setText("无");
                                            enterpriseCarRowLayout.setVisibility(View.GONE);
                                            enterprisePlateRowLayout.setVisibility(View.GONE);
                                            enterpriseInvoiceRowLayout.setVisibility(View.GONE);
                                        } else if (reorders.getHas_car() == 2) {
                                            carOwnershipText.setText("名下有车");
                                        } else if (reorders.getHas_car() == 3) {
                                            carOwnershipText.setText("有车,但车已被抵押");
                                        } else if (reorders.getHas_car() == 4) {
                                            carOwnershipText.setText("无车,准备购买");
                                            enterpriseCarRowLayout.setVisibility(View.GONE);
                                            enterprisePlateRowLayout.setVisibility(View.GONE);
                                            enterpriseInvoiceRowLayout.setVisibility(View.GONE);
                                        }
                                    }
                                    if (reorders.getCar_type() != null) {
                                        carModel = reorders.getCar_type();
                                        carModelInput.setText(reorders.getCar_type());
                                    }
                                    if (reorders.getCar_licence() != null) {
                                        carPlate = reorders.getCar_licence();
                                        carPlateInput.setText(reorders.getCar_licence());
                                    }
                                    if (reorders.getCar_invoice() != null) {
                                        carInvoice = reorders.getCar_invoice();
                                        carInvoiceInput.setText(reorders.getCar_invoice());
                                    }
                                    // Same credit codes and rows as the enterprise branch.
                                    if (reorders.getCredit_loan() != 0) {
                                        creditStatus = reorders.getCredit_loan();
                                        if (reorders.getCredit_loan() == 1) {
                                            creditText.setText("有信用卡有贷款");
                                            creditCardRowLayout.setVisibility(View.VISIBLE);
                                            creditLoanRowLayout.setVisibility(View.VISIBLE);
                                        } else if (reorders.getCredit_loan() == 2) {
                                            creditText.setText("有信用卡无贷款 ");
                                            creditCardRowLayout.setVisibility(View.VISIBLE);
                                            creditLoanRowLayout.setVisibility(View.GONE);
                                        } else if (reorders.getCredit_loan() == 3) {
                                            creditText.setText("有贷款无信用卡");
                                            creditCardRowLayout.setVisibility(View.GONE);
                                            creditLoanRowLayout.setVisibility(View.VISIBLE);
                                        } else if (reorders.getCredit_loan() == 4) {
                                            creditText.setText("无信用卡无贷款");
                                            creditCardRowLayout.setVisibility(View.GONE);
                                            creditLoanRowLayout.setVisibility(View.GONE);
                                        }
                                    }
                                    if (reorders.getCredit_pee() != null) {
                                        workCreditPeeInput.setText(reorders.getCredit_pee());
                                    }
                                    if (reorders.getLoan_pee() != null) {
                                        loanPeeInput.setText(reorders.getLoan_pee());
                                    }
                                } else if (reorders.getProfessional_identity() == 3) {
                                    identityText.setText("上班族");
                                    workLayout.setVisibility(View.VISIBLE);
                                    freelanceLayout.setVisibility(View.GONE);
                                    entrepreneurLayout.setVisibility(View.GONE);
                                    studentLayout.setVisibility(View.GONE);
                                    // A non-null workplace is copied even when empty.
                                    if (reorders.getWork_unit() != null) {
                                        workUnit = reorders.getWork_unit();
                                        workUnitInput.setText(reorders.getWork_unit());
                                    }
                                    // Codes 1 to 7 mirror the work-years picker (mode 10) labels.
                                    if (reorders.getWorking_years() != 0) {
                                        workYears = reorders.getWorking_years();
                                        if (reorders.getWorking_years() == 1) {
                                            workingYearsText.setText("不足3个月");
                                        } else if (reorders.getWorking_years() == 2) {
                                            workingYearsText.setText("3-5个月");
                                        } else if (reorders.getWorking_years() == 3) {
                                            workingYearsText.setText("6-11个月");
                                        } else if (reorders.getWorking_years() == 4) {
                                            workingYearsText.setText("一年");
                                        } else if (reorders.getWorking_years() == 5) {
                                            workingYearsText.setText("2年");
                                        } else if (reorders.getWorking_years() == 6) {
                                            workingYearsText.setText("3年");
                                        } else if (reorders.getWorking_years() == 7) {
                                            workingYearsText.setText("3年以上");
                                        }
                                    }
                                    // Wage type 1 fills and shows the bank rows, 2 the cash rows;
                                    // other values leave both sets as laid out.
                                    if (reorders.getWages_type() != 0) {
                                        wagesType = reorders.getWages_type();
                                        if (reorders.getWages_type() == 1) {
                                            wagesTypeText.setText("银行代发");
                                            if (reorders.getWages_waters() != null) {
                                                bankWaters = reorders.getWages_waters();
                                                bankWatersInput.setText(reorders.getWages_waters());
                                            }
                                            if (reorders.getWages_cm() != null) {
                                                bankMonths = reorders.getWages_cm();
                                                bankMonthsInput.setText(reorders.getWages_cm());
                                            }
                                            bankWagesLayout.setVisibility(View.VISIBLE);
                                            bankMonthsLayout.setVisibility(View.VISIBLE);
                                            cashWagesLayout.setVisibility(View.GONE);
                                            cashMonthsLayout.setVisibility(View.GONE);
                                        } else if (reorders.getWages_type() == 2) {
                                            wagesTypeText.setText("现金");
                                            if (reorders.getWages_pee() != null) {
                                                cashWaters = reorders.getWages_pee();
                                                cashWatersInput.setText(reorders.getWages_pee());
                                            }
                                            if (reorders.getWages_month() != null) {
                                                cashMonthly = reorders.getWages_month();
                                                cashMonthlyInput.setText(reorders.getWages_month());
                                            }
                                            bankWagesLayout.setVisibility(View.GONE);
                                            bankMonthsLayout.setVisibility(View.GONE);
                                            cashWagesLayout.setVisibility(View.VISIBLE);
                                            cashMonthsLayout.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    // Only 0 and 1 are copied; any other value leaves
                                    // accumulationFund at -1, which validators treat as not
                                    // chosen.
                                    if (reorders.getAccumulation_fund() == 0) {
                                        accumulationFund = reorders.getAccumulation_fund();
                                        workAccumulationFundText.setText("没有");
                                    } else if (reorders.getAccumulation_fund() == 1) {
                                        accumulationFund = reorders.getAccumulation_fund();
                                        workAccumulationFundText.setText("有");
                                    }

                                    // Same 0/1 rule as the accumulation fund, shown on the worker
                                    // label.
                                    if (reorders.getSocial_security() == 0) {
                                        socialSecurity = reorders.getSocial_security();
                                        workSocialSecurityText.setText("没有");
                                    } else if (reorders.getSocial_security() == 1) {
                                        socialSecurity = reorders.getSocial_security();
                                        workSocialSecurityText.setText("有");
                                    }

                                    // Same property mapping as the enterprise branch, applied to
                                    // the worker property rows.
                                    String fcType = "";
                                    if (reorders.getProperty_type() != 0) {
                                        propertyType = reorders.getProperty_type();
                                        if (reorders.getProperty_type() == 1) {
                                            fcType = "无产房 ";
                                            workPropertyRowLayout1.setVisibility(View.GONE);
                                            workPropertyRowLayout2.setVisibility(View.GONE);
                                        } else if (reorders.getProperty_type() == 2) {
                                            fcType = "商品住宅  ";
                                        } else if (reorders.getProperty_type() == 3) {
                                            fcType = "商铺  ";
                                        } else if (reorders.getProperty_type() == 4) {
                                            fcType = "办公楼  ";
                                        } else if (reorders.getProperty_type() == 5) {
                                            fcType = "厂房 ";
                                        } else if (reorders.getProperty_type() == 6) {
                                            fcType = "经适/限价房 ";
                                            workPropertyRowLayout1.setVisibility(View.GONE);
                                            workPropertyRowLayout2.setVisibility(View.GONE);
                                        } else {
                                            workPropertyRowLayout1.setVisibility(View.GONE);
                                            workPropertyRowLayout2.setVisibility(View.GONE);
                                        }
                                    }
                                    if (reorders.getHousing() != 0) {
                                        housingMode = reorders.getHousing();
                                        if (reorders.getHousing() == 1) {
                                            fcType = fcType + " 抵押房";
                                        } else if (reorders.getHousing() == 2) {
                                            fcType = fcType + " 按揭房";
                                        } else if (reorders.getHousing() == 3) {
                                            fcType = fcType + " 全款房";
                                        }
                                    }
                                    workHousingText.setText(fcType);
                                    // Worker payments and periods go to the work-prefixed inputs
                                    // read by validateWorkerForm.
                                    if (reorders.getHousing_payments() != null && !"".equals(reorders.getHousing_payments())) {
                                        housingPayments = reorders.getHousing_payments();
                                        workHousingPaymentsInput.setText(reorders.getHousing_payments());
                                    }
                                    if (!"".equals(reorders.getHousing_periods())) {
                                        housingPeriods = reorders.getHousing_periods();
                                        workHousingPeriodsInput.setText(reorders.getHousing_periods());
                                    }
                                    // Car codes toggle the worker car rows; the labels match those
                                    // used by the other sections.
                                    if (reorders.getHas_car() != 0) {
                                        carOwnership = reorders.getHas_car();
                                        if (reorders.getHas_car() == 1) {
                                            workCarOwnershipText.setText("无");
                                            workCarRowLayout.setVisibility(View.GONE);
                                            workPlateRowLayout.setVisibility(View.GONE);
                                            workInvoiceRowLayout.setVisibility(View.GONE);
                                        } else if (reorders.getHas_car() == 2) {
                                            workCarOwnershipText.setText("名下有车");
                                        } else if (reorders.getHas_car() == 3) {
                                            workCarOwnershipText.setText("有车,但车已被抵押");
                                        } else if (reorders.getHas_car() == 4) {
                                            workCarOwnershipText.setText("无车,准备购买");
                                            workCarRowLayout.setVisibility(View.GONE);
                                            workInvoiceRowLayout.setVisibility(View.GONE);
                                        }
                                    }
                                    if (reorders.getCar_type() != null) {
                                        carModel = reorders.getCar_type();
                                        workCarModelInput.setText(reorders.getCar_type());
                                    }
                                    if (reorders.getCar_licence() != null) {
                                        carPlate = reorders.getCar_licence();
                                        workCarPlateInput.setText(reorders.getCar_licence());
                                    }
                                    if (reorders.getCar_invoice() != null) {
                                        carInvoice = reorders.getCar_invoice();
                                        workCarInvoiceInput.setText(reorders.getCar_invoice());
                                    }
                                    // Credit codes 1 to 4 toggle the worker card and loan rows the
                                    // same way as in the enterprise branch.
                                    if (reorders.getCredit_loan() != 0) {
                                        creditStatus = reorders.getCredit_loan();
                                        if (reorders.getCredit_loan() == 1) {
                                            workCreditText.setText("有信用卡有贷款");
                                            workCreditRowLayout.setVisibility(View.VISIBLE);
                                            workLoanRowLayout.setVisibility(View.VISIBLE);
                                        } else if (reorders.getCredit_loan() == 2) {
                                            workCreditText.setText("有信用卡无贷款 ");
                                            workCreditRowLayout.setVisibility(View.VISIBLE);
                                            workLoanRowLayout.setVisibility(View.GONE);
                                        } else if (reorders.getCredit_loan() == 3) {
                                            workCreditText.setText("有贷款无信用卡");
                                            workCreditRowLayout.setVisibility(View.GONE);
                                            workLoanRowLayout.setVisibility(View.VISIBLE);
                                        } else if (reorders.getCredit_loan() == 4) {
                                            workCreditText.setText("无信用卡无贷款");
                                            workCreditRowLayout.setVisibility(View.GONE);
                                            workLoanRowLayout.setVisibility(View.GONE);
                                        }
                                    }
                                    // In the worker section workCreditInput holds the card amount
                                    // and workLoanPeeInput the loan amount.
                                    if (reorders.getCredit_pee() != null) {
                                        workCreditInput.setText(reorders.getCredit_pee());
                                    }
                                    if (reorders.getLoan_pee() != null) {
                                        workLoanPeeInput.setText(reorders.getLoan_pee());
                                    }
                                } else if (reorders.getProfessional_identity() == 4) {
                                    identityText.setText("学生");
                                    studentLayout.setVisibility(View.VISIBLE);
                                    entrepreneurLayout.setVisibility(View.GONE);
                                    freelanceLayout.setVisibility(View.GONE);
                                    workLayout.setVisibility(View.GONE);
                                    if (reorders.getEducation() != 0) {
                                        educationLevel = reorders.getEducation();
                                        if (reorders.getEducation() == 1) {
                                            educationText.setText("初中");
                                        } else if (reorders.getEducation() == 2) {
                                            educationText.setText("高中");
                                        } else if (reorders.getEducation() == 3) {
                                            educationText.setText("中专");
                                        } else if (reorders.getEducation() == 4) {
                                            educationText.setText("大专");
                                        } else if (reorders.getEducation() == 5) {
                                            educationText.setText("本科");
                                        }
                                    }
                                    // A non-null school is copied even when empty; the validators
                                    // reject an empty school later.
                                    if (reorders.getSchool() != null) {
                                        schoolName = reorders.getSchool();
                                        schoolInput.setText(reorders.getSchool());
                                    }
                                } else if (reorders.getProfessional_identity() == 5) {
                                    identityText.setText("无固定职业");
                                    freelanceLayout.setVisibility(View.VISIBLE);
                                    studentLayout.setVisibility(View.GONE);
                                    entrepreneurLayout.setVisibility(View.GONE);
                                    workLayout.setVisibility(View.GONE);

                                    if (reorders.getCash_income() != null) {
                                        cashIncome = reorders.getCash_income();
                                        cashIncomeInput.setText(reorders.getCash_income());
                                    }

                                    // Same 0/1 fund and social-security rules as the worker
                                    // branch, shown on the freelance labels.
                                    if (reorders.getAccumulation_fund() == 0) {
                                        accumulationFund = reorders.getAccumulation_fund();
                                        accumulationFundText.setText("没有");
                                    } else if (reorders.getAccumulation_fund() == 1) {
                                        accumulationFund = reorders.getAccumulation_fund();
                                        accumulationFundText.setText("有");
                                    }

                                    if (reorders.getSocial_security() == 0) {
                                        socialSecurity = reorders.getSocial_security();
                                        freelanceSocialSecurityText.setText("没有");
                                    } else if (reorders.getSocial_security() == 1) {
                                        socialSecurity = reorders.getSocial_security();
                                        freelanceSocialSecurityText.setText("有");
                                    }

                                    // Same property mapping, applied to the freelance property
                                    // rows and shown on studentHousingText.
                                    String fcType = "";
                                    if (reorders.getProperty_type() != 0) {
                                        propertyType = reorders.getProperty_type();
                                        if (reorders.getProperty_type() == 1) {
                                            fcType = "无产房 ";
                                            freelancePropertyRowLayout1.setVisibility(View.GONE);
                                            freelancePropertyRowLayout2.setVisibility(View.GONE);
                                        } else if (reorders.getProperty_type() == 2) {
                                            fcType = "商品住宅  ";
                                        } else if (reorders.getProperty_type() == 3) {
                                            fcType = "商铺  ";
                                        } else if (reorders.getProperty_type() == 4) {
                                            fcType = "办公楼  ";
                                        } else if (reorders.getProperty_type() == 5) {
                                            fcType = "厂房 ";
                                        } else if (reorders.getProperty_type() == 6) {
                                            fcType = "经适/限价房 ";
                                            freelancePropertyRowLayout1.setVisibility(View.GONE);
                                            freelancePropertyRowLayout2.setVisibility(View.GONE);
                                        } else {
                                            freelancePropertyRowLayout1.setVisibility(View.GONE);
                                            freelancePropertyRowLayout2.setVisibility(View.GONE);
                                        }
                                    }
                                    if (reorders.getHousing() != 0) {
                                        housingMode = reorders.getHousing();
                                        if (reorders.getHousing() == 1) {
                                            fcType = fcType + " 抵押房";
                                        } else if (reorders.getHousing() == 2) {
                                            fcType = fcType + " 按揭房";
                                        } else if (reorders.getHousing() == 3) {
                                            fcType = fcType + " 全款房";
                                        }
                                    }
                                    studentHousingText.setText(fcType);
                                    if (reorders.getHousing_payments() != null && !"".equals(reorders.getHousing_payments())) {
                                        housingPayments = reorders.getHousing_payments();
                                        studentHousingPaymentsInput.setText(reorders.getHousing_payments());
                                    }
                                    // Unlike the other sections this check is for null rather than
                                    // for the empty string.
                                    if (reorders.getHousing_periods() != null) {
                                        housingPeriods = reorders.getHousing_periods();
                                        studentHousingPeriodsInput.setText(reorders.getHousing_periods());
                                    }
                                    // Car codes toggle the studentCar, studentPlate and
                                    // studentInvoice rows, which sit in the freelance section.
                                    if (reorders.getHas_car() != 0) {
                                        carOwnership = reorders.getHas_car();
                                        if (reorders.getHas_car() == 1) {
                                            studentCarText.setText("无");
                                            studentCarRowLayout.setVisibility(View.GONE);
                                            studentPlateRowLayout.setVisibility(View.GONE);
                                            studentInvoiceRowLayout.setVisibility(View.GONE);
                                        } else if (reorders.getHas_car() == 2) {
                                            studentCarText.setText("名下有车");
                                        } else if (reorders.getHas_car() == 3) {
                                            studentCarText.setText("有车,但车已被抵押");
                                        } else if (reorders.getHas_car() == 4) {
                                            studentCarText.setText("无车,准备购买");
                                            studentCarRowLayout.setVisibility(View.GONE);
                                            studentPlateRowLayout.setVisibility(View.GONE);
                                            studentInvoiceRowLayout.setVisibility(View.GONE);
                                        }
                                    }
                                    if (reorders.getCar_type() != null) {
                                        carModel = reorders.getCar_type();
                                        studentCarModelInput.setText(reorders.getCar_type());
                                    }
                                    if (reorders.getCar_licence() != null) {
                                        carPlate = reorders.getCar_licence();
                                        studentCarPlateInput.setText(reorders.getCar_licence());
                                    }
                                    if (reorders.getCar_invoice() != null) {
                                        carInvoice = reorders.getCar_invoice();
                                        studentCarInvoiceInput.setText(reorders.getCar_invoice());
                                    }
                                    // Credit codes toggle studentCardRowLayout and
                                    // studentLoanRowLayout, again in the freelance section.
                                    if (reorders.getCredit_loan() != 0) {
                                        creditStatus = reorders.getCredit_loan();
                                        if (reorders.getCredit_loan() == 1) {
                                            studentCreditText.setText("有信用卡有贷款");
                                            studentCardRowLayout.setVisibility(View.VISIBLE);
                                            studentLoanRowLayout.setVisibility(View.VISIBLE);
                                        } else if (reorders.getCredit_loan() == 2) {
                                            studentCreditText.setText("有信用卡无贷款 ");
                                            studentCardRowLayout.setVisibility(View.VISIBLE);
                                            studentLoanRowLayout.setVisibility(View.GONE);
                                        } else if (reorders.getCredit_loan() == 3) {
                                            studentCreditText.setText("有贷款无信用卡");
                                            studentCardRowLayout.setVisibility(View.GONE);
                                            studentLoanRowLayout.setVisibility(View.VISIBLE);
                                        } else if (reorders.getCredit_loan() == 4) {
                                            studentCreditText.setText("无信用卡无贷款");
                                            studentCardRowLayout.setVisibility(View.GONE);
                                            studentLoanRowLayout.setVisibility(View.GONE);
                                        }
                                    }
                                    if (reorders.getCredit_pee() != null) {
                                        creditPee = reorders.getCredit_pee();
                                        studentCreditPeeInput.setText(reorders.getCredit_pee());
                                    }
                                    if (reorders.getLoan_pee() != null) {
                                        loanPee = reorders.getLoan_pee();
                                        studentLoanPeeInput.setText(reorders.getLoan_pee());
                                    }
                                }
                            }
                        } else if (ordersResponse.isTokenTimeout()) {
                            LoginActivity_.intent(PerfectDataActivity.this).start();
                            MyApplication.getInstance().finishAllActivities();
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        // A network failure leaves the form as initViews set it.
                        dismissDialog();
                        ToastUtil.showTextToast("服务器连接失败");
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                });
    }

    /**
     * Inputs read by the validators: loanPeeInput and workCreditPeeInput belong to the enterprise
     * section, workCreditInput and workLoanPeeInput to the worker section, the student-prefixed
     * credit, housing and car inputs to the freelance section, and idCardInput to both installment
     * flows.
     */
    @ViewById
    EditText housingPaymentsInput, carInvoiceInput, idCardInput, studentCarInvoiceInput, workCreditPeeInput, loanPeeInput, workUnitInput,
            workCreditInput, studentHousingPaymentsInput, workLoanPeeInput, schoolInput, cashIncomeInput, studentCreditPeeInput
            , studentLoanPeeInput, workCarInvoiceInput;
    /**
     * ageText holds the age as text; validators treat 请选择 or 0 as empty and otherwise parse it as
     * an int.
     */
    @ViewById
    TextView ageText, carOwnershipText, creditText, workingYearsText, workSocialSecurityText, freelanceSocialSecurityText,
            studentCreditText, workCreditText;


    /**
     * Single click handler: the annotation lists numeric view ids and the switch matches
     * view.getId() against R.id constants, so a case only fires if its id also appears in that
     * list.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Click({2131624050, 2131624250, 2131624254, 2131624237, 2131624249, 2131624245, 2131624506, 2131624434, 2131624435,
            2131624437, 2131624444, 2131624484, 2131624512, 2131624452, 2131624493, 2131624521, 2131624486, 2131624515,
            2131624510, 2131624488, 2131624244, 2131624460, 2131624462, 2131624481, 2131624521, 2131624474, 2131624477,
            2131624517, 2131624529, 2131624472, 2131624502, 2131624432, 2131624504, 2131624533})
    void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.ib_back:
                finish();
                break;
            // 头像
            case R.id.sd_avator:
                // pickTarget 1 makes onCropResult treat the result as the avatar and upload it
                // with index 1.
                pickTarget = 1;
                showPhotoSourceDialog();
                break;
            // 年龄
            case R.id.rl_choose_your_age:
            // Builds one left item per year from the current year down to 1970, each paired with
            // the same 1 to 12 month list; with current year N the wheel holds N minus 1969 years.
            case R.id.tv_choose_your_age:
                pickerLeftItems.clear();
                pickerRightItems.clear();
                // Only the first four characters of the yyyy-MM text, the year, are used here.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String date = sdf.format(new Date());
                String date_year = date.substring(0, 4);
                int year = Integer.parseInt(date_year);
                for (int i = year; i >= 1970; i--) {
                    pickerLeftItems.add("" + i);
                    List<String> months = new ArrayList<>();
                    for (int j = 1; j < 13; j++) {
                        months.add("" + j);
                    }
                    pickerRightItems.add(months);
                }
                pickerPending = true;
                showBirthdayPicker(view, pickerLeftItems, pickerRightItems);
                break;
            // 职业性质身份
            case R.id.choose_profession_identity:
            case R.id.tv_please_choose:
                profileOptions.clear();
                if (fromStage) {
                    choiceLayout.setVisibility(View.GONE);
                    profileOptions.add("上班族");
                    profileOptions.add("学生");
                    showOptionPicker(view, profileOptions, 100);
                } else {
                    profileOptions.add("企业主");
                    profileOptions.add("个体户");
                    profileOptions.add("上班族");
                    profileOptions.add("学生");
                    profileOptions.add("无固定职业");
                    showOptionPicker(view, profileOptions, 1);
                }
                break;
            // 一键发布
            case R.id.bt_one_key_release:
                // Installment submit skips the running-order check and goes straight to the stage
                // validators; identityType must be 13 or 14, and any other chosen value does
                // nothing.
                if (fromStage) {// 手机分期
                    fromStageRowLayout.setVisibility(View.VISIBLE);
                    if (isIdentityChosen()) {// 选择了身份
                        if (identityType == 13) {
                            if (isIdentityChosen()) {// 选择了身份
                                if (validateStageWorkerForm()) {
                                    submitStageWorkerForm();
                                }
                            }
                        } else if (identityType == 14) {
                            if (isIdentityChosen()) {// 选择了身份
                                if (validateStageStudentForm()) {
                                    submitStageStudentForm();
                                }
                            }
                        }
                    }
                } else {// 自发布
                    // Regular release is asynchronous: the ordering check's onFinish posts to
                    // pageHandler, which then validates and submits.
                    checkHasOrdering();
                }
                break;
            // 经营年限
            case R.id.rl_choose_year:
                // Labels must match the strings compared in mode 2 exactly, since codes are
                // assigned by text.
                yearOptions.clear();
                yearOptions.add("一年以下");
                yearOptions.add("一年");
                yearOptions.add("两年");
                yearOptions.add("两年以上");
                showOptionPicker(view, yearOptions, 2);
                break;
            // 经营执照
            case R.id.rl_choose_business_license:
                // Mode 3 maps 有 to 1 and 无 to 0.
                businessLicenseOptions.clear();
                businessLicenseOptions.add("有");
                businessLicenseOptions.add("无");
                showOptionPicker(view, businessLicenseOptions, 3);
                break;
            // 房产类型
            case R.id.rl_house0:
                // Right-hand list i belongs to left item i: no property, homestead land and
                // affordable housing (indexes 0, 1 and 6) get an empty list, the other four get
                // the three housing modes.
                pickerLeftItems.clear();
                pickerRightItems.clear();
                pickerLeftItems.add("无房产");
                pickerLeftItems.add("宅基地");
                pickerLeftItems.add("商品住宅");
                pickerLeftItems.add("商铺");
                pickerLeftItems.add("写字楼");
                pickerLeftItems.add("厂房");
                pickerLeftItems.add("经适/限价房");
                List<String> housingModes = new ArrayList<>();
                housingModes.add("抵押房");
                housingModes.add("按揭房");
                housingModes.add("全款房");
                List<String> list = new ArrayList<>();
                pickerRightItems.add(list);
                pickerRightItems.add(list);
                pickerRightItems.add(housingModes);
                pickerRightItems.add(housingModes);
                pickerRightItems.add(housingModes);
                pickerRightItems.add(housingModes);
                pickerRightItems.add(list);
                pickerPending = true;
                showPropertyPicker(view, pickerLeftItems, pickerRightItems);
                break;
            // 车辆情况
            case R.id.rl_car0:
                // Options are written with full-width commas, which the mode 6 comparisons rely
                // on; loadPerfectData's labels use ASCII commas and are only displayed.
                carOptions.clear();
                carOptions.add("无车");
                carOptions.add("名下有车");
                carOptions.add("有车，但车已被抵押");
                carOptions.add("无车，准备购买");
                showOptionPicker(view, carOptions, 6);
                break;
            //信用情况
            case R.id.rl_credit0:
                // Mode 9 turns these four texts into creditStatus 1 to 4 in list order.
                creditOptions.clear();
                creditOptions.add("有信用卡有贷款");
                creditOptions.add("有信用卡无贷款");
                creditOptions.add("有贷款无信用卡");
                creditOptions.add("无信用卡无贷款");
                showOptionPicker(view, creditOptions, 9);
                break;
            //本地工作年限
            case R.id.rl_choose_work_year:
                // Seven entries, mapped to workYears 1 to 7 in list order by mode 10.
                workYearOptions.clear();
                workYearOptions.add("不足3个月");
                workYearOptions.add("3-5个月");
                workYearOptions.add("6-11个月");
                workYearOptions.add("一年");
                workYearOptions.add("2年");
                workYearOptions.add("3年");
                workYearOptions.add("3年以上");
                showOptionPicker(view, workYearOptions, 10);
                break;
            //发放工资方式
            case R.id.rl_wages_type:
                // Mode 11 sets wagesType 1 for bank payment and 2 for cash.
                wagesOptions.clear();
                wagesOptions.add("银行代发");
                wagesOptions.add("现金");
                showOptionPicker(view, wagesOptions, 11);
                break;
            // 本地公积金（上班族）
            case R.id.rl_accumulation_fund_work:
                // 是 and 否 become accumulationFund 1 and 0 in mode 14.
                accumulationOptions.clear();
                accumulationOptions.add("是");
                accumulationOptions.add("否");
                showOptionPicker(view, accumulationOptions, 14);
                break;
            // 本地社保（上班族）
            case R.id.rl_social_security_work:
                // 是 and 否 become socialSecurity 1 and 0 in mode 12.
                socialSecurityOptions.clear();
                socialSecurityOptions.add("是");
                socialSecurityOptions.add("否");
                showOptionPicker(view, socialSecurityOptions, 12);
                break;
            // 房产类型（上班族）
            case R.id.rl_house0_work:
                // Same seven-entry property list as the enterprise case, with empty right lists at
                // indexes 0, 1 and 6.
                pickerLeftItems.clear();
                pickerRightItems.clear();
                pickerLeftItems.add("无房产");
                pickerLeftItems.add("宅基地");
                pickerLeftItems.add("商品住宅");
                pickerLeftItems.add("商铺");
                pickerLeftItems.add("写字楼");
                pickerLeftItems.add("厂房");
                pickerLeftItems.add("经适/限价房");
                List<String> city_work = new ArrayList<>();
                city_work.add("抵押房");
                city_work.add("按揭房");
                city_work.add("全款房");
                List<String> list_work = new ArrayList<>();
                pickerRightItems.add(list_work);
                pickerRightItems.add(list_work);
                pickerRightItems.add(city_work);
                pickerRightItems.add(city_work);
                pickerRightItems.add(city_work);
                pickerRightItems.add(city_work);
                pickerRightItems.add(list_work);
                pickerPending = true;
                showPropertyPicker(view, pickerLeftItems, pickerRightItems);
                break;
            //（上班族）供房已还期数
            case R.id.rl_choose_periods_work:
                periodOptions.clear();
                periodOptions.add("1个月");
                periodOptions.add("2个月");
                periodOptions.add("3个月");
                periodOptions.add("4个月");
                periodOptions.add("5个月");
                periodOptions.add("6个月");
                periodOptions.add("6-12个月");
                periodOptions.add("1-2年");
                periodOptions.add("2年以上");
                break;
            // 车辆情况（上班族）
            case R.id.rl_car0_work:
                // Same car options as the enterprise case; mode 6 updates every section at once.
                carOptions.clear();
                carOptions.add("无车");
                carOptions.add("名下有车");
                carOptions.add("有车，但车已被抵押");
                carOptions.add("无车，准备购买");
                showOptionPicker(view, carOptions, 6);
                break;
            //信用情况（上班族）
            case R.id.rl_credit0_work:
                // Same credit options and mode as the other sections.
                creditOptions.clear();
                creditOptions.add("有信用卡有贷款");
                creditOptions.add("有信用卡无贷款");
                creditOptions.add("有贷款无信用卡");
                creditOptions.add("无信用卡无贷款");
                showOptionPicker(view, creditOptions, 9);
                break;
            // 本地公积金（无固定职业）
            case R.id.rl_accumulation_fund_stone:
                // Same fund options as the worker case; mode 14 writes both fund labels.
                accumulationOptions.clear();
                accumulationOptions.add("是");
                accumulationOptions.add("否");
                showOptionPicker(view, accumulationOptions, 14);
                break;
            // 本地社保（无固定职业）
            case R.id.rl_social_security_stone:
                socialSecurityOptions.clear();
                socialSecurityOptions.add("是");
                socialSecurityOptions.add("否");
                showOptionPicker(view, socialSecurityOptions, 12);
                break;
            // 房产类型（无固定职业）
            case R.id.rl_house0_stone:
                // This list orders homestead land last, so its empty right list sits at index 6
                // and affordable housing's at 5; the dismiss listener clears the right value for
                // index 0 and the last index regardless of the lists.
                pickerLeftItems.clear();
                pickerRightItems.clear();
                pickerLeftItems.add("无房产");
                pickerLeftItems.add("商品住宅");
                pickerLeftItems.add("商铺");
                pickerLeftItems.add("写字楼");
                pickerLeftItems.add("厂房");
                pickerLeftItems.add("经适/限价房");
                pickerLeftItems.add("宅基地");
                List<String> city_stone = new ArrayList<>();
                city_stone.add("抵押房");
                city_stone.add("按揭房");
                city_stone.add("全款房");
                List<String> list_stone = new ArrayList<>();
                pickerRightItems.add(list_stone);
                pickerRightItems.add(city_stone);
                pickerRightItems.add(city_stone);
                pickerRightItems.add(city_stone);
                pickerRightItems.add(city_stone);
                pickerRightItems.add(list_stone);
                pickerRightItems.add(list_stone);
                pickerPending = true;
                showPropertyPicker(view, pickerLeftItems, pickerRightItems);
                break;
            // （无固定）供房已还期数
            case R.id.rl_choose_periods_stone:
                periodOptions.clear();
                periodOptions.add("1个月");
                periodOptions.add("2个月");
                periodOptions.add("3个月");
                periodOptions.add("4个月");
                periodOptions.add("5个月");
                periodOptions.add("6个月");
                periodOptions.add("6-12个月");
                periodOptions.add("1-2年");
                periodOptions.add("2年以上");
                break;
            // 车辆情况（无固定职业）
            case R.id.rl_car0_stone:
                carOptions.clear();
                carOptions.add("无车");
                carOptions.add("名下有车");
                carOptions.add("有车，但车已被抵押");
                carOptions.add("无车，准备购买");
                showOptionPicker(view, carOptions, 6);
                break;
            //信用情况（无固定职业）
            case R.id.rl_credit0_stone:
                creditOptions.clear();
                creditOptions.add("有信用卡有贷款");
                creditOptions.add("有信用卡无贷款");
                creditOptions.add("有贷款无信用卡");
                creditOptions.add("无信用卡无贷款");
                showOptionPicker(view, creditOptions, 9);
                break;
            //学历
            case R.id.rl_education:
                // Five education levels, mapped to educationLevel 1 to 5 in list order by mode 13.
                educationOptions.clear();
                educationOptions.add("初中");
                educationOptions.add("高中");
                educationOptions.add("中专");
                educationOptions.add("大专");
                educationOptions.add("本科");
                showOptionPicker(view, educationOptions, 13);
                break;
            //学生证
            case R.id.iv_student_card:
                // pickTarget 2 routes the cropped image to studentCardPath, studentCardView and
                // upload index 2.
                pickTarget = 2;
                showPhotoSourceDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Asks whether the user already has a running order and stores the flag; onFinish posts
     * message 0 whatever the outcome, so after a failure or timeout the form check runs with the
     * previous hasOrdering, initially 0.
     */
    private void checkHasOrdering() {
        orderService.hasOrdering(this, token, userId, 1, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                HasOrderingResponse hasorderingresponse = JsonUtil.parseJson(responseBody, HasOrderingResponse.class);
                if (hasorderingresponse.isSuccess()) {
                    // Only a successful reply updates the flag; pageHandler blocks submission when
                    // it is 1.
                    hasOrdering = hasorderingresponse.getData().getHasOrdering();
                } else if (hasorderingresponse.isTokenTimeout()) {
                    LoginActivity_.intent(PerfectDataActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("服务器连接失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pageHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Created during construction on the main thread, so message 0 from onFinish is handled on the
     * UI thread, where views can be read.
     */
    private Handler pageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A running order blocks a new submission; otherwise identityType chooses the
                    // validate and submit pair.
                    if (hasOrdering == 1) {
                        ToastUtil.showTextToast("已经存在进行中的订单");
                    } else if (isIdentityChosen()) {//不存在进行中的订单，且选择了身份
                        // Identities 1 and 2 share the enterprise form; submitEnterpriseForm
                        // forwards identityType to tell them apart on the server.
                        if (identityType == 1) {
                            if (validateEnterpriseForm()) {
                                // Parsing happens only after validation has shown ageText is an
                                // int of at least 18, so lastAge follows ageText even when it came
                                // from the server rather than the picker.
                                lastAge = Integer.parseInt(ageText.getText().toString().trim());
                                submitEnterpriseForm();
                            }
                        } else if (identityType == 2) {
                            if (validateEnterpriseForm()) {
                                lastAge = Integer.parseInt(ageText.getText().toString().trim());
                                submitEnterpriseForm();
                            }
                        } else if (identityType == 3) {
                            // Workers go through their own validator and submit, which fixes
                            // identity code 3 in the call.
                            if (validateWorkerForm()) {
                                lastAge = Integer.parseInt(ageText.getText().toString().trim());
                                submitWorkerForm();
                            }
                        } else if (identityType == 4) {
                            // Students are checked only for personal data, education and school.
                            if (validateStudentForm()) {
                                lastAge = Integer.parseInt(ageText.getText().toString().trim());
                                submitStudentForm();
                            }
                        } else if (identityType == 5) {
                            // Freelance applicants need cash income, fund, social security and the
                            // asset choices.
                            if (validateRollingForm()) {
                                lastAge = Integer.parseInt(ageText.getText().toString().trim());
                                submitRollingForm();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the uploaded avatar URL again under user_headurl and posts RefreshEvent so EventBus
     * subscribers can reload it.
     */
    private void notifyProfileUpdated() {
        SharedPrefsUtil.putString(this, "user_headurl", uploadedUrl);
        EventBus.getDefault().post(new Events.RefreshEvent());
    }

    /**
     * Adds a listener so later radio changes update genderCode; validators call this every time
     * and also read maleRadio directly, so the submitted value is current either way.
     */
    private void bindGenderRadio() {
        genderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_man) {
                    genderCode = 1;
                } else {
                    genderCode = 2;
                }
            }
        });
    }

    // 请选择图片来源
    private void showPhotoSourceDialog() {
        // Item 0 opens the gallery, 1 the camera with a file target, and 2 (cancel) falls to
        // default and only closes the dialog.
        String[] selectPicTypeStr = {getResources().getString(R.string.choose_photo), getResources().getString(R.string.take_photo),
                getResources().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(selectPicTypeStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // 点击了“选择图片”
                        Intent choosePhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(choosePhoto, PICK_PHOTO_REQ);
                        break;
                    case 1:
                        // 点击了拍照
                        Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 创建缓存路径
                        File path = new File(StoragePaths.PHOTO_CACHE_DIR);
                        // Creates the cache folder first so the camera has somewhere to write.
                        if (!path.exists()) {
                            path.mkdirs();
                        }

                        // 照片以时间戳命名
                        photoPath = StoragePaths.PHOTO_CACHE_DIR + System.currentTimeMillis() + ".jpg";
                        File file = new File(photoPath);
                        // An IOException is only printed; the camera is still started with the
                        // same target.
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // The camera writes the full image to this file URI instead of returning a
                        // small bitmap.
                        Uri mOutputFileUri = Uri.fromFile(file);

                        takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, mOutputFileUri);
                        startActivityForResult(takePhoto, TAKE_PHOTO_REQ);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    private static final int PICK_PHOTO_REQ = 7;
    private static final int TAKE_PHOTO_REQ = 8;
    private static final int CROP_PHOTO_REQ = 9;

    /**
     * Path of the last capture, then of the cropped avatar; reset to the empty string when crop
     * handling throws.
     */
    private String photoPath = "";
    /**
     * Output target of the current crop, read in onCropResult.
     */
    private Uri cropUri = null;

    // 从相册获取
    @OnActivityResult(PICK_PHOTO_REQ)
    void onPickPhotoResult(int resultCode, Intent data) {
        // A cancelled gallery pick ends here; a picked image's URI goes straight to cropping.
        if (resultCode == RESULT_OK) {// 从图片库取到了图片
            Uri imageUri = data.getData();
            startCrop(imageUri);
        }
    }

    // 从照相机拿
    @OnActivityResult(TAKE_PHOTO_REQ)
    void onTakePhotoResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && photoPath != null) {// 拍照成功，且拍照之前的存储路径存在
            // 新建文件对象
            File file = new File(photoPath);
            // 裁剪图片
            startCrop(Uri.fromFile(file));
        }
    }

    // 裁剪图片
    private void startCrop(Uri uri) {
        // Crop request with a 1:1 aspect and a 300 by 300 output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // A fresh timestamped file receives the crop; any file with that name is removed first.
        String updateFileUri = StoragePaths.PHOTO_CACHE_DIR + System.currentTimeMillis() + ".jpg";
        File file = new File(updateFileUri);
        if (file.exists()) {
            file.delete();
        }

        cropUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);

        // return-data false makes the crop write to cropUri instead of putting the bitmap into the
        // result intent, which is why onCropResult reads the file.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CROP_PHOTO_REQ);
    }

    // 图片裁剪完成，获取裁剪后的图片存放到存放路径
    @OnActivityResult(CROP_PHOTO_REQ)
    void onCropResult(int resultCode, Intent data) {
        // Cancelled crops leave the previous avatar and card untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            // Content URIs are resolved to a file path through the DATA column; the file URIs
            // built in startCrop take the else branch and use their path directly.
            if ((cropUri != null) && ("content".equals(cropUri.getScheme()))) {
                Cursor cursor = getContentResolver().query(cropUri, new String[]{android.provider.MediaStore.Images.ImageColumns.DATA},
                        null, null, null);
                cursor.moveToFirst();
                if (pickTarget == 1) {
                    photoPath = cursor.getString(0);
                } else {
                    studentCardPath = cursor.getString(0);
                }
                cursor.close();
            } else {
                if (pickTarget == 1) {
                    photoPath = cropUri.getPath();
                } else {
                    studentCardPath = cropUri.getPath();
                }
            }

            // headUrl takes photoPath for both targets; a student-card crop leaves photoPath as it
            // was.
            headUrl = photoPath;
            if (pickTarget == 1) {
                File file = new File(photoPath);
                // The upload starts before the local preview is shown, and the preview uses the
                // file path until the server URL arrives.
                uploadPhoto(file, 1);
                ImageLoader.displayRound(avatarView, "file://" + photoPath, R.mipmap.portrait, R.mipmap.portrait, R.mipmap.portrait, true);
            } else {
                File file = new File(studentCardPath);
                uploadPhoto(file, 2);
                ImageLoader.displayRound(studentCardView, "file://" + studentCardPath, R.mipmap.portrait, R.mipmap.portrait, R.mipmap.portrait, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            photoPath = "";
        }
    }

    /**
     * Server URL of the last successful avatar upload; validators copy it into avatarUrl when that
     * is empty.
     */
    private String uploadedUrl = "";

    // 上传图片
    private void uploadPhoto(final File file, final int index) {
        // Uploads the cropped file and, by index, stores the returned URL as the avatar (1) or the
        // student card (2); onFinish then saves and broadcasts the avatar only when this upload
        // succeeded.
        uploadService.uploadFile(this, 1, token, file, new ResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // Reset at start so an earlier success cannot trigger notifyProfileUpdated for
                // this upload.
                uploadSucceeded = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                UploadPicsResponse uploadPicsResponse = JsonUtil.parseJson(responseBody, UploadPicsResponse.class);
                if (uploadPicsResponse.isSuccess()) {
                    // 上传图片成功
                    ToastUtil.showTextToast("图片上传成功");
                    // An avatar URL is saved to user_headurl here and again by
                    // notifyProfileUpdated in onFinish.
                    if (index == 1) {
                        uploadSucceeded = true;
                        uploadedUrl = uploadPicsResponse.getData().getFileUrl();
                        avatarUrl = uploadedUrl;
                        LogUtil.debug(uploadedUrl + "**mUploadUri***************************************mUploadUri********");
                        SharedPrefsUtil.putString(PerfectDataActivity.this, "user_headurl", uploadedUrl);
                    } else if (index == 2) {
                        // The card's local path is swapped for the server URL, which the
                        // installment student form then submits.
                        studentCardPath = uploadPicsResponse.getData().getFileUrl();
                    }
                } else if (uploadPicsResponse.isTokenTimeout()) {
                    LoginActivity_.intent(PerfectDataActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                } else {
                    // Other refusals show the server's message; the local preview stays and
                    // studentCardPath keeps the local path.
                    ToastUtil.showTextToast(uploadPicsResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("图片上传失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (uploadSucceeded) {// 上传成功后保存头像地址并通知刷新
                    notifyProfileUpdated();
                }
            }
        });
    }

    //选项弹层
    public void showOptionPicker(View parent, List<String> list, final int mode) {
        // Shows a single-wheel popup across the screen bottom and records mode, which decides how
        // onSelected turns the picked text into codes and visibility. Items are compared by exact
        // text, so the option lists and these branches must use identical strings.
        pickerMode = mode;
        pickerView = View.inflate(this, R.layout.popu_one_wheelview, null);
        oneLevelWheel = (OneLevelWheelView) pickerView.findViewById(R.id.wv_chose_profession);
        // 设置popupWindow的宽
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Display width is used so the popup spans the full screen width.
        int popuWidth = windowManager.getDefaultDisplay().getWidth();
        pickerPopup = new PopupWindow(pickerView, popuWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        pickerPopup.setFocusable(true);
        pickerPopup.setOutsideTouchable(true);
        // A background drawable is set so the outside-touch setting can close the popup.
        pickerPopup.setBackgroundDrawable(new BitmapDrawable());
        pickerPopup.setAnimationStyle(R.style.Down_Popup_Animation);
        pickerPopup.showAtLocation(findViewById(R.id.ll_perfect_data), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The form is dimmed while the popup is open and restored in the dismiss listener.
        setWindowAlpha(0.6f);
        pickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // 自定义设置属性值
        oneLevelWheel.setOffset(1);
        oneLevelWheel.setItems(list);
        oneLevelWheel.setSeletion(0);
        oneLevelWheel.setOnWheelViewListener(new OneLevelWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Each reported item is applied at once; nothing else happens on dismiss besides
                // restoring the alpha.
                pickedItem = item;
                if (pickerMode == 0) {
                } else if (pickerMode == 1) {
                    // Mode 1: regular identities 1 to 5; each shows its own section and hides the
                    // rest.
                    if (pickedItem.equals("企业主")) {
                        identityText.setText("企业主");
                        entrepreneurLayout.setVisibility(View.VISIBLE);
                        workLayout.setVisibility(View.GONE);
                        freelanceLayout.setVisibility(View.GONE);
                        studentLayout.setVisibility(View.GONE);
                        enterpriseOwnerRowLayout.setVisibility(View.VISIBLE);
                        identityType = 1;
                    } else if (pickedItem.equals("个体户")) {
                        identityText.setText("个体户");
                        entrepreneurLayout.setVisibility(View.VISIBLE);
                        workLayout.setVisibility(View.GONE);
                        freelanceLayout.setVisibility(View.GONE);
                        studentLayout.setVisibility(View.GONE);
                        enterpriseOwnerRowLayout.setVisibility(View.GONE);
                        identityType = 2;
                    } else if (pickedItem.equals("上班族")) {
                        identityText.setText("上班族");
                        workLayout.setVisibility(View.VISIBLE);
                        freelanceLayout.setVisibility(View.GONE);
                        entrepreneurLayout.setVisibility(View.GONE);
                        studentLayout.setVisibility(View.GONE);
                        identityType = 3;
                    } else if (pickedItem.equals("学生")) {
                        identityText.setText("学生");
                        studentLayout.setVisibility(View.VISIBLE);
                        entrepreneurLayout.setVisibility(View.GONE);
                        freelanceLayout.setVisibility(View.GONE);
                        workLayout.setVisibility(View.GONE);
                        identityType = 4;
                    } else {
                        // Any text not matched above falls here as identity 5.
                        identityText.setText("无固定职业");
                        freelanceLayout.setVisibility(View.VISIBLE);
                        studentLayout.setVisibility(View.GONE);
                        entrepreneurLayout.setVisibility(View.GONE);
                        workLayout.setVisibility(View.GONE);
                        identityType = 5;
                    }
                } else if (pickerMode == 2) {//经营年限
                    // Mode 2: codes 1 to 4 match those loadPerfectData turns back into labels.
                    operatingYearsText.setText(pickedItem);
                    if (pickedItem.equals("一年以下")) {
                        operatingYears = 1;
                    } else if (pickedItem.equals("一年")) {
                        operatingYears = 2;
                    } else if (pickedItem.equals("两年")) {
                        operatingYears = 3;
                    } else if (pickedItem.equals("两年以上")) {
                        operatingYears = 4;
                    }
                } else if (pickerMode == 3) {//是否办理营业执照
                    businessLicenseText.setText(pickedItem);
                    if (pickedItem.equals("有")) {
                        businessLicense = 1;
                    } else if (pickedItem.equals("无")) {
                        businessLicense = 0;
                    }
                } else if (pickerMode == 4) {//房产类型（企业主，个体户）

                } else if (pickerMode == 5) {//房产已还期数
                    // Mode 5 copies the choice into the input and reads it back as housingPeriods.
                    housingPeriodsInput.setText(pickedItem);
                    housingPeriods = housingPeriodsInput.getText().toString();
                } else if (pickerMode == 6) {//车
                    // Mode 6 updates all three sections together so code and rows agree whichever
                    // section is visible: 2 and 3 show the model, plate and invoice rows, 1 and 4
                    // hide them.
                    carOwnershipText.setText(pickedItem);
                    workCarOwnershipText.setText(pickedItem);
                    studentCarText.setText(pickedItem);
                    if (pickedItem.equals("名下有车")) {
                        carOwnership = 2;
                        enterpriseCarRowLayout.setVisibility(View.VISIBLE);
                        enterprisePlateRowLayout.setVisibility(View.VISIBLE);
                        enterpriseInvoiceRowLayout.setVisibility(View.VISIBLE);
                        workCarRowLayout.setVisibility(View.VISIBLE);
                        workPlateRowLayout.setVisibility(View.VISIBLE);
                        workInvoiceRowLayout.setVisibility(View.VISIBLE);
                        studentCarRowLayout.setVisibility(View.VISIBLE);
                        studentPlateRowLayout.setVisibility(View.VISIBLE);
                        studentInvoiceRowLayout.setVisibility(View.VISIBLE);
                    } else if (pickedItem.equals("有车，但车已被抵押")) {
                        carOwnership = 3;
                        enterpriseCarRowLayout.setVisibility(View.VISIBLE);
                        enterprisePlateRowLayout.setVisibility(View.VISIBLE);
                        enterpriseInvoiceRowLayout.setVisibility(View.VISIBLE);
                        workCarRowLayout.setVisibility(View.VISIBLE);
                        workPlateRowLayout.setVisibility(View.VISIBLE);
                        workInvoiceRowLayout.setVisibility(View.VISIBLE);
                        studentCarRowLayout.setVisibility(View.VISIBLE);
                        studentPlateRowLayout.setVisibility(View.VISIBLE);
                        studentInvoiceRowLayout.setVisibility(View.VISIBLE);
                    } else if (pickedItem.equals("无车")) {
                        carOwnership = 1;
                        enterpriseCarRowLayout.setVisibility(View.GONE);
                        enterprisePlateRowLayout.setVisibility(View.GONE);
                        enterpriseInvoiceRowLayout.setVisibility(View.GONE);
                        workCarRowLayout.setVisibility(View.GONE);
                        workPlateRowLayout.setVisibility(View.GONE);
                        workInvoiceRowLayout.setVisibility(View.GONE);
                        studentCarRowLayout.setVisibility(View.GONE);
                        studentPlateRowLayout.setVisibility(View.GONE);
                        studentInvoiceRowLayout.setVisibility(View.GONE);
                    } else if (pickedItem.equals("无车，准备购买")) {
                        carOwnership = 4;
                        enterpriseCarRowLayout.setVisibility(View.GONE);
                        enterprisePlateRowLayout.setVisibility(View.GONE);
                        enterpriseInvoiceRowLayout.setVisibility(View.GONE);
                        workCarRowLayout.setVisibility(View.GONE);
                        workPlateRowLayout.setVisibility(View.GONE);
                        workInvoiceRowLayout.setVisibility(View.GONE);
                        studentCarRowLayout.setVisibility(View.GONE);
                        studentPlateRowLayout.setVisibility(View.GONE);
                        studentInvoiceRowLayout.setVisibility(View.GONE);
                    }
                } else if (pickerMode == 7) {//车型
                    // Mode 7 writes the text to all three car model inputs; carModel changes only
                    // for the three listed values.
                    carModelInput.setText(pickedItem);
                    workCarModelInput.setText(pickedItem);
                    studentCarModelInput.setText(pickedItem);
                    if (pickedItem.equals("奔驰")) {
                        carModel = "奔驰";
                    } else if (pickedItem.equals("宝马")) {
                        carModel = "宝马";
                    } else if (pickedItem.equals("大众")) {
                        carModel = "大众";
                    }
                } else if (pickerMode == 8) {//车牌
                    // Mode 8 writes the plate text to the enterprise and worker inputs; carPlate
                    // changes only for the four listed values.
                    carPlateInput.setText(pickedItem);
                    workCarPlateInput.setText(pickedItem);
                    if (pickedItem.equals("粤A")) {
                        carPlate = "粤A";
                    } else if (pickedItem.equals("粤B")) {
                        carPlate = "粤B";
                    } else if (pickedItem.equals("粤C")) {
                        carPlate = "粤C";
                    } else if (pickedItem.equals("粤D")) {
                        carPlate = "粤D";
                    }
                } else if (pickerMode == 9) {//信用情况
                    // Mode 9 sets creditStatus 1 to 4 and shows only the card-amount and
                    // loan-amount rows that apply, in all three sections.
                    creditText.setText(pickedItem);
                    workCreditText.setText(pickedItem);
                    studentCreditText.setText(pickedItem);
                    if (pickedItem.equals("有信用卡有贷款")) {
                        creditCardRowLayout.setVisibility(View.VISIBLE);
                        creditLoanRowLayout.setVisibility(View.VISIBLE);
                        studentCardRowLayout.setVisibility(View.VISIBLE);
                        studentLoanRowLayout.setVisibility(View.VISIBLE);
                        workCreditRowLayout.setVisibility(View.VISIBLE);
                        workLoanRowLayout.setVisibility(View.VISIBLE);
                        creditStatus = 1;
                    } else if (pickedItem.equals("有信用卡无贷款")) {
                        creditCardRowLayout.setVisibility(View.VISIBLE);
                        creditLoanRowLayout.setVisibility(View.GONE);
                        studentCardRowLayout.setVisibility(View.VISIBLE);
                        studentLoanRowLayout.setVisibility(View.GONE);
                        workCreditRowLayout.setVisibility(View.VISIBLE);
                        workLoanRowLayout.setVisibility(View.GONE);
                        creditStatus = 2;
                    } else if (pickedItem.equals("有贷款无信用卡")) {
                        creditCardRowLayout.setVisibility(View.GONE);
                        creditLoanRowLayout.setVisibility(View.VISIBLE);
                        studentCardRowLayout.setVisibility(View.GONE);
                        studentLoanRowLayout.setVisibility(View.VISIBLE);
                        workCreditRowLayout.setVisibility(View.GONE);
                        workLoanRowLayout.setVisibility(View.VISIBLE);
                        creditStatus = 3;
                    } else if (pickedItem.equals("无信用卡无贷款")) {
                        creditStatus = 4;
                        creditCardRowLayout.setVisibility(View.GONE);
                        creditLoanRowLayout.setVisibility(View.GONE);
                        studentCardRowLayout.setVisibility(View.GONE);
                        studentLoanRowLayout.setVisibility(View.GONE);
                        workCreditRowLayout.setVisibility(View.GONE);
                        workLoanRowLayout.setVisibility(View.GONE);
                    }
                } else if (pickerMode == 10) {//本地工作年限（上班族）
                    // Mode 10 maps the seven work-year labels to 1 to 7.
                    workingYearsText.setText(pickedItem);
                    if (pickedItem.equals("不足3个月")) {
                        workYears = 1;
                    } else if (pickedItem.equals("3-5个月")) {
                        workYears = 2;
                    } else if (pickedItem.equals("6-11个月")) {
                        workYears = 3;
                    } else if (pickedItem.equals("一年")) {
                        workYears = 4;
                    } else if (pickedItem.equals("2年")) {
                        workYears = 5;
                    } else if (pickedItem.equals("3年")) {
                        workYears = 6;
                    } else if (pickedItem.equals("3年以上")) {
                        workYears = 7;
                    }
                } else if (pickerMode == 11) {//工资发放方式
                    // Mode 11: wagesType 1 shows the bank rows and 2 the cash rows, the same pair
                    // validateWorkerForm later requires.
                    wagesTypeText.setText(pickedItem);
                    if (pickedItem.equals("银行代发")) {
                        wagesType = 1;
                        bankWagesLayout.setVisibility(View.VISIBLE);
                        bankMonthsLayout.setVisibility(View.VISIBLE);
                        cashWagesLayout.setVisibility(View.GONE);
                        cashMonthsLayout.setVisibility(View.GONE);
                    } else if (pickedItem.equals("现金")) {
                        wagesType = 2;
                        bankWagesLayout.setVisibility(View.GONE);
                        bankMonthsLayout.setVisibility(View.GONE);
                        cashWagesLayout.setVisibility(View.VISIBLE);
                        cashMonthsLayout.setVisibility(View.VISIBLE);
                    }
                } else if (pickerMode == 12) {//本地社保（上班族，无固定职业）
                    // Mode 12 writes both social-security labels; 是 is 1 and 否 is 0.
                    freelanceSocialSecurityText.setText(pickedItem);
                    workSocialSecurityText.setText(pickedItem);
                    if (pickedItem.equals("是")) {
                        socialSecurity = 1;
                    } else if (pickedItem.equals("否")) {
                        socialSecurity = 0;
                    }
                } else if (pickerMode == 13) {//学历
                    // Mode 13 maps the five education labels to 1 to 5.
                    educationText.setText(pickedItem);
                    if (pickedItem.equals("初中")) {
                        educationLevel = 1;
                    } else if (pickedItem.equals("高中")) {
                        educationLevel = 2;
                    } else if (pickedItem.equals("中专")) {
                        educationLevel = 3;
                    } else if (pickedItem.equals("大专")) {
                        educationLevel = 4;
                    } else if (pickedItem.equals("本科")) {
                        educationLevel = 5;
                    }
                } else if (pickerMode == 14) {//本地公积金（上班族，无固定职业）
                    // Mode 14 writes both fund labels; 是 is 1 and 否 is 0.
                    accumulationFundText.setText(pickedItem);
                    workAccumulationFundText.setText(pickedItem);
                    if (pickedItem.equals("是")) {
                        accumulationFund = 1;
                    } else if (pickedItem.equals("否")) {
                        accumulationFund = 0;
                    }
                } else if (pickerMode == 100) {
                    // Mode 100 is the installment identity picker. A worker gets code 13 with the
                    // co-applicant, spouse and guarantor blocks hidden and only the bank and cash
                    // month rows shown, which hold the bankMonths and cashMonthly values
                    // validateStageWorkerForm requires.
                    if (pickedItem.equals("上班族")) {
                        identityText.setText("上班族");
                        if (fromStage) {
                            coapplicantLayout.setVisibility(View.GONE);
                            spouseLayout.setVisibility(View.GONE);
                            guarantorLayout.setVisibility(View.GONE);
                            hiddenRowLayout.setVisibility(View.GONE);
                            bankWagesLayout.setVisibility(View.GONE);
                            cashWagesLayout.setVisibility(View.GONE);
                            bankMonthsLayout.setVisibility(View.VISIBLE);
                            cashMonthsLayout.setVisibility(View.VISIBLE);
                        }
                        workLayout.setVisibility(View.VISIBLE);
                        bottomFormLayout.setVisibility(View.VISIBLE);
                        freelanceLayout.setVisibility(View.GONE);
                        entrepreneurLayout.setVisibility(View.GONE);
                        studentLayout.setVisibility(View.GONE);
                        identityType = 13;
                    } else if (pickedItem.equals("学生")) {
                        // An installment student gets code 14, the same state initViews presets.
                        identityText.setText("学生");
                        studentTagText.setVisibility(View.VISIBLE);
                        studentLayout.setVisibility(View.VISIBLE);
                        bottomFormLayout.setVisibility(View.VISIBLE);
                        entrepreneurLayout.setVisibility(View.GONE);
                        freelanceLayout.setVisibility(View.GONE);
                        workLayout.setVisibility(View.GONE);
                        identityType = 14;
                    }
                }
            }
        });
    }

    /**
     * Shows a two-wheel popup where the left wheel is a property type and the right the housing
     * modes for it; right.get(i) must exist for every left index i. The choice is applied only on
     * dismiss, which writes the label to all three sections and sets propertyType and housingMode.
     */
    public void showPropertyPicker(View parent, List<String> left, List<List<String>> right) {
        pickerView = View.inflate(this, R.layout.popu_two_heigh_wheelview_relation, null);
        twoLevelLayout = (LinearLayout) pickerView.findViewById(R.id.ll_two_whellview_relation);
        // 设置popupWindow的宽
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int popuWidth = windowManager.getDefaultDisplay().getWidth();
        pickerPopup = new PopupWindow(pickerView, popuWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        pickerPopup.setFocusable(true);
        pickerPopup.setOutsideTouchable(true);
        pickerPopup.setBackgroundDrawable(new BitmapDrawable());
        pickerPopup.setAnimationStyle(R.style.Down_Popup_Animation);
        pickerPopup.showAtLocation(findViewById(R.id.ll_perfect_data), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.6f);
        // 创建文本容器
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Both wheels show three items and do not wrap; layout weights 4 and 6 split the width
        // between them.
        final TwoLevelWheelView wheelLeft = new TwoLevelWheelView(this);
        wheelLeft.setVisibleItems(3);
        wheelLeft.setCyclic(false);
        wheelLeft.setAdapter(new DataSource<>(left));
        final TwoLevelWheelView wheelRight = new TwoLevelWheelView(this);
        wheelRight.setVisibleItems(3);
        wheelRight.setCyclic(false);
        // The right wheel starts with the list for left index 0.
        wheelRight.setAdapter(new DataSource<>(right.get(0)));
        LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 4);
        paramsLeft.gravity = Gravity.LEFT;
        LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 6);
        paramsRight.gravity = Gravity.RIGHT;
        twoLevelLayout.addView(wheelLeft, paramsLeft);
        twoLevelLayout.addView(wheelRight, paramsRight);
        // Moving the left wheel reloads the right wheel and centres it: three modes put it on
        // index 1, an empty list on 0.
        wheelLeft.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TwoLevelWheelView wheel, int oldValue, int newValue) {
                wheelRight.setAdapter(new DataSource<>(right.get(newValue)));
                wheelRight.setCurrentItem(right.get(newValue).size() / 2);
            }
        });
        wheelRight.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(TwoLevelWheelView wheel) {
            }

            @Override
            public void onScrollingFinished(TwoLevelWheelView wheel) {
            }
        });
        pickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                // Final wheel positions are read once the popup closes, whether by outside touch
                // or back.
                String vLeft = left.get(wheelLeft.getCurrentItem());
                String vRight = "";
                pickerPending = false;
                // The first and last left items never take a right value, and an empty right list
                // gives none either.
                if (wheelLeft.getCurrentItem() != 0 && wheelLeft.getCurrentItem() != pickerLeftItems.size() - 1) {
                    if (right.size() > 0 && right.get(wheelLeft.getCurrentItem()).size() > 0) {
                        vRight = right.get(wheelLeft.getCurrentItem()).get(wheelRight.getCurrentItem());
                    }
                } else {
                    vRight = "";
                }
                // The same text goes to all three section labels; left 商品住宅 with right 按揭房 gives
                // 商品住宅 按揭房.
                entrepreneurHousingText.setText(vLeft + " " + vRight);
                workHousingText.setText(vLeft + " " + vRight);
                studentHousingText.setText(vLeft + " " + vRight);
                // Property codes: 1 no property, 2 residential, 3 shop, 4 office, 5 factory, 6
                // affordable housing, 7 homestead land; 1, 6 and 7 clear the housing values and
                // hide the payment and period rows.
                if (vLeft.equals("无房产")) {
                    propertyType = 1;
                    housingMode = 0;
                    housingPeriods = "";
                    housingPayments = "";
                    propertyRowLayout1.setVisibility(View.GONE);
                    propertyRowLayout2.setVisibility(View.GONE);
                    workPropertyRowLayout1.setVisibility(View.GONE);
                    workPropertyRowLayout2.setVisibility(View.GONE);
                    freelancePropertyRowLayout1.setVisibility(View.GONE);
                    freelancePropertyRowLayout2.setVisibility(View.GONE);
                } else if (vLeft.equals("商品住宅")) {
                    propertyType = 2;
                    propertyRowLayout1.setVisibility(View.VISIBLE);
                    propertyRowLayout2.setVisibility(View.VISIBLE);
                    workPropertyRowLayout1.setVisibility(View.VISIBLE);
                    workPropertyRowLayout2.setVisibility(View.VISIBLE);
                    freelancePropertyRowLayout1.setVisibility(View.VISIBLE);
                    freelancePropertyRowLayout2.setVisibility(View.VISIBLE);
                } else if (vLeft.equals("商铺")) {
                    propertyType = 3;
                    propertyRowLayout1.setVisibility(View.VISIBLE);
                    propertyRowLayout2.setVisibility(View.VISIBLE);
                    workPropertyRowLayout1.setVisibility(View.VISIBLE);
                    workPropertyRowLayout2.setVisibility(View.VISIBLE);
                    freelancePropertyRowLayout1.setVisibility(View.VISIBLE);
                    freelancePropertyRowLayout2.setVisibility(View.VISIBLE);
                } else if (vLeft.equals("写字楼")) {
                    propertyType = 4;
                    propertyRowLayout1.setVisibility(View.VISIBLE);
                    propertyRowLayout2.setVisibility(View.VISIBLE);
                    workPropertyRowLayout1.setVisibility(View.VISIBLE);
                    workPropertyRowLayout2.setVisibility(View.VISIBLE);
                    freelancePropertyRowLayout1.setVisibility(View.VISIBLE);
                    freelancePropertyRowLayout2.setVisibility(View.VISIBLE);
                } else if (vLeft.equals("厂房")) {
                    propertyType = 5;
                    propertyRowLayout1.setVisibility(View.VISIBLE);
                    propertyRowLayout2.setVisibility(View.VISIBLE);
                    workPropertyRowLayout1.setVisibility(View.VISIBLE);
                    workPropertyRowLayout2.setVisibility(View.VISIBLE);
                    freelancePropertyRowLayout1.setVisibility(View.VISIBLE);
                    freelancePropertyRowLayout2.setVisibility(View.VISIBLE);
                } else if (vLeft.equals("经适/限价房")) {
                    propertyType = 6;
                    housingMode = 0;
                    housingPeriods = "";
                    housingPayments = "";
                    propertyRowLayout1.setVisibility(View.GONE);
                    propertyRowLayout2.setVisibility(View.GONE);
                    workPropertyRowLayout1.setVisibility(View.GONE);
                    workPropertyRowLayout2.setVisibility(View.GONE);
                    freelancePropertyRowLayout1.setVisibility(View.GONE);
                    freelancePropertyRowLayout2.setVisibility(View.GONE);
                } else if (vLeft.equals("宅基地")) {
                    propertyType = 7;
                    housingMode = 0;
                    housingPeriods = "";
                    housingPayments = "";
                    propertyRowLayout1.setVisibility(View.GONE);
                    propertyRowLayout2.setVisibility(View.GONE);
                    workPropertyRowLayout1.setVisibility(View.GONE);
                    workPropertyRowLayout2.setVisibility(View.GONE);
                    freelancePropertyRowLayout1.setVisibility(View.GONE);
                    freelancePropertyRowLayout2.setVisibility(View.GONE);
                }
                // An empty right value makes housingMode -1, replacing the 0 set above; validators
                // put it back to 0 for property codes 1, 6 and 7 before submitting. Example: 商品住宅
                // with 按揭房 ends as propertyType 2 and housingMode 2.
                if (vRight.equals("抵押房")) {
                    housingMode = 1;
                } else if (vRight.equals("按揭房")) {
                    housingMode = 2;
                } else if (vRight.equals("全款房")) {
                    housingMode = 3;
                } else {
                    housingMode = -1;
                }
            }
        });
    }

    /**
     * Same two-wheel popup with years on the left and months on the right; on dismiss it turns the
     * chosen year and month into a whole-year age and shows it in ageText.
     */
    public void showBirthdayPicker(View parent, List<String> left, List<List<String>> right) {
        pickerView = View.inflate(this, R.layout.popu_two_heigh_wheelview_relation, null);
        twoLevelLayout = (LinearLayout) pickerView.findViewById(R.id.ll_two_whellview_relation);
        // 设置popupWindow的宽
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int popuWidth = windowManager.getDefaultDisplay().getWidth();
        pickerPopup = new PopupWindow(pickerView, popuWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        pickerPopup.setFocusable(true);
        pickerPopup.setOutsideTouchable(true);
        pickerPopup.setBackgroundDrawable(new BitmapDrawable());
        pickerPopup.setAnimationStyle(R.style.Down_Popup_Animation);
        pickerPopup.showAtLocation(findViewById(R.id.ll_perfect_data), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.6f);
        // 创建文本容器
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        final TwoLevelWheelView wheelLeft = new TwoLevelWheelView(this);
        wheelLeft.setVisibleItems(3);
        wheelLeft.setCyclic(false);
        wheelLeft.setAdapter(new DataSource<>(left));
        final TwoLevelWheelView wheelRight = new TwoLevelWheelView(this);
        wheelRight.setVisibleItems(3);
        wheelRight.setCyclic(false);
        // Every right list holds the same twelve months, so the right wheel needs no reload when
        // the year changes.
        wheelRight.setAdapter(new DataSource<>(right.get(0)));
        LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 4);
        paramsLeft.gravity = Gravity.LEFT;
        LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 6);
        paramsRight.gravity = Gravity.RIGHT;
        twoLevelLayout.addView(wheelLeft, paramsLeft);
        twoLevelLayout.addView(wheelRight, paramsRight);
        pickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                pickerPending = false;
                String vLeft = left.get(wheelLeft.getCurrentItem());
                // The month is parsed from the item text, so right index 0 counts as month 1.
                String vRight = right.get(wheelLeft.getCurrentItem()).get(wheelRight.getCurrentItem());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String date = sdf.format(new Date());
                String date_year = date.substring(0, 4);
                // Characters 5 and 6 of the yyyy-MM text are the current month.
                String date_month = date.substring(5, 7);

                // Age is the year difference, reduced by one while the birth month is still ahead
                // this year; current month 3 and chosen month 7 give ageMonths of minus 4, so a
                // 30-year difference becomes 29. A birth month equal to the current month counts
                // as completed.
                int ageYears = Integer.parseInt(date_year) - Integer.parseInt(vLeft);
                int ageMonths = Integer.parseInt(date_month) - Integer.parseInt(vRight);
                if (ageMonths < 0) {
                    ageYears = ageYears - 1;
                    lastAge = ageYears;
                } else {
                    lastAge = ageYears;
                }
                ageText.setText("" + lastAge);
            }
        });
    }

    /**
     * Dims only the form layout, not the window; View.setAlpha needs API 11, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setWindowAlpha(float bgAlpha) {
        perfectDataLayout.setAlpha(bgAlpha);
    }

    /**
     * Toasts and returns false while identityType is still 0.
     */
    private boolean isIdentityChosen() {
        boolean result = true;
        if (identityType == 0) {
            ToastUtil.showTextToast("先选择职业身份");
            result = false;
        }
        return result;
    }

    /**
     * 企业主、个体户的相关验证
     */
    private boolean validateEnterpriseForm() {
        // Copies the enterprise inputs into the fields, clears values that do not apply, then
        // checks required items in order and toasts only the first missing one; a full pass
        // returns true and caches a Reorders snapshot and the age.
        boolean result = false;
        // maleRadio is also read directly below, so genderCode does not depend on a radio change
        // having happened.
        bindGenderRadio();
        if (maleRadio.isChecked()) {
            genderCode = 1;
        } else {
            genderCode = 2;
        }
        // Falls back to the uploaded avatar only when no avatar URL was loaded or uploaded before.
        if ("".equals(avatarUrl) && !"".equals(uploadedUrl)) {
            avatarUrl = uploadedUrl.toString();
        }
        realName = realNameInput.getText().toString();
        loanAmount = loanAmountInput.getText().toString();
        totalManagement = totalManagementInput.getText().toString();
        publicAccount = publicAccountInput.getText().toString();
        businessRegistrationNo = businessRegistrationInput.getText().toString();
        housingPayments = housingPaymentsInput.getText().toString();
        housingPeriods = housingPeriodsInput.getText().toString();
        carInvoice = carInvoiceInput.getText().toString();
        carModel = carModelInput.getText().toString();
        carPlate = carPlateInput.getText().toString();
        creditPee = workCreditPeeInput.getText().toString();
        loanPee = loanPeeInput.getText().toString();
        enterpriseName = enterpriseNameInput.getText().toString();

        ageValue = lastAge;
        // The real name is saved before any check, so it persists even when validation fails.
        SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user_real_name", realName);
        editor.commit();
        //经适房/限价房/宅基地选"无房"的时候 把 房贷已还期数/每月供房金额 清空传空
        if (propertyType == 1 || propertyType == 6 || propertyType == 7) {
            housingPayments = "";
            housingPeriods = "";
            housingMode = 0;
        }
        //车辆情况选"没有车"、"无车，准备购买" 则 和车发票一起清空传空
        if (carOwnership == 1 || carOwnership == 4) {
            carModel = "";
            carPlate = "";
            carInvoice = "";
        }
        //无贷款：信用信息（信用卡总额度、贷款本金总额）传：0
        if (creditStatus == 4) {
            creditPee = "0";
            loanPee = "0";
        } else if (creditStatus == 3) {
            creditPee = "0";
        } else if (creditStatus == 2) {
            loanPee = "0";
        }
        if (StringUtils.isEmpty(avatarUrl)) {
            ToastUtil.showTextToast("头像不能为空");
        } else if (StringUtils.isEmpty(realName)) {
            ToastUtil.showTextToast("真实姓名不能为空");
        } else if ("请选择".equals(ageText.getText().toString().trim()) || "0".equals(ageText.getText().toString().trim())) {
            ToastUtil.showTextToast("年龄不能为空");
        } else if (Integer.parseInt(ageText.getText().toString().trim()) < 18) {
            ToastUtil.showTextToast("小于18岁不能贷款");
        } else if (StringUtils.isEmpty(loanAmount)) {
            ToastUtil.showTextToast("想要贷款的金额不能为空");
        } else if (Integer.parseInt(loanAmount) < 20000) {
            ToastUtil.showTextToast("金额不能低于￥20000");
        } else if (StringUtils.isEmpty(enterpriseName)) {
            ToastUtil.showTextToast("企业名称不能为空");
        } else if (StringUtils.isEmpty(totalManagement)) {
            ToastUtil.showTextToast("总经营流水不能为空");
        } else if (identityType == 2 || !StringUtils.isEmpty(publicAccount)) {
            if (operatingYears == 0) {
                ToastUtil.showTextToast("经营年限不能为空");
            } else if (StringUtils.isEmpty(businessRegistrationNo)) {
                ToastUtil.showTextToast("经营注册地不能为空");
            } else if (businessLicense == -1) {
                ToastUtil.showTextToast("请选择是否办理过营业执照");
            } else if (propertyType == 0) {
                ToastUtil.showTextToast("名下房产类型不能为空");
            } else if (carOwnership == 0) {
                ToastUtil.showTextToast("名下是否有车不能为空");
            } else if (creditStatus == 0) {
                ToastUtil.showTextToast("信用情况不能为空");
            } else {
                result = true;
                Reorders reorders = new Reorders();
                reorders.setImg(avatarUrl);
                reorders.setReal_name(realName);
                reorders.setWant_loan(loanAmount);
                reorders.setTotal_management(totalManagement);
                reorders.setPublic_account(publicAccount);
                reorders.setBusiness_registration(businessRegistrationNo);
                reorders.setHousing_payments(housingPayments);
                reorders.setCar_invoice(carInvoice);
                reorders.setCredit_pee(creditPee);
                reorders.setLoan_pee(loanPee);
                // The age goes to perfect_data_age and the snapshot to UserSession only when every
                // check passed.
                SharedPrefsUtil.putString(PerfectDataActivity.this, "perfect_data_age", "" + Integer.parseInt(ageText.getText().toString().trim()));
                UserSession.saveReorders(PerfectDataActivity.this, reorders);
                // creditSummary is the sum of card and loan amounts; NumberUtils.toLong yields 0
                // for empty or non-numeric text, so 50000 and 0 give 50000.
                creditSummary = "" + (NumberUtils.toLong(creditPee) + NumberUtils.toLong(loanPee));
            }
        } else {
            ToastUtil.showTextToast("对公经营账户收入不能为空");
        }
        return result;
    }

    /**
     * Sends the enterprise fields with worker and student fields as blanks and zeros, passing
     * identityType 1 or 2 through.
     */
    private void submitEnterpriseForm() {
        showMessage("正在加载");
        orderService.submitFullProfile(this, userId, 1, token, avatarUrl, realName, lastAge, "", "", "", 0, 0, 0,
                "", "", "", 0, "", 0, "", loanPee, creditPee, creditSummary, creditStatus, carInvoice, carPlate, carModel, carOwnership,
                housingPeriods, housingPayments, housingMode, propertyType, businessLicense, businessRegistrationNo, operatingYears,
                publicAccount, enterpriseName, totalManagement, identityType, loanAmount, genderCode, 1, new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        OrdersResponse ordersResponse = JsonUtil.parseJson(responseBody, OrdersResponse.class);
                        // On success the order id is saved as oid, passed to the success screen,
                        // and this screen closes.
                        if (ordersResponse.isSuccess()) {
                            ToastUtil.showTextToast("下单成功");
                            orderId = ordersResponse.getData().getOid();

                            //将此订单的id存起来
                            SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt("oid", orderId);
                            editor.commit();
                            SubmittedSuccessfullyActivity_.intent(PerfectDataActivity.this).extra("oid", orderId).start();
                            finish();
                        } else if (ordersResponse.isTokenTimeout()) {
                            LoginActivity_.intent(PerfectDataActivity.this).start();
                            MyApplication.getInstance().finishAllActivities();
                        } else {
                            ToastUtil.showTextToast(ordersResponse.getMsg());
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        dismissDialog();
                        ToastUtil.showTextToast("下单失败");
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                });
    }

    /**
     * 上班族的相关验证
     */
    private boolean validateWorkerForm() {
        // Reads the worker section, clears values that do not apply like the enterprise form, then
        // requires name, age, amount, workplace, work years and wage type before the wage and
        // asset checks.
        boolean result = false;
        bindGenderRadio();
        if (maleRadio.isChecked()) {
            genderCode = 1;
        } else {
            genderCode = 2;
        }
        // Copies uploadedUrl whenever avatarUrl is empty, which still leaves it empty when no
        // upload has succeeded.
        if ("".equals(avatarUrl)) {
            avatarUrl = uploadedUrl.toString();
        }
        realName = realNameInput.getText().toString();
        loanAmount = loanAmountInput.getText().toString();
        workUnit = workUnitInput.getText().toString();
        bankWaters = bankWatersInput.getText().toString();
        bankMonths = bankMonthsInput.getText().toString();
        cashWaters = cashWatersInput.getText().toString();
        cashMonthly = cashMonthlyInput.getText().toString();
        carInvoice = workCarInvoiceInput.getText().toString();
        carModel = workCarModelInput.getText().toString();
        carPlate = workCarPlateInput.getText().toString();
        creditPee = workCreditInput.getText().toString();
        loanPee = workLoanPeeInput.getText().toString();
        housingPeriods = workHousingPeriodsInput.getText().toString();
        housingPayments = workHousingPaymentsInput.getText().toString();
        //经适房/限价房/宅基地选"无房"的时候 把 房贷已还期数/每月供房金额 清空传空
        if (propertyType == 1 || propertyType == 6 || propertyType == 7) {
            housingPayments = "";
            housingPeriods = "";
            housingMode = 0;
        }
        //车辆情况选"没有车"、"无车，准备购买" 则 和车发票一起清空传空
        if (carOwnership == 1 || carOwnership == 4) {
            carModel = "";
            carPlate = "";
            carInvoice = "";
        }
        //无贷款：信用信息（信用卡总额度、贷款本金总额）传：0
        if (creditStatus == 4) {
            creditPee = "0";
            loanPee = "0";
        } else if (creditStatus == 3) {
            creditPee = "0";
        } else if (creditStatus == 2) {
            loanPee = "0";
        }
        if (StringUtils.isEmpty(avatarUrl)) {
            ToastUtil.showTextToast("头像不能为空");
        } else if (StringUtils.isEmpty(realName)) {
            ToastUtil.showTextToast("真实姓名不能为空");
        } else if ("请选择".equals(ageText.getText().toString().trim()) || "0".equals(ageText.getText().toString().trim())) {
            ToastUtil.showTextToast("年龄不能为空");
        } else if (Integer.parseInt(ageText.getText().toString().trim()) < 18) {
            ToastUtil.showTextToast("小于18岁不能贷款");
        } else if (StringUtils.isEmpty(loanAmount)) {
            ToastUtil.showTextToast("想要贷款的金额不能为空");
        } else if (Integer.parseInt(loanAmount) < 20000) {
            ToastUtil.showTextToast("金额不能低于￥20000");
        } else if (StringUtils.isEmpty(workUnit)) {
            ToastUtil.showTextToast("工作单位不能为空");
        } else if (workYears == 0) {
            ToastUtil.showTextToast("当前单位工龄不能为空");
        } else if (wagesType == 0) {
            ToastUtil.showTextToast("发放工资方式不能为空");
        } else {
            //银行代发，流水、月份不能为空
            if (wagesType == 1) {
                cashWaters = "";
                cashMonthly = "";
                if (StringUtils.isEmpty(bankWaters)) {
                    ToastUtil.showTextToast("每月代发流水不能为空");
                    return result;
                } else if (StringUtils.isEmpty(bankMonths)) {
                    ToastUtil.showTextToast("连续提供多少个月的流水不能为空");
                    return result;
                }
            }
            //现金，流水、工资不能为空
            else if (wagesType == 2) {
                bankWaters = "";
                bankMonths = "";
                if (StringUtils.isEmpty(cashWaters)) {
                    ToastUtil.showTextToast("每月现金流水不能为空");
                    return result;
                } else if (StringUtils.isEmpty(cashMonthly)) {
                    ToastUtil.showTextToast("每月工资不能为空");
                    return result;
                }
            }
            // accumulationFund is not required here and may be submitted as -1.
            if (socialSecurity == -1) {
                ToastUtil.showTextToast("是否有本地社保不能为空");
            } else if (propertyType == 0) {
                ToastUtil.showTextToast("名下房产类型不能为空");
            } else if (carOwnership == 0) {
                ToastUtil.showTextToast("名下是否有车不能为空");
            } else if (creditStatus == 0) {
                ToastUtil.showTextToast("信用情况不能为空");
            } else {
                result = true;
                Reorders reorders = new Reorders();
                reorders.setImg(avatarUrl);
                reorders.setReal_name(realName);
                reorders.setWant_loan(loanAmount);
                // The enterprise-only fields are copied as they stand into the snapshot.
                reorders.setTotal_management(totalManagement);
                reorders.setPublic_account(publicAccount);
                reorders.setBusiness_registration(businessRegistrationNo);
                reorders.setHousing_payments(housingPayments);
                reorders.setCar_invoice(carInvoice);
                reorders.setCredit_pee(creditPee);
                reorders.setLoan_pee(loanPee);
                SharedPrefsUtil.putString(this, "perfect_data_age", "" + Integer.parseInt(ageText.getText().toString().trim()));
                UserSession.saveReorders(this, reorders);
                // Same card-plus-loan sum as the enterprise form, with non-numeric text counted as
                // 0.
                creditSummary = "" + (NumberUtils.toLong(loanPee) + NumberUtils.toLong(creditPee));
            }
        }
        return result;
    }

    /**
     * Submits the worker form with identity code 3 fixed in the call and business fields as blanks
     * and zeros; the reply is handled like the enterprise submit.
     */
    private void submitWorkerForm() {
        showMessage("正在加载");
        orderService.submitFullProfile(this, userId, 1, token, avatarUrl, realName, lastAge,
                "", cashIncome, spareTextH, 0, socialSecurity, accumulationFund, bankMonths, cashWaters,
                bankWaters, wagesType, cashMonthly, workYears, workUnit, loanPee, creditPee, creditSummary, creditStatus, carInvoice,
                carPlate, carModel, carOwnership, housingPeriods, housingPayments, housingMode, propertyType, 0, "", 0, "", "", "", 3,
                loanAmount, genderCode, 1, new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        OrdersResponse ordersResponse = JsonUtil.parseJson(responseBody, OrdersResponse.class);
                        // Success stores oid, opens the success screen and closes this one.
                        if (ordersResponse.isSuccess()) {
                            ToastUtil.showTextToast("下单成功");
                            orderId = ordersResponse.getData().getOid();

                            //将此订单的id存起来
                            SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt("oid", orderId);
                            editor.commit();
                            SubmittedSuccessfullyActivity_.intent(PerfectDataActivity.this).extra("oid", orderId).start();
                            finish();
                        } else if (ordersResponse.isTokenTimeout()) {
                            LoginActivity_.intent(PerfectDataActivity.this).start();
                            MyApplication.getInstance().finishAllActivities();
                        } else {
                            ToastUtil.showTextToast(ordersResponse.getMsg());
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        ToastUtil.showTextToast("下单失败");
                        dismissDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                });
    }

    /**
     * 学生的相关验证
     */
    private boolean validateStudentForm() {
        // Students need only avatar, name, age, amount, education and school; no asset or credit
        // fields are read or checked.
        boolean result = false;
        bindGenderRadio();
        if (maleRadio.isChecked()) {
            genderCode = 1;
        } else {
            genderCode = 2;
        }
        if ("".equals(avatarUrl)) {
            avatarUrl = uploadedUrl.toString();
        }
        realName = realNameInput.getText().toString();
        loanAmount = loanAmountInput.getText().toString();
        schoolName = schoolInput.getText().toString();
        if (StringUtils.isEmpty(avatarUrl)) {
            ToastUtil.showTextToast("头像不能为空");
        } else if (StringUtils.isEmpty(realName)) {
            ToastUtil.showTextToast("真实姓名不能为空");
        } else if ("请选择".equals(ageText.getText().toString().trim()) || "0".equals(ageText.getText().toString().trim())) {
            ToastUtil.showTextToast("年龄不能为空");
        } else if (Integer.parseInt(ageText.getText().toString().trim()) < 18) {
            ToastUtil.showTextToast("小于18岁不能贷款");
        } else if (StringUtils.isEmpty(loanAmount)) {
            ToastUtil.showTextToast("想要贷款的金额不能为空");
        } else if (Integer.parseInt(loanAmount) < 20000) {
            ToastUtil.showTextToast("金额不能低于￥20000");
        } else if (educationLevel == 0) {
            ToastUtil.showTextToast("学历不能为空");
        } else if (StringUtils.isEmpty(schoolName)) {
            ToastUtil.showTextToast("在读学校不能为空");
        } else {
            result = true;
            Reorders reorders = new Reorders();
            reorders.setImg(avatarUrl);
            reorders.setReal_name(realName);
            reorders.setWant_loan(loanAmount);
            reorders.setSchool(schoolName);
            SharedPrefsUtil.putString(this, "perfect_data_age", "" + Integer.parseInt(ageText.getText().toString().trim()));
            // The snapshot carries the school instead of the business fields.
            UserSession.saveReorders(this, reorders);
        }
        return result;
    }

    /**
     * Sends education and school with every other profile field blank or zero and identity code 4;
     * unlike the other submits the final argument is 0, and with no onFinish override the dialog
     * closes in onSuccess or onFailure.
     */
    private void submitStudentForm() {
        showMessage("正在加载");
        orderService.submitFullProfile(this, userId, 1, token, avatarUrl, realName, lastAge, schoolName, "", "", educationLevel, 0,
                0, "", "", "", 0, "", 0, "", "", "", "", 0, "", "", "", 0, "", "", 0, 0, 0, "", 0, "", "", "", 4, loanAmount,
                genderCode, 0, new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        OrdersResponse ordersResponse = JsonUtil.parseJson(responseBody, OrdersResponse.class);
                        if (ordersResponse.isSuccess()) {
                            ToastUtil.showTextToast("下单成功");
                            orderId = ordersResponse.getData().getOid();

                            //将此订单的id存起来
                            SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt("oid", orderId);
                            editor.commit();
                            SubmittedSuccessfullyActivity_.intent(PerfectDataActivity.this).extra("oid", orderId).start();
                            finish();
                        } else if (ordersResponse.isTokenTimeout()) {
                            LoginActivity_.intent(PerfectDataActivity.this).start();
                            MyApplication.getInstance().finishAllActivities();
                        } else {
                            ToastUtil.showTextToast(ordersResponse.getMsg());
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        ToastUtil.showTextToast("下单失败");
                        dismissDialog();
                    }
                });
    }

    /**
     * 无固定职业的相关验证
     */
    private boolean validateRollingForm() {
        // Reads the freelance section, whose inputs carry student-prefixed ids, clears values that
        // do not apply and checks the amount before the age.
        boolean result = false;
        bindGenderRadio();
        if (maleRadio.isChecked()) {
            genderCode = 1;
        } else {
            genderCode = 2;
        }
        if ("".equals(avatarUrl)) {
            avatarUrl = uploadedUrl.toString();
        }
        realName = realNameInput.getText().toString();
        loanAmount = loanAmountInput.getText().toString();
        cashIncome = cashIncomeInput.getText().toString();
        housingPeriods = studentHousingPeriodsInput.getText().toString();
        housingPayments = studentHousingPaymentsInput.getText().toString();
        carInvoice = studentCarInvoiceInput.getText().toString();
        carModel = studentCarModelInput.getText().toString();
        carPlate = studentCarPlateInput.getText().toString();
        creditPee = studentCreditPeeInput.getText().toString();
        loanPee = studentLoanPeeInput.getText().toString();
        //经适房/限价房/宅基地选"无房"的时候 把 房贷已还期数/每月供房金额 清空传空
        if (propertyType == 1 || propertyType == 6 || propertyType == 7) {
            housingPayments = "";
            housingPeriods = "";
            housingMode = 0;
        }
        //车辆情况选"没有车"、"无车，准备购买" 则 和车发票一起清空传空
        if (carOwnership == 1 || carOwnership == 4) {
            carModel = "";
            carPlate = "";
            carInvoice = "";
        }
        //无贷款：信用信息（信用卡总额度、贷款本金总额）传：0
        if (creditStatus == 4) {
            creditPee = "0";
            loanPee = "0";
        } else if (creditStatus == 3) {
            creditPee = "0";
        } else if (creditStatus == 2) {
            loanPee = "0";
        }
        if (StringUtils.isEmpty(avatarUrl)) {
            ToastUtil.showTextToast("头像不能为空");
        } else if (StringUtils.isEmpty(realName)) {
            ToastUtil.showTextToast("真实姓名不能为空");
        } else if (StringUtils.isEmpty(loanAmount)) {
            ToastUtil.showTextToast("想要贷款的金额不能为空");
        } else if (Integer.parseInt(loanAmount) < 20000) {
            ToastUtil.showTextToast("金额不能低于￥20000");
        } else if ("请选择".equals(ageText.getText().toString().trim()) || "0".equals(ageText.getText().toString().trim())) {
            ToastUtil.showTextToast("年龄不能为空");
        } else if (Integer.parseInt(ageText.getText().toString().trim()) < 18) {
            ToastUtil.showTextToast("小于18岁不能贷款");
        } else if (StringUtils.isEmpty(cashIncome)) {
            ToastUtil.showTextToast("现金收入不能为空");
        } else if (accumulationFund == -1) {
            ToastUtil.showTextToast("是否有本地公积金不能为空");
        } else if (socialSecurity == -1) {
            ToastUtil.showTextToast("是否有本地社保不能为空");
        } else if (propertyType == 0) {
            ToastUtil.showTextToast("名下房产类型不能为空");
        } else if (carOwnership == 0) {
            ToastUtil.showTextToast("名下是否有车不能为空");
        } else if (creditStatus == 0) {
            ToastUtil.showTextToast("信用情况不能为空");
        } else {
            // Same card-plus-loan sum as the other loan forms, computed only when every check
            // passed.
            creditSummary = "" + (NumberUtils.toLong(loanPee) + NumberUtils.toLong(creditPee));
            result = true;
        }
        return result;
    }

    /**
     * Submits with identity code 5; cash income and the asset fields are sent, business and wage
     * fields as blanks and zeros.
     */
    private void submitRollingForm() {
        showMessage("正在加载");
        orderService.submitFullProfile(this, userId, 1, token, avatarUrl, realName, lastAge, "", cashIncome, "", 0,
                socialSecurity, accumulationFund, "", "", "", 0, "", 0, "", loanPee, creditPee, creditSummary, creditStatus,
                carInvoice, carPlate, carModel, carOwnership, housingPeriods, housingPayments, housingMode, propertyType, 0, "", 0,
                "", "", "", 5, loanAmount, genderCode, 1, new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        OrdersResponse ordersResponse = JsonUtil.parseJson(responseBody, OrdersResponse.class);
                        if (ordersResponse.isSuccess()) {
                            ToastUtil.showTextToast("下单成功");
                            orderId = ordersResponse.getData().getOid();

                            //将此订单的id存起来
                            SharedPreferences sp = getSharedPreferences("saveusermessage", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt("oid", orderId);
                            editor.commit();
                            SubmittedSuccessfullyActivity_.intent(PerfectDataActivity.this).extra("oid", orderId).start();
                            finish();
                        } else if (ordersResponse.isTokenTimeout()) {
                            LoginActivity_.intent(PerfectDataActivity.this).start();
                            MyApplication.getInstance().finishAllActivities();
                        } else {
                            ToastUtil.showTextToast(ordersResponse.getMsg());
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        ToastUtil.showTextToast("下单失败");
                        dismissDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                });
    }

    /**
     * 上班族的相关验证（手机分期）
     */
    private boolean validateStageWorkerForm() {
        // Reads worker fields for an installment application; the card and loan totals are summed
        // before any check, and codes become text for submitStage, so an unanswered socialSecurity
        // is sent as -1.
        boolean result = false;
        bindGenderRadio();
        if (maleRadio.isChecked()) {
            genderCode = 1;
        } else {
            genderCode = 2;
        }
        if ("".equals(avatarUrl)) {
            avatarUrl = uploadedUrl.toString();
        }
        realName = realNameInput.getText().toString();
        workUnit = workUnitInput.getText().toString();
        bankWaters = bankWatersInput.getText().toString();
        bankMonths = bankMonthsInput.getText().toString();
        cashWaters = cashWatersInput.getText().toString();
        cashMonthly = cashMonthlyInput.getText().toString();
        housingPayments = housingPaymentsInput.getText().toString();
        carInvoice = workCarInvoiceInput.getText().toString();
        carModel = carModelInput.getText().toString();
        carPlate = carPlateInput.getText().toString();
        creditPee = workCreditInput.getText().toString();
        loanPee = workLoanPeeInput.getText().toString();
        creditSummary = "" + (NumberUtils.toLong(loanPee) + NumberUtils.toLong(creditPee));
        // The ID number is trimmed here and must pass Validator.isValidIdCard below.
        idCardNo = idCardInput.getText().toString().trim();
        socialSecurityText = String.valueOf(socialSecurity);
        accumulationFundText2 = String.valueOf(accumulationFund);
        workYearsText = String.valueOf(workYears);
        if (StringUtils.isEmpty(avatarUrl)) {
            ToastUtil.showTextToast("头像不能为空");
        } else if (StringUtils.isEmpty(realName)) {
            ToastUtil.showTextToast("真实姓名");
        } else if (StringUtils.isEmpty(idCardNo)) {
            ToastUtil.showTextToast("身份证不能为空");
        } else if (!Validator.isValidIdCard(idCardNo)) {
            ToastUtil.showTextToast("身份证格式有误");
        } else if ("请选择".equals(ageText.getText().toString().trim()) || "0".equals(ageText.getText().toString().trim())) {
            ToastUtil.showTextToast("年龄不能为空");
        } else if (Integer.parseInt(ageText.getText().toString().trim()) < 18) {
            ToastUtil.showTextToast("小于18岁不能贷款");
        } else if (StringUtils.isEmpty(workUnit)) {
            ToastUtil.showTextToast("工作单位不能为空");
        } else if (StringUtils.isEmpty(bankMonths)) {
            ToastUtil.showTextToast("连续提供多少个月的流水不能为空");
        } else if (StringUtils.isEmpty(cashMonthly)) {
            ToastUtil.showTextToast("每月收入不能为空");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Sends the installment worker data with the student-only arguments blank; success opens the
     * staging commit screen with msid and the returned mpid, leaving this screen open underneath.
     */
    private void submitStageWorkerForm() {
        showMessage("正在加载");
        orderService.submitStage(this, stageId, 1, 1, avatarUrl, bankMonths, realName, socialSecurityText,
                accumulationFundText2, lastAge, cashMonthly, workYearsText, workUnit, "", "", genderCode, "", idCardNo, new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        StageResponse stageResponse = JsonUtil.parseJson(responseBody, StageResponse.class);
                        // The dialog closes before the reply is handled, so every outcome below
                        // runs without it.
                        dismissDialog();
                        if (stageResponse.isSuccess()) {
                            int mpid = stageResponse.getData().getMpid();
                            PerfectDataStagingCommitActivity_.intent(PerfectDataActivity.this).extra("msid", stageId)
                                    .extra("mpid", mpid).start();
                        } else if (stageResponse.isTokenTimeout()) {
                            LoginActivity_.intent(PerfectDataActivity.this).start();
                            MyApplication.getInstance().finishAllActivities();
                        } else {
                            ToastUtil.showTextToast(stageResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        ToastUtil.showTextToast("手机分期失败");
                        dismissDialog();
                    }
                });
    }

    /**
     * 学生的相关验证（手机分期）
     */
    private boolean validateStageStudentForm() {
        // Requires an avatar, a valid ID number, age of 18 or more, name, education, school and a
        // student-card value; the ID number is read without trimming here.
        boolean result = false;
        bindGenderRadio();
        if (maleRadio.isChecked()) {
            genderCode = 1;
        } else {
            genderCode = 2;
        }
        if ("".equals(avatarUrl)) {
            avatarUrl = uploadedUrl.toString();
        }
        realName = realNameInput.getText().toString();
        idCardNo = idCardInput.getText().toString();
        // educationLevel as text, mapped back to a label by submitStageStudentForm.
        educationLevelText = String.valueOf(educationLevel);
        // studentCardPath is the server URL after a successful upload and the local crop path
        // otherwise.
        studentCardNo = studentCardPath;
        schoolName = schoolInput.getText().toString();

        if (StringUtils.isEmpty(avatarUrl)) {
            ToastUtil.showTextToast("头像不能为空");
        } else if (!Validator.isValidIdCard(idCardNo)) {
            ToastUtil.showTextToast("身份证格式有误");
        } else if ("请选择".equals(ageText.getText().toString().trim()) || "0".equals(ageText.getText().toString().trim())) {
            ToastUtil.showTextToast("年龄不能为空");
        } else if (Integer.parseInt(ageText.getText().toString().trim()) < 18) {
            ToastUtil.showTextToast("小于18岁不能贷款");
        } else if (StringUtils.isEmpty(realName)) {
            ToastUtil.showTextToast("真实姓名不能为空");
        } else if (StringUtils.isEmpty(idCardNo)) {
            ToastUtil.showTextToast("身份证不能为空");
        } else if (educationLevel == 0) {
            ToastUtil.showTextToast("学历不能为空");
        } else if (StringUtils.isEmpty(schoolName)) {
            ToastUtil.showTextToast("在读学校不能为空");
        } else if (StringUtils.isEmpty(studentCardNo)) {
            ToastUtil.showTextToast("学生证不能为空");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Turns educationLevelText back into a label; any value other than 1 to 4 gives 本科, and
     * validation has already ruled out 0.
     */
    private void submitStageStudentForm() {
        String myEducation = "";
        if ("1".equals(educationLevelText)) {
            myEducation = "初中";
        } else if ("2".equals(educationLevelText)) {
            myEducation = "高中 ";
        } else if ("3".equals(educationLevelText)) {
            myEducation = "中专";
        } else if ("4".equals(educationLevelText)) {
            myEducation = "大专";
        } else {
            myEducation = "本科";
        }
        showMessage("正在加载");
        // Sends the school, education label, student-card value and ID number with the worker-only
        // arguments blank; the reply is handled like the installment worker submit.
        orderService.submitStage(this, stageId, 1, 2, avatarUrl, "", realName, "", "", lastAge, "", "", "", schoolName, myEducation, genderCode, studentCardNo, idCardNo, new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                StageResponse stageResponse = JsonUtil.parseJson(responseBody, StageResponse.class);
                dismissDialog();
                if (stageResponse.isSuccess()) {
                    int mpid = stageResponse.getData().getMpid();
                    PerfectDataStagingCommitActivity_.intent(PerfectDataActivity.this).extra("msid", stageId)
                            .extra("mpid", mpid).start();
                } else if (stageResponse.isTokenTimeout()) {
                    LoginActivity_.intent(PerfectDataActivity.this).start();
                    MyApplication.getInstance().finishAllActivities();
                } else {
                    ToastUtil.showTextToast(stageResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                ToastUtil.showTextToast("手机分期失败");
                dismissDialog();
            }
        });
    }
}
