package tframe.integration.connector.urlcon.idp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The Class IdpUrlConnector.
 */
public class IdpUrlConnector {
	
	/** The response data. */
	private String responseData = "";
	
	/** The char type. */
	private String charType = "UTF-8";
	
	/**
	 * Instantiates a new idp url connector.
	 */
	public IdpUrlConnector(){
		
	}
	
	/**
	 * Instantiates a new idp url connector.
	 * 
	 * @param connectorUrl the connector url
	 */
	public IdpUrlConnector(String connectorUrl) {
		
	}
	
	/**
	 * Execute.
	 * 
	 * @param conUrl the con url
	 * @param requestData the request data
	 * 
	 * @return the string
	 * 
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public String execute(String conUrl, String requestData) throws IOException {
		try {
			// 연결할 url 설정
			URL url = new URL(conUrl);
			
			// The connection is opened but no request is sent until the output stream is first
			// requested below.
			HttpURLConnection urlconn = (HttpURLConnection) url.openConnection();
			// setDoOutput(true) lets the request body be written; with HTTP this makes the request
			// a POST.
			urlconn.setDoOutput(true);
			
			// 파라메터를 UTF-8로 인코딩해서 전송
			OutputStreamWriter os = new OutputStreamWriter(urlconn.getOutputStream(), "UTF-8");
			// POST data PrintWriter 생성 
			PrintWriter pw = new PrintWriter(os);
			// POST body 전송
			pw.print(requestData);
			// The body must be flushed before getInputStream, which completes the request and
			// reads the response.
			pw.flush();
			
			BufferedReader br = new BufferedReader(new InputStreamReader(urlconn.getInputStream(), charType));
			
			String inputLine = "";
			StringBuffer stringBuffer = new StringBuffer();
			
	    	// readLine drops line terminators, so each line gets "\n" back; the result always ends
	    	// with "\n" unless the body is empty.
	    	while ((inputLine = br.readLine()) != null) {
	    		stringBuffer.append(inputLine + "\n");
	    	}
	    	
	    	pw.close();
	    	os.close();
			
	    	br.close();
			urlconn.disconnect();
			// The result is also kept in the responseData field, so one instance shared across
			// threads can see another call's response.
			responseData = stringBuffer.toString();
			
			return responseData;
		} catch (IOException ioe) {
			System.out.println(ioe.toString());
			ioe.printStackTrace();

			// The new IOException carries no cause or message; the original is only printed to
			// standard output.
			throw new IOException();
		} catch(Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			
			// Any non-IO failure, such as a malformed URL or bad encoding name, is also reported
			// as an IOException.
			throw new IOException();
		}
	}
}
