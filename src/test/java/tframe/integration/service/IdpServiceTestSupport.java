package tframe.integration.service;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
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

	/**
	 * Static and shared by every test method of a class: both are created once before the class
	 * runs and closed once after.
	 */
	protected static HttpServer idp;
	protected static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() throws Exception {
		// The server is started before the context and stopped after it is closed.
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

	/** Runs the sends with standard error, where TransLog writes, captured; answers the TransLog lines of data sent. */
	protected static String sendLog(Runnable sends) {
		// Standard error is put back in finally, so a failing send does not leave later output
		// captured.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Autoflush makes every line reach the buffer before it is read.
		System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
		try {
			sends.run();
		} finally {
			System.setErr(err);
		}
		StringBuilder sent = new StringBuilder();
		for (String line : log.toString(StandardCharsets.UTF_8).split("\n")) {
			// Only the send-data lines are kept; every other log line is dropped.
			if (line.contains("송신데이터 전문")) {
				sent.append(line).append('\n');
			}
		}
		return sent.toString();
	}

	/** Asserts that the reply holds each name and value given in pairs, the cmd first. */
	protected static void assertReply(Map<?, ?> reply, String... namesAndValues) {
		// Names and values come in pairs, so an odd count throws on the last name. Each name is
		// the assertion message.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			assertEquals(namesAndValues[i], namesAndValues[i + 1], reply.get(namesAndValues[i]));
		}
	}
}
