/*
 * Builds request headers and signed keys for calls to the IDP service, reading every setting from
 * the configuration service. Each header method reads the SP id, the connector base URL and the
 * command settings under a caller-given property prefix. It then builds a cmd string of &-joined
 * name=value pairs that embeds a freshly signed sp_auth_key. Every signed key is an HMAC-SHA1 over
 * a |-joined message keyed by IDP.ASSOCIATE.KEY, hex encoded and followed by |time, where time is
 * the same millisecond stamp placed in the message. Any failure is rethrown as
 * TFrameIntegrationException.
 */
package tframe.integration.service.impl;

import java.util.HashMap;

import javax.annotation.Resource;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import tframe.common.configuration.ConfigurationService;
import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.service.IdpHeaderGeneratorService;

/**
 * The Class IdpHeaderGeneratorServiceImpl.
 *
 * idp api 연계를 위한 헤더생성 , 인증키 생성
 */
public class IdpHeaderGeneratorServiceImpl implements IdpHeaderGeneratorService {
	
	/** The logger. */
	Log logger = LogFactory.getLog(this.getClass());
	
	/** The config. */
	@Resource(name = "tframeConfigurationService")
	ConfigurationService config;
	
	/* (non-Javadoc)
	 * @see tframe.integration.service.IdpHeaderGeneratorService#generateAuthUserKey(java.lang.String, java.lang.String)
	 */
	@Override
	public String generateAuthUserKey(String id, String clientIp) {
    	String signature = null;
    	// Taken once so the signed message and the returned suffix carry the same value.
    	String time = Long.toString(System.currentTimeMillis());
    	
    	try {
    		String assKey = config.getString("IDP.ASSOCIATE.KEY");
    		
			StringBuffer sb = new StringBuffer();
			// The signed message has the form user_id=<id>|time=<millis>|client_ip=<ip>; a null id
			// or clientIp is appended as the text null.
			sb.append("user_id=").append(id).append("|").append("time=").append(time).append("|").append("client_ip=").append(clientIp);
	    	
			signature = this.generateMacSignature(assKey, sb.toString());
			logger.debug("user_auth_key generated, time = " + time);
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
    	// The result is 40 hex characters of HMAC-SHA1, then a bar, then the millisecond time, as
    	// in <40 hex>|<millis>.
    	return signature + "|" + time;
	}
	
	/* (non-Javadoc)
	 * @see tframe.integration.service.IdpHeaderGeneratorService#generateAuthSnKey(java.lang.String, java.lang.String)
	 */
	@Override
	public String generateAuthSnKey(String sn, String name) {
    	String signature = null;
    	String time = Long.toString(System.currentTimeMillis());
    	
    	try {
    		String assKey = config.getString("IDP.ASSOCIATE.KEY");
    		
			StringBuffer sb = new StringBuffer();
			// Same scheme as the user key, but the fields are sn, name and time in that order, and
			// the field order changes the signature.
			sb.append("sn=").append(sn).append("|").append("name=").append(name).append("|").append("time=").append(time);
	    	
			signature = this.generateMacSignature(assKey, sb.toString());
			logger.debug("sn_auth_key generated, time = " + time);
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
    	return signature + "|" + time;
	}
	
	/**
	 * Generate mac signature.
	 * 
	 * @param key the key
	 * @param message the message
	 * 
	 * @return the string
	 */
	private String generateMacSignature(String key, String message) {
    	byte[] result = null;
    	try {
    		// The key and the message become bytes in the platform default charset, so non-ASCII
    		// input can sign differently on hosts with different defaults.
    		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "HmacSHA1");
    		Mac mac = Mac.getInstance("HmacSHA1");
    		// init must come before doFinal, which returns the 20-byte HMAC-SHA1 digest.
    		mac.init(skeySpec);
    		result = mac.doFinal(message.getBytes());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
    	return this.toHex(result);
    }
    
	/**
	 * To hex.
	 * 
	 * @param hash the hash
	 * 
	 * @return the string
	 */
	private String toHex(byte[] hash) {
    	StringBuffer buf = new StringBuffer(hash.length * 2);
    	try {
        	for (int i = 0; i < hash.length; ++i) {
            	// Masking with 0xFF maps the signed byte onto 0 to 255, so byte -5 becomes 251 and
            	// prints as fb.
            	int intVal = hash[i] & 0xFF;
            	// Values below 16 get a leading zero so each byte takes exactly two characters: 10
            	// prints as 0a, not a, which keeps 20 bytes at 40 characters.
            	if (intVal < 0x10) {
            		buf.append("0");
            	}
            	buf.append(Integer.toHexString(intVal));
        	}
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
    	return buf.toString();
    }

	/* (non-Javadoc)
	 * @see tframe.integration.service.IdpHeaderGeneratorService#getIdpHeader(java.lang.String)
	 */
	@Override
	public HashMap<String, String> getIdpHeader(String propertyName) {
    	HashMap<String, String> headerMap = new HashMap<String, String>();
    	
    	try {
    		String spid 		= config.getString("IDP.SPID");
    		String idpUrl 		= config.getString("IDP.CONNECTOR.URL");
    		String time 		= Long.toString(System.currentTimeMillis());
    		
    		// Per-command settings come from the keys <propertyName>.CMD, .URL, .RESPFLOW and
    		// .RESPTYPE.
    		String cmd			= config.getString(propertyName+".CMD");
    		String conUrl 		= config.getString(propertyName+".URL");
    		String respFlow 	= config.getString(propertyName+".RESPFLOW");
    		String respType 	= config.getString(propertyName+".RESPTYPE");
    		
    		StringBuffer bf = new StringBuffer();
    		// The cmd entry becomes
    		// cmd=..&sp_id=..&sp_auth_key=<hex>|<millis>&resp_flow=..&resp_type=.., with the
    		// values concatenated as configuration returns them.
    		bf.append("cmd=" + cmd).append("&")
    		  .append("sp_id=" + spid).append("&")
    		  .append("sp_auth_key=" + this.generateAuthKey()).append("&")
    		  .append("resp_flow=" + respFlow).append("&")
    		  .append("resp_type=" + respType);
    		
    		headerMap.put("cmd", bf.toString());
    		// The base connector URL and the command path are joined with no separator added, so
    		// one of the two has to supply the slash.
    		headerMap.put("url", idpUrl + conUrl);
    		// This time is read separately from the one inside sp_auth_key, so the two can differ
    		// by a few milliseconds.
    		headerMap.put("time", time);
    		
    		return headerMap;
		} catch(Exception e) {
			throw new TFrameIntegrationException(e);
		}
	}
		
	/* (non-Javadoc)
	 * @see tframe.integration.service.IdpHeaderGeneratorService#getIdpMobileHeader(java.lang.String)
	 */
	@Override
	public HashMap<String, String> getIdpMobileHeader(String propertyName) {

		HashMap<String, String> headerMap = new HashMap<String, String>();
    	try {
    		String spid 		= config.getString("IDP.SPID");
    		String idpUrl 		= config.getString("IDP.CONNECTOR.URL");
    		String time 		= Long.toString(System.currentTimeMillis());
    		
    		String cmd		= config.getString(propertyName+".CMD");
    		String conUrl 	= config.getString(propertyName+".URL");
    		String respFlow = config.getString(propertyName+".RESPFLOW");

    		StringBuffer bf = new StringBuffer();
    		// Same as the web header, but with no resp_type field, and no .RESPTYPE key is read.
    		bf.append("cmd=" + cmd).append("&")
    		  .append("sp_id=" + spid).append("&")
    		  .append("sp_auth_key=" + this.generateAuthKey()).append("&")
    		  .append("resp_flow=" + respFlow);
    		
    		headerMap.put("cmd", bf.toString());
    		headerMap.put("url", idpUrl + conUrl);
    		headerMap.put("time", time);
    		
    		return headerMap;
		} catch(Exception e) {
			throw new TFrameIntegrationException(e);
		}
	}
	
	/**
	 * Gets the idp sn header.
	 * 
	 * @param propertyName the property name
	 * 
	 * @return the idp sn header
	 */
	public HashMap<String, String> getIdpSnHeader(String propertyName) {
    	// Not declared on IdpHeaderGeneratorService, so it is reachable only through this
    	// implementation type; it builds the same fields as the mobile header.
    	HashMap<String, String> headerMap = new HashMap<String, String>();
    	
    	try {
    		String spid = config.getString("IDP.SPID");
    		String idpUrl = config.getString("IDP.CONNECTOR.URL");
    		String time = Long.toString(System.currentTimeMillis());
    		
    		String cmd			= config.getString(propertyName+".CMD");
    		String conUrl 		= config.getString(propertyName+".URL");
    		String respFlow 	= config.getString(propertyName+".RESPFLOW");

    		StringBuffer bf = new StringBuffer();
    		bf.append("cmd=" + cmd).append("&")
    		  .append("sp_id=" + spid).append("&")
    		  .append("sp_auth_key=" + this.generateAuthKey()).append("&")
    		  .append("resp_flow=" + respFlow);
    		
    		headerMap.put("cmd", bf.toString());
    		headerMap.put("url", idpUrl + conUrl);
    		headerMap.put("time", time);
    		
    		return headerMap;
		} catch(Exception e) {
			throw new TFrameIntegrationException(e);
		}
	}
	
	/**
	 * Generate auth key.
	 * 
	 * @return the string
	 */
	private String generateAuthKey() {
    	String signature = null;
    	String time = Long.toString(System.currentTimeMillis());
    	
    	try {
    		String spid = config.getString("IDP.SPID");
    		String domain = config.getString("IDP.DOMAIN");
    		String assKey = config.getString("IDP.ASSOCIATE.KEY");
    		
			StringBuffer sb = new StringBuffer();
			// The service key signs sp_id=<spid>|time=<millis>|domain=<domain> with
			// IDP.ASSOCIATE.KEY, the same key that signs the user and sn keys.
			sb.append("sp_id=").append(spid).append("|").append("time=").append(time).append("|").append("domain=").append(domain);
	    	
			signature = this.generateMacSignature(assKey, sb.toString());
			logger.debug("sp_auth_key generated, time = " + time);
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
    	// Returned in the same <hex>|<millis> form as the other keys; each call takes a new time
    	// and so yields a new signature.
    	return signature + "|" + time;
	}	
}
