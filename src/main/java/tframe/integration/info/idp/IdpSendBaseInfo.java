package tframe.integration.info.idp;

import tframe.common.util.StringUtils;
import tframe.integration.info.SendInfo;

/**
 * The Class IdpSendBaseInfo.
 */
public class IdpSendBaseInfo extends SendInfo{
	
	/** The key type. */
	private String	keyType;
	
	/** The key. */
	private String	key;
	
	/** The user id. */
	private String	userId;
	
	/** The user type. */
	private String	userType;
	
	/** The user name. */
	private String	userName;
	
	/** The user social number. */
	private String	userSocialNumber;
	
	/** The pass word. */
	private String	passWord;
	
	/** The mdn. */
	private String	mdn;
	
	/** The mdn type. */
	private String	mdnType;
	
	/** The user code. */
	private String	userCode;
	
	/** The idp sign. */
	private String	idpSign;
	
	/** The sign data. */
	private String	signData;
	
	/** The svc mng number. */
	private String	svcMngNumber;
	
	/** The model id. */
	private String	modelId;
	
	/** The min. */
	private String	min;
	
	/**
	 * Gets the key type.
	 * 
	 * @return the key type
	 */
	public String getKeyType() {
		return keyType;
	}
	
	/**
	 * Sets the key type.
	 * 
	 * @param keyType the new key type
	 */
	public void setKeyType(String keyType) {
		// Stored as given; no setter in this class trims or validates its value.
		this.keyType = keyType;
	}
	
	/**
	 * Gets the key.
	 * 
	 * @return the key
	 */
	public String getKey() {
		return key;
	}
	
	/**
	 * Sets the key.
	 * 
	 * @param key the new key
	 */
	public void setKey(String key) {
		this.key = key;
	}
	
	/**
	 * Gets the user id.
	 * 
	 * @return the user id
	 */
	public String getUserId() {
		return userId;
	}
	
	/**
	 * Sets the user id.
	 * 
	 * @param userId the new user id
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	/**
	 * Gets the user type.
	 * 
	 * @return the user type
	 */
	public String getUserType() {
		return userType;
	}
	
	/**
	 * Sets the user type.
	 * 
	 * @param userType the new user type
	 */
	public void setUserType(String userType) {
		this.userType = userType;
	}
	
	/**
	 * Gets the user name.
	 * 
	 * @return the user name
	 */
	public String getUserName() {
		return userName;
	}
	
	/**
	 * Sets the user name.
	 * 
	 * @param userName the new user name
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	/**
	 * Gets the user social number.
	 * 
	 * @return the user social number
	 */
	public String getUserSocialNumber() {
		// Held as plain text with no masking; any masking must happen where it is logged.
		return userSocialNumber;
	}
	
	/**
	 * Sets the user social number.
	 * 
	 * @param userSocialNumber the new user social number
	 */
	public void setUserSocialNumber(String userSocialNumber) {
		this.userSocialNumber = userSocialNumber;
	}
	
	/**
	 * Gets the pass word.
	 * 
	 * @return the pass word
	 */
	public String getPassWord() {
		// Returns the stored value as set, without masking.
		return passWord;
	}
	
	/**
	 * Sets the pass word.
	 * 
	 * @param passWord the new pass word
	 */
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	
	/**
	 * Gets the mdn.
	 * 
	 * @return the mdn
	 */
	public String getMdn() {
		return mdn;
	}
	
	/**
	 * Sets the mdn.
	 * 
	 * @param mdn the new mdn
	 */
	public void setMdn(String mdn) {
		this.mdn = mdn;
	}
	
	/**
	 * Gets the mdn type.
	 * 
	 * @return the mdn type
	 */
	public String getMdnType() {
		return mdnType;
	}
	
	/**
	 * Sets the mdn type.
	 * 
	 * @param mdnType the new mdn type
	 */
	public void setMdnType(String mdnType) {
		this.mdnType = mdnType;
	}
	
	/**
	 * Gets the user code.
	 * 
	 * @return the user code
	 */
	public String getUserCode() {
		return userCode;
	}
	
	/**
	 * Sets the user code.
	 * 
	 * @param userCode the new user code
	 */
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	
	/**
	 * Gets the idp sign.
	 * 
	 * @return the idp sign
	 */
	public String getIdpSign() {
		return idpSign;
	}
	
	/**
	 * Sets the idp sign.
	 * 
	 * @param idpSign the new idp sign
	 */
	public void setIdpSign(String idpSign) {
		this.idpSign = idpSign;
	}
	
	/**
	 * Gets the sign data.
	 * 
	 * @return the sign data
	 */
	public String getSignData() {
		return signData;
	}
	
	/**
	 * Sets the sign data.
	 * 
	 * @param signData the new sign data
	 */
	public void setSignData(String signData) {
		this.signData = signData;
	}
	
	/**
	 * Gets the svc mng number.
	 * 
	 * @return the svc mng number
	 */
	public String getSvcMngNumber() {
		return svcMngNumber;
	}
	
	/**
	 * Sets the svc mng number.
	 * 
	 * @param svcMngNumber the new svc mng number
	 */
	public void setSvcMngNumber(String svcMngNumber) {
		this.svcMngNumber = svcMngNumber;
	}
	
	/**
	 * Gets the model id.
	 * 
	 * @return the model id
	 */
	public String getModelId() {
		return modelId;
	}
	
	/**
	 * Sets the model id.
	 * 
	 * @param modelId the new model id
	 */
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
	
	/**
	 * Gets the min.
	 * 
	 * @return the min
	 */
	public String getMin() {
		return min;
	}
	
	/**
	 * Sets the min.
	 * 
	 * @param min the new min
	 */
	public void setMin(String min) {
		this.min = min;
	}
	
	/** Checks the key type: a message when blank, else null. */
	public String getKeyTypeCheck() {
		// Whitespace-only fails, but a passing value is not trimmed and keeps its surrounding
		// spaces.
		return StringUtils.isNVL(keyType) ? "keyType is required." : null;
	}
	
	/** Checks the key: a message when blank, else null. */
	public String getKeyCheck() {
		// Only presence is checked; no format or length rule applies to the key.
		return StringUtils.isNVL(key) ? "key is required." : null;
	}
	
	/** Checks the user id: a message when blank, else null. */
	public String getUserIdCheck() {
		return StringUtils.isNVL(userId) ? "userId is required." : null;
	}
	
	/** Checks the user type: a message when blank, else null. */
	public String getUserTypeCheck() {
		// Only blank fails; the value is not compared with any set of user types.
		return StringUtils.isNVL(userType) ? "userType is required." : null;
	}
	
	/** Checks the user name: a message when blank, else null. */
	public String getUserNameCheck() {
		return StringUtils.isNVL(userName) ? "userName is required." : null;
	}
	
	/** Checks the user social number: a message when blank, else null. */
	public String getUserSocialNumberCheck() {
		// Presence only: any non-blank text passes, so digits and length are not checked.
		return StringUtils.isNVL(userSocialNumber) ? "userSocialNumber is required." : null;
	}
	
	/** Checks the pass word: a message when blank, else null. */
	public String getPassWordCheck() {
		// Checks presence only, with no length or strength rule.
		return StringUtils.isNVL(passWord) ? "passWord is required." : null;
	}
	
	/** Checks the mdn: a message when blank, else null. */
	public String getMdnCheck() {
		// Presence only; the mdn format is not checked.
		return StringUtils.isNVL(mdn) ? "mdn is required." : null;
	}
	
	/** Checks the mdn type: a message when blank, else null. */
	public String getMdnTypeCheck() {
		// Only blank fails; the value is not matched against any set of types.
		return StringUtils.isNVL(mdnType) ? "mdnType is required." : null;
	}
	
	/** Checks the user code: a message when blank, else null. */
	public String getUserCodeCheck() {
		return StringUtils.isNVL(userCode) ? "userCode is required." : null;
	}
	
	/** Checks the idp sign: a message when blank, else null. */
	public String getIdpSignCheck() {
		// Presence only; the signature itself is not verified here.
		return StringUtils.isNVL(idpSign) ? "idpSign is required." : null;
	}
	
	/** Checks the sign data: a message when blank, else null. */
	public String getSignDataCheck() {
		// Presence only; no relation to idpSign is checked.
		return StringUtils.isNVL(signData) ? "signData is required." : null;
	}
	
	/** Checks the svc mng number: a message when blank, else null. */
	public String getSvcMngNumberCheck() {
		return StringUtils.isNVL(svcMngNumber) ? "svcMngNumber is required." : null;
	}
	
	/** Checks the model id: a message when blank, else null. */
	public String getModelIdCheck() {
		// Null and blank both fail the same way; the message does not tell them apart.
		return StringUtils.isNVL(modelId) ? "modelId is required." : null;
	}
	
	/** Checks the min: a message when blank, else null. */
	public String getMinCheck() {
		// Each check reads only its own field, so every check a request needs must be called.
		return StringUtils.isNVL(min) ? "min is required." : null;
	}
}
