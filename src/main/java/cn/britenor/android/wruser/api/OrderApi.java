package cn.britenor.android.wruser.api;

import android.content.Context;

import cn.britenor.android.wruser.utils.http.ResponseHandler;

import java.io.File;

/**
 * 订单模块
 */
public interface OrderApi {

    public void confirmOrder(Context context, String confirmCode, int userId, int detailOrdId, final ResponseHandler responseHandler);

    /**
     * Takes orderId, not detailOrdId as most order calls do.
     */
    public void rateOrder(Context context, int orderId, final ResponseHandler responseHandler);

    public void cancelOrder(Context context, int userId, int detailOrdId, final ResponseHandler responseHandler);

    public void reviewOrder(Context context, int userId, int orderId, int memb_id, final ResponseHandler responseHandler);

    public void finishOrder(Context context, int detailOrdId, final ResponseHandler responseHandler);

    public void submitOrder(Context context, int userId, int detailOrdId, int serviceTime, int serviceDuration, String itemValues, String contact, int serviceYear, int serviceMonth, final ResponseHandler responseHandler);

    public void submitEvaluation(Context context, int userId, int detailOrdId, int evaluationLevel, String nationality, String province, String city, String address, String age, int sex, String evaluateContent, String contactName, String contactMobile, String contactAddress, String remark, int isAnonymous, String images, String tags, final ResponseHandler responseHandler);

    public void uploadAttachment(Context context, int parentId, File file, String type, final ResponseHandler responseHandler);

    public void getOrderSummary(Context context, int detailOrdId, int serviceTime, int serviceDuration, final ResponseHandler responseHandler);

    /**
     * Many adjacent int parameters of the same type; a shifted argument compiles silently, so
     * match every name in the signature.
     */
    public void submitFullProfile(Context context, int userId, int detailOrdId, String name, String nationality, String policital, int age, String nativePlace, String idcard, String school, int education, int sex, int maritalStatus, String profession, String foreignLanguage, String mobile, int hasHouse, String qq, int hasCar, String wechat, String email, String districts, String address, int residenceYears, String postcode, String relation, String emergency, int workYears, String emergencyMobile, String emergencyAddress, int income, int innovationCount, int certificiate, String vocation, int companyType, String position, String company, String certificateType, int excellentStudent, String certificateNo, int awardCount, int hobbyCount, final ResponseHandler responseHandler);

    public void getOrderDetail(Context context, int detailId, final ResponseHandler responseHandler);

    public void searchByKeyword(Context context, int lawyerId, int orderType, int type, String order, String keyword, String province, String city, String district, String category, int page, final ResponseHandler responseHandler);

    public void bindOrderById(Context context, int detailOrdId, final ResponseHandler responseHandler);

    public void bindOrderByCode(Context context, int detailOrdId, String confirmCode, final ResponseHandler responseHandler);

    public void bindOrdersByCity(Context context, int lawyerId, int cityId, int serviceId, final ResponseHandler responseHandler);

    public void bindOrdersByRegion(Context context, int regionId, final ResponseHandler responseHandler);

    public void bindOrdersWithKey(Context context, String key, int lawyerId, int regionId, final ResponseHandler responseHandler);

    /**
     * Here lawyerId comes before key, while bindOrdersWithKey puts key first.
     */
    public void bindOrdersWithKeyOnly(Context context, int lawyerId, String key, final ResponseHandler responseHandler);

    public void bindOrdersByTriple(Context context, String orderBy, int lawyerId, int categoryId, final ResponseHandler responseHandler);

    public void getOrderByCode(Context context, int detailOrdId, String confirmCode, final ResponseHandler responseHandler);

    public void updateStatus(Context context, int lawyerId, String detailOrdIds, String orderNo, final ResponseHandler responseHandler);

    /**
     * minPrice and maxPrice are ints here and Strings in getOrdersWithFilters.
     */
    public void searchOrders(Context context, String keyword, int lawyerId, int orderType, int type, int page, int pageSize, int level, String priority, int cityId, String address, int categoryId, String childCategory, int serviceId, String orderNo, int craftId, int minPrice, int maxPrice, final ResponseHandler responseHandler);


    public void getOrdersByRegion(Context context, String keyword, int lawyerId, int regionId, int cityId, int page, ResponseHandler responseHandler);

    public void getOrdersByCity(Context context, String keyword, int cityId, int page, final ResponseHandler responseHandler);

    /**
     * cityId is a String here but an int in getOrdersByCity and searchOrders.
     */
    public void searchOrdersByKeyword(Context context, String keyword, int lawyerId, int page, String cityId, String order, final ResponseHandler responseHandler);

    public void getOrdersByName(Context context, String keyword, int lawyerId, final ResponseHandler responseHandler);

    public void getOrdersWithFilters(Context context, String keyword, int lawyerId, String level, String priority, String address, String cityId, String districtId, int category, int page, String categoryId, String childCategory, String serviceId, String orderNo, String minPrice, String maxPrice, final ResponseHandler responseHandler);

    /**
     * lawyerId is a String here and in countByStatus, but an int in the search methods.
     */
    public void countOrders(Context context, String lawyerId, String keyword, int sellerOrdId, int cityId, int serviceId, ResponseHandler responseHandler);

    public void countByStatus(Context context, String lawyerId, String keyword, int cityId, final ResponseHandler responseHandler);

    public void deleteOrder(Context context, String serviceId, String keyword, String name, final ResponseHandler responseHandler);

    public void getAllOrders(Context context, String keyword, int lawyerId, final ResponseHandler responseHandler);

    public void changeOrderState(Context context, String keyword, String lawyerId, int cityId, final ResponseHandler responseHandler);

    public void completeOrder(Context context, String detailOrdId, int lawyerId, final ResponseHandler responseHandler);

    /**
     * Both ids are Strings and come in the opposite order to completeOrder, so swapped arguments
     * still compile.
     */
    public void releaseOrder(Context context, String lawyerId, String detailOrdId, final ResponseHandler responseHandler);

    /**
     * Three adjacent String ids; the compiler cannot catch a wrong order.
     */
    public void transferOrder(Context context, String detailOrdId, String lawyerId, String categoryId, final ResponseHandler responseHandler);

    public void approveOrder(Context context, String detailOrdId, final ResponseHandler responseHandler);

    public void rejectOrder(Context context, String detailOrdId, String lawyerId, final ResponseHandler responseHandler);

    public void bindOrder(Context context, int isAllotedToLawyer, int isAllotedToCounselor, int detailOrdId, final ResponseHandler responseHandler);

    public void archiveOrders(Context context, String keyword, int lawyerId, int page, final ResponseHandler responseHandler);

}
