// Stand-in for the host platform's BillView: the view of one bill.
package kd.bos.mvc.bill;

import kd.bos.entity.datamodel.FormDataModel;
import kd.bos.mvc.FormView;

public class BillView extends FormView {
	public BillView(String pageId, FormDataModel model) {
		super(pageId, model);
	}
}
