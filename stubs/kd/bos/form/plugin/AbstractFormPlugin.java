// Stand-in for the host platform's form plug-in base: the view it is attached to and its model.
package kd.bos.form.plugin;

import java.util.EventObject;

import kd.bos.entity.datamodel.FormDataModel;
import kd.bos.form.IFormView;

public class AbstractFormPlugin {
	private IFormView view;

	public void setView(IFormView view) {
		this.view = view;
	}

	public IFormView getView() {
		return view;
	}

	public FormDataModel getModel() {
		return view.getModel();
	}

	public void afterCreateNewData(EventObject event) {
	}
}
