/*
 * Starts a Spring context from the classpath XML, looks up the idpMemberSearchApiService bean,
 * sends a single user-profile search with key type "1" and key "user01", and prints the returned
 * map.
 */
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import tframe.integration.consts.IdpMemberSearchApiConstants;
import tframe.integration.info.idp.IdpSendSearchInfo;
import tframe.integration.service.IntegrationService;

/**
 * Member search through the context's idpMemberSearchApiService; the IDP stand-in must be listening.
 */
public class MemberSearchExample {

	public static void main(String[] args) {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
				"application/context/context-integration.xml")) {
			IntegrationService service = context.getBean("idpMemberSearchApiService", IntegrationService.class);

			IdpSendSearchInfo info = new IdpSendSearchInfo();
			info.setSearchObject(IdpMemberSearchApiConstants.IDP_USER_PROFILE_SEARCH);
			info.setKeyType("1");
			info.setKey("user01");

			// The cast assumes send returns a Map; any other type throws ClassCastException before
			// printing.
			Map<?, ?> result = (Map<?, ?>) service.send(info);
			System.out.println("result : " + result);
		}
	}
}
