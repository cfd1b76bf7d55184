/*
 * Result holder whose type starts as FAILED, so a result nobody marks stays failed.
 */
package tsou.lib.bean;

import java.util.List;

public class AsyncResult<T> {
	public enum ResultType {
		SUCCESS, FAILED
	}

	public ResultType type = ResultType.FAILED;
	public List<T> list;
}
