/*
 * Stands in for the jkcrud library: one condition of a screen's list, set through its widget.
 */
package jkcrud.filters;

import java.util.List;

import javax.swing.JComponent;

import jkcrud.db.Config;

public abstract class Filter {

	private final String title;
	private final JComponent widget;

	protected Filter(String title, JComponent widget) {
		this.title = title;
		this.widget = widget;
	}

	public String getTitle() {
		return title;
	}

	public JComponent getWidget() {
		return widget;
	}

	/**
	 * Fills the widget's choices before the screen shows it.
	 */
	public void reload(Config config) {
	}

	/**
	 * The condition, its values added to params; null when the widget holds nothing.
	 */
	public abstract String where(List<Object> params);
}
