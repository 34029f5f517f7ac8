// Stand-in for the host platform's data model of a form: its fields are declared with their defaults.
package kd.bos.entity.datamodel;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class FormDataModel {
	private final Map<String, Object> defaults;
	private final DynamicObject dataEntity;

	public FormDataModel(Map<String, Object> defaults, Object pkValue) {
		this.defaults = defaults;
		dataEntity = new DynamicObject(pkValue);
		defaults.forEach(dataEntity::set);
	}

	public Object getValue(String field) {
		return dataEntity.get(field);
	}

	/** Setting null sets the field's default. */
	public void setValue(String field, Object value) {
		dataEntity.set(field, value == null ? defaults.get(field) : value);
	}

	/** The field, or null where the form lacks it. */
	public Object getProperty(String field) {
		return defaults.containsKey(field) ? field : null;
	}

	public DynamicObject getDataEntity() {
		return dataEntity;
	}
}
