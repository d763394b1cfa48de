/*
 * Sends a string through the messageSender bean and reads it back from the context's Destination
 * with JmsTemplate. This shows that the payload arrives unchanged and that sendMessage reports
 * true.
 */
package tframe.integration.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.jms.Destination;

import org.junit.Test;
import org.springframework.jms.core.JmsTemplate;

public class MessageSenderTest extends IdpServiceTestSupport {

	@Test
	@SuppressWarnings("unchecked")
	public void aSentPayloadIsReceivedFromTheDestination() {
		MessageSender<String> sender = context.getBean("messageSender", MessageSender.class);
		assertTrue(sender.sendMessage("member joined: user01"));

		JmsTemplate template = context.getBean(JmsTemplate.class);
		// JmsTemplate's default receive timeout of 0 waits indefinitely. Setting 5000 ms makes a
		// lost message fail the test instead of hanging it.
		template.setReceiveTimeout(5000);
		assertEquals("member joined: user01", template.receiveAndConvert(context.getBean(Destination.class)));
	}
}
