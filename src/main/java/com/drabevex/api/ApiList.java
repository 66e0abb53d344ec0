/*
 * Holds the addresses of the remote endpoints the client calls: platform tools, login pages, token
 * and profile services, mobile charging, coin purchase, wallet, payments, free-coin events,
 * registration, password recovery and ads control. Many entries carry %s placeholders that
 * String.format fills by position, so arguments must follow the order of the query keys. Several
 * services come as staging and production variants, and the caller picks one by reading the
 * matching field. The class holds no state beyond these fields and needs no order of calls.
 */
package com.drabevex.api;

/**
 * All members are static, so the class is used without an instance. Fields marked final are
 * compile-time constants that Java copies into each class reading them, so changing one means
 * recompiling those callers. The other fields are public statics read at run time, which any code
 * could reassign.
 */
public class ApiList {

	// platform tools
	public static final String apiGetIPAddress = "http://services.example/WCF_Platform_Tool/WCF_Platform_Tool.svc/getUserIP";
	public static final String apiGetMo = "http://services.example/WCF_Platform_Tool/WCF_Platform_Tool.svc/getUserIP";
	public static final String apigetUserCountry = "http://services.example/WCF_Platform_Tool/WCF_Platform_Tool.svc/getUserCountry";
	public static final String apiGetUnixTime = "http://services.example/WCF_Platform_Tool/WCF_Platform_Tool.svc/getUNIXTimeNow";


	
	// login pages
	public static String urlAuthenCenter = "https://login.example/authenticate_v2/login.aspx?appid=%s&redirectURI=%s&GTlogin=%s&FBlogin=%s&GTdeviceid=%s&GTtimestamp=%s&GThashvalue=%s";
	/**
	 * The login-page templates next to it all take the same seven arguments in the same order:
	 * appid, redirectURI, GTlogin, FBlogin, GTdeviceid, GTtimestamp, GThashvalue. One argument
	 * list therefore fills any of them. Formatting inserts text unchanged, so a redirectURI
	 * containing ? or & must be URL-encoded first, or it splits into extra query keys.
	 */
	public static String urlAuthenLite = "http://login.example/authenticate_V3/Auth_lite/Login.aspx?appid=%s&redirectURI=%s&GTlogin=%s&FBlogin=%s&GTdeviceid=%s&GTtimestamp=%s&GThashvalue=%s";
	public static String urlAuthenCenter_tesr = "https://login.example/MH_authenticate_v2/login.aspx?appid=%s&redirectURI=%s&GTlogin=%s&FBlogin=%s&GTdeviceid=%s&GTtimestamp=%s&GThashvalue=%s";
	public static String urlAuthenCenterforhttps = "http://login.example/authenticate_v2/login.aspx?appid=%s&redirectURI=%s&GTlogin=%s&FBlogin=%s&GTdeviceid=%s&GTtimestamp=%s&GThashvalue=%s";

	public static String apiCheckSSL = "http://services.example/WCF_Platform_V2_ISAC/WCF_Platform_V2_ISAC.svc/ISAC";	
	public static String apiAuthentication = "http://services.example/WCF_GG_Platform_V2_Authentication/WCF_GG_Platform_V2_Authentication.svc/json?username=%s&passwordMD5=%s&email=%s&toappID=%s&userIP=%s";
	/**
	 * Takes app_code, app_id and app_secret. The _v2 form below replaces the secret with UUID,
	 * UnixTimeStamp and hashvalue, so it needs five arguments instead of three.
	 */
	public static String apiGetToken = "http://services.example/platform/DataCenter.svc/token?app_code=%s&app_id=%s&app_secret=%s";
	public static String apiGetToken_v2 = "http://services.example/platform/datacenter.svc/token4client?app_code=%s&app_id=%s&UUID=%s&UnixTimeStamp=%s&hashvalue=%s";
	/**
	 * Takes app_id, scope and token in that order. The lite variant below takes the same three.
	 */
	public static String apiGetFullProfile = "http://services.example/platform/datacenter.svc/getuserprofile_v2?app_id=%s&scope=%s&token=%s";
	public static String apiGetLiteProfile = "http://services.example/platform/datacenter.svc/getuserprofile_v2_lite?app_id=%s&scope=%s&token=%s";
	/**
	 * Takes seven arguments in the order UID, AppID, FBID, FBACTK, FBACexpire, ClientIP,
	 * HashValue. With too few, String.format throws MissingFormatArgumentException; extra
	 * arguments are ignored silently.
	 */
	public static String ApiFacebookAccessToken =  "http://services.example/Platform/DataCenter.svc/AddFacebookAccessToken?UID=%s&AppID=%s&FBID=%s&FBACTK=%s&FBACexpire=%s&ClientIP=%s&HashValue=%s";
	public static String TestPublicProfile = "http://services.example/WCF_Platform_V2_PublicProfile2/WCF_Platform_V2_PublicProfile.svc/get_PublicProfile_by_UID?UID=%s";
	public static String apiDisplayShow = "http://services.example/WCF_ACDC/Display_Show_List?AppID=%s&UserIP=%s";

	public static final String apiAddDeviceForNotification = "http://services.example//platform/DataCenter.svc/DevicetokenV2/PostAdd";

	public static String apiChangePass = "http://services.example/PlatformAccount/MobileChangePass";
	/**
	 * AppOS is fixed to android, so only the zone id is supplied. With ZoneID 5 the result ends in
	 * bannernewsbyzoneid?AppOS=android&ZoneID=5.
	 */
	public static String apiBannerZone = "http://services.example/platform/datacenter.svc/bannernewsbyzoneid?AppOS=android&ZoneID=%s";

	// mobile
	public static String apiGetMobile = "http://billingservices-staging.example/MobileChargingService.svc/MobileCharging/SetMobileChargingByGame";
	/**
	 * With the set and result-check addresses around it, this page forms the staging charging
	 * flow, and the Pro fields below are the production set. The page path differs between the two
	 * as well as the host, so a production address cannot be made by changing only the host name.
	 */
	public static String mobilewebview = "http://billing-staging.example/mobile_charging/PostToTDCM.aspx";
    public static String closemobilewebview ="http://billingservices-staging.example/MobileChargingService.svc/MobileCharging/CheckMobileChargingResultByGame";
    
    public static String apiGetMobilePro = "http://billingservices.example/MobileChargingService.svc/MobileCharging/SetMobileChargingByGame";
	public static String mobilewebviewPro = "http://billing.example/mobile_charging/PostToTDCMx.aspx";
	public static String closemobilewebviewPro ="http://billingservices.example/MobileChargingService.svc/MobileCharging/CheckMobileChargingResultByGame";

    
	// buycoin
	public static String apiBuyCoin = "http://billing.example/payment_gateway/paymentservice/paymentviaapp.aspx";
	public static String apiBuyCoinforDEV = "http://billing-staging.example/payment_gateway/paymentservice/paymentviaapp.aspx";

	// wallet
	public static final String apiDeductCoin = "http://billingservices.example/GG_wallet/GG_WalletService.svc/GG_Wallet/DeductCoinByAppAPI";
	/**
	 * The wallet endpoints carry no placeholders and are declared final, so they are inlined
	 * constants, unlike most fields here.
	 */
	public static final String apiGetBalanceCoin = "http://billingservices.example/GG_wallet/GG_WalletService.svc/GG_Wallet/GetCoinBalanceAPI";
	public static final String apiGetDeductCoinResult = "http://billingservices.example/GG_wallet/GG_WalletService.svc/GG_Wallet/GetDeductCoinResult ";
	
	public static String apiuserprofile = "http://services.example/WCF_Platform_V2_PublicProfile/WCF_Platform_V2_PublicProfile.svc/get_PublicProfile_by_UID?UID=%s";
	public static String apigetPoint = "http://services.example/PointWalletAPI/PointServiceAPI.svc/PointWallet_UserGetBalance?TOKEN=%s&AppID=%s&HashValue=%s";
	/**
	 * With app_id 10 and token abc, this formats to Validate_TOKEN?app_id=10&token=abc.
	 */
	public static String apiCheckToken = "http://services.example/platform/DataCenter.svc/Validate_TOKEN?app_id=%s&token=%s";
	public static String apiReNewsToken = "\thttp://services.example/Platform/DataCenter.svc/RenewTOKEN?TOKEN=%s&AppID=%s&ClientIP=%s&RenewBy=%s&HashValue=%s";
	/**
	 * ReturnURI sits inside this query, so a return address with its own query string must be
	 * encoded before it is formatted in.
	 */
	public static String apiEdiProfile = "http://login.example/authenticate_v3/profilegateway.aspx?Token=%s&GameID=%s&ReturnURI=%s";
	public static String apiNotification ="http://services.example/platform/datacenter.svc/DevicetokenV2/PostAdd";
	public static String apiNotification2a ="http://services.example//platform/DataCenter.svc/DevicetokenV2A/PostAdd";

	/**
	 * This field and apiPaymentTransID point at the same endpoint and take eleven arguments in the
	 * same order. They differ only in the fifth key, payment versus payment_code.
	 */
	public static String  apiPayment = "http://billing.example/payment_gateway/paymentservice/RequestPaymentTransID.ashx?app_id=%s&item_name=%s&price=%s&currency=%s&payment=%s&device_id=%s&app_user_id=%s&reference_id=%s&timestamp=%s&other=%s&hash_value=%s";
	public static String apiDeGenerateFBATCode = "http://services.example/platform/datacenter.svc/deGenerateFBATCode4Client?FBATCode=%s&app_id=%s&UUID=%s&UnixTimeStamp=%s&hashvalue=%s";
	
	public static String apiGetOperator = "http://services.example/WCF_Platform_Tool/WCF_Platform_Tool.svc/get_TelCoMap_by_Header?Header=%s";
	public static String apiCheckIP = "http://services.example/WCF_Platform_Tool/WCF_Platform_Tool.svc/getUserCountry";
	
	public static String  apiPaymentTransID ="http://billing.example/payment_gateway/paymentservice/RequestPaymentTransID.ashx?app_id=%s&item_name=%s&price=%s&currency=%s&payment_code=%s&device_id=%s&app_user_id=%s&reference_id=%s&timestamp=%s&other=%s&hash_value=%s";
	
	public static  String apiPayment_Information = "http://billing.example/payment_gateway/paymentservice/RequestPayment.aspx ";
	public static String  apiclose_Payment_Information ="http://billing.example/payment_gateway/paymentservice/RequestPaymentResult.ashx?app_id=%s&transaction_id=%s&timestamp=%s&hash_value=%s";

	/**
	 * The three dev fields repeat the transaction-ID, request and result addresses on the staging
	 * billing host, with the same parameter order. Switching environment therefore means reading
	 * these fields instead, with no change to the arguments.
	 */
	public static String  apiPaymentTransIDdev ="http://billing-staging.example/payment_gateway/paymentservice/RequestPaymentTransID.ashx?app_id=%s&item_name=%s&price=%s&currency=%s&payment_code=%s&device_id=%s&app_user_id=%s&reference_id=%s&timestamp=%s&other=%s&hash_value=%s";
	public static  String apiPayment_Informationdev = "http://billing-staging.example/payment_gateway/paymentservice/RequestPayment.aspx ";
	public static String  apiclose_Payment_Informationdev ="http://billing-staging.example/payment_gateway/paymentservice/RequestPaymentResult.ashx?app_id=%s&transaction_id=%s&timestamp=%s&hash_value=%s";
	
	public static String apiForce_Token = "http://services.example/Platform/DataCenter.svc/ForcePlatformTOKENexpire?TOKEN=%s&ClientIP=%s&ExpireBy=%s&HashValue=%s";

	public static String apiList_FreeCoin = "http://files.example/file/mobile/freecoinlistall_android.html";
	public static String apiList_FreeCoin_detail = "http://files.example/file/mobile/freecoindetail_android.html";

	// freecoin
	public static String apiList_FreeCoin_R1 = "http://services.example/api_Platform_CCMS/api_Platform_CCMS.svc/ws_ccms_event_get_list_by_uid_deviceid_eventidx_eventtype_ipaddress?input_uid=%s&input_deviceid=%s&event_idx=%s&event_type=%s&ip_address=%s&unixtime=%s&hash=%s";
	/**
	 * This template and the single-event one below take eight arguments, with device_type between
	 * event_type and ip_address. apiList_FreeCoin_R1 above has no device_type and takes seven, so
	 * one argument list cannot serve all three.
	 */
	public static String apigetList_free= "http://services.example/api_Platform_CCMS/api_Platform_CCMS.svc/API_CCMS_getListEvent?input_uid=%s&input_deviceid=%s&event_idx=%s&event_type=%s&device_type=%s&ip_address=%s&unixtime=%s&hash=%s";
	public static String apigetOneEven_free= "http://services.example/api_Platform_CCMS/api_Platform_CCMS.svc/API_CCMS_getEvent?input_uid=%s&input_deviceid=%s&event_idx=%s&event_type=%s&device_type=%s&ip_address=%s&unixtime=%s&hash=%s";


	//Register
	public static String  apiAuthun_Register_Available_Username_Checking =" http://services.example/PlatformAccount/CheckUsername?Username=%s";
	/**
	 * Like the username check above, this takes a single argument. The activation, request and OTP
	 * endpoints that follow have no placeholders and are used as written.
	 */
	public static String  apiAuthun_Register_Available_Mobile_Number_Checking ="http://services.example/PlatformAccount/CheckMobileNo?MobileNo=%s";
	public static String  apiAuthun_Register_Mobile_Activation_Register ="http://services.example/PlatformAccount/MobileActivationRegister";
	public static String  apiAuthun_Register_Mobile_Activation_Request ="http://services.example/PlatformAccount/MobileActiveRequest";
	public static String  apiAuthun_Register_Mobile_OTP_Activation ="http://services.example/PlatformAccount/MobileActiveOTP";

	//Forgot Password
	public static String  apiAuthun_Register_Forgot_Password_Request_Checking ="http://services.example/PlatformAccount/MobileForgotPassCheck";
	public static String  apiAuthun_Register_Forgot_Password_Request ="http://services.example/PlatformAccount/MobileForgotPassRequest";
	public static String  apiAuthun_Register_Forgot_Password_Reset ="http://services.example/PlatformAccount/MobileForgotPassReset";


	//display  control
	public static String  apiFullScreenAds ="http://services.example/PlatformAppToolsAPI/API_FullScreenAds/API_FullScreenAds.svc/API_ads_Get_FullScreenAds?input_uid=%s&device_id=%s&user_id=%s&device_platform=%s&app_id=%s&ipaddress=%s&country_code=%s&unixtime=%s&hash=%s";
	/**
	 * Takes six arguments: input_uid, device_id, app_id, ip_address, unixtime, hash. The
	 * full-screen ads template above needs nine, adding user_id, device_platform and country_code.
	 */
	public static String  apiListAdsNetwork = "http://services.example/PlatformAppToolsAPI/API_Ads_Network.svc/ws_get_DT_List_Ads_Network?input_uid=%s&device_id=%s&app_id=%s&ip_address=%s&unixtime=%s&hash=%s";
	/**
	 * Takes two arguments, app_id then lot.
	 */
	public static String apislopDetech = "http://services.example/PlatformAppToolsAPI/API_Platform_CCMS.svc/API_getAdsControlSlot?app_id=%s&lot=%s";
	public static String apiGetAppIdAdsNetWork = "http://services.example/PlatformAppToolsAPI/API_Ads_Network.svc/ws_get_DT_List_Ads_Network_Info_By_AppID?app_id=%s&ads_idx=%s";
}
