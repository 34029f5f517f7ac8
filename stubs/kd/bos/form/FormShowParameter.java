// Stand-in for the host platform's FormShowParameter: the form to open, its custom params and how it is shown.
package kd.bos.form;

import java.util.LinkedHashMap;
import java.util.Map;

public class FormShowParameter {
	private String formId;
	private final Map<String, Object> customParams = new LinkedHashMap<>();
	private final OpenStyle openStyle = new OpenStyle();

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public Map<String, Object> getCustomParams() {
		return customParams;
	}

	public void setCustomParam(String key, Object value) {
		customParams.put(key, value);
	}

	public OpenStyle getOpenStyle() {
		return openStyle;
	}

	/** Stand-in for the host platform's OpenStyle: how a form is shown. */
	public static class OpenStyle {
		private ShowType showType;

		public ShowType getShowType() {
			return showType;
		}

		public void setShowType(ShowType showType) {
			this.showType = showType;
		}
	}
}
