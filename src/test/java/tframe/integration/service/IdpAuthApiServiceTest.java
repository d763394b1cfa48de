/*
 * Sends one fully filled auth info under each auth searchObject. Each reply must hold that
 * constant's cmd and the values that constant maps, under names such as user_id and user_passwd.
 * Values containing "&", "=", "?" and spaces come back unchanged, so they travel as single
 * parameters and are not split apart.
 */
package tframe.integration.service;

import org.junit.Test;

import tframe.integration.consts.IdpAuthApiConstants;
import tframe.integration.info.idp.IdpSendAuthInfo;

public class IdpAuthApiServiceTest extends IdpServiceTestSupport {

	@Test
	public void everyAuthConstantSendsItsValuesEncoded() {
		IdpSendAuthInfo info = new IdpSendAuthInfo();
		info.setId("user01");
		// Without encoding, the "&" and "=" in this password would cut it into extra parameters,
		// and user_passwd would not read back as "p&ss=1".
		info.setPassword("p&ss=1");
		info.setRedtUrl("http://localhost/back?a=1&b=2");
		info.setMdn("01012345678");
		info.setUserCode("C1");
		info.setMobileSign("M1");
		info.setSignData("S 1");

		String service = "idpAuthApiService";
		assertReply(send(service, IdpAuthApiConstants.IDP_AUTH_WEB_USER, info),
				"cmd", "authForId", "user_id", "user01", "user_passwd", "p&ss=1");
		assertReply(send(service, IdpAuthApiConstants.IDP_AUTH_WEB_LOGIN, info),
				"cmd", "loginForWeb", "user_id", "user01", "user_passwd", "p&ss=1", "redirect_url", "http://localhost/back?a=1&b=2");
		assertReply(send(service, IdpAuthApiConstants.IDP_PASSWORD_CONFIRM, info),
				"cmd", "authForPasswd", "user_id", "user01", "user_passwd", "p&ss=1");
		assertReply(send(service, IdpAuthApiConstants.IDP_INTEGRATED_PASSWORD_CONFIRM, info),
				"cmd", "authIntegratedPasswd", "user_id", "user01", "user_passwd", "p&ss=1");
		// The mobile MDN constant sends mdn, userCode, mobileSign and signData instead of id and
		// password, under user_mdn, user_code, mobile_sign and sign_data.
		assertReply(send(service, IdpAuthApiConstants.IDP_AUTH_MOBILE_MDN, info),
				"cmd", "authForWap", "user_mdn", "01012345678", "user_code", "C1", "mobile_sign", "M1", "sign_data", "S 1");
		assertReply(send(service, IdpAuthApiConstants.IDP_AUTH_SSO_LOGIN_YN, info),
				"cmd", "checkSsoLogin", "redirect_url", "http://localhost/back?a=1&b=2");
		assertReply(send(service, IdpAuthApiConstants.IDP_AUTH_WEB_MDN, info),
				"cmd", "authWebToWap", "user_mdn", "01012345678");
	}
}
