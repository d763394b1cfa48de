/*
 * Sends IDP member secession and member-modification requests as URL-encoded query strings and
 * turns each XML reply into a flat map. Every public method follows one path: it gets the header
 * for its command name from idpHeaderGenerator, starts the query with that header's cmd, logs the
 * request as parsed by sendDataAnalysis, posts it to the header's url with a new IdpUrlConnector,
 * parses the reply with transformData and logs the result map. Failures in encoding, sending or
 * parsing all surface as TFrameIntegrationException.
 */
package tframe.integration.connector.impl;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.annotation.Resource;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.connector.IdpMemberModifyApiConnector;
import tframe.integration.connector.urlcon.idp.IdpUrlConnector;
import tframe.integration.service.IdpHeaderGeneratorService;
import tframe.integration.translog.TransLog;

public class IdpMemberModifyApiConnectorImpl implements IdpMemberModifyApiConnector {
	
    /**
     * Injected by bean name; each map it returns supplies the "cmd" text that starts the query and
     * the "url" the query is posted to.
     */
    @Resource(name="idpHeaderGenerator")
    private IdpHeaderGeneratorService idpHeaderGenerator;
    
    Log logger = LogFactory.getLog(this.getClass());
    
	/**
	 * 회원 탈퇴
	 * 
	 */
	@Override
	public HashMap<String, String> secedeMember(String keyType, String key, String userAuthKey) {
		String result = "";

		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.MEMBER.SECEDE");

		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		// Values are encoded so an '&' or '=' inside a value cannot split the query, e.g. key
		// "a&b" is sent as "a%26b".
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));
		sb.append("&");
		sb.append("user_auth_key=" + encodeParam(userAuthKey));

		// The request is logged before sending, so a failed send still leaves it in the trans log.
		TransLog.getInstance().write("IDP", "secedeMember", "송신데이터 전문", sendDataAnalysis(sb.toString()));

		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			// Any exception from the send, checked or not, is rethrown unchecked, and the reply is
			// then neither parsed nor logged.
			throw new TFrameIntegrationException(e);
		}

		HashMap<String, String> resultMap = transformData(result);

		TransLog.getInstance().write("IDP", "secedeMember", "수신데이터 전문", resultMap);

		return resultMap;
	}

	/**
	 * 인증 회원정보 변경
	 * 
	 */
	@Override
	public HashMap<String, String> authMemberInfoModify(String keyType, String key, String preKey, String userKey, String userAuthKey, String redirectUrl) {
		String result = "";

		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.MEMBER.MODIFY.AUTH");

		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));
		sb.append("&");
		sb.append("pre_key=" + encodeParam(preKey));
		sb.append("&");
		sb.append("user_key=" + encodeParam(userKey));
		sb.append("&");
		sb.append("user_auth_key=" + encodeParam(userAuthKey));
		sb.append("&");
		// The redirect URL travels encoded as one value, so its own '?' and '&' stay inside
		// resp_url.
		sb.append("resp_url=" + encodeParam(redirectUrl));

		TransLog.getInstance().write("IDP", "authMemberInfoModify", "송신데이터 전문", sendDataAnalysis(sb.toString()));

		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}

		HashMap<String, String> resultMap = transformData(result);

		TransLog.getInstance().write("IDP", "authMemberInfoModify", "수신데이터 전문", resultMap);

		return resultMap;
	}

	/**
	 * 일반 회원정보 변경 (memberModifyInfo 는 요청 데이터 그대로 덧붙인다)
	 * 
	 */
	@Override
	public HashMap<String, String> generalMemberInfoModify(String memberModifyInfo, String keyType, String key) {
		String result = "";

		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.MEMBER.MODIFY.GENERAL");

		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		// memberModifyInfo is appended raw, with no encoding or separator, so it must already be
		// encoded and end with "&"; e.g. "email=a%40b.com&" yields
		// "...&email=a%40b.com&key_type=1".
		sb.append(memberModifyInfo);
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));

		TransLog.getInstance().write("IDP", "generalMemberInfoModify", "송신데이터 전문", sendDataAnalysis(sb.toString()));

		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}

		HashMap<String, String> resultMap = transformData(result);

		TransLog.getInstance().write("IDP", "generalMemberInfoModify", "수신데이터 전문", resultMap);

		return resultMap;
	}

	/**
	 * 실명 정보 일괄 변경
	 * 
	 */
	@Override
	public HashMap<String, String> generalMultyModify(String socialNumber, String name, String clientIp, String nameAuthYn, String keyType, String key) {
		String result = "";

		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.MEMBER.MODIFY.MULTY");

		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		// Sent encoded to the IDP, but sendDataAnalysis replaces this value with "****", so only
		// the logged copy is masked.
		sb.append("user_social_number=" + encodeParam(socialNumber));
		sb.append("&");
		sb.append("user_name=" + encodeParam(name));
		sb.append("&");
		sb.append("client_ip=" + encodeParam(clientIp));
		sb.append("&");
		sb.append("name_auth_yn=" + encodeParam(nameAuthYn));
		sb.append("&");
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));

		TransLog.getInstance().write("IDP", "generalMultyModify", "송신데이터 전문", sendDataAnalysis(sb.toString()));

		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}

		HashMap<String, String> resultMap = transformData(result);

		TransLog.getInstance().write("IDP", "generalMultyModify", "수신데이터 전문", resultMap);

		return resultMap;
	}

	/**
	 * 모바일 회원 탈퇴
	 * 
	 */
	@Override
	public HashMap<String, String> secedeMobileMember(String mdn) {
		String result = "";

		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.MOBILE.MEMBER.SECEDE");

		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		// Only the mdn is sent; this command adds no key_type or key.
		sb.append("user_mdn=" + encodeParam(mdn));

		TransLog.getInstance().write("IDP", "secedeMobileMember", "송신데이터 전문", sendDataAnalysis(sb.toString()));

		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}

		HashMap<String, String> resultMap = transformData(result);

		TransLog.getInstance().write("IDP", "secedeMobileMember", "수신데이터 전문", resultMap);

		return resultMap;
	}

	/**
	 * 요청 파라미터 값을 URL 인코딩한다.
	 * 
	 * @param value
	 * @return
	 */
	private String encodeParam(String value) {
		try {
			// String.valueOf turns a null argument into the text "null" rather than throwing;
			// UTF-8 is a required charset on every Java platform, so the catch only satisfies the
			// checked exception.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new TFrameIntegrationException(e);
		}
	}

	/**
	 * XML parsing
	 * 
	 * @param xml
	 */
	private HashMap<String, String> transformData(String xml){
		
		HashMap<String, String> map = null;
		
		try{
	        DocumentBuilderFactory factory = DocumentBuilderFactoryImpl.newInstance();
	        // DOCTYPE 선언을 허용하지 않는다 (외부 엔티티 차단)
	        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	        // A reply containing a DOCTYPE makes parsing fail, and the catch below rethrows that
	        // as TFrameIntegrationException.
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        // A null reply fails here with NullPointerException, which is wrapped the same way as
	        // a parse error.
	        Document document = builder.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
	        
	        Element root = document.getDocumentElement();
	        
	        // Only direct children of the root are scanned: children of responseHeader and
	        // responseBody become entries, and any other root child is ignored.
	        NodeList rootList = root.getChildNodes();
	        
	        map = new HashMap<String, String>();
	        
	        for(int i=0;i<rootList.getLength();i++) {
	            Node rootNode = rootList.item(i);

	            if(rootNode.getNodeName().equals("responseHeader")){
	            	
	            	NodeList headerNodeList = rootNode.getChildNodes();
	            	
        			for(int j=0;j<headerNodeList.getLength();j++) {
        				Node headerNode = headerNodeList.item(j);
        				
        				// Text nodes, such as indentation between elements, are skipped so only
        				// element children become entries, e.g. <code>0</code> becomes code=0.
        				if(!headerNode.getNodeName().equals("#text")){
        					// getTextContent joins all nested text, so a child that has its own
        					// sub-elements becomes one concatenated string.
        					map.put(headerNode.getNodeName(), headerNode.getTextContent());
        				}
        			}
	            	
	            }else if(rootNode.getNodeName().equals("responseBody")){
	            	NodeList bodyNodeList = rootNode.getChildNodes();

        			for(int j=0;j<bodyNodeList.getLength();j++) {
        				Node bodyNode = bodyNodeList.item(j);
        				
        				if(!bodyNode.getNodeName().equals("#text")){
        					// Body entries share the map with header entries; a body element named
        					// like a header element replaces it when the body comes after the
        					// header, and a repeated name keeps its last value.
        					map.put(bodyNode.getNodeName(), bodyNode.getTextContent());
        				}
        			}
        			
	            }
	        }
		}catch(Exception e){
			throw new TFrameIntegrationException(e);
		}
		
		return map;
	}
	

	/**
	 * 전문전송전 데이터를 Map에 담는다.
	 *   
	 * @param query
	 */
	private HashMap<String, String> sendDataAnalysis(String query){
	
    	// Rebuilds the sent query as a map only for logging, e.g. "key_type=1&key=user01" gives
    	// {key_type=1, key=user01}; values stay URL-encoded.
    	String[] queryList = query.split("&");
    	
    	HashMap<String, String> listMap = new HashMap<String, String>();
    	
    	for(int i=0;i<queryList.length;i++){
    		// Limit 2 keeps any '=' inside a value; a segment without '=' maps to an empty string,
    		// and a repeated name keeps its last value.
    		String[] tmpList = queryList[i].split("=", 2);
    		listMap.put(tmpList[0], tmpList.length > 1 ? tmpList[1] : "");    		
    		// 주민번호는 로그에 남기지 않는다
    		if ("user_social_number".equals(tmpList[0])) {
    			// Overwrites the value just stored, so the social number is never in the map
    			// passed to TransLog.
    			listMap.put(tmpList[0], "****");
    		}
    	}

    	return listMap;
		
	}
	
}
