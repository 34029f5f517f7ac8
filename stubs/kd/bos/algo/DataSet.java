// Stand-in for the host platform's DataSet: the rows of a query, read once.
package kd.bos.algo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSet implements AutoCloseable {
	private final List<Row> rows;
	private int next;

	public DataSet(List<Row> rows) {
		this.rows = rows;
	}

	public boolean hasNext() {
		return next < rows.size();
	}

	public Row next() {
		return rows.get(next++);
	}

	public GroupbyDataSet groupBy(String[] fields) {
		return new GroupbyDataSet(rows, fields);
	}

	@Override
	public void close() {
	}

	/** Stand-in for the host platform's GroupbyDataSet: one row for each distinct set of the fields' values. */
	public static class GroupbyDataSet {
		private final List<Row> rows;
		private final String[] fields;

		GroupbyDataSet(List<Row> rows, String[] fields) {
			this.rows = rows;
			this.fields = fields;
		}

		public DataSet finish() {
			Map<List<Object>, Row> groups = new LinkedHashMap<>();
			for (Row row : rows) {
				Map<String, Object> values = new LinkedHashMap<>();
				for (String field : fields) {
					values.put(field, row.getString(field));
				}
				groups.putIfAbsent(new ArrayList<>(values.values()), new Row(values));
			}
			return new DataSet(new ArrayList<>(groups.values()));
		}
	}
}
