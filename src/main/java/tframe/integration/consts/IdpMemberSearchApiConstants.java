package tframe.integration.consts;

/**
 * The Class IdpMemberSearchApiConstants.
 */
public class IdpMemberSearchApiConstants { 
	
	/** The Constant IDP_DEFAULT_PROFILE_SEARCH_AGENT. */
	public static final String IDP_DEFAULT_PROFILE_SEARCH_AGENT = "defaultProfileSearchForAgent::getUserAuthKey::getKeyType::getKey";
	
	/** The Constant IDP_DEFAULT_PROFILE_SEARCH_SERVER. */
	public static final String IDP_DEFAULT_PROFILE_SEARCH_SERVER = "defaultProfileSearchForServer::getKeyType::getKey";
	
	/** The Constant IDP_SPACIAL_PROFILE_SEARCH. */
	public static final String IDP_SPACIAL_PROFILE_SEARCH = "spacialProfileSearch::getKeyType::getKey::getProfileList";
	
	/** The Constant IDP_USER_ID_SEARCH. */
	public static final String IDP_USER_ID_SEARCH = "idSearch::getKeyType::getKey::getWatermarkAuth::getUserCode::getImageSign::getSignData";
	
	/** The Constant IDP_USER_PROFILE_SEARCH. */
	public static final String IDP_USER_PROFILE_SEARCH = "idpUserProfileSearch::getKeyType::getKey";
	
	/** The Constant IDP_PASSWORD_SEARCH. */
	public static final String IDP_PASSWORD_SEARCH = "passwordSearch::getKeyType::getKey::getWatermarkAuth::getUserCode::getImageSign::getSignData";
	
	/** The Constant IDP_ID_SEARCH. */
	public static final String IDP_ID_SEARCH = "findID::getKeyType::getKey::getWatermarkAuth::getUserCode::getImageSign::getSignData";

	/** The Constant IDP_MDN_SEARCH. */
	public static final String IDP_MDN_SEARCH = "findWapProfile::getKeyType::getKey";
}
