// Stand-in for the host platform's ComboEdit: a drop-down control, keeping its items for the host to show.
package kd.bos.form.field;

import java.util.ArrayList;
import java.util.List;

public class ComboEdit {
	private List<ComboItem> comboItems = new ArrayList<>();

	public void setComboItems(List<ComboItem> comboItems) {
		this.comboItems = comboItems;
	}

	public List<ComboItem> getComboItems() {
		return comboItems;
	}
}
