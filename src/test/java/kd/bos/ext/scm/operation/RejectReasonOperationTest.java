/*
 * Runs RejectReasonOperation through HostExample.reject against bill and list views and checks the
 * result flags, the view's tips and the single form shown. A bill opens the modal
 * pbd_operateconfirm dialog carrying the saved settings and the record's key. A list rejects one
 * selected row and refuses two. A missing parameter passes no setting on to the dialog.
 */
package kd.bos.ext.scm.operation;

import static example.HostExample.model;
import static example.HostExample.reject;
import static example.HostExample.rejectMeta;
import static example.HostExample.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.mvc.FormView;
import kd.bos.mvc.bill.BillView;
import kd.bos.mvc.list.ListView;

class RejectReasonOperationTest {
	/**
	 * reasonattvisible is null, and the expected dialog params leave it out while keeping
	 * reasonmustinput=false. So only null settings are dropped, not false ones.
	 */
	private static final String SAVED = "{\"reasonvisible\":true,\"reasonmustinput\":false,\"reasonattvisible\":null}";

	/**
	 * This asserts that exactly one form was shown, so a second showForm call fails every test
	 * that uses it.
	 */
	private static FormShowParameter dialog(FormView view) {
		assertEquals(1, view.getShownForms().size());
		return view.getShownForms().get(0);
	}

	@Test
	void rejectingABillOpensTheReasonDialogWithTheSetSettings() {
		FormView bill = new BillView("billpage", model(null, 7L));
		OperationResult result = reject(rejectMeta(SAVED), bill, null);
		assertTrue(result.isSuccess());
		assertFalse(result.isShowMessage());
		assertEquals("pbd_operateconfirm", dialog(bill).getFormId());
		assertEquals(ShowType.Modal, dialog(bill).getOpenStyle().getShowType());
		// row builds a HashMap, and map equality ignores order, so only the keys and values of the
		// custom params are checked.
		assertEquals(row("reasonvisible", true, "reasonmustinput", false, "entity", "pur_order", "pageId", "billpage",
				"successPkId", 7L, "operateOperation", "{\"isOnlyValidator\":\"true\"}", "operateKey", "reject"),
				dialog(bill).getCustomParams());
	}

	@Test
	void aListRejectsOneRowOnlyUnderTheOriginalKey() {
		FormView list = new ListView("listpage", 8L);
		assertTrue(reject(rejectMeta(SAVED), list, "submitreject").isSuccess());
		assertEquals(8L, dialog(list).getCustomParams().get("successPkId"));
		assertEquals("submitreject", dialog(list).getCustomParams().get("operateKey"));

		FormView batch = new ListView("listpage", 8L, 9L);
		// The refusal leaves both a failed result and one tip, and it opens no dialog.
		assertFalse(reject(rejectMeta(SAVED), batch, null).isSuccess());
		assertEquals(Collections.singletonList("打回不支持批量操作，请选择单条记录打回。"), batch.getTips());
		assertTrue(batch.getShownForms().isEmpty());
	}

	@Test
	void withoutAParameterNoSettingReachesTheDialog() {
		// The two shapes covered are metadata without a parameter key and metadata whose parameter
		// is null.
		for (Map<String, Object> opMeta : new Map[] { row("parameter", row()), rejectMeta(null) }) {
			FormView bill = new BillView("billpage", model(null, 7L));
			assertTrue(reject(opMeta, bill, null).isSuccess());
			assertFalse(dialog(bill).getCustomParams().containsKey("reasonvisible"));
		}
	}
}
