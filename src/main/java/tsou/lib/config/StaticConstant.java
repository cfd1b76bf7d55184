/*
 * Shared screen width in pixels, written by TsouProtocolActivity.onCreate and zero until a screen
 * is created.
 */
package tsou.lib.config;

public class StaticConstant {
	// 屏幕宽度(像素)
	public static int sWidth;
}
