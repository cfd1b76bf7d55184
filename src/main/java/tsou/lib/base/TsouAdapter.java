/*
 * Base list adapter over an append-only item list; subclasses supply getView, and item ids are
 * positions.
 */
package tsou.lib.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each refresh appends one page of items, so getPageIndex is the page to request next.
 */
public abstract class TsouAdapter<T> extends BaseAdapter {
	protected List<T> mList = new ArrayList<T>();
	/**
	 * Starts at 1 and grows by one on every refresh, even when the page came back empty.
	 */
	private int mPageIndex = 1;

	public void refresh(List<T> list) {
		mList.addAll(list);
		mPageIndex++;
		notifyDataSetChanged();
	}

	public int getPageIndex() {
		return mPageIndex;
	}

	public int getCount() {
		return mList.size();
	}

	public T getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
}
