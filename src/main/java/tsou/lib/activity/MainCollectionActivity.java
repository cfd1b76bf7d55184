package tsou.lib.activity;

import tsou.lib.base.TsouProtocolActivity;

/**
 * The collection of the larger app; no line here drives it, so it only shows its title
 * (ExtraTitle).
 */
public class MainCollectionActivity extends TsouProtocolActivity {
}
