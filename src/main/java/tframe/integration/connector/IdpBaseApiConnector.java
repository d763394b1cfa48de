/*
 * Declares ten IDP calls: duplicate-join checks, identity and real-name checks, an ID and password
 * check, phone auth-code request and confirmation, a watermark image request and check, and an mdn
 * lookup. Every method returns a HashMap of strings, so callers read result fields by name.
 */
package tframe.integration.connector;

import java.util.HashMap;

public interface IdpBaseApiConnector {
	public HashMap<String, String> checkServiceDoubleJoin(String keyType, String key);
	
	public HashMap<String, String> checkIdDoubleJoin(String id);
	
	public HashMap<String, String> authUserSocialNumber(String userType, String userName, String socialNumber);

	public HashMap<String, String> findRealnameAuth(String userId, String userName, String socialNumber);

	public HashMap<String, String> authNateId(String id, String pwd);

	public HashMap<String, String> requestPhoneAuthCode(String mdn, String mdnType, String socialNumber);

	/**
	 * Takes the same four values as mobileMemberMdnAuth in the auth connector, plus svcMngNumber
	 * and modelId.
	 */
	public HashMap<String, String> authPhoneNumber(String mdn, String userCode, String mobileSign, String signData, String svcMngNumber, String modelId);

	public HashMap<String, String> requestWaterMarkAuthImage();

	public HashMap<String, String> authWaterMarkImage(String userCode, String waterSign, String signData);

	public HashMap<String, String> searchMdn(String min);
}
