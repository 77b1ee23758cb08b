/*
 * Stands in for the jkcrud library: the widgets of the edit and add forms.
 */
package jkcrud.components.updatables;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.swing.JTextArea;

import jkcrud.db.Choice;
import jkcrud.enums.Option;
import jkcrud.main.crud.Crud;

public class UpdatableComponentFactory {

	/** The bounds of a year select given none: the years a MariaDB YEAR column holds. */
	public static final int YEAR_MIN = 1901;
	public static final int YEAR_MAX = 2155;

	private UpdatableComponentFactory() {}

	public static Input getInput(Crud crud, String column, String title, EnumSet<Option> options) {
		return new Input(column, title, options);
	}

	public static UpdatableComponent getTextArea(Crud crud, String column, String title, EnumSet<Option> options) {
		return new Input(column, title, options, new JTextArea(4, 30));
	}

	/**
	 * Chooses a key of the table, shown by its value.
	 */
	public static UpdatableComponent getDbSelect(Crud crud, String column, String title, EnumSet<Option> options, String table, String key, String value) {
		return new Select(column, title, options, config -> config.choices(table, key, value));
	}

	public static UpdatableComponent getYearSelect(Crud crud, String column, String title, EnumSet<Option> options) {
		return getYearSelect(crud, column, title, options, YEAR_MIN, YEAR_MAX);
	}

	public static UpdatableComponent getYearSelect(Crud crud, String column, String title, EnumSet<Option> options, int from, int to) {
		List<Choice> years = new ArrayList<>();
		for (int year = from; year <= to; year++) {
			years.add(new Choice(year, String.valueOf(year)));
		}
		return new Select(column, title, options, config -> years);
	}

	public static UpdatableComponent getDateSelect(Crud crud, String column, String title, EnumSet<Option> options, int yearFrom, int yearTo) {
		return new DateSelect(column, title, options, yearFrom, yearTo);
	}
}
