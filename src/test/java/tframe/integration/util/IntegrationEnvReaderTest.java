/*
 * Builds the library's integration context with the configuration service read from
 * env-options.properties, then checks how getPropertyInfo maps an option. SUCCESS and FAIL give
 * mode IN with the matching outcome and key. REAL gives mode OUT and loads each comma-listed
 * property, with a missing one stored as "". An unknown option throws the
 * INVALID.PROPERTY.INTERFACE message, and a blank one returns null.
 */
package tframe.integration.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;

import tframe.common.configuration.ConfigurationService;
import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.info.test.IntegrationEnvInfo;

public class IntegrationEnvReaderTest {

	private static GenericXmlApplicationContext context;
	private static IntegrationEnvReader reader;

	/** The library's context, with the reader's options taken from the test's own properties. */
	@BeforeClass
	public static void start() {
		context = new GenericXmlApplicationContext();
		context.load("classpath:application/context/context-integration.xml");
		// The bean is registered after load and before refresh, because refresh creates the beans.
		// The constructor argument is the properties file to read.
		context.registerBean("tframeConfigurationService", ConfigurationService.class, "env-options.properties");
		context.refresh();
		reader = context.getBean(IntegrationEnvReader.class);
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Test
	public void inOptionsGiveModeInWithTheirOutcome() {
		// The second argument is the comma-separated list of property keys. It is left empty for
		// the IN options.
		IntegrationEnvInfo success = reader.getPropertyInfo("SUCCESS", "");
		assertEquals("IN", success.getMode());
		assertTrue(success.isSuccess());
		// getKey picks TRANS_IN_SUCCESS because the mode equals TRANS_IN and success is true, and
		// that value is "IN.SUCCESS".
		assertEquals("IN.SUCCESS", success.getKey());

		IntegrationEnvInfo fail = reader.getPropertyInfo("FAIL", "");
		assertEquals("IN", fail.getMode());
		assertFalse(fail.isSuccess());
		assertEquals("IN.FAIL", fail.getKey());
	}

	@Test
	public void realLoadsEachInventoryKey() {
		IntegrationEnvInfo real = reader.getPropertyInfo("REAL", "REAL.URL,REAL.MISSING");
		assertEquals("OUT", real.getMode());
		// Any mode other than TRANS_IN gives TRANS_REAL, so "OUT" yields "REAL".
		assertEquals("REAL", real.getKey());
		assertEquals("http://localhost/real", real.getProperties().get("REAL.URL"));
		// A listed key missing from the properties is stored as an empty string, not as null.
		assertEquals("", real.getProperties().get("REAL.MISSING"));
	}

	@Test
	public void anUnknownOptionThrowsTheMessageAndABlankServiceGivesNull() {
		TFrameIntegrationException e = assertThrows(TFrameIntegrationException.class,
				() -> reader.getPropertyInfo("WRONG", ""));
		// The expected text is resolved through the context's message source with no arguments and
		// no locale.
		assertEquals(context.getMessage("INVALID.PROPERTY.INTERFACE", null, null), e.getMessage());
		// A service of a single space counts as blank and gives null instead of throwing.
		assertNull(reader.getPropertyInfo(" ", ""));
	}
}
