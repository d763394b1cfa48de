/*
 * Sends member lookup requests to an IDP endpoint and turns each XML reply into a flat map of tag
 * names to text. Each public method gets a header map for a fixed lookup key from
 * idpHeaderGenerator. It starts the query with that map's "cmd" value, appends URL-encoded
 * parameters joined by "&", and logs the split outgoing query. It then hands the query to a new
 * IdpUrlConnector with the header's "url", parses the reply with idpTransformData and logs the
 * resulting map. Failures while sending or parsing come back as TFrameIntegrationException, and
 * calls share no state beyond the injected header service.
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
import tframe.integration.connector.IdpMemberSearchApiConnector;
import tframe.integration.connector.urlcon.idp.IdpUrlConnector;
import tframe.integration.service.IdpHeaderGeneratorService;
import tframe.integration.translog.TransLog;

/**
* <p>IDP Connector Class</p>
*/

public class IdpMemberSearchApiConnectorImpl implements
		IdpMemberSearchApiConnector {
	
	/**
	 * Supplies, per lookup key, the map whose "cmd" and "url" entries every public method reads;
	 * it must be injected before any call, or the first getIdpHeader call throws a
	 * NullPointerException.
	 */
	@Resource(name = "idpHeaderGenerator")
	private IdpHeaderGeneratorService idpHeaderGenerator;

	Log logger = LogFactory.getLog(getClass());

	/**
	 * Agent lookup: the only method that sends user_auth_key, ahead of key_type and key.
	 */
	@Override
	public HashMap<String, String> defaultProfileSearchForAgent(
			String userAuthKey, String keyType, String key) {
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator
				.getIdpHeader("IDP.MEMBER.SEARCH.FOR.AGENT");
		/** header setting */
		StringBuffer sb = new StringBuffer();
		// The "cmd" value is appended without encoding, so it must already be a valid query
		// fragment; a missing "cmd" entry appends the text "null".
		sb.append(header.get("cmd"));
		sb.append("&");
		// encodeParam turns a null argument into the literal text "null", so a null userAuthKey is
		// sent as "user_auth_key=null" rather than being left out.
		sb.append("user_auth_key=" + encodeParam(userAuthKey));
		sb.append("&");
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));
		// The logged map holds the still-encoded values, e.g. "key=a%40b" is logged as key ->
		// "a%40b".
		TransLog.getInstance().write("IDP", "defaultProfileSearchForAgent", "송신데이터 전문",idpSendDataAnalysis(sb.toString()));
		/** Connect IDP URL */
		try {
			// A fresh connector is built for every request; nothing is pooled or reused between
			// calls.
			IdpUrlConnector uCon = new IdpUrlConnector();
			result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			// Checked and runtime exceptions alike are wrapped, keeping the original as the cause.
			throw new TFrameIntegrationException(e);
		}
		// Parsing stays outside the try because idpTransformData already wraps its own failures.
		HashMap<String, String> resultMap = idpTransformData(result);
		TransLog.getInstance().write("IDP", "defaultProfileSearchForAgent", "수신데이터 전문",resultMap);
		return resultMap;
	}
	

	/**
	 * Same flow as the agent lookup, but without user_auth_key; only key_type and key are sent.
	 */
	@Override
	public HashMap<String, String> defaultProfileSearchForServer(String keyType,
			String key) {
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator
				.getIdpHeader("IDP.MEMBER.SEARCH.FOR.SERVER");
		/** header setting */
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));

		TransLog.getInstance().write("IDP", "defaultProfileSearchForServer", "송신데이터 전문",idpSendDataAnalysis(sb.toString()));
		/** Connect IDP URL */
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
			result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		HashMap<String, String> resultMap = idpTransformData(result);
		TransLog.getInstance().write("IDP", "defaultProfileSearchForServer", "수신데이터 전문",resultMap);
		return resultMap;
	}

	@Override
	public HashMap<String, String> spacialProfileSearch(String keyType,
			String key, String profileList) {
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator
				.getIdpHeader("IDP.MEMBER.SEARCH.FOR.SPECIAL");
		/** header setting */
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));
		sb.append("&");
		// The whole profile list is encoded as one value, so separators inside it (e.g. ","
		// becomes "%2C") reach the server encoded.
		sb.append("req_profile_list=" + encodeParam(profileList));

		TransLog.getInstance().write("IDP","spacialProfileSearch", "송신데이터 전문",idpSendDataAnalysis(sb.toString()));
		/** Connect IDP URL */
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
			result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		HashMap<String, String> resultMap = idpTransformData(result);
		TransLog.getInstance().write("IDP","spacialProfileSearch", "수신데이터 전문",resultMap);
		return resultMap;
	}

	/**
	 * Same two-parameter query as the server lookup, sent under the IDP user header key.
	 */
	@Override
	public HashMap<String, String> idpUserProfileSearch(String keyType,
			String key) {
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator
				.getIdpHeader("IDP.MEMBER.SEARCH.IDP.USER");
		/** header setting */
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));

		TransLog.getInstance().write("IDP","idpUserProfileSearch", "송신데이터 전문",idpSendDataAnalysis(sb.toString()));
		/** Connect IDP URL */
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
			result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}

		HashMap<String, String> resultMap = idpTransformData(result);
		TransLog.getInstance().write("IDP","idpUserProfileSearch", "수신데이터 전문",resultMap);
		return resultMap;
	}

	/**
	 * watermark_auth is always sent (as "null" if absent), while user_code, image_sign and
	 * sign_data are added only when non-empty. Every pair keeps a trailing "&", so with only
	 * userCode set the query ends "...&watermark_auth=w&user_code=u&".
	 */
	@Override
	public HashMap<String, String> idSearch(String keyType, String key,
			String watermark, String userCode, String imageSign, String signData) {
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator
				.getIdpHeader("IDP.MEMBER.SEARCH.ID.USER");
		/** header setting */
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));
		sb.append("&");
		sb.append("watermark_auth=" + encodeParam(watermark));
		sb.append("&");

		// An empty string is treated like null here, so blank optional values never reach the
		// server.
		if (userCode != null && !userCode.equals("")) {
			sb.append("user_code=" + encodeParam(userCode));
			sb.append("&");
		}
		if (imageSign != null && !imageSign.equals("")) {
			sb.append("image_sign=" + encodeParam(imageSign));
			sb.append("&");
		}
		if (signData != null && !signData.equals("")) {
			sb.append("sign_data=" + encodeParam(signData));
			sb.append("&");
		}
		// The trailing "&" does not add an empty entry to the logged map, because String.split
		// drops trailing empty strings.
		TransLog.getInstance().write("IDP","idSearch", "송신데이터 전문",idpSendDataAnalysis(sb.toString()));
		/** Connect IDP URL */
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
			result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		HashMap<String, String> resultMap = idpTransformData(result);
		TransLog.getInstance().write("IDP","idSearch", "수신데이터 전문",resultMap);
		return resultMap;
	}

	/**
	 * Builds exactly the same query as idSearch; only the header key differs.
	 */
	@Override
	public HashMap<String, String> findID(String keyType, String key,
			String watermark, String userCode, String imageSign, String signData) {
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator
				.getIdpHeader("IDP.MEMBER.SEARCH.FINDID.USER");
		/** header setting */
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));
		sb.append("&");
		sb.append("watermark_auth=" + encodeParam(watermark));
		sb.append("&");

		if (userCode != null && !userCode.equals("")) {
			sb.append("user_code=" + encodeParam(userCode));
			sb.append("&");
		}
		if (imageSign != null && !imageSign.equals("")) {
			sb.append("image_sign=" + encodeParam(imageSign));
			sb.append("&");
		}
		if (signData != null && !signData.equals("")) {
			sb.append("sign_data=" + encodeParam(signData));
			sb.append("&");
		}
		TransLog.getInstance().write("IDP","findID", "송신데이터 전문",idpSendDataAnalysis(sb.toString()));
		/** Connect IDP URL */
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
			result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		HashMap<String, String> resultMap = idpTransformData(result);
		TransLog.getInstance().write("IDP","findID", "수신데이터 전문",resultMap);
		return resultMap;
	}

	/**
	 * Same query shape as idSearch and findID, sent under the password header key.
	 */
	@Override
	public HashMap<String, String> passwordSearch(String keyType, String key,
			String watermark, String userCode, String imageSign, String signData) {
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator
				.getIdpHeader("IDP.MEMBER.SEARCH.PASSWORD");
		/** header setting */
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));
		sb.append("&");
		sb.append("watermark_auth=" + encodeParam(watermark));
		sb.append("&");

		if (userCode != null && !userCode.equals("")) {
			sb.append("user_code=" + encodeParam(userCode));
			sb.append("&");
		}
		if (imageSign != null && !imageSign.equals("")) {
			sb.append("image_sign=" + encodeParam(imageSign));
			sb.append("&");
		}
		if (signData != null && !signData.equals("")) {
			sb.append("sign_data=" + encodeParam(signData));
			sb.append("&");
		}
		TransLog.getInstance().write("IDP","passwordSearch", "송신데이터 전문",idpSendDataAnalysis(sb.toString()));
		/** Connect IDP URL */
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
			result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		HashMap<String, String> resultMap = idpTransformData(result);
		TransLog.getInstance().write("IDP","passwordSearch", "수신데이터 전문",resultMap);
		return resultMap;
	}

	/**
	 * Same two-parameter query as the server lookup, sent under the MDN header key.
	 */
	@Override
	public HashMap<String, String> findWapProfile(String keyType, String key) {
		String result = "";
		HashMap<String, String> header = idpHeaderGenerator
				.getIdpHeader("IDP.MDN.SEARCH.FOR.SERVER");
		/** header setting */
		StringBuffer sb = new StringBuffer();
		sb.append(header.get("cmd"));
		sb.append("&");
		sb.append("key_type=" + encodeParam(keyType));
		sb.append("&");
		sb.append("key=" + encodeParam(key));

		TransLog.getInstance().write("IDP","findWapProfile", "송신데이터 전문",idpSendDataAnalysis(sb.toString()));
		/** Connect IDP URL */
		try {
			IdpUrlConnector uCon = new IdpUrlConnector();
			result = uCon.execute(header.get("url"), sb.toString());
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		HashMap<String, String> resultMap = idpTransformData(result);
		TransLog.getInstance().write("IDP","findWapProfile", "수신데이터 전문",resultMap);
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
			// Uses application/x-www-form-urlencoded rules in UTF-8: a space becomes "+" and a
			// character such as "@" becomes "%40".
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not reached
			// in practice.
			throw new TFrameIntegrationException(e);
		}
	}

    /**
	 * <pre>
	 * 결과메세지 분석 수집, Map으로 변환
	 * @param  xml
	 * @return HashMap
	 * </pre>
	 */
	private HashMap<String, String> idpTransformData(String xml){
		//parse the XML document string
		Document document;
		DocumentBuilder builder;
		HashMap<String, String> map = null;
		try {
			// A new factory and builder are created on every call, so no parser instance is shared
			// between threads.
			DocumentBuilderFactory factory = DocumentBuilderFactoryImpl.newInstance();
			// reject DOCTYPE declarations to prevent external entity resolution
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// Together with the disallowed DOCTYPE, this keeps external content out; a reply
			// carrying a DOCTYPE fails to parse and surfaces as TFrameIntegrationException.
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			builder = factory.newDocumentBuilder();
			// The reply string is re-encoded to UTF-8 bytes before parsing; a null reply throws
			// here and is wrapped like any other parse error.
			document = builder.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
			Element root = document.getDocumentElement();
			// Only direct children of the root are examined; elements other than responseHeader
			// and responseBody are ignored.
			NodeList rootList = root.getChildNodes();
			map = new HashMap<String, String>();
			for (int i = 0; i < rootList.getLength(); i++) {
				Node rootNode = rootList.item(i);
				// Each element child of the header is stored under its tag name with its full text
				// content, nested text included.
				if (rootNode.getNodeName().equals("responseHeader")) {
					NodeList headerNodeList = rootNode.getChildNodes();
					for (int j = 0; j < headerNodeList.getLength(); j++) {
						Node headerNode = headerNodeList.item(j);
						// Skips the whitespace text nodes between elements; other non-element
						// nodes, such as comments, are still stored.
						if (!headerNode.getNodeName().equals("#text")) {
							map.put(headerNode.getNodeName(), headerNode
									.getTextContent());
						}
					}
				} else if (rootNode.getNodeName().equals("responseBody")) {
					NodeList bodyNodeList = rootNode.getChildNodes();
					for (int j = 0; j < bodyNodeList.getLength(); j++) {
						Node bodyNode = bodyNodeList.item(j);
						if (!bodyNode.getNodeName().equals("#text")) {
							// Header and body share one map, so a tag name present in both keeps
							// the value from whichever appears later in the document.
							map.put(bodyNode.getNodeName(), bodyNode.getTextContent());
						}
					}
				}
			}
		}catch(Exception e){
			throw new TFrameIntegrationException(e);
		}
		// A reply whose root has neither section yields an empty map, not null.
		return map;
	}

	/**
	 * <pre>
	 * 송신 결과메세지 분석 수집, Map으로 변환
	 * @param  query
	 * @return HashMap
	 * </pre>
	 */
	private HashMap<String, String> idpSendDataAnalysis(String query) {
		// The "cmd" prefix becomes the first entry of the map.
		String[] queryList = query.split("&");
		HashMap<String, String> listMap = new HashMap<String, String>();
		for (int i = 0; i < queryList.length; i++) {
			// A limit of 2 keeps any further "=" in the value: "a=b=c" gives key "a" with value
			// "b=c".
			String[] tmpList = queryList[i].split("=", 2);
			// A part without "=" maps to an empty string, and a repeated key keeps its last value.
			listMap.put(tmpList[0], tmpList.length > 1 ? tmpList[1] : "");
		}
		return listMap;
	}
}
