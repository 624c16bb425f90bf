/*
 * Holds the web addresses the app calls, as public static strings that other code reads directly.
 * They fall into status and certificate lookups, grievance and login services, inspection image
 * uploads and short listing feeds.
 */
package com.selteza.labourserviceportal.activity.helper;

public class AppConstant {
    public static String MINIMUM_SALARY="http://portal.example/Handlers/LabourSalary2.ashx";
    public static String POINTS_URL="http://portal.example/EST/dss/handlers/Shop_Details.ashx";
    /**
     * UNI_STA_URL and UNI_CER_DOWN_URL point at the same union web service and differ only in the
     * method named at the end of the path.
     */
    public static String UNI_STA_URL="http://portal.example/Unions/WebService/WebServiceUnion.asmx/GetApplicationStatusByRegID";
    public static String UNI_CER_DOWN_URL="http://portal.example/Unions/WebService/WebServiceUnion.asmx/GetCertificateByRegAndSecretkey";
    /**
     * Each kind of registration has a STATUS_URL and DC_URL pair (shop, CL, MOTOR, BOC and PE),
     * pointing at a status handler and a certificate handler.
     */
    public static String SHOP_STATUS_URL="http://portal.example/public/handlers/GetEst_StatusbyId.ashx";
    public static String SHOP_DC_URL="http://portal.example/public/handlers/GetCertificate_ByEstabID.ashx";
    public static String CL_STATUS_URL="http://portal.example/public/handlers/Get_CL_StatusbyId.ashx";
    public static String CL_DC_URL="http://portal.example/public/Handlers/GetCertificate_ByCL_ID.ashx";
    public static String MOTOR_STATUS_URL="http://portal.example/public/handlers/Get_Moter_StatusbyId.ashx";
    public static String MOTOR_DC_URL="http://portal.example/public/handlers/GetCertificate_ByMoterID.ashx";
    public static String BOC_STATUS_URL="http://portal.example/public/handlers/Get_BOC_StatusbyId.ashx";
    public static String BOC_DC_URL="http://portal.example/public/Handlers/GetCertificate_ByBOC_ID.ashx";
    public static String PE_DC_URL="http://portal.example/public/Handlers/GetCertificate_ByPE_ID.ashx";
    public static String PE_STATUS_URL="http://portal.example/public/handlers/Get_PE_StatusbyId.ashx";

    /**
     * GRIEVANCE_URL and GRIEVANCE_WITH_PHOTO_URL call two methods on the same mobile web service,
     * the second being the _WithSelfie variant. TRACK_GRIEVANCE_URL calls a third method on that
     * service.
     */
    public static String GRIEVANCE_URL="https://portal.example/WebServices/WebServiceMobile.asmx/RegisterBoundedLabour";
    public static String LOGIN_URL="https://portal.example/Handlers/GetProfile.ashx";
    public static String GRIEVANCE_WITH_PHOTO_URL="https://portal.example/WebServices/WebServiceMobile.asmx/RegisterBoundedLabour_WithSelfie";
    public static String TRACK_GRIEVANCE_URL="http://portal.example/WebServices/WebServiceMobile.asmx/DisplayComplaintStatus";

    /**
     * There is one image-upload handler per inspection kind: shop under EST, and PE, CL and BOC
     * under Works.
     */
    public static String UPLOAD_SHOP_INSPECTION_URL="http://portal.example/EST/Handlers/Insert_Est_Mobile_Inspection_Image.ashx";
    public static String UPLOAD_PE_INSPECTION_URL="http://portal.example/Works/Handlers/Insert_PE_Mobile_Inspection_Image.ashx";
    public static String UPLOAD_CL_INSPECTION_URL="http://portal.example/Works/Handlers/Insert_CL_Mobile_Inspection_Image.ashx";
    public static String UPLOAD_BOC_INSPECTION_URL="http://portal.example/Works/Handlers/Insert_BOC_Mobile_Inspection_Image.ashx";

    /**
     * Each feed address already carries the query id=0, so any further parameter must be joined
     * with & rather than ?.
     */
    public static String newsUlr="http://portal.example/Public/Handlers/Mobile_GetNewsTop3BySupPortalID.ashx?id=0";
    public static String circularsUlr="http://portal.example/Public/Handlers/Mobile_GetCircularsTop3BySubPortalID.ashx?id=0";
    public static String ordersUlr="http://portal.example/Public/Handlers/Mobile_GetOrdersTop3BySubPortalID.ashx?id=0";
    public static String eventsUlr="http://portal.example/Public/Handlers/Mobile_GetEventsTop3BySubPortalID.ashx?id=0";
    public static String formUlr="http://portal.example/Public/Handlers/Mobile_GetFormsTop3BySubPortalID.ashx?id=0";
}
