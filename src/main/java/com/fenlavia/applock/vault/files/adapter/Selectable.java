/*
 * Checked flag shared by the items the adapters can select.
 */
package com.fenlavia.applock.vault.files.adapter;

public interface Selectable {
	public void setChecked(boolean checked);

	public boolean isChecked();
}
