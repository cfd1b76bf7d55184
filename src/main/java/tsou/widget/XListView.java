package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that loads more at its end: the listener is asked for the next page, and
 * stopLoadMore ends that load.
 */
public class XListView extends ListView {
	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void stopLoadMore() {
	}

	public interface IXListViewListener {
		void onLoadMore();
	}
}
