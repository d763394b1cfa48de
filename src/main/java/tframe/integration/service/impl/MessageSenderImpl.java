/*
 * Sends a payload of any type to one injected JMS destination through an injected JmsTemplate,
 * which converts the object into a message before sending; any failure surfaces as
 * TFrameIntegrationException.
 */
package tframe.integration.service.impl;

import javax.jms.Destination;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jms.core.JmsTemplate;

import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.service.MessageSender;

public class MessageSenderImpl<T> implements MessageSender<T> {
	
	@Autowired
	private JmsTemplate jmsTemplate = null;
	
	@Autowired
	private Destination destination = null;
	
	Log logger = LogFactory.getLog(getClass());
	
	@Override
	public boolean sendMessage(T jmsObject){
		try{
			this.jmsTemplate.convertAndSend(this.destination, jmsObject);
					
		}catch(Exception e){
			// Callers never receive false; a failed conversion or send reaches them only as this
			// exception.
			throw new TFrameIntegrationException(e);
		}
		
		return true;
	}
}
