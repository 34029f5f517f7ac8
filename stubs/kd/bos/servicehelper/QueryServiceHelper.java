// Stand-in for the host platform's data query: an in-memory store of entity name to rows, filled by the host's part.
// A row of an entity with entries stands once for each entry, the entry's fields under dotted names.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
	private static final Map<String, List<Map<String, Object>>> STORE = new HashMap<>();

	public static void setRows(String entityName, List<Map<String, Object>> rows) {
		STORE.put(entityName, rows);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters,
			String orderBy) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> row : STORE.getOrDefault(entityName, Collections.emptyList())) {
			if (Arrays.stream(filters).allMatch(filter -> filter.test(row))) {
				found.add(row);
			}
		}
		if (orderBy != null) {
			found.sort(Comparator.comparing(row -> (Comparable) row.get(orderBy)));
		}
		List<Row> rows = new ArrayList<>();
		for (Map<String, Object> row : found) {
			Map<String, Object> selected = new LinkedHashMap<>();
			for (String field : selectFields.split(",")) {
				selected.put(field.trim(), row.get(field.trim()));
			}
			rows.add(new Row(selected));
		}
		return new DataSet(rows);
	}
}
