// Stand-in for the host platform's ListView: a list with the primary keys of its selected rows.
package kd.bos.mvc.list;

import java.util.Arrays;
import java.util.HashMap;

import kd.bos.entity.datamodel.FormDataModel;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.mvc.FormView;

public class ListView extends FormView {
	private final ListSelectedRowCollection selectedRows = new ListSelectedRowCollection();

	public ListView(String pageId, Object... selectedPkValues) {
		super(pageId, new FormDataModel(new HashMap<>(), null));
		selectedRows.addAll(Arrays.asList(selectedPkValues));
	}

	public ListSelectedRowCollection getSelectedRows() {
		return selectedRows;
	}
}
