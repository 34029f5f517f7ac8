// Stand-in for the host platform's operation parameter form plug-in base, holding the host's two calls.
package kd.bos.metadata.entity.operation;

import java.util.EventObject;

import kd.bos.form.plugin.AbstractFormPlugin;

public class CustOpParameterPlugin extends AbstractFormPlugin {
	public boolean check(StringBuilder msgBuilder) {
		return true;
	}

	protected void showParameter(CustOperationParameter v) {
	}

	protected void returnParameter(CustOperationParameter v) {
	}

	/** The host opens the form: new data, then the parameter is shown. */
	public void open(CustOperationParameter v) {
		afterCreateNewData(new EventObject(this));
		showParameter(v);
	}

	/** The host's OK: the parameter is returned when the check passes, else its message is shown. */
	public boolean ok(CustOperationParameter v) {
		StringBuilder msgBuilder = new StringBuilder();
		if (!check(msgBuilder)) {
			getView().showTipNotification(msgBuilder.toString());
			return false;
		}
		returnParameter(v);
		return true;
	}
}
