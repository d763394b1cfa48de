package tframe.integration.service.impl;

import javax.annotation.Resource;

import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.adapter.ServiceAdapter;
import tframe.integration.info.SendInfo;
import tframe.integration.service.IntegrationService;

/**
 * The Class IdpMemberJoinApiServiceImpl.
 *
 * idp 회원가입 API 호출
 */
public class IdpMemberJoinApiServiceImpl implements IntegrationService{

	/** The idp member join api service adapter. */
	@Resource(name = "idpMemberJoinApiServiceAdapter")
	private ServiceAdapter idpMemberJoinApiServiceAdapter;
	
	/* (non-Javadoc)
	 * @see tframe.integration.service.IntegrationService#send(tframe.integration.info.SendInfo)
	 */
	@Override
	public Object send(SendInfo sendInfo) {
		try {
			
			// The adapter reference is printed to standard output before each call.
			System.out.println("idpBaseApiServiceAdapter : "+idpMemberJoinApiServiceAdapter);
			System.out.println("idpBaseApiServiceAdapter : "+idpMemberJoinApiServiceAdapter);
			System.out.println("idpBaseApiServiceAdapter : "+idpMemberJoinApiServiceAdapter);
			
			// Any adapter failure, checked or not, is rethrown wrapped in
			// TFrameIntegrationException.
			// A null result from the adapter is returned unchanged.
			return idpMemberJoinApiServiceAdapter.send(sendInfo);
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
	}
}
