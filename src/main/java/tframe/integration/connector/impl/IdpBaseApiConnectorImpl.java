/*
 * Each public method sends one request to the IDP service and returns the reply as a flat map. It
 * fetches a header map from idpHeaderGenerator by a command key and builds a form body: the
 * header's "cmd", then URL-encoded parameters joined by "&". It logs those parameters through
 * TransLog with user_social_number masked, posts the body to the header's "url" through a new
 * IdpUrlConnector, then parses the XML reply with transformData and logs the result. Send and
 * parse failures surface as TFrameIntegrationException, and calls share no state apart from the
 * injected header generator.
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
import tframe.integration.connector.IdpBaseApiConnector;
import tframe.integration.connector.urlcon.idp.IdpUrlConnector;
import tframe.integration.service.IdpHeaderGeneratorService;
import tframe.integration.translog.TransLog;

/**
 * Every method follows the same order: get the header, build the body, log the request, send,
 * parse, log the reply. Only the command key and the parameter names differ.
 */
public class IdpBaseApiConnectorImpl implements IdpBaseApiConnector {
	
    /**
     * Injected by bean name. Each method needs the returned map to carry "cmd", used as the body
     * prefix, and "url", used as the endpoint.
     */
    @Resource(name="idpHeaderGenerator")
    private IdpHeaderGeneratorService idpHeaderGenerator;
    
    Log logger = LogFactory.getLog(this.getClass());
    
    /**
     * 서비스 중복가입 검사
     * 
     */
	@Override
	public HashMap<String, String> checkServiceDoubleJoin(String keyType, String key) {
		
		// The command key picks which header set, and so which endpoint and cmd prefix, this call
		// uses.
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.BASE.DUPCHECK.SERVICE");
		
		String result = "";
		
		StringBuffer sb = new StringBuffer();
		
		// cmd is appended as is, without encodeParam, so it must already be valid query text. The
		// parameters follow after "&": for example, cmd C gives "C&key_type=K&key=V".
		sb.append(header.get("cmd"));		
		sb.append("&");
		// encodeParam runs String.valueOf first, so a null keyType is sent as the text "null"
		// rather than failing.
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));
		
		// The request is logged before sending, so it is recorded even when the call below throws.
		TransLog.getInstance().write("IDP", "checkServiceDoubleJoin", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			// A fresh connector is created for each call, so no connection object is kept between
			// requests.
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			// Any failure, checked or not, is wrapped, so callers only handle
			// TFrameIntegrationException and never get a partial map.
			throw new TFrameIntegrationException(e);
		}
		
		// Reply header and body fields land in one map, so callers read result codes and data by
		// element name from the same object.
		HashMap<String, String> resultMap = transformData(result);
		
		TransLog.getInstance().write("IDP", "checkServiceDoubleJoin", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

    /**
     * 아이디중복검사
     * 
     */
	@Override
	public HashMap<String, String> checkIdDoubleJoin(String id) {
		
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.BASE.DUPCHECK.ID");
		
		String result = "";
		
		StringBuffer sb = new StringBuffer();
		
		sb.append(header.get("cmd"));		
		sb.append("&");
		sb.append("user_id=" + encodeParam(id));
		
		TransLog.getInstance().write("IDP", "checkIdDoubleJoin", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		HashMap<String, String> resultMap = transformData(result);
		
		TransLog.getInstance().write("IDP", "checkIdDoubleJoin", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

	/**
	 * 실명확인
	 * 
	 */
	@Override
	public HashMap<String, String> authUserSocialNumber(String userType, String userName, String socialNumber) {
				
		String result = "";

		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.BASE.CHECK.REAL.NAME");
			
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("type=" + encodeParam(userType));
		sb.append("&");
		sb.append("user_name=" + encodeParam(userName));
		sb.append("&");
		// sendDataAnalysis replaces this value with "****" only in the log map. The body in sb
		// still carries the real encoded number.
		sb.append("user_social_number=" + encodeParam(socialNumber));
		
		TransLog.getInstance().write("IDP", "authUserSocialNumber", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		HashMap<String, String> resultMap = transformData(result);
		
		TransLog.getInstance().write("IDP", "authUserSocialNumber", "수신데이터 전문", resultMap);
		
		return resultMap;
	}	

	/**
	 * 실명 확인 조회
	 * 
	 */
	@Override
	public HashMap<String, String> findRealnameAuth(String userId, String userName, String socialNumber) {
		String result = "";

		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.MEMBER.SEARCH.REALNAMEAUTH");
			
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("user_id=" + encodeParam(userId));
		sb.append("&");
		sb.append("user_name=" + encodeParam(userName));
		sb.append("&");
		sb.append("user_social_number=" + encodeParam(socialNumber));
		
		TransLog.getInstance().write("IDP", "findRealnameAuth", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		HashMap<String, String> resultMap = transformData(result);
		
		TransLog.getInstance().write("IDP", "findRealnameAuth", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

	/**
	 * 네이트아이디 존재여부 확인
	 * 
	 */
	@Override
	public HashMap<String, String> authNateId(String id, String pwd) {
		String result = "";

		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.BASE.CHECK.NATE.ID");
			
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("user_id=" + encodeParam(id));
		sb.append("&");
		sb.append("user_passwd=" + encodeParam(pwd));
		
		// sendDataAnalysis masks only user_social_number, so the password is masked here in the
		// log copy. sb, which is what gets sent, still holds the encoded password.
		HashMap<String, String> sendData = sendDataAnalysis(sb.toString());
		// 비밀번호는 로그에 남기지 않는다
		sendData.put("user_passwd", "****");
		TransLog.getInstance().write("IDP", "authNateId", "송신데이터 전문", sendData);
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		HashMap<String, String> resultMap = transformData(result);
		
		TransLog.getInstance().write("IDP", "authNateId", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

	/**
	 * 베리파인번호 조회
	 * 
	 */	
	@Override
	public HashMap<String, String> requestPhoneAuthCode(String mdn, String mdnType, String socialNumber) {
		String result = "";

		// The method name is the second TransLog argument in both log calls, so a copied method
		// must change it in both places.
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.BASE.REQUEST.MOBILE.CODE");
			
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("user_mdn=" + encodeParam(mdn));
		sb.append("&");
		sb.append("user_mdn_type=" + encodeParam(mdnType));
		sb.append("&");
		// This value is masked in the send log by sendDataAnalysis, like the other
		// user_social_number fields.
		sb.append("user_social_number=" + encodeParam(socialNumber));
		
		TransLog.getInstance().write("IDP", "requestPhoneAuthCode", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		HashMap<String, String> resultMap = transformData(result);
		
		TransLog.getInstance().write("IDP", "requestPhoneAuthCode", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

	/**
	 * 베리파인번호 인증
	 * 
	 */	
	@Override
	public HashMap<String, String> authPhoneNumber(String mdn, String userCode, String mobileSign, String signData,
			String svcMngNumber, String modelId) {
		String result = "";

		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.BASE.AUTH.MOBILE.CODE");

		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("user_mdn=" + encodeParam(mdn));
		sb.append("&");
		sb.append("user_code=" + encodeParam(userCode));
		sb.append("&");
		sb.append("mobile_sign=" + encodeParam(mobileSign));
		sb.append("&");
		// signData goes through encodeParam, so "+", "/" and "=" in it are sent as %2B, %2F and
		// %3D.
		sb.append("sign_data=" + encodeParam(signData));
		
		System.out.println(" ########## authPhoneNumber #############");
		System.out.println("signData >>> " + signData);
		
		TransLog.getInstance().write("IDP", "authPhoneNumber", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		HashMap<String, String> resultMap = transformData(result);
		
		TransLog.getInstance().write("IDP", "authPhoneNumber", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

	/**
	 * 워터마크 이미지 조회
	 * 
	 */	
	@Override
	public HashMap<String, String> requestWaterMarkAuthImage() {
		String result = "";
		
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.BASE.REQUEST.WATERMARK.IMAGE");
				
		StringBuffer sb = new StringBuffer();
		// This request has no parameters: the body is just cmd, and the send log holds only the
		// pairs split out of it.
		sb.append(header.get("cmd"));
		
		TransLog.getInstance().write("IDP", "requestWaterMarkAuthImage", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		HashMap<String, String> resultMap = transformData(result);
		
		TransLog.getInstance().write("IDP", "requestWaterMarkAuthImage", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

	/**
	 * 워터마크 인증
	 * 
	 */
	@Override
	public HashMap<String, String> authWaterMarkImage(String userCode, String waterSign, String signData) {
		String result = "";

		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.BASE.AUTH.WATERMARK.IMAGE");

		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("user_code=" + encodeParam(userCode));
		sb.append("&");
		sb.append("image_sign=" + encodeParam(waterSign));
		sb.append("&");
		sb.append("sign_data=" + encodeParam(signData));
		
		TransLog.getInstance().write("IDP", "authWaterMarkImage", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		HashMap<String, String> resultMap = transformData(result);
		
		TransLog.getInstance().write("IDP", "authWaterMarkImage", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

	/**
	 * 
	 *  MIN으로 MDN 조회
	 * 
	 */
	@Override
	public HashMap<String, String> searchMdn(String min) {
		String result = "";

		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.BASE.SEARCH.MIN.TO.MDN");
			
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("min=" + encodeParam(min));
		
		TransLog.getInstance().write("IDP", "searchMdn", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		HashMap<String, String> resultMap = transformData(result);
		
		TransLog.getInstance().write("IDP", "searchMdn", "수신데이터 전문", resultMap);
		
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
			// String.valueOf maps null to "null". Encoding uses form rules with UTF-8, so "a b&c"
			// becomes "a+b%26c", which stops a value's "&" from splitting the body.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run.
			throw new TFrameIntegrationException(e);
		}
	}

	/**
	 * XML parsing
	 * 
	 * @param xml
	 */
	private HashMap<String, String> transformData(String xml){
		
		// The map stays null only until parsing succeeds; every failure path throws, so callers
		// never receive null.
		HashMap<String, String> map = null;
		
		try{
	        DocumentBuilderFactory factory = DocumentBuilderFactoryImpl.newInstance();
	        // DOCTYPE 선언을 허용하지 않는다 (외부 엔티티 차단)
	        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        // The string is re-encoded as UTF-8 bytes and the parser reads the encoding from them.
	        // A null xml throws NullPointerException, and an empty or malformed reply throws a
	        // parse error; both are wrapped below.
	        Document document = builder.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
	        
	        Element root = document.getDocumentElement();
	        
	        // Only direct children of the root are examined. Elements other than responseHeader
	        // and responseBody are ignored, and a root with neither yields an empty map.
	        NodeList rootList = root.getChildNodes();
	        
	        map = new HashMap<String, String>();
	        
	        for(int i=0;i<rootList.getLength();i++) {
	            Node rootNode = rootList.item(i);

	            if(rootNode.getNodeName().equals("responseHeader")){
	            	
	            	NodeList headerNodeList = rootNode.getChildNodes();
	            	
        			for(int j=0;j<headerNodeList.getLength();j++) {
        				Node headerNode = headerNodeList.item(j);
        				
        				// This skips whitespace text between elements. getTextContent joins all
        				// descendant text, so a nested element becomes one flattened string.
        				if(!headerNode.getNodeName().equals("#text")){
        					// Header and body entries share one map with no prefix. A body element
        					// with a header element's name replaces it when the body comes later
        					// in the document, and repeated names keep the last value.
        					map.put(headerNode.getNodeName(), headerNode.getTextContent());
        				}
        			}
	            	
	            }else if(rootNode.getNodeName().equals("responseBody")){
	            	NodeList bodyNodeList = rootNode.getChildNodes();

        			// The body children are read the same way as the header children, one map
        			// entry per element name.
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
	
    	// The body is split on "&". Since values were URL-encoded, only separators split it:
    	// "C&user_id=a%26b" gives C="" and user_id="a%26b".
    	String[] queryList = query.split("&");
    	
    	HashMap<String, String> listMap = new HashMap<String, String>();
    	
    	for(int i=0;i<queryList.length;i++){
    		// The limit of 2 keeps any "=" inside a value. A piece without "=" is stored with an
    		// empty value, and a repeated key keeps its last value.
    		String[] tmpList = queryList[i].split("=", 2);
    		listMap.put(tmpList[0], tmpList.length > 1 ? tmpList[1] : "");    		
    		// 주민번호는 로그에 남기지 않는다
    		if ("user_social_number".equals(tmpList[0])) {
    			// This runs after the put above, overwriting the real number so it never reaches
    			// TransLog.
    			listMap.put(tmpList[0], "****");
    		}
    	}

    	return listMap;
		
	}
	
}
