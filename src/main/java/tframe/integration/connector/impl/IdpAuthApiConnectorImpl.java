/*
 * Sends the IDP authentication calls over HTTP and turns each XML reply into a flat string map.
 * Every public method first fetches a header map from the injected generator, using a fixed key.
 * It starts a query string with that map's "cmd" value, appends its own URL-encoded parameters
 * joined by "&", and logs a masked copy built by sendDataAnalysis. It then posts the query to the
 * header's "url" with a new IdpUrlConnector, parses the reply with transformData and logs the
 * resulting map. The generator must be injected before any call; nothing else is shared between
 * calls.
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
import tframe.integration.connector.IdpAuthApiConnector;
import tframe.integration.connector.urlcon.idp.IdpUrlConnector;
import tframe.integration.service.IdpHeaderGeneratorService;
import tframe.integration.translog.TransLog;

/**
 * IDP를 호출 하기 위한 클래스
 */
public class IdpAuthApiConnectorImpl implements IdpAuthApiConnector {
	/**
	 * Supplies, for each call key, the map whose "cmd" entry starts the query and whose "url"
	 * entry selects the endpoint; the container injects it by the bean name idpHeaderGenerator.
	 */
	@Resource(name="idpHeaderGenerator")
	private IdpHeaderGeneratorService idpHeaderGenerator;
	
	Log logger = LogFactory.getLog(this.getClass());
	
	
	/**
	 * 사업자 전용 회원 ID 로그인 인증
	 */
	@Override
	public HashMap<String, String> webLoginAuth(String id, String passwd) {
		// Sends user_id and user_passwd under the IDP.AUTH.ID header. For example, id "a b" and
		// passwd "p&w" become user_id=a+b&user_passwd=p%26w, so an "&" inside a value cannot split
		// the query. The empty initial result is never parsed, because a failed call throws before
		// transformData runs.
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.AUTH.ID");
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		
		sb.append("user_id=" + encodeParam(id));
		sb.append("&");
		sb.append("user_passwd=" + encodeParam(passwd));
		
		
		// The request is logged before it is sent, so it appears in the transaction log even when
		// the connection fails; only this logged copy has the password replaced by "****".
		TransLog.getInstance().write("IDP", "webLoginAuth", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		    System.out.println("@@@@@@@@@@@@");
		    System.out.println(result);
		} catch (Exception e) {
			// Any failure from the connector, checked or unchecked, leaves as
			// TFrameIntegrationException, so callers handle a single exception type.
			throw new TFrameIntegrationException(e);
		}
		// A reply that is not well-formed XML also ends in TFrameIntegrationException, raised
		// inside transformData.
		HashMap<String, String> resultMap = transformData(result);
		
		TransLog.getInstance().write("IDP", "webLoginAuth", "수신데이터 전문", resultMap);
		return resultMap;
	}

	/**
	 * 사업자 전용 회원 ID 로그인 (인증 후 redtUrl 로 이동)
	 */
	@Override
	public HashMap<String, String> webLoginReturn(String id, String passwd, String redtUrl) {
		// Works like webLoginAuth, but under IDP.AUTH.WEB.LOGIN and with a third parameter,
		// redirect_url. The URL is encoded, so any "?", "&" or "=" inside it becomes %3F, %26 or
		// %3D and stays a single value.
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.AUTH.WEB.LOGIN");
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		
		sb.append("user_id=" + encodeParam(id));
		sb.append("&");
		sb.append("user_passwd=" + encodeParam(passwd));
		sb.append("&");
		sb.append("redirect_url=" + encodeParam(redtUrl));
		
		TransLog.getInstance().write("IDP", "webLoginReturn", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		HashMap<String, String> resultMap = transformData(result);
		TransLog.getInstance().write("IDP", "webLoginReturn", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

	/**
	 * 사업자 전용 회원 비밀번호 확인
	 */
	@Override
	public HashMap<String, String> webPasswordConfirm(String id, String passwd) {
		// Builds the same two parameters as webLoginAuth, sent under IDP.AUTH.PASSWD; only the
		// header key, and therefore the cmd and url, differ.
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.AUTH.PASSWD");
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		
		sb.append("user_id=" + encodeParam(id));
		sb.append("&");
		sb.append("user_passwd=" + encodeParam(passwd));
		
		TransLog.getInstance().write("IDP", "webPasswordConfirm", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		HashMap<String, String> resultMap = transformData(result);
		TransLog.getInstance().write("IDP", "webPasswordConfirm", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

	/**
	 * 사업자 전용 회원 통합 비밀번호 확인
	 */
	@Override
	public HashMap<String, String> integratedPasswordConfirm(String id, String passwd) {
		// Has the same request shape as webPasswordConfirm, but the IDP.AUTH.INTEGRATED.PASSWD
		// header picks the command and endpoint.
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.AUTH.INTEGRATED.PASSWD");
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		
		sb.append("user_id=" + encodeParam(id));
		sb.append("&");
		sb.append("user_passwd=" + encodeParam(passwd));
		
		TransLog.getInstance().write("IDP", "integratedPasswordConfirm", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		HashMap<String, String> resultMap = transformData(result);
		TransLog.getInstance().write("IDP", "integratedPasswordConfirm", "수신데이터 전문", resultMap);
		
		return resultMap;
	}
	

	/**
	 * 모바일 회원 MDN 인증
	 */
	@Override
	public HashMap<String, String> mobileMemberMdnAuth(String mdn, String userCode, String mobileSign, String signData) {
		// Sends four encoded fields under IDP.AUTH.MDN in a fixed order: user_mdn, user_code,
		// mobile_sign, sign_data. Only user_passwd is masked in the send log, so all four fields
		// are logged as sent.
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.AUTH.MDN");
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		
		sb.append("user_mdn=" + encodeParam(mdn));
		sb.append("&");
		sb.append("user_code=" + encodeParam(userCode));
		sb.append("&");
		sb.append("mobile_sign=" + encodeParam(mobileSign));
		sb.append("&");
		sb.append("sign_data=" + encodeParam(signData));
		
		TransLog.getInstance().write("IDP", "mobileMemberMdnAuth", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		HashMap<String, String> resultMap = transformData(result);
		TransLog.getInstance().write("IDP", "mobileMemberMdnAuth", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

	/**
	 * WEB -> WAP로 넘어갈때
	 */
	@Override
	public HashMap<String, String> authWebToMdn(String mdn) {
		// Carries only the user_mdn parameter, under the IDP.AUTH.WEB.MDN header.
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.AUTH.WEB.MDN");
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		
		sb.append("user_mdn=" + encodeParam(mdn));
		
		TransLog.getInstance().write("IDP", "authWebToMdn", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		HashMap<String, String> resultMap = transformData(result);
		TransLog.getInstance().write("IDP", "authWebToMdn", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

	/**
	 * SSO 로그인 여부 확인
	 */
	@Override
	public HashMap<String, String> authSsoLoginYn(String redtUrl) {
		// Needs no user identity: the query is the cmd plus redirect_url alone, sent under
		// IDP.AUTH.SSO.LOGIN.YN.
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator.getIdpHeader("IDP.AUTH.SSO.LOGIN.YN");
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		
		sb.append("redirect_url=" + encodeParam(redtUrl));
		
		TransLog.getInstance().write("IDP", "authSsoLoginYn", "송신데이터 전문", sendDataAnalysis(sb.toString()));
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
		    result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		HashMap<String, String> resultMap = transformData(result);
		TransLog.getInstance().write("IDP", "authSsoLoginYn", "수신데이터 전문", resultMap);
		
		return resultMap;
	}

	/**
	 * IDP 리턴문을 HashMap형식으로 변환한다.
	 * 
	 * @param xml
	 * @return
	 */
	private HashMap<String, String> transformData(String xml) {
		// Flattens the reply into one map. For each direct child of the root named responseHeader
		// or responseBody, every child element becomes an entry mapping the element name to its
		// text. Header and body share the map, so a name found in both keeps the value that comes
		// later in the document. For example, code 0 in the header and code 9 in the body yields
		// code=9. Other root children are ignored.
		HashMap<String, String> map = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactoryImpl.newInstance();
			// 외부 엔티티 및 외부 DTD 로딩 차단
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The reply string is turned into UTF-8 bytes before parsing; a null reply fails here,
			// and the catch below wraps that failure.
			Document	document = builder.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
			Element root = document.getDocumentElement();
			NodeList rootList = root.getChildNodes();
			
			map = new HashMap<String, String>();
			for (int i = 0; i < rootList.getLength(); i++) {
				Node rootNode = rootList.item(i);
				if(rootNode.getNodeName().equals("responseHeader")){
					NodeList headerNodeList = rootNode.getChildNodes();
					for (int j = 0; j < headerNodeList.getLength(); j++) {
						Node headerNode = headerNodeList.item(j);
						// Skips the whitespace text nodes between elements. getTextContent joins
						// all nested text, so a child that has sub-elements yields their
						// concatenated text.
						if(!headerNode.getNodeName().equals("#text")  ){
							
							map.put(headerNode.getNodeName(), headerNode.getTextContent());
						}
						
						System.out.println("====transformData===responseHeader =====");
						System.out.println(headerNode.getNodeName()+"::::"+headerNode.getTextContent());
					}
				} else if(rootNode.getNodeName().equals("responseBody")){
					NodeList bodyNodeList = rootNode.getChildNodes();
					for (int j = 0; j < bodyNodeList.getLength(); j++) {
						Node bodyNode = bodyNodeList.item(j);
						if(!bodyNode.getNodeName().equals("#text")  ){
							map.put(bodyNode.getNodeName(), bodyNode.getTextContent());
						}
						System.out.println("====transformData===responseBody =====");
						System.out.println(bodyNode.getNodeName()+"::::"+bodyNode.getTextContent());
					}
				}
			}

		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		// The returned map is never null: it is created before the loop, and any failure throws
		// instead of reaching this line.
		return map;
	}

	/**
	 * 요청 파라미터 값을 URL 인코딩한다.
	 * 
	 * @param value
	 * @return
	 */
	private String encodeParam(String value) {
		// String.valueOf turns a null argument into the text "null", so a missing value is sent as
		// null rather than failing. UTF-8 support is guaranteed by Java, so this catch is not
		// expected to run.
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new TFrameIntegrationException(e);
		}
	}

	/**
	 * 보내는 데이터 분석하여 맵 형식으로 처리
	 * 
	 * @param query
	 * @return
	 */
	private HashMap<String, String> sendDataAnalysis(String query){
		// Rebuilds the query as a map used only for logging: it splits on "&" and then each
		// segment on "=". Values stay URL-encoded, so an "&" or "=" inside a value cannot break
		// the split. For example, user_id=kim&user_passwd=abc yields user_id=kim and
		// user_passwd=****.
		String[] queryList = query.split("&");
		HashMap<String, String> listMap = new HashMap<String, String>();
		
		for (int i = 0; i < queryList.length; i++) {
			String[] tmpList = queryList[i].split("=");
			// A segment with no "=", or with nothing after it such as "a=", maps to "" instead of
			// failing on tmpList[1].
			String value = tmpList.length > 1 ? tmpList[1] : "";
			// 로그에 비밀번호가 남지 않도록 마스킹
			if ("user_passwd".equals(tmpList[0])) {
				value = "****";
			}
			// A repeated name keeps its last value. Masking changes only this logged map; the
			// query actually sent is unchanged.
			listMap.put(tmpList[0], value);
		}
		
		return listMap;
	}
}
