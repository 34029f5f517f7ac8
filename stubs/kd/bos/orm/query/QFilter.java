// Stand-in for the host platform's QFilter: a condition on one field ("=", "in", is not null), and-ed with others.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class QFilter {
	private final String property;
	private final String cp;
	private final Object value;
	private final List<QFilter> ands = new ArrayList<>();

	public QFilter(String property, String cp, Object value) {
		this.property = property;
		this.cp = cp;
		this.value = value;
	}

	public static QFilter isNotNull(String property) {
		return new QFilter(property, "is not null", null);
	}

	/** Adds the condition to this filter and returns this filter. */
	public QFilter and(QFilter filter) {
		ands.add(filter);
		return this;
	}

	/** Whether the row meets this filter and those and-ed to it. */
	public boolean test(Map<String, Object> row) {
		Object actual = row.get(property);
		boolean ok;
		if ("=".equals(cp)) {
			ok = value.equals(actual);
		} else if ("in".equals(cp)) {
			ok = ((Collection<?>) value).contains(actual);
		} else {
			ok = actual != null;
		}
		for (QFilter filter : ands) {
			ok = ok && filter.test(row);
		}
		return ok;
	}
}
