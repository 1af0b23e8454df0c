/*
 * Immutable title and value string pair forming one table row.
 */
package de.evlavan.setuptool.gui.table;

public class TableRow {

	public final String title;
	public final String value;

	public TableRow(String title, String value) {
		this.title = title;
		this.value = value;
	}
}
