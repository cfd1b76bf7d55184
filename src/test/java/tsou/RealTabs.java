/*
 * Holds shadow classes that a test lists in its @Config: the tab classes get only the plain
 * ShadowActivity or ShadowViewGroup behaviour, so TabActivity, ActivityGroup and TabHost run their
 * framework code and a tab really launches its activity. NoSdkSandbox answers one SDK sandbox
 * check so that activity launches get past it.
 */
package tsou;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/** Shadows that hand the tab work back to the framework, so that tabs start their activities. */
public class RealTabs {
	@Implements(TabActivity.class) public static class RealTabActivity extends ShadowActivity {}
	@Implements(ActivityGroup.class) public static class RealActivityGroup extends ShadowActivity {}
	@Implements(TabHost.class) public static class RealTabHost extends ShadowViewGroup {}
	@Implements(TabHost.TabSpec.class) public static class RealTabSpec {}

	/** SDK 35's ActivityThread.performLaunchActivity asks this, which Robolectric's package manager can't answer. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// false makes every intent an ordinary activity launch.
			return false;
		}
	}
}
