/*
 * Checked exception that carries only a message naming the failed request.
 */
package luki.base;

/**
 * Thrown by Protocol.getJsonData when a request fails.
 */
public class AppException extends Exception {
	public AppException(String message) {
		super(message);
	}
}
