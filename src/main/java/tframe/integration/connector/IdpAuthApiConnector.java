/*
 * Declares the IDP authentication calls: ID and password login and checks, mobile-number
 * authentication, web-to-mobile hand-off and an SSO login check. In the shown implementation, each
 * call returns the reply fields as a flat string map.
 */
package tframe.integration.connector;

import java.util.HashMap;

public interface IdpAuthApiConnector {
	public HashMap<String, String> webLoginAuth(String id, String passwd);
	
	public HashMap<String, String> webLoginReturn(String id, String passwd, String redtUrl);
	
	public HashMap<String, String> webPasswordConfirm(String id, String passwd);
	
	public HashMap<String, String> integratedPasswordConfirm(String id, String passwd);
	
	public HashMap<String, String> mobileMemberMdnAuth(String mdn, String userCode, String mobileSign, String signData);

	public HashMap<String, String> authWebToMdn(String mdn);

	public HashMap<String, String> authSsoLoginYn(String redtUrl);
}
