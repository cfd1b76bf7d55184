/*
 * Holds the server base. Each URL builder appends a path name right after it, so the value must
 * end with a slash.
 */
package tsou.lib.config;

public class NetworkConstant {
	// The server's address; by default the stub server of stubs/ on this machine.
	public static String SERVER = "http://127.0.0.1:8089/";

	public static String sPortServe() {
		return SERVER;
	}
}
