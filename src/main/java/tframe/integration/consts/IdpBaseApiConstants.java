package tframe.integration.consts;

/**
 * The Class IdpBaseApiConstants.
 */
public class IdpBaseApiConstants {
	
	/** The Constant IDP_SERVICE_DOUBLE_JOIN_CHECK. */
	public static final String IDP_SERVICE_DOUBLE_JOIN_CHECK = "checkServiceDoubleJoin::getKeyType::getKey";
	
	/** The Constant IDP_ID_DOUBLE_JOIN_CHECK. */
	public static final String IDP_ID_DOUBLE_JOIN_CHECK = "checkIdDoubleJoin::getUserId";
	
	/** The Constant IDP_AUTH_USER_SOCIAL_NUMBER. */
	public static final String IDP_AUTH_USER_SOCIAL_NUMBER = "authUserSocialNumber::getUserType::getUserName::getUserSocialNumber";

	/** The Constant IDP_REALNAME_AUTH. */
	public static final String IDP_REALNAME_AUTH = "findRealnameAuth::getUserId::getUserName::getUserSocialNumber";
	
	/** The Constant IDP_AUTH_NATE_ID. */
	public static final String IDP_AUTH_NATE_ID = "authNateId::getUserId::getPassWord";

	/** The Constant IDP_REQUEST_PHONE_AUTH_CODE. */
	public static final String IDP_REQUEST_PHONE_AUTH_CODE = "requestPhoneAuthCode::getMdn::getMdnType::getUserSocialNumber";
	
	/** The Constant IDP_AUTH_PHONE_NUMBER. */
	public static final String IDP_AUTH_PHONE_NUMBER = "authPhoneNumber::getMdn::getUserCode::getIdpSign::getSignData::getSvcMngNumber::getModelId";
	
	/** The Constant IDP_REQUEST_WATERMARK_AUTH_IMAGE. */
	public static final String IDP_REQUEST_WATERMARK_AUTH_IMAGE = "requestWaterMarkAuthImage";
	
	/** The Constant IDP_AUTH_WATERMARK_IMAGE. */
	public static final String IDP_AUTH_WATERMARK_IMAGE = "authWaterMarkImage::getUserCode::getIdpSign::getSignData";
	
	/** The Constant IDP_MDN_SEARCH. */
	public static final String IDP_MDN_SEARCH = "searchMdn::getMin";
	
}
