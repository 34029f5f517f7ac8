// Stand-in for the host platform's OperateOption: an operation's variables.
package kd.bos.dataentity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OperateOption {
	private final Map<String, String> variables = new LinkedHashMap<>();

	public void setVariableValue(String key, String value) {
		variables.put(key, value);
	}

	public String getVariableValue(String key, String defaultValue) {
		return variables.getOrDefault(key, defaultValue);
	}

	public Map<String, String> getVariables() {
		return variables;
	}
}
