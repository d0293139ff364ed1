/*
 * Contract for the order, loan, account and message calls that screens make on the server. Every
 * method returns void and takes a Context first and a ResponseHandler last, so any result or error
 * can only reach the caller through that handler. Implementations define how each call is sent.
 */
package cn.britenor.android.wruser.api;

import android.content.Context;

import cn.britenor.android.wruser.utils.http.ResponseHandler;

import java.io.File;

/**
 * 订单模块
 */
public interface OrderApi {

    /**
     * Takes urid and an image string; any upload of a file goes through uploadAttachment instead.
     */
    public void changeImg(Context context, int urid, String img, final ResponseHandler responseHandler);

    public void createCode(Context context, int oid, final ResponseHandler responseHandler);

    public void checkFirst(Context context, int urid, int type, final ResponseHandler responseHandler);

    /**
     * urid, oid and mi are adjacent ints, so passing them in the wrong order still compiles.
     */
    public void getCoordinateAround(Context context, int urid, int oid, int mi, final ResponseHandler responseHandler);

    public void getCoordinate(Context context, int urid, int oid, int mi, final ResponseHandler responseHandler);

    public void checkForbids(Context context, int urid, final ResponseHandler responseHandler);

    /**
     * The int amounts (pee, proportion, monthly_instalment) and the string amounts (mortgage,
     * payment_amount) have different types, so callers must convert each to the declared type.
     */
    public void submitStageDetail(Context context, int uid, int pee, int proportion, int monthly_instalment, String mortgage, String payment_amount, int pay_type, int is_update, final ResponseHandler responseHandler);

    /**
     * Most personal fields are strings, while age and sex are ints; the argument order must match
     * this signature exactly, since many neighbouring strings are interchangeable to the compiler.
     */
    public void submitStage(Context context, int msid, int is_update, int type, String img, String wages_cn, String real_name, String social_security, String accumulation_fund, int age, String wages_month, String working_years, String company_type, String school, String education, int sex, String student_id, String identification, final ResponseHandler responseHandler);

    public void submitRelatives(Context context, int uid, int mpid, int is_update, String relatives_name, String relatives_relationship, String relatives_mobile, String friends_name, String friends_relationship, String friends_mobile, int msid, final ResponseHandler responseHandler);

    /**
     * The token comes after the File here, unlike UserApi.uploadFile where it comes before the
     * File.
     */
    public void uploadAttachment(Context context, int type, File filedata, String token, final ResponseHandler responseHandler);

    public void getStageDetail(Context context, int uid, int is_update, int msid, final ResponseHandler responseHandler);

    /**
     * The longest signature here; birthday is an int while incomes and payments are strings, and
     * with dozens of adjacent ints and strings a misplaced argument compiles silently.
     */
    public void submitFullProfile(Context context, int urid, int is_update, String token, String img, String real_name, int birthday, String school, String cash_income, String cash, int education, int social_security, int accumulation_fund, String wages_cm, String wages_pee, String wages_waters, int wages_type, String wages_month, int working_years, String work_unit, String loan_pee, String credit_pee, String Loan_credit_pee, int credit_loan, String car_invoice, String car_licence, String car_type, int has_car, String housing_periods, String housing_payments, int housing, int property_type, int business_license, String business_registration, int operating_life, String public_account, String enterprise_name, String total_management, int professional_identity, String want_loan, int sex, int min, final ResponseHandler responseHandler);

    public void getAdvertisement(Context context, int type, final ResponseHandler responseHandler);

    /**
     * oid comes before urid here, the reverse of getAdviserData, getOrderStatus and takeOrder.
     */
    public void cancelOrder(Context context, String token, int oid, int urid, String type, String type1, final ResponseHandler responseHandler);

    public void getOrderDetail(Context context, int oid, final ResponseHandler responseHandler);

    public void allege(Context context, int smid, String text, final ResponseHandler responseHandler);

    /**
     * urid comes before oid.
     */
    public void getAdviserData(Context context, String token, int urid, int oid, final ResponseHandler responseHandler);

    public void getMyLoan(Context context, String token, int urid, final ResponseHandler responseHandler);

    /**
     * Coordinates are passed as strings in x, y order.
     */
    public void uploadCoordinate(Context context, String x, String y, int uid, final ResponseHandler responseHandler);

    public void confirmCode(Context context, String invitationCode, String estimate, final ResponseHandler responseHandler);

    public void fixedPassword(Context context, String mobile, String password, String validateCode, final ResponseHandler responseHandler);

    public void submitOpinion(Context context, int uid, String content, final ResponseHandler responseHandler);

    public void resetMobile(Context context, int uid, String mobile, String validateCode, final ResponseHandler responseHandler);

    /**
     * Eighteen values follow the token, many of them adjacent ints (status through handle,
     * examine, sign, star, star2, star3), so each must be placed by position with care.
     */
    public void operateOrder(Context context, String token, int urid, int oid, int status, int order_type, int arrive, int handle, String estimate, int is_submit, String fact, int examine, String reason, int sign, String content, int star, int star2, int star3, final ResponseHandler responseHandler);


    /**
     * Like cancelOrder, oid comes before urid.
     */
    public void arrive(Context context, String token, int oid, int urid, int type, int arrived, final ResponseHandler responseHandler);

    public void getOrderStatus(Context context, String token, int urid, int oid, final ResponseHandler responseHandler);

    public void getValidateCode(Context context, String mobile, int type, final ResponseHandler responseHandler);

    /**
     * count and pay_type are ints, the amount pee is a string.
     */
    public void createInsuranceOrder(Context context, String token, int uid, String name, String mobile, String id_card, String mobile_type, String pee, int count, int pay_type, String mail, String subject, String body, String IMEI, String phoneBrand, String phoneType, final ResponseHandler responseHandler);

    /**
     * The reason string comes before urid and oid.
     */
    public void report(Context context, String token, String reason, int urid, int oid, int status, final ResponseHandler responseHandler);

    public void joinOrder(Context context, String token, String invitationCode, int urid, final ResponseHandler responseHandler);

    /**
     * Takes no token; login, register and checkUsers identify the user by mobile.
     */
    public void login(Context context, String mobile, String password, final ResponseHandler responseHandler);

    public void checkUsers(Context context, String mobile, final ResponseHandler responseHandler);

    public void register(Context context, String mobile, String password, String validateCode, final ResponseHandler responseHandler);

    public void searchInsurance(Context context, int oid, final ResponseHandler responseHandler);

    /**
     * Like hasOrdering, this takes a token, urid and an int type.
     */
    public void getCounselorOrders(Context context, String token, int urid, int type, final ResponseHandler responseHandler);

    public void takeOrder(Context context, String token, int urid, int oid, final ResponseHandler responseHandler);

    /**
     * Identified by out_trade_no rather than oid.
     */
    public void alipay(Context context, String out_trade_no, int successful, final ResponseHandler responseHandler);

    public void getMessages(Context context, int uid, int urid, int type, final ResponseHandler responseHandler);

    public void hasOrdering(Context context, String token, int urid, int type, final ResponseHandler responseHandler);

}
