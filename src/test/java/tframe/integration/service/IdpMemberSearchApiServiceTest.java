package tframe.integration.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.sun.net.httpserver.HttpServer;

import idp.IdpStandInServer;
import tframe.integration.consts.IdpMemberSearchApiConstants;
import tframe.integration.info.idp.IdpSendSearchInfo;

public class IdpMemberSearchApiServiceTest {

	private static HttpServer idp;
	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() throws Exception {
		idp = IdpStandInServer.start(IdpStandInServer.DEFAULT_PORT);
		context = new ClassPathXmlApplicationContext("application/context/context-integration.xml");
	}

	@AfterClass
	public static void stop() {
		context.close();
		idp.stop(0);
	}

	private Map<?, ?> send(IdpSendSearchInfo info) {
		return (Map<?, ?>) context.getBean("idpMemberSearchApiService", IntegrationService.class).send(info);
	}

	@Test
	public void userProfileSearchReturnsTheCmdAndTheValuesSent() {
		IdpSendSearchInfo info = new IdpSendSearchInfo();
		info.setSearchObject(IdpMemberSearchApiConstants.IDP_USER_PROFILE_SEARCH);
		info.setKeyType("1");
		info.setKey("user01");

		Map<?, ?> result = send(info);
		assertEquals("findIdpUserProfile", result.get("cmd"));
		assertEquals("1", result.get("key_type"));
		assertEquals("user01", result.get("key"));
		assertEquals("TFRAME", result.get("sp_id"));
	}

	@Test
	public void userIdSearchSendsTheOptionalValuesOnlyWhenGiven() {
		IdpSendSearchInfo info = new IdpSendSearchInfo();
		info.setSearchObject(IdpMemberSearchApiConstants.IDP_USER_ID_SEARCH);
		info.setKeyType("2");
		info.setKey("01012345678");
		info.setWatermarkAuth("Y");

		Map<?, ?> result = send(info);
		assertEquals("findUserId", result.get("cmd"));
		assertEquals("Y", result.get("watermark_auth"));
		assertFalse(result.containsKey("user_code"));
		assertFalse(result.containsKey("image_sign"));
		assertFalse(result.containsKey("sign_data"));

		info.setUserCode("C1");
		info.setImageSign("I1");
		info.setSignData("S1");
		result = send(info);
		assertEquals("01012345678", result.get("key"));
		assertEquals("C1", result.get("user_code"));
		assertEquals("I1", result.get("image_sign"));
		assertEquals("S1", result.get("sign_data"));
	}
}
