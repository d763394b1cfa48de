package tframe.integration.consts;

/**
 * The Class IdpMemberJoinApiConstants.
 */
public class IdpMemberJoinApiConstants {

	/** The Constant IDP_MEMBER_JOIN_REQUEST. */
	public static final String IDP_MEMBER_JOIN_REQUEST = "unrealNameMemberJoin::getUnrealMemberJoinInfo::getRedirectUrl";
	
	/** The Constant IDP_REAL_MEMBER_EMAIL_JOIN_REQUEST. */
	public static final String IDP_REAL_MEMBER_EMAIL_JOIN_REQUEST = "realNameMemberEmailJoin::getRealMemberEmailJoinInfo::getRedirectUrl";
	
	/** The Constant IDP_REAL_MEMBER_NOTEMAIL_JOIN_REQUEST. */
	public static final String IDP_REAL_MEMBER_NOTEMAIL_JOIN_REQUEST = "realNameMemberJoin::getRealMemberNotEmailJoinInfo::getRedirectUrl";
	
	/** The Constant IDP_MOBILE_MEMBER_JOIN_REQUEST. */
	public static final String IDP_MOBILE_MEMBER_JOIN_REQUEST = "mobileMemberJoin::getMdn::getMdnCorp";
	
}
