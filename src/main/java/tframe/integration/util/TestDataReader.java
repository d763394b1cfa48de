package tframe.integration.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.beanutils.BeanUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import tframe.common.exception.TFrameIntegrationException;
import tframe.integration.consts.IntegrationConstants;
import tframe.integration.info.test.IntegrationEnvInfo;

public class TestDataReader<E> {
	
	
	/**
	 * @param propertiesInfo 연동시스템, Mode 정보  
	 * @return 첫번째 연동테스트용 Key 에 대한 Value, 각 연동의 대표값을 기술해야 한다 
	 */
	public Map<String, String> getData2Map(IntegrationEnvInfo propertiesInfo){
		
		List<Map<String, String>> sampleDataList = parseXML(propertiesInfo);
		
		// Returns null, not an empty map, when the sample file has no rows.
		if(sampleDataList == null || sampleDataList.size() == 0) return null;
		
		return sampleDataList.get(0);
	}
	
	/**
	 * @param propertiesInfo 연동시스템, Mode 정보  
	 * @return List(Map) 전체 연동테스트 Key 에 대한 Value
	 */
	public List<Map<String, String>> getData2List(IntegrationEnvInfo propertiesInfo){
		return parseXML(propertiesInfo);
	}
	
	
	/**
	 * @param propertiesInfo 연동시스템, Mode 정보  
	 * @return 전체 연동목록
	 */
	public String[] getData2Array(IntegrationEnvInfo propertiesInfo){
		
		List<Map<String, String>> sampleDataList = parseXML(propertiesInfo);
		// List to Array[]
		List<String> tempDataList = new ArrayList<String>();
		// Row maps are hash maps, so values come out in no fixed key order, and rows are flattened
		// one after another.
		for(Map<String, String> sampleMap : sampleDataList){
			Iterator<String> it = sampleMap.keySet().iterator();
			
			while(it.hasNext()){
				tempDataList.add(sampleMap.get(it.next()));
			}
		}
		
		return tempDataList.toArray(new String[tempDataList.size()]);
	}
	
	/**
	 * 연동테스트용 Value 를 지정된 VO 의 Attribute 에 삽입
	 * @param propertiesInfo 연동시스템, Mode정보
	 * @param info 속성값을 삽입할 VO 
	 * @return info 속성값이 삽입된 VO
	 */
	public E getData2Info(IntegrationEnvInfo propertiesInfo, E info){
		
		Map<String, String> dataMap = getData2Map(propertiesInfo);
		
		// With no sample rows the passed object is not populated and null is returned instead.
		if(dataMap == null) return null;
		
		try {
			// Only keys matching writable bean properties are copied; a conversion or access
			// failure is wrapped.
			BeanUtils.populate(info, dataMap);
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		}
		
		return info;
	}
	

	/**
	 * 연동테스트용 XML 를 읽어서 Key : Value 를 추출
	 * @param propertiesInfo 연동시스템, Mode 정보  
	 * @return List(Map) 과거에 사용된 연동테스트용 Key 에 대한 Value, 가장 최근에 추가된 데이터가 List 의 끝에 표현된다
	 */
	public List<Map<String, String>> parseXML(IntegrationEnvInfo propertiesInfo){

		List<Map<String, String>> sampleDataList = new ArrayList<Map<String, String>>();
		InputStream inputStream = null;
		
		try {
			
			// The file name is built from the service, for example service X reads
			// integrationXSampleData.xml from the classpath.
			String xmlFile = "integration"+propertiesInfo.getService()+"SampleData.xml";
			inputStream = getClass().getClassLoader().getResourceAsStream(
					IntegrationConstants.TESTDATA_PATH + xmlFile);
			
			if( inputStream == null ){
				throw new Exception("not found test-data file : " + IntegrationConstants.TESTDATA_PATH + xmlFile);
			}else {
				// file read
				InputSource inputSource = new InputSource(inputStream); 
				inputSource.setEncoding("utf-8");	// default
				
				DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
				// Whitespace is only dropped when a DTD declares element content, so whitespace
				// text nodes are still skipped below.
				documentBuilderFactory.setIgnoringElementContentWhitespace(true);
				// no external entities or DTDs
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				documentBuilderFactory.setExpandEntityReferences(false);
				// External entities and DTD loading are disabled before parsing, so the sample
				// file cannot pull in outside content.
				Document document = documentBuilderFactory.newDocumentBuilder().parse(inputSource);
				
				Element root = document.getDocumentElement();
				
				// sample row (key-value)
				NodeList rootList = root.getChildNodes();
				
				Map<String, String> tempMap = null;
				
				for(int i=0; i < rootList.getLength() ; i++){
					Node rootNode = rootList.item(i);
					
					// Only top-level elements named by the info's key are read; children of all
					// matching elements feed the same row sequence.
					if(rootNode.getNodeName().equals(propertiesInfo.getKey())){
						NodeList childNodeList = rootNode.getChildNodes();
						
						for(int j=0; j < childNodeList.getLength() ; j++){
							Node grandChildNode = childNodeList.item(j);
							
							// Skips whitespace text between child elements; other non-element
							// nodes, such as comments, are still stored.
							if(grandChildNode.getNodeName().equals("#text")) continue;
							
							String nodeName = grandChildNode.getNodeName();
							
							// a repeated key starts a new row
							if(tempMap == null){
								tempMap = new HashMap<String, String>();
							}else if(tempMap.get(nodeName) != null){
								// A repeated element whose earlier value was empty text still
								// starts a new row, since only null counts as absent.
								sampleDataList.add(tempMap);
								tempMap = new HashMap<String, String>();
							}
							
							tempMap.put(nodeName, grandChildNode.getTextContent());
						}
					}
				}
				
				// Adds the last open row, which no repeated name closed.
				if(tempMap != null) sampleDataList.add(tempMap);
			}
			
		} catch (Exception e) {
			throw new TFrameIntegrationException(e);
		} finally{
			try {
				// Close failures are ignored so they cannot mask the parse result or its
				// exception.
				if(inputStream != null) inputStream.close();
			} catch (Exception e1) {
			}
		}
		
		return sampleDataList;
	}
}
