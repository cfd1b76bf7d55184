/*
 * Callback that receives one string result from an asynchronous load.
 */
package tsou.lib.util;

public interface CallBack {
	public void setData(String result);
}
