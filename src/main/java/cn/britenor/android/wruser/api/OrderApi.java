package cn.britenor.android.wruser.api;

import android.content.Context;

import cn.britenor.android.wruser.utils.http.ResponseHandler;

import java.io.File;

/**
 * 订单模块
 */
public interface OrderApi {

    public void confirmOrder(Context context, int urid, String img, final ResponseHandler responseHandler);

    /**
     * Takes orderId, not detailOrdId as most order calls do.
     */
    public void rateOrder(Context context, int orderId, final ResponseHandler responseHandler);

    public void cancelOrder(Context context, int userId, int detailOrdId, final ResponseHandler responseHandler);

    public void reviewOrder(Context context, int userId, int orderId, int memb_id, final ResponseHandler responseHandler);

    public void assignOrder(Context context, int urid, int oid, int mi, final ResponseHandler responseHandler);

    public void finishOrder(Context context, int detailOrdId, final ResponseHandler responseHandler);

    public void submitOrder(Context context, int userId, int detailOrdId, int serviceTime, int serviceDuration, String itemValues, String contact, int serviceYear, int serviceMonth, final ResponseHandler responseHandler);

    public void submitConsultation(Context context, int msid, int is_update, int type, String img, String wages_cn, String real_name, String social_security, String accumulation_fund, int age, String wages_month, String working_years, String company_type, String school, String education, int sex, String student_id, String identification, final ResponseHandler responseHandler);

    public void submitEvaluation(Context context, int uid, int mpid, int is_update, String relatives_name, String relatives_relationship, String relatives_mobile, String friends_name, String friends_relationship, String friends_mobile, int msid, final ResponseHandler responseHandler);

    public void uploadAttachment(Context context, int parentId, File file, String type, final ResponseHandler responseHandler);

    public void getOrderSummary(Context context, int detailOrdId, int serviceTime, int serviceDuration, final ResponseHandler responseHandler);

    /**
     * Many adjacent int parameters of the same type; a shifted argument compiles silently, so
     * match every name in the signature.
     */
    public void submitFullProfile(Context context, int userId, int detailOrdId, String name, String nationality, String policital, int age, String nativePlace, String idcard, String school, int education, int sex, int maritalStatus, String profession, String foreignLanguage, String mobile, int hasHouse, String qq, int hasCar, String wechat, String email, String districts, String address, int residenceYears, String postcode, String relation, String emergency, int workYears, String emergencyMobile, String emergencyAddress, int income, int innovationCount, int certificiate, String vocation, int companyType, String position, String company, String certificateType, int excellentStudent, String certificateNo, int awardCount, int hobbyCount, final ResponseHandler responseHandler);

    public void getOrderDetail(Context context, int detailId, final ResponseHandler responseHandler);

    public void searchByKeyword(Context context, String token, int oid, int urid, String type, String type1, final ResponseHandler responseHandler);

    public void bindOrderById(Context context, int detailOrdId, final ResponseHandler responseHandler);

    public void bindOrderByCode(Context context, int detailOrdId, String confirmCode, final ResponseHandler responseHandler);

    public void bindOrdersByCity(Context context, String token, int urid, int oid, final ResponseHandler responseHandler);

    public void bindOrdersByRegion(Context context, String token, int urid, final ResponseHandler responseHandler);

    public void bindOrdersWithKey(Context context, String x, String y, int uid, final ResponseHandler responseHandler);

    public void bindOrdersWithKeyOnly(Context context, String invitationCode, String estimate, final ResponseHandler responseHandler);

    public void bindOrdersByTriple(Context context, String mobile, String password, String validateCode, final ResponseHandler responseHandler);

    public void getOrderByCode(Context context, int detailOrdId, String confirmCode, final ResponseHandler responseHandler);

    public void updateStatus(Context context, int lawyerId, String detailOrdIds, String orderNo, final ResponseHandler responseHandler);

    /**
     * minPrice and maxPrice are ints here and Strings in getOrdersWithFilters.
     */
    public void searchOrders(Context context, String keyword, int lawyerId, int orderType, int type, int page, int pageSize, int level, String priority, int cityId, String address, int categoryId, String childCategory, int serviceId, String orderNo, int craftId, int minPrice, int maxPrice, final ResponseHandler responseHandler);


    public void getOrdersByRegion(Context context, String keyword, int lawyerId, int regionId, int cityId, int page, ResponseHandler responseHandler);

    public void getOrdersByCity(Context context, String keyword, int cityId, int page, final ResponseHandler responseHandler);

    public void getOrdersByName(Context context, String keyword, int lawyerId, final ResponseHandler responseHandler);

    public void getOrdersWithFilters(Context context, String keyword, int lawyerId, String level, String priority, String address, String cityId, String districtId, int category, int page, String categoryId, String childCategory, String serviceId, String orderNo, String minPrice, String maxPrice, final ResponseHandler responseHandler);

    /**
     * lawyerId is a String here and in countByStatus, but an int in the search methods.
     */
    public void countOrders(Context context, String lawyerId, String keyword, int sellerOrdId, int cityId, int serviceId, ResponseHandler responseHandler);

    public void countByStatus(Context context, String lawyerId, String keyword, int cityId, final ResponseHandler responseHandler);

    public void deleteOrder(Context context, String mobile, String password, final ResponseHandler responseHandler);

    public void getAllOrders(Context context, String mobile, final ResponseHandler responseHandler);

    public void changeOrderState(Context context, String mobile, String password, String validateCode, final ResponseHandler responseHandler);

    public void releaseOrder(Context context, int oid, final ResponseHandler responseHandler);

    public void transferOrder(Context context, String token, int urid, int type, final ResponseHandler responseHandler);

    public void approveOrder(Context context, String token, int urid, int oid, final ResponseHandler responseHandler);

    public void rejectOrder(Context context, String out_trade_no, int successful, final ResponseHandler responseHandler);

    public void bindOrder(Context context, int isAllotedToLawyer, int isAllotedToCounselor, int detailOrdId, final ResponseHandler responseHandler);

    public void archiveOrders(Context context, String keyword, int lawyerId, int page, final ResponseHandler responseHandler);

}
