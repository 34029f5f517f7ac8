// Stand-in for the host platform's form view: keeps the tips and the forms it was asked to show, for the host's part to print.
package kd.bos.mvc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.entity.datamodel.FormDataModel;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.field.ComboEdit;

public class FormView implements IFormView {
	private final String pageId;
	private final FormDataModel model;
	private final Map<String, Object> controls = new HashMap<>();
	private final FormShowParameter formShowParameter = new FormShowParameter();
	private final List<String> tips = new ArrayList<>();
	private final List<FormShowParameter> shownForms = new ArrayList<>();

	/** A form with its model and the keys of its combo controls. */
	public FormView(String pageId, FormDataModel model, String... combos) {
		this.pageId = pageId;
		this.model = model;
		for (String combo : combos) {
			controls.put(combo, new ComboEdit());
		}
	}

	@Override
	public String getPageId() {
		return pageId;
	}

	@Override
	public FormDataModel getModel() {
		return model;
	}

	@Override
	public void showTipNotification(String tip) {
		tips.add(tip);
	}

	@Override
	public void showForm(FormShowParameter parameter) {
		shownForms.add(parameter);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getControl(String key) {
		return (T) controls.get(key);
	}

	@Override
	public FormShowParameter getFormShowParameter() {
		return formShowParameter;
	}

	public List<String> getTips() {
		return tips;
	}

	public List<FormShowParameter> getShownForms() {
		return shownForms;
	}
}
