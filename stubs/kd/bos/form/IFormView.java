// Stand-in for the host platform's IFormView.
package kd.bos.form;

import kd.bos.entity.datamodel.FormDataModel;

public interface IFormView {
	String getPageId();

	FormDataModel getModel();

	void showTipNotification(String tip);

	void showForm(FormShowParameter parameter);

	/** The control of that key, or null where the form has none. */
	<T> T getControl(String key);

	FormShowParameter getFormShowParameter();
}
