/*
 * Sends one fully filled base info under each base searchObject and checks each reply's cmd and
 * mapped values. The same info serves every constant, so each constant can be seen picking its own
 * subset of values. The sends run inside sendLog, which captures the send-data log lines. Those
 * lines must show the social number masked as "****", while the replies prove the full number was
 * still sent.
 */
package tframe.integration.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import tframe.integration.consts.IdpBaseApiConstants;
import tframe.integration.info.idp.IdpSendBaseInfo;

public class IdpBaseApiServiceTest extends IdpServiceTestSupport {

	@Test
	public void everyBaseConstantSendsItsValues() {
		IdpSendBaseInfo info = new IdpSendBaseInfo();
		info.setKeyType("1");
		info.setKey("svc01");
		info.setUserId("user01");
		info.setUserType("P");
		// The "+" checks that a plus sign reaches the IDP as itself rather than as a space, since
		// the reply must read "Hong+Gil".
		info.setUserName("Hong+Gil");
		info.setUserSocialNumber("8001011234567");
		info.setPassWord("pw&1=%");
		info.setMdn("01012345678");
		info.setMdnType("SKT");
		info.setUserCode("C1");
		info.setIdpSign("I1");
		info.setSignData("S1");
		info.setSvcMngNumber("N1");
		info.setModelId("MD1");
		info.setMin("1012345678");

		String service = "idpBaseApiService";
		// Every send runs inside this lambda, so the captured text holds the logged send data of
		// all of them.
		String sent = sendLog(() -> {
			assertReply(send(service, IdpBaseApiConstants.IDP_SERVICE_DOUBLE_JOIN_CHECK, info),
					"cmd", "duplicateServiceCheck", "key_type", "1", "key", "svc01");
			assertReply(send(service, IdpBaseApiConstants.IDP_ID_DOUBLE_JOIN_CHECK, info),
					"cmd", "duplicateIdCheck", "user_id", "user01");
			assertReply(send(service, IdpBaseApiConstants.IDP_AUTH_USER_SOCIAL_NUMBER, info),
					"cmd", "authRealName", "type", "P", "user_name", "Hong+Gil", "user_social_number", "8001011234567");
			assertReply(send(service, IdpBaseApiConstants.IDP_REALNAME_AUTH, info),
					"cmd", "findRealNameAuth", "user_id", "user01", "user_name", "Hong+Gil", "user_social_number", "8001011234567");
			assertReply(send(service, IdpBaseApiConstants.IDP_AUTH_NATE_ID, info),
					"cmd", "authNateId", "user_id", "user01", "user_passwd", "pw&1=%");
			assertReply(send(service, IdpBaseApiConstants.IDP_REQUEST_PHONE_AUTH_CODE, info),
					"cmd", "requestMobileAuthCode", "user_mdn", "01012345678", "user_mdn_type", "SKT", "user_social_number", "8001011234567");
			// The same idpSign value is sent as mobile_sign here and as image_sign for the
			// watermark check below.
			assertReply(send(service, IdpBaseApiConstants.IDP_AUTH_PHONE_NUMBER, info),
					"cmd", "authMobileAuthCode", "user_mdn", "01012345678", "user_code", "C1", "mobile_sign", "I1", "sign_data", "S1");
			Map<?, ?> reply = send(service, IdpBaseApiConstants.IDP_REQUEST_WATERMARK_AUTH_IMAGE, info);
			assertReply(reply, "cmd", "requestWaterMarkImage");
			// Even though userId is set on the info, the watermark image request does not send
			// user_id.
			assertFalse(reply.containsKey("user_id"));
			assertReply(send(service, IdpBaseApiConstants.IDP_AUTH_WATERMARK_IMAGE, info),
					"cmd", "authWaterMarkImage", "user_code", "C1", "image_sign", "I1", "sign_data", "S1");
			assertReply(send(service, IdpBaseApiConstants.IDP_MDN_SEARCH, info),
					"cmd", "findMdnByMin", "min", "1012345678");
		});
		// The captured text is the assertion message, so a failure prints what was logged.
		assertTrue(sent, sent.contains("user_social_number=****"));
		assertFalse(sent, sent.contains("8001011234567"));
	}
}
