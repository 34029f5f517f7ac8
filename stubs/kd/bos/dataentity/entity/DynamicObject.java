// Stand-in for the host platform's DynamicObject: a record's field values and primary key.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicObject {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Object pkValue;

	public DynamicObject(Object pkValue) {
		this.pkValue = pkValue;
	}

	public Object get(String field) {
		return values.get(field);
	}

	public void set(String field, Object value) {
		values.put(field, value);
	}

	public String getString(String field) {
		Object value = values.get(field);
		return value == null ? null : value.toString();
	}

	public Object getPkValue() {
		return pkValue;
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
