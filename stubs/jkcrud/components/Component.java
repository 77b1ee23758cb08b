/*
 * Stands in for the jkcrud library: a column that a screen shows in its list (VIEW) or detail
 * (DETAIL), under a title, formatted by a date pattern where one is given.
 */
package jkcrud.components;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;

import jkcrud.enums.Option;

public class Component {

	protected final String name;
	protected final String title;
	protected final EnumSet<Option> options;
	private final String pattern;

	public Component(String name, String title, EnumSet<Option> options, String pattern) {
		this.name = name;
		this.title = title;
		this.options = options;
		this.pattern = pattern;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public EnumSet<Option> getOptions() {
		return options;
	}

	public boolean has(Option option) {
		return options.contains(option);
	}

	/**
	 * What this component adds to the SELECT list beside tt.*, given the key of the table tt;
	 * null for a column of tt itself.
	 */
	public String select(String key) {
		return null;
	}

	public String format(Object value) {
		if (value instanceof Date && pattern != null) {
			return new SimpleDateFormat(pattern).format(value);
		}
		return value == null ? "" : value.toString();
	}
}
