/*
 * Builds and sends form requests to one fixed remote HTTP server, one method per operation of the
 * implemented interface. Every method follows the same path: get a parameter set from
 * HttpParamsFactory.createDefault(), put the caller's values under fixed field names, then pass
 * the set, the Context and the caller's ResponseHandler to HttpClientHelper.post. No method
 * returns data or keeps state between calls, so any server reply reaches the caller only through
 * the handler. The methods differ only in the endpoint path, the field names and which values they
 * leave out. Ints equal to 0 or -1, and empty strings, mean "not supplied" and are dropped from
 * the request.
 */
package cn.britenor.android.wruser.api.impl;

import android.content.Context;

import cn.britenor.android.wruser.api.OrderApi;
import cn.britenor.android.wruser.utils.http.HttpClientHelper;
import cn.britenor.android.wruser.utils.http.HttpParams;
import cn.britenor.android.wruser.utils.http.HttpParamsFactory;
import cn.britenor.android.wruser.utils.http.ResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Keeps no fields, so one instance can serve any number of calls, and calls need no set order.
 * Each method is a complete request by itself.
 */
public class HttpUserApi implements OrderApi{

    /**
     * The int type is sent as given, with no range check. What each value means is decided by the
     * server.
     */
    @Override
    public void getValidateCode(Context context, String mobile, int type, ResponseHandler httpResponHandler) {
        // Each method starts from the factory's default set, so any entries that set already
        // carries go out with every request built here.
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("mobile", mobile);
        httpParams.put("type", type);
        // The request is posted with the caller's context and handler. This method returns as soon
        // as post returns, and the server reply goes to the handler.
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/user/getValidateCode", httpParams, httpResponHandler);

    }

    @Override
    public void checkUsers(Context context, String mobile, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("mobile", mobile);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/user/checkUsers", httpParams, httpResponHandler);

    }

    @Override
    public void register(Context context, String mobile, String password, String validateCode, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("mobile", mobile);
        httpParams.put("password", password);
        httpParams.put("validateCode", validateCode);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/user/register", httpParams, httpResponHandler);

    }

    @Override
    public void login(Context context, String mobile, String password, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("mobile", mobile);
        httpParams.put("password", password);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/user/login", httpParams, httpResponHandler);

    }

    @Override
    public void fixedPassword(Context context, String mobile, String password, String validateCode, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("mobile", mobile);
        httpParams.put("password", password);
        httpParams.put("validateCode", validateCode);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/user/fixedPassword", httpParams, httpResponHandler);
    }

    @Override
    public void resetMobile(Context context, int uid, String mobile, String validateCode, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("uid", uid);
        httpParams.put("mobile", mobile);
        httpParams.put("validateCode", validateCode);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/user/resetMobile", httpParams, httpResponHandler);
    }

    /**
     * Builds the largest request here. urid, is_update and token are always sent, and every other
     * field is sent only when it differs from its "unset" marker. For most ints that marker is 0,
     * but social_security, accumulation_fund and business_license use -1, so 0 is a real value for
     * those three. Strings are dropped when empty. Example: education=0, social_security=0 and
     * school="" send social_security=0 only.
     */
    @Override
    public void submitFullProfile(Context context, int urid, int is_update, String token, String img, String real_name, int birthday, String school, String cash_income, String cash, int education, int social_security, int accumulation_fund, String wages_cm, String wages_pee, String wages_waters, int wages_type, String wages_month, int working_years, String work_unit, String loan_pee, String credit_pee, String Loan_credit_pee, int credit_loan, String car_invoice, String car_licence, String car_type, int has_car, String housing_periods, String housing_payments, int housing, int property_type, int business_license, String business_registration, int operating_life, String public_account, String enterprise_name, String total_management, int professional_identity, String want_loan, int sex, int min, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("urid", urid);
        httpParams.put("is_update", is_update);
        httpParams.put("token", token);
        // img is the only field here that is checked for both empty and null, so a null img is
        // never put.
        if (!"".equals(img) && img != null) {
            httpParams.put("img", img);
        }
        // "".equals(null) is false, so a null real_name still passes this check and reaches put.
        if (!"".equals(real_name)) {
            httpParams.put("real_name", real_name);
        }
        // birthday is an int, so a real value of 0 can't be sent. It is dropped like an unset
        // value.
        if (birthday!= 0) {
            httpParams.put("birthday", birthday);
        }
        if (!"".equals(school)) {
            httpParams.put("school", school);
        }
        if (!"".equals(cash_income)) {
            httpParams.put("cash_income", cash_income);
        }
        // cash+"" turns a null cash into the text "null", which is not empty. So null reaches put
        // here, and so do the other fields checked with +"" below. Only an actual empty string is
        // dropped.
        if (!"".equals(cash+"")) {
            httpParams.put("cash", cash);
        }
        if (education!= 0) {
            httpParams.put("education", education);
        }
        // The -1 marker lets a real 0 through. Example: social_security=0 is sent,
        // social_security=-1 is omitted.
        if (social_security!= -1) {
            httpParams.put("social_security", social_security);
        }
        if (accumulation_fund != -1) {
            httpParams.put("accumulation_fund", accumulation_fund);
        }
        // Same rule as cash: an empty string is dropped, while a null value goes to put.
        if (!"".equals(wages_cm+"")) {
            httpParams.put("wages_cm", wages_cm);
        }
        if (!"".equals(wages_pee+"")) {
            httpParams.put("wages_pee", wages_pee);
        }
        if (!"".equals(wages_waters+"")) {
            httpParams.put("wages_waters", wages_waters);
        }
        if (wages_type!= 0) {
            httpParams.put("wages_type", wages_type);
        }
        if (!"".equals(wages_month+"")) {
            httpParams.put("wages_month", wages_month);
        }
        if (working_years!= 0) {
            httpParams.put("working_years", working_years);
        }
        if (!"".equals(work_unit+"")) {
            httpParams.put("work_unit", work_unit);
        }
        if (!"".equals(loan_pee+"")) {
            httpParams.put("loan_pee", loan_pee);
        }
        if (!"".equals(credit_pee+"")) {
            httpParams.put("credit_pee", credit_pee);
        }
        if (!"".equals(Loan_credit_pee+"")) {
            httpParams.put("Loan_credit_pee", Loan_credit_pee);
        }
        if (credit_loan!= 0) {
            httpParams.put("credit_loan", credit_loan);
        }
        // Unlike car_licence and car_type below, this check has no +"", but a null still passes
        // either way.
        if (!"".equals(car_invoice)) {
            httpParams.put("car_invoice", car_invoice);
        }
        if (!"".equals(car_licence+"")) {
            httpParams.put("car_licence", car_licence);
        }
        if (!"".equals(car_type+"")) {
            httpParams.put("car_type", car_type);
        }
        if (has_car!= 0) {
            httpParams.put("has_car", has_car);
        }
        if (!"".equals(housing_periods)) {
            httpParams.put("housing_periods", housing_periods);
        }
        if (!"".equals(housing_payments+"")) {
            httpParams.put("housing_payments", housing_payments);
        }
        if (housing!= 0) {
            httpParams.put("housing", housing);
        }
        if (property_type!= 0) {
            httpParams.put("property_type", property_type);
        }
        // Same -1 marker as social_security, so business_license=0 is sent.
        if (business_license!= -1) {
            httpParams.put("business_license", business_license);
        }
        if (!"".equals(business_registration+"")) {
            httpParams.put("business_registration", business_registration);
        }
        // operating_life uses the 0 marker, unlike business_license just above. A caller must pass
        // 0, not -1, to leave it out.
        if (operating_life != 0) {
            httpParams.put("operating_life", operating_life);
        }
        if (!"".equals(public_account+"")) {
            httpParams.put("public_account", public_account);
        }
        if (!"".equals(enterprise_name+"")) {
            httpParams.put("enterprise_name", enterprise_name);
        }
        if (!"".equals(total_management+"")) {
            httpParams.put("total_management", total_management);
        }
        if (professional_identity != 0) {
            httpParams.put("professional_identity", professional_identity);
        }
        if (!"".equals(want_loan+"")) {
            httpParams.put("want_loan", want_loan);
        }
        if (sex!= 0) {
            httpParams.put("sex", sex);
        }
        // min is treated like the other 0-marker ints: min=0 leaves it out.
        if (min!= 0) {
            httpParams.put("min", min);
        }
        // Posts the whole profile to the orders endpoint under the user path. The name of this
        // method does not say so.
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/user/orders", httpParams, httpResponHandler);
    }

    @Override
    public void uploadAttachment(Context context, int type, File filedata, String token, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("type", type);
        try {
            // put can throw FileNotFoundException here, for example when filedata points at a file
            // that is missing.
            httpParams.put("filedata", filedata);
        } catch (FileNotFoundException e) {
            // The exception is printed and then swallowed. Execution goes on to add the token and
            // post, so the request is still sent and the caller gets no separate error.
            e.printStackTrace();
        }
        httpParams.put("token", token);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/user/uploads", httpParams, httpResponHandler);
    }

    /**
     * Every field is put unconditionally, with no empty or zero checks. Ints such as count and
     * pay_type are always sent, even at 0, and callers must supply every string themselves.
     */
    @Override
    public void createInsuranceOrder(Context context, String token, int uid, String name, String mobile, String id_card, String mobile_type, String pee, int count, int pay_type, String mail, String subject, String body, String IMEI, String phoneBrand, String phoneType, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("token", token);
        httpParams.put("uid", uid);
        httpParams.put("name", name);
        httpParams.put("mobile", mobile);
        httpParams.put("id_card", id_card);
        httpParams.put("mobile_type", mobile_type);
        httpParams.put("pee", pee);
        httpParams.put("count", count);
        httpParams.put("pay_type", pay_type);
        httpParams.put("mail", mail);
        httpParams.put("subject", subject);
        httpParams.put("body", body);
        httpParams.put("IMEI", IMEI);
        httpParams.put("phoneBrand", phoneBrand);
        httpParams.put("phoneType", phoneType);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/insurance/orders", httpParams, httpResponHandler);
    }

    @Override
    public void getAdvertisement(Context context, int type, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("type", type);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/insurance/advertisement", httpParams, httpResponHandler);
    }

    /**
     * Mixes two rules. msid, is_update, type, img, real_name, age and sex are always sent, and the
     * remaining strings are dropped only when exactly empty. A null string passes the check,
     * because "".equals(null) is false. social_security and accumulation_fund are strings here,
     * unlike the int versions in submitFullProfile.
     */
    @Override
    public void submitStage(Context context, int msid, int is_update, int type, String img, String wages_cn, String real_name, String social_security, String accumulation_fund, int age, String wages_month, String working_years, String company_type, String school, String education, int sex, String student_id, String identification, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("msid", msid);
        httpParams.put("is_update", is_update);
        httpParams.put("type", type);
        // img is sent even when empty, unlike submitFullProfile, which drops an empty img.
        httpParams.put("img", img);
        if (!"".equals(wages_cn)) {
            httpParams.put("wages_cn", wages_cn);
        }
        httpParams.put("real_name", real_name);
        if (!"".equals(social_security)) {
            httpParams.put("social_security", social_security);
        }
        if (!"".equals(accumulation_fund)) {
            httpParams.put("accumulation_fund", accumulation_fund);
        }
        // age and sex are ints that are always sent, so 0 goes out as a value.
        httpParams.put("age", age);
        if (!"".equals(wages_month)) {
            httpParams.put("wages_month", wages_month);
        }
        if (!"".equals(working_years)) {
            httpParams.put("working_years", working_years);
        }
        if (!"".equals(company_type)) {
            httpParams.put("company_type", company_type);
        }
        if (!"".equals(school)) {
            httpParams.put("school", school);
        }
        if (!"".equals(education)) {
            httpParams.put("education", education);
        }
        httpParams.put("sex", sex);
        if (!"".equals(student_id)) {
            httpParams.put("student_id", student_id);
        }
        if (!"".equals(identification)) {
            httpParams.put("identification", identification);
        }
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/stage", httpParams, httpResponHandler);
    }

    @Override
    public void submitRelatives(Context context, int uid, int mpid, int is_update, String relatives_name, String relatives_relationship, String relatives_mobile, String friends_name, String friends_relationship, String friends_mobile, int msid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        if (uid != -1) {
            httpParams.put("uid", uid);
        }
        httpParams.put("mpid", mpid);
        httpParams.put("is_update", is_update);
        if (!"".equals(relatives_name)) {
            httpParams.put("relatives_name", relatives_name);
        }
        if (!"".equals(relatives_relationship)) {
            httpParams.put("relatives_relationship", relatives_relationship);
        }
        if (!"".equals(relatives_mobile)) {
            httpParams.put("relatives_mobile", relatives_mobile);
        }
        if (!"".equals(friends_name)) {
            httpParams.put("friends_name", friends_name);
        }
        if (!"".equals(friends_relationship)) {
            httpParams.put("friends_relationship", friends_relationship);
        }
        if (!"".equals(friends_mobile)) {
            httpParams.put("friends_mobile", friends_mobile);
        }
        if (msid != -1) {
            httpParams.put("msid", msid);
        }
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/stage/relatives", httpParams, httpResponHandler);
    }

    @Override
    public void submitStageDetail(Context context, int uid, int pee, int proportion, int monthly_instalment, String mortgage, String payment_amount, int pay_type, int is_update, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("uid", uid);
        httpParams.put("pee", pee);
        httpParams.put("proportion", proportion);
        httpParams.put("monthly_instalment", monthly_instalment);
        httpParams.put("mortgage", mortgage);
        httpParams.put("payment_amount", payment_amount);
        httpParams.put("pay_type", pay_type);
        httpParams.put("is_update", is_update);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/stage/stage", httpParams, httpResponHandler);
    }

    @Override
    public void getStageDetail(Context context, int uid, int is_update, int msid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("uid", uid);
        httpParams.put("is_update", is_update);
        httpParams.put("msid", msid);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/stage/stage", httpParams, httpResponHandler);
    }

    @Override
    public void submitOpinion(Context context, int uid, String content, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("uid", uid);
        httpParams.put("content", content);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/setting/opinion", httpParams, httpResponHandler);
    }

    @Override
    public void getMyLoan(Context context, String token, int urid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("urid", urid);
        httpParams.put("token", token);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/myLoan", httpParams, httpResponHandler);
    }

    @Override
    public void getOrderDetail(Context context, int oid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("oid", oid);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/myOrders", httpParams, httpResponHandler);
    }

    @Override
    public void getOrderStatus(Context context, String token, int urid, int oid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("token", token);
        httpParams.put("urid", urid);
        httpParams.put("oid",oid);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/orderStatus", httpParams, httpResponHandler);
    }

    @Override
    public void getAdviserData(Context context, String token, int urid, int oid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("token", token);
        httpParams.put("urid", urid);
        httpParams.put("oid",oid);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/adviserData", httpParams, httpResponHandler);
    }

    @Override
    public void operateOrder(Context context, String token, int urid, int oid, int status, int order_type, int arrive, int handle, String estimate, int is_submit, String fact, int examine, String reason, int sign, String content, int star, int star2, int star3, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("token", token);
        httpParams.put("urid", urid);
        httpParams.put("oid",oid);
        httpParams.put("status",status);
        httpParams.put("order_type",order_type);
        httpParams.put("arrive",arrive);
        httpParams.put("handle",handle);
        httpParams.put("estimate",estimate);
        httpParams.put("is_submit",is_submit);
        httpParams.put("fact", fact);
        httpParams.put("examine",examine);
        httpParams.put("reason",reason);
        httpParams.put("sign", sign);
        httpParams.put("content", content);
        httpParams.put("star", star);
        httpParams.put("star2", star2);
        httpParams.put("star3", star3);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/operation", httpParams, httpResponHandler);
    }

    @Override
    public void cancelOrder(Context context, String token, int oid, int urid, String type, String type1, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("token", token);
        httpParams.put("oid", oid);
        httpParams.put("urid",urid);
        httpParams.put("type",type);
        httpParams.put("type1", type1);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/usersOrder", httpParams, httpResponHandler);
    }

    @Override
    public void report(Context context, String token, String reason, int urid, int oid, int status, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("token", token);
        httpParams.put("reason", reason);
        httpParams.put("urid",urid);
        httpParams.put("oid",oid);
        httpParams.put("status", status);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/report", httpParams, httpResponHandler);
    }

    @Override
    public void takeOrder(Context context, String token, int urid, int oid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("token", token);
        httpParams.put("urid", urid);
        httpParams.put("oid",oid);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/orderTaking", httpParams, httpResponHandler);
    }

    @Override
    public void getCounselorOrders(Context context, String token, int urid, int type, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("token", token);
        httpParams.put("urid", urid);
        httpParams.put("type",type);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/Order2", httpParams, httpResponHandler);
    }

    @Override
    public void checkFirst(Context context, int urid, int type, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("urid", urid);
        httpParams.put("type",type);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/isFirst", httpParams, httpResponHandler);

    }

    @Override
    public void hasOrdering(Context context, String token, int urid, int type, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("token", token);
        httpParams.put("urid", urid);
        httpParams.put("type",type);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/hasOrdering", httpParams, httpResponHandler);
    }

    @Override
    public void arrive(Context context, String token, int oid, int urid, int type, int arrived, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("token", token);
        httpParams.put("oid", oid);
        httpParams.put("urid",urid);
        httpParams.put("type",type);
        httpParams.put("arrived", arrived);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/arrive", httpParams, httpResponHandler);
    }

    @Override
    public void getMessages(Context context, int uid, int urid, int type, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("uid", uid);
        httpParams.put("urid", urid);
        httpParams.put("type", type);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/setting/message", httpParams, httpResponHandler);
    }

    @Override
    public void createCode(Context context, int oid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("oid", oid);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/createCode", httpParams, httpResponHandler);
    }

    @Override
    public void confirmCode(Context context, String invitationCode, String estimate, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("invitationCode", invitationCode);
        httpParams.put("estimate", estimate);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/confirmCode", httpParams, httpResponHandler);

    }

    @Override
    public void joinOrder(Context context, String token, String invitationCode, int urid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("token", token);
        httpParams.put("invitationCode", invitationCode);
        httpParams.put("urid", urid);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/orders/joinOrder", httpParams, httpResponHandler);

    }

    @Override
    public void allege(Context context, int smid, String text, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("smid", smid);
        httpParams.put("text", text);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/setting/allege", httpParams, httpResponHandler);
    }

    @Override
    public void changeImg(Context context, int urid, String img, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("urid", urid);
        httpParams.put("img", img);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/setting/changeImg", httpParams, httpResponHandler);
    }

    @Override
    public void searchInsurance(Context context, int oid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("oid",oid);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/insurance/search", httpParams, httpResponHandler);

    }

    @Override
    public void uploadCoordinate(Context context, String x, String y, int uid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("x", x);
        httpParams.put("y", y);
        httpParams.put("uid", uid);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/setting/coordinate", httpParams, httpResponHandler);
    }

    @Override
    public void getCoordinateAround(Context context, int urid, int oid, int mi, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("urid", urid);
        if (oid!=0) {
            httpParams.put("oid",oid);
        }
        if (mi!=0) {
            httpParams.put("mi",mi);
        }
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/setting/getCoordinate", httpParams, httpResponHandler);
    }

    @Override
    public void getCoordinate(Context context, int urid, int oid, int mi, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("urid", urid);
        if (oid!=0) {
            httpParams.put("oid",oid);
        }
        if (mi!=0) {
            httpParams.put("mi",mi);
        }
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/setting/getCoordinate", httpParams, httpResponHandler);
    }

    @Override
    public void checkForbids(Context context, int urid, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("urid", urid);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/user/forbids", httpParams, httpResponHandler);

    }

    @Override
    public void alipay(Context context, String out_trade_no, int successful, ResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("out_trade_no", out_trade_no);
        httpParams.put("successful", successful);
        HttpClientHelper.post(context, "http://203.0.113.10:9205/api/insurance/androidalipay", httpParams, httpResponHandler);
    }
}
