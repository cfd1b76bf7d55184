/*
 * ListView subclass whose stopLoadMore has an empty body, so calling it changes nothing in the
 * list; IXListViewListener declares only onLoadMore.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView of a paged list: the screen implements IXListViewListener for the next page and
 * calls stopLoadMore when a load ends.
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
