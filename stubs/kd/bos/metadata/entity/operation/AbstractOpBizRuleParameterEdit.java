// Stand-in for the host platform's base of the operation business rule parameter forms.
package kd.bos.metadata.entity.operation;

import kd.bos.form.plugin.AbstractFormPlugin;

public class AbstractOpBizRuleParameterEdit extends AbstractFormPlugin {
	private String entityNumber;

	/** The host hands in the entity whose operation is edited. */
	public void setEntityNumber(String entityNumber) {
		this.entityNumber = entityNumber;
	}

	public String getEntityNumber() {
		return entityNumber;
	}

	public <T> T getControl(String key) {
		return getView().getControl(key);
	}
}
