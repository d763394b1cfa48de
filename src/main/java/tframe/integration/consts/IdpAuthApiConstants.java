package tframe.integration.consts;

/**
 * The Class IdpAuthApiConstants.
 */
public class IdpAuthApiConstants {
	
	/** The Constant IDP_AUTH_WEB_USER. */
	public static final String IDP_AUTH_WEB_USER = "webLoginAuth::getId::getPassword";
	
	/** The Constant IDP_AUTH_WEB_LOGIN. */
	public static final String IDP_AUTH_WEB_LOGIN = "webLoginReturn::getId::getPassword::getRedtUrl";
	
	/** The Constant IDP_PASSWORD_CONFIRM. */
	public static final String IDP_PASSWORD_CONFIRM = "webPasswordConfirm::getId::getPassword";
	
	/** The Constant IDP_INTEGRATED_PASSWORD_CONFIRM. */
	public static final String IDP_INTEGRATED_PASSWORD_CONFIRM = "integratedPasswordConfirm::getId::getPassword";
	
	/** The Constant IDP_AUTH_MOBILE_MDN. */
	public static final String IDP_AUTH_MOBILE_MDN = "mobileMemberMdnAuth::getMdn::getUserCode::getMobileSign::getSignData";
	
	/** The Constant IDP_AUTH_SSO_LOGIN_YN. */
	public static final String IDP_AUTH_SSO_LOGIN_YN = "authSsoLoginYn::getRedtUrl";
	
	/** The Constant IDP_AUTH_WEB_MDN. */
	public static final String IDP_AUTH_WEB_MDN = "authWebToMdn::getMdn";
}
