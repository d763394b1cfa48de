package tframe.common.exception;

/**
 * The Class TFrameIntegrationException.
 *
 * 연동 중 발생한 오류를 unchecked 예외로 전달한다.
 */
public class TFrameIntegrationException extends RuntimeException {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 2385714622019388127L;

	/**
	 * Instantiates a new t frame integration exception.
	 * 
	 * @param cause the cause
	 */
	public TFrameIntegrationException(Throwable cause) {
		// The message becomes the cause's toString when the cause is not null.
		super(cause);
	}

	/**
	 * Instantiates a new t frame integration exception.
	 * 
	 * @param message the message
	 */
	public TFrameIntegrationException(String message) {
		// No cause is attached.
		super(message);
	}
}
