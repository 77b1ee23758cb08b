/*
 * Stands in for the jkcrud library: the columns shown from the table tt or from a joined alias.
 */
package jkcrud.components.database;

import java.util.EnumSet;

import jkcrud.components.Component;
import jkcrud.enums.Option;
import jkcrud.main.crud.Crud;

public class DatabaseComponentFactory {

	private DatabaseComponentFactory() {}

	public static Component getText(Crud crud, String column, String title, EnumSet<Option> options) {
		return new Component(column, title, options, null);
	}

	/**
	 * The column of the joined alias, shown under the given name.
	 */
	public static Component getText(Crud crud, String column, String title, EnumSet<Option> options, String alias, String name) {
		return new Component(name, title, options, null) {
			@Override
			public String select(String key) {
				return alias + "." + column + " AS " + name;
			}
		};
	}

	public static Component getDate(Crud crud, String column, String title, EnumSet<Option> options) {
		return getDate(crud, column, title, options, "yyyy-MM-dd");
	}

	public static Component getDate(Crud crud, String column, String title, EnumSet<Option> options, String pattern) {
		return new Component(column, title, options, pattern);
	}

	public static Component getDateTime(Crud crud, String column, String title, EnumSet<Option> options, String pattern) {
		return new Component(column, title, options, pattern);
	}
}
