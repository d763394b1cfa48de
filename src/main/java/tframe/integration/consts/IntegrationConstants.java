package tframe.integration.consts;

/**
 * The Class IntegrationConstants.
 */
public class IntegrationConstants {

	/** The Constant TRANS_IN. */
	public static final String TRANS_IN = "IN";
	
	/** The Constant TRANS_OUT. */
	public static final String TRANS_OUT = "OUT";
	
	/** The Constant TRANS_IN_SUCCESS. */
	public static final String TRANS_IN_SUCCESS = "IN.SUCCESS";
	
	/** The Constant TRANS_IN_FAIL. */
	public static final String TRANS_IN_FAIL = "IN.FAIL";
	
	/** The Constant TRANS_REAL. */
	public static final String TRANS_REAL = "REAL";
	
	/** The Constant TESTDATA_PATH. */
	public static final String TESTDATA_PATH = "application/property/integration/";
	
	/** The Constant ICAS_SERVICE. */
	public static final String ICAS_SERVICE = "ICAS";	
	
	/** The Constant EMAIL_SERVICE. */
	public static final String EMAIL_SERVICE = "EMAIL";
	
	/** The Constant VSMS_SERVICE. */
	public static final String VSMS_SERVICE = "VSMS";
	
	/** The Constant UAPS_SERVICE. */
	public static final String UAPS_SERVICE = "UAPS";
	
	/** The Constant LBSP_SERVICE. */
	public static final String LBSP_SERVICE = "LBSP";
	
	/** The Constant IDP_SERVICE. */
	public static final String IDP_SERVICE = "IDP";
	
	/** The Constant ICAS_PROPERTIES_INVENTORY. */
	public static final String ICAS_PROPERTIES_INVENTORY = "ICAS.CPID,ICAS.CPPASSWORD,ICAS.CONNECTION.TIMEOUT";
	
	/** The Constant EMAIL_PROPERTIES_INVENTORY. */
	public static final String EMAIL_PROPERTIES_INVENTORY = "";
	
	/** The Constant VSMS_PROPERTIES_INVENTORY. */
	public static final String VSMS_PROPERTIES_INVENTORY = "";
	
	/** The Constant UAPS_PROPERTIES_INVENTORY. */
	public static final String UAPS_PROPERTIES_INVENTORY = "UAPSPROP";
	
	/** The Constant LBSP_PROPERTIES_INVENTORY. */
	public static final String LBSP_PROPERTIES_INVENTORY = "LBSPPROP";
	
	/** The Constant IDP_PROPERTIES_INVENTORY. */
	public static final String IDP_PROPERTIES_INVENTORY = "";
}
