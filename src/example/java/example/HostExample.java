// The program's start: does the host platform's part for the four plug-ins (fills the stand-in's data, makes the
// forms, calls the plug-ins in the host's order) and prints what a user would see.
package example;

import java.util.Arrays;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntryType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.SubEntryType;
import kd.bos.entity.datamodel.FormDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.ext.scm.operation.RejectParameter;
import kd.bos.ext.scm.operation.RejectReasonOperation;
import kd.bos.ext.scm.plugin.BusinessTrackingParamPlugin;
import kd.bos.ext.scm.plugin.RejectReasonCusPlugin;
import kd.bos.ext.scm.plugin.ScDataHandleVerifyPlugin;
import kd.bos.form.FormShowParameter;
import kd.bos.form.field.ComboEdit;
import kd.bos.form.field.ComboItem;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.operation.CustOpParameterPlugin;
import kd.bos.metadata.entity.operation.CustOperationParameter;
import kd.bos.mvc.FormView;
import kd.bos.mvc.bill.BillView;
import kd.bos.mvc.list.ListView;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * The static helpers below are also imported by the plug-in tests, so changing a helper's fields,
 * defaults or fixed keys changes what those tests expect as well as what this program prints.
 */
public class HostExample {
	public static void main(String[] args) {
		System.out.println("== 1. Reject-reason settings");
		CustOperationParameter reasons = new CustOperationParameter();
		RejectReasonCusPlugin reasonPlugin = new RejectReasonCusPlugin();
		// The parameter is still empty here, so the form opens with the four defaults of false.
		FormView view = open(reasonPlugin, rejectReasonForm(), reasons);
		System.out.println("opened blank: " + view.getModel().getDataEntity());
		view.getModel().setValue(RejectParameter.REASON_MUST_INPUT, true);
		// Must-input is ticked while visible is not, so ok refuses and the reason lands in the
		// view's tips.
		System.out.println("must input without visible, OK: " + reasonPlugin.ok(reasons) + ", tip: " + view.getTips());
		view.getModel().setValue(RejectParameter.REASON_VISIBLE, true);
		System.out.println("with visible too, OK: " + reasonPlugin.ok(reasons) + ", saved: " + reasons.getParameter());
		// A new plug-in on a fresh form shows the values again only if ok wrote them into the
		// parameter, so this checks the round trip.
		view = open(new RejectReasonCusPlugin(), rejectReasonForm(), reasons);
		System.out.println("reopened: " + view.getModel().getDataEntity());

		System.out.println("== 2. Rejecting with a reason dialog");
		// The three cases are a bill with key 100001, a list with one selected row and a list with
		// two, which the operation refuses.
		FormView[] views = { new BillView("billpage", model(null, 100001L)), new ListView("listpage", 100002L),
				new ListView("listpage", 100002L, 100003L) };
		String[] cases = { "bill, record 100001", "list, one row selected", "list, two rows selected" };
		for (int i = 0; i < views.length; i++) {
			// The metadata is rebuilt from the saved JSON on every pass. Only the one-row list
			// case passes an original key, so only its dialog should carry submitreject as its
			// operation key.
			OperationResult result = reject(rejectMeta(reasons.getParameter()), views[i], i == 1 ? "submitreject" : null);
			System.out.println(cases[i] + ": success " + result.isSuccess() + ", message shown "
					+ result.isShowMessage() + ", tips " + views[i].getTips());
			for (FormShowParameter form : views[i].getShownForms()) {
				System.out.println("  opened " + form.getFormId() + " (" + form.getOpenStyle().getShowType() + ") "
						+ form.getCustomParams());
			}
		}

		System.out.println("== 3. Data-handle and verify parameters");
		// The rows must be in place before the form is made, because the helper raises
		// afterCreateNewData there and that event fills the drop-downs.
		fillScenesAndHandlers();
		ScDataHandleVerifyPlugin handlePlugin = new ScDataHandleVerifyPlugin();
		String[] combos = { "executescene", "checkscene", "scdatahandlekey", "verifyhandlekey" };
		printItems(view = dataHandleVerifyForm(handlePlugin, "pur_order", combos), combos);
		// The execute scene is set but the check scene is still blank, so checkParameter fails and
		// its tip names the check scene.
		view.getModel().setValue("executescene", "1");
		System.out.println("check scene blank, checkParameter: " + handlePlugin.checkParameter() + ", tip: "
				+ view.getTips());
		view.getModel().setValue("checkscene", "3");
		view.getModel().setValue("scdatahandlekey", "11");
		System.out.println("both scenes set, checkParameter: " + handlePlugin.checkParameter() + ", parameter: "
				+ handlePlugin.getParameter());

		System.out.println("== 4. Business tracking parameters");
		// The registrations must come before open, since the lists are filled while the form
		// opens.
		fillTracking();
		CustOperationParameter tracking = new CustOperationParameter();
		BusinessTrackingParamPlugin trackingPlugin = new BusinessTrackingParamPlugin();
		view = open(trackingPlugin, businessTrackingForm(true), tracking);
		printItems(view, "executeconfig", "entrynumber");
		view.getModel().setValue("showformid", "pur_order");
		System.out.println("executeconfig blank, OK: " + trackingPlugin.ok(tracking) + ", tip: " + view.getTips());
		view.getModel().setValue("executeconfig", "1");
		view.getModel().setValue("entrynumber", "billentry");
		System.out.println("required fields set, OK: " + trackingPlugin.ok(tracking) + ", saved: "
				+ tracking.getParameter());
		view = open(new BusinessTrackingParamPlugin(), businessTrackingForm(true), tracking);
		System.out.println("reopened: " + view.getModel().getDataEntity());
	}

	/**
	 * Every named field starts with the same default, and the LinkedHashMap keeps the fields in
	 * the order given, which is the order the data entity prints them. For example, model(false,
	 * null, "a", "b") gives {a=false, b=false} with no primary key.
	 */
	public static FormDataModel model(Object defaultValue, Object pkValue, String... fields) {
		Map<String, Object> defaults = new LinkedHashMap<>();
		for (String field : fields) {
			defaults.put(field, defaultValue);
		}
		return new FormDataModel(defaults, pkValue);
	}

	/**
	 * The arguments alternate key and value. A later duplicate key replaces an earlier one, an odd
	 * count throws ArrayIndexOutOfBoundsException at i + 1, and a key that is not a String throws
	 * ClassCastException. HashMap keeps no order, so only the contents matter when two rows are
	 * compared.
	 */
	public static Map<String, Object> row(Object... fieldsAndValues) {
		Map<String, Object> row = new HashMap<>();
		for (int i = 0; i < fieldsAndValues.length; i += 2) {
			row.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
		}
		return row;
	}

	/**
	 * If the form has no control for the key, getControl returns null and this call throws
	 * NullPointerException.
	 */
	public static List<ComboItem> items(FormView view, String combo) {
		return view.<ComboEdit> getControl(combo).getComboItems();
	}

	static void printItems(FormView view, String... combos) {
		for (String combo : combos) {
			System.out.println(combo + ": " + items(view, combo));
		}
	}

	/**
	 * The view is attached before open runs, so whatever open reads or writes through the
	 * plug-in's view is this form. The same view is returned so the caller can inspect it.
	 */
	public static FormView open(CustOpParameterPlugin plugin, FormView view, CustOperationParameter parameter) {
		plugin.setView(view);
		plugin.open(parameter);
		return view;
	}

	/**
	 * The four fields are named by the RejectParameter keys and all default to false. The form has
	 * no primary key.
	 */
	public static FormView rejectReasonForm() {
		return new FormView("rejectreason", model(false, null, RejectParameter.REASON_VISIBLE,
				RejectParameter.REASON_MUST_INPUT, RejectParameter.REASON_ATT_VISIBLE,
				RejectParameter.REASON_ATT_MUST_INPUT));
	}

	/** Operation metadata whose "parameter" map holds the saved settings under "parameter". */
	public static Map<String, Object> rejectMeta(String saved) {
		// For example, rejectMeta("{...}") gives {parameter={parameter="{...}"}}. A null argument
		// keeps the inner key but with a null value, and the test treats that the same as a
		// parameter with no key.
		return row("parameter", row("parameter", saved));
	}

	/**
	 * The context is set before initialize, and the option variable before invokeOperation. With a
	 * null original key the variable stays unset, and the tests expect the dialog's operation key
	 * to be the fixed reject.
	 */
	public static OperationResult reject(Map<String, Object> opMeta, FormView view, String oriOperationKey) {
		RejectReasonOperation operation = new RejectReasonOperation();
		operation.setContext(view, "pur_order", "reject");
		operation.initialize(opMeta);
		if (oriOperationKey != null) {
			operation.getOption().setVariableValue("oriOperationKey", oriOperationKey);
		}
		return operation.invokeOperation();
	}

	/** Scenes and handlers of two entities, one handler disabled, stored out of id order. */
	public static void fillScenesAndHandlers() {
		// The test expects each list sorted by id (S01, S02, S03) whatever the stored order. It
		// also expects the execute scene to offer only pur_order's scenes while the check scene
		// offers all three.
		QueryServiceHelper.setRows("pbd_scenedefine", Arrays.asList(
				row("id", 3L, "number", "S03", "name", "销售出库", "entity", "sal_order"),
				row("id", 1L, "number", "S01", "name", "采购入库", "entity", "pur_order"),
				row("id", 2L, "number", "S02", "name", "采购退货", "entity", "pur_order")));
		// H02 is disabled. The test expects scdatahandlekey to list only H01, and verifyhandlekey
		// to list H01 and sal_order's H03, so disabled handlers are left out of both lists.
		QueryServiceHelper.setRows("pbd_scdatahandle", Arrays.asList(
				row("id", 12L, "number", "H02", "name", "停用处理", "entity", "pur_order", "enable", "0"),
				row("id", 11L, "number", "H01", "name", "回写数量", "entity", "pur_order", "enable", "1"),
				row("id", 13L, "number", "H03", "name", "回写金额", "entity", "sal_order", "enable", "1")));
	}

	public static FormView dataHandleVerifyForm(ScDataHandleVerifyPlugin plugin, String entityNumber,
			String... combos) {
		// The combo keys become model fields with a null default and are also handed to the view,
		// where the items helper reads them as drop-down controls.
		FormView view = new FormView("datahandle", model(null, null, combos), combos);
		plugin.setView(view);
		// The entity number is set before the event, because the lists are filtered by it while
		// the event fills them.
		plugin.setEntityNumber(entityNumber);
		plugin.afterCreateNewData(new EventObject(plugin));
		return view;
	}

	/**
	 * pur_order (two entries and a sub-entry), a form that extends it, and the tracking configurations: an enabled
	 * one with two pur_order entries, a disabled one, and one of another source entity.
	 */
	public static void fillTracking() {
		// The form's MetaContext names po01ext. getMasterId("po01ext") gives po01, and
		// getEntityNumberById("po01") gives pur_order, which is the entity whose entries get
		// listed.
		MetadataDao.register("po01", "pur_order", null);
		MetadataDao.register("po01ext", "pur_order_ext", "po01");
		// The main entity also sits in its own getAllEntities map. The test expects only billentry
		// and payentry, so both the main entity and the sub-entry are left out.
		EntityMetadataCache.register(new MainEntityType("pur_order", "采购订单", new EntryType("billentry", "物料明细"),
				new EntryType("payentry", "付款计划"), new SubEntryType("subentry", "交货明细")));
		String source = "entryentity.sourceentity.id";
		// The same map is stored twice, and the test expects ET01 to appear only once in the list.
		Map<String, Object> entry = row("id", 1L, "number", "ET01", "name", "订单执行", "enable", "1", source, "pur_order");
		QueryServiceHelper.setRows("pbd_executetracking", Arrays.asList(entry, entry,
				row("id", 2L, "number", "ET02", "name", "停用配置", "enable", "0", source, "pur_order"),
				row("id", 3L, "number", "ET03", "name", "销售执行", "enable", "1", source, "sal_order")));
	}

	/** The business tracking form, with the metadata context of the form that extends pur_order, or none. */
	public static FormView businessTrackingForm(boolean withMetaContext) {
		// All three keys are fields, but only the first two are passed to the view as drop-downs;
		// showformid is a plain field.
		FormView view = new FormView("tracking", model(null, null, "executeconfig", "entrynumber", "showformid"),
				"executeconfig", "entrynumber");
		if (withMetaContext) {
			// The Id and Key names match what EntityMetadataUtil reads from the first item.
			// MetaContext holds a list of such item lists.
			List<Map<String, Object>> items = Collections.singletonList(row("Id", "po01ext", "Key", "pur_order_ext"));
			view.getFormShowParameter().setCustomParam("MetaContext", Collections.singletonList(items));
		}
		return view;
	}
}
