/*
 * Forwards each send request to the injected base API service adapter and returns the adapter's
 * result as is.
 */
package tframe.integration.service.impl;

import javax.annotation.Resource;

import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.adapter.ServiceAdapter;
import tframe.integration.info.SendInfo;
import tframe.integration.service.IntegrationService;

/**
 * The Class IdpBaseApiServiceImpl.
 */
public class IdpBaseApiServiceImpl implements IntegrationService{
	
	/** The idp base api service adapter. */
	@Resource(name = "idpBaseApiServiceAdapter")
	private ServiceAdapter idpBaseApiServiceAdapter;

/* (non-Javadoc)
 * @see tframe.integration.service.IntegrationService#send(tframe.integration.info.SendInfo)
 */
@Override
	public Object send(SendInfo sendInfo) {
		try {
			return idpBaseApiServiceAdapter.send(sendInfo);
			
			} catch (Exception e) {
			// Any adapter exception, checked or not, is rethrown wrapped in
			// TFrameIntegrationException, so callers see only an unchecked failure.
			throw new TFrameIntegrationException(e);
			}
	}
}
