package tframe.integration.consts;

/**
 * The Class IdpMemberModifyApiConstants.
 */
public class IdpMemberModifyApiConstants {
	
	/** The Constant IDP_MEMBER_SECEDE_REQUEST. */
	public static final String IDP_MEMBER_SECEDE_REQUEST = "secedeMember::getKeyType::getKey::getUserAuthKey";
	
	/** The Constant IDP_MOBILE_MEMBER_SECEDE_REQUEST. */
	public static final String IDP_MOBILE_MEMBER_SECEDE_REQUEST = "secedeMobileMember::getMdn";
	
	/** The Constant IDP_MEMBER_AUTH_INFO_MODIFY. */
	public static final String IDP_MEMBER_AUTH_INFO_MODIFY = "authMemberInfoModify::getKeyType::getKey::getPreKey::getUserKey::getUserAuthKey::getRedirectUrl";
	
	/** The Constant IDP_MEMBER_GENERAL_INFO_MODIFY. */
	public static final String IDP_MEMBER_GENERAL_INFO_MODIFY = "generalMemberInfoModify::getMemberModifyInfo::getKeyType::getKey";
	
	/** The Constant IDP_MEMBER_MODIFY_PROFILE_MULTY. */
	public static final String IDP_MEMBER_MODIFY_PROFILE_MULTY = "generalMultyModify::getSocialNumber::getName::getCliendIp::getNameAuthYn::getKeyType::getKey";

	/** The Constant IDP_SECEDE_MOBILE_MEMBER. */
	public static final String IDP_SECEDE_MOBILE_MEMBER = "secedeMobileMember::getMdn";
}
