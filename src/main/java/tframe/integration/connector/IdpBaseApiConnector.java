package tframe.integration.connector;

import java.util.HashMap;

/**
 * Each call returns the IDP reply as a flat map of element names to their text.
 */
public interface IdpBaseApiConnector {
	public HashMap<String, String> checkServiceDoubleJoin(String keyType, String key);
	
	public HashMap<String, String> checkIdDoubleJoin(String id);
	
	public HashMap<String, String> authUserSocialNumber(String name, String birthDate, String socialNumber);

	public HashMap<String, String> findRealnameAuth(String userId, String mdn, String name);

	public HashMap<String, String> authNateId(String swp, String userType);

	public HashMap<String, String> requestPhoneAuthCode(String swp, String userType, String mdn);

	public HashMap<String, String> authPhoneNumber(String swp, String userType, String authCode, String authNum, String enc, String extra);

	public HashMap<String, String> requestWaterMarkAuthImage();

	public HashMap<String, String> authWaterMarkImage(String authImg, String userType, String macAddress);

	/**
	 * The parameter name CI is used as it stands.
	 */
	public HashMap<String, String> searchMdn(String CI);
}
