package tframe.integration.service;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.sun.net.httpserver.HttpServer;

import idp.IdpStandInServer;
import tframe.integration.info.SendInfo;

/**
 * Starts the IDP stand-in and the library's context around each test class.
 */
public abstract class IdpServiceTestSupport {

	protected static HttpServer idp;
	protected static ClassPathXmlApplicationContext context;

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

	/** Sends the info under the given searchObject through the named IntegrationService bean. */
	protected static Map<?, ?> send(String service, String searchObject, SendInfo info) {
		info.setSearchObject(searchObject);
		return (Map<?, ?>) context.getBean(service, IntegrationService.class).send(info);
	}

	/** Asserts that the reply holds each name and value given in pairs, the cmd first. */
	protected static void assertReply(Map<?, ?> reply, String... namesAndValues) {
		for (int i = 0; i < namesAndValues.length; i += 2) {
			assertEquals(namesAndValues[i], namesAndValues[i + 1], reply.get(namesAndValues[i]));
		}
	}
}
