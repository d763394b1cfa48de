/*
 * Sends member-join requests to the IDP service and returns each reply as a flat map. The three
 * join methods take a caller-built query fragment and place it unencoded between the header's
 * "cmd" and a trailing sign_data that carries the header's "time". They parse the reply with the
 * two-argument transformData, which appends "&resp_url=" plus respUrl to any email_auth_link.
 * mobileMemberJoin instead encodes its own parameters and uses the one-argument parser. Every
 * method logs outgoing pairs and the parsed reply through TransLog and wraps failures in
 * TFrameIntegrationException; sendDataAnalysis here leaves all values as they are.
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
import tframe.integration.connector.IdpMemberJoinApiConnector;
import tframe.integration.connector.urlcon.idp.IdpUrlConnector;
import tframe.integration.service.IdpHeaderGeneratorService;
import tframe.integration.translog.TransLog;

public class IdpMemberJoinApiConnectorImpl implements IdpMemberJoinApiConnector {

    /**
     * Injected by bean name. Its maps supply "cmd" and "url", plus "time" for the join methods.
     */
    @Resource(name="idpHeaderGenerator")
    private IdpHeaderGeneratorService idpHeaderGenerator;
	
    Log logger = LogFactory.getLog(this.getClass());
    
	/**
	 * 비실명 회원가입
	 * 
	 * @param requestData
	 * @param respUrl
	 */
	@Override
	public HashMap<String, String> unrealNameMemberJoin(String requestData, String respUrl){
		
        String result = "";
        
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.MEMBER.JOIN.UNREAL.NAME");
		
		StringBuffer sb = new StringBuffer();
		
		sb.append(header.get("cmd"));
		sb.append("&");
		// requestData is appended without encoding, and sign_data follows with no separator, so
		// the caller must pass encoded pairs ending in "&". For example, "user_id=a&" gives
		// "C&user_id=a&sign_data=T".
		sb.append(requestData);
		// The time value skips encodeParam, so it is sent exactly as the header generator formats
		// it.
		sb.append("sign_data=" + header.get("time"));

		// The send log shows requestData's pairs unmasked, since this class's sendDataAnalysis
		// masks nothing.
		TransLog.getInstance().write("IDP", "unrealNameMemberJoin", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		// respUrl only changes the email_auth_link entry of the reply; it is never sent to the
		// service.
		HashMap<String, String> resultMap = transformData(result, respUrl);
		
		TransLog.getInstance().write("IDP", "unrealNameMemberJoin", "수신데이터 전문", resultMap);
		
		return resultMap;

	}


	/**
	 * 실명 회원가입(이메일 인증)
	 *  
	 */
	@Override
	public HashMap<String, String> realNameMemberEmailJoin(String requestData, String respUrl) {
		
        String result = "";
        
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.MEMBER.JOIN.REAL.EMAIL.NAME");
		
		StringBuffer sb = new StringBuffer();
		
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append(requestData);
		sb.append("sign_data=" + header.get("time"));

		TransLog.getInstance().write("IDP", "realNameMemberEmailJoin", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		// Here an email_auth_link in the reply, if present, comes back with resp_url already
		// appended.
		HashMap<String, String> resultMap = transformData(result, respUrl);
		
		TransLog.getInstance().write("IDP", "realNameMemberEmailJoin", "수신데이터 전문", resultMap);
		
		return resultMap;

	}

	/**
	 * 실명 회원가입
	 * 
	 */
	@Override
	public HashMap<String, String> realNameMemberJoin(String requestData, String respUrl) {


        String result = "";
        
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.MEMBER.JOIN.REAL.NAME");
		
		StringBuffer sb = new StringBuffer();
		
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append(requestData);
		sb.append("sign_data=" + header.get("time"));
		
		TransLog.getInstance().write("IDP", "realNameMemberJoin", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		HashMap<String, String> resultMap = transformData(result, respUrl);
		
		TransLog.getInstance().write("IDP", "realNameMemberJoin", "수신데이터 전문", resultMap);
		
		return resultMap;

	}

	/**
	 * 모바일회원가입
	 * 
	 */
	@Override
	public HashMap<String, String> mobileMemberJoin(String mdn, String mdnCorp) {

        String result = "";
        
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.MOBILE.MEMBER.JOIN.NAME");
		
		StringBuffer sb = new StringBuffer();
		
		sb.append(header.get("cmd"));
		sb.append("&");
		// Unlike the join methods, this method encodes its own values and sends no sign_data.
		sb.append("user_mdn=" + encodeParam(mdn));
		sb.append("&");
		sb.append("mdn_corp=" + encodeParam(mdnCorp));

		TransLog.getInstance().write("IDP", "mobileMemberJoin", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		// This uses the one-argument parser, so an email_auth_link in this reply is returned
		// untouched.
		HashMap<String, String> resultMap = transformData(result);
		
		TransLog.getInstance().write("IDP", "mobileMemberJoin", "수신데이터 전문", resultMap);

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
			// Encoding matches the base connector: null becomes "null" and "a b" becomes "a+b".
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new TFrameIntegrationException(e);
		}
	}

	/**
	 * XML parsing (email_auth_link 에는 resp_url 을 덧붙인다)
	 * 
	 * @param xml
	 * @param respUrl
	 */
	private HashMap<String, String> transformData(String xml, String respUrl){
		
		HashMap<String, String> map = null;
		
		try{
	        DocumentBuilderFactory factory = DocumentBuilderFactoryImpl.newInstance();
	        // DOCTYPE 선언을 허용하지 않는다 (외부 엔티티 차단)
	        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        // Parsing setup matches the one-argument overload; only the email_auth_link handling
	        // below differs.
	        Document document = builder.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
	        
	        Element root = document.getDocumentElement();
	        
	        NodeList rootList = root.getChildNodes();
	        
	        map = new HashMap<String, String>();
	        
	        for(int i=0;i<rootList.getLength();i++) {
	            Node rootNode = rootList.item(i);

	            if(rootNode.getNodeName().equals("responseHeader")){
	            	
	            	NodeList headerNodeList = rootNode.getChildNodes();
	            	
        			for(int j=0;j<headerNodeList.getLength();j++) {
        				Node headerNode = headerNodeList.item(j);
        				
        				if(!headerNode.getNodeName().equals("#text")){
        					map.put(headerNode.getNodeName(), headerNode.getTextContent());
        				}
        			}
	            	
	            }else if(rootNode.getNodeName().equals("responseBody")){
	            	NodeList bodyNodeList = rootNode.getChildNodes();

        			for(int j=0;j<bodyNodeList.getLength();j++) {
        				Node bodyNode = bodyNodeList.item(j);
        				
        				if(!bodyNode.getNodeName().equals("#text")){
        					
        				    if (bodyNode.getNodeName().equals("email_auth_link")) {
        				    	// respUrl is concatenated unencoded, and a null gives
        				    	// "&resp_url=null". For example, link "L?k=1" with respUrl R
        				    	// becomes "L?k=1&resp_url=R", so the link must already contain "?"
        				    	// for resp_url to act as a query parameter.
        				    	map.put(bodyNode.getNodeName(), bodyNode.getTextContent() + "&resp_url=" + respUrl);
        				    } else {
        				    	map.put(bodyNode.getNodeName(), bodyNode.getTextContent());
        				    }
        					
        					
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
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        Document document = builder.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
	        
	        Element root = document.getDocumentElement();
	        
	        NodeList rootList = root.getChildNodes();
	        
	        map = new HashMap<String, String>();
	        
	        for(int i=0;i<rootList.getLength();i++) {
	            Node rootNode = rootList.item(i);

	            if(rootNode.getNodeName().equals("responseHeader")){
	            	
	            	NodeList headerNodeList = rootNode.getChildNodes();
	            	
        			for(int j=0;j<headerNodeList.getLength();j++) {
        				Node headerNode = headerNodeList.item(j);
        				
        				if(!headerNode.getNodeName().equals("#text")){
        					map.put(headerNode.getNodeName(), headerNode.getTextContent());
        				}
        			}
	            	
	            }else if(rootNode.getNodeName().equals("responseBody")){
	            	NodeList bodyNodeList = rootNode.getChildNodes();

        			for(int j=0;j<bodyNodeList.getLength();j++) {
        				Node bodyNode = bodyNodeList.item(j);
        				
        				if(!bodyNode.getNodeName().equals("#text")){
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
	
    	// Splits on "&" only, so a raw "&" inside caller-supplied requestData starts a new pair in
    	// the log map.
    	String[] queryList = query.split("&");
    	
    	HashMap<String, String> listMap = new HashMap<String, String>();
    	
    	for(int i=0;i<queryList.length;i++){
    		// The limit of 2 keeps "=" within values. A piece without "=" maps to "", and repeated
    		// keys keep the last value.
    		String[] tmpList = queryList[i].split("=", 2);
    		listMap.put(tmpList[0], tmpList.length > 1 ? tmpList[1] : "");    		
    	}

    	return listMap;
		
	}
	
}
