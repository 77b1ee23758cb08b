/*
 * Stands in for the jkcrud library: values worked out from other tables.
 */
package jkcrud.components.displayables;

import java.util.EnumSet;

import jkcrud.components.Component;
import jkcrud.enums.Option;
import jkcrud.main.crud.Crud;

public class DisplayableComponentFactory {

	private DisplayableComponentFactory() {}

	/**
	 * The number of rows of the table whose column holds this row's key.
	 */
	public static Component getCount(Crud crud, String name, String title, EnumSet<Option> options, String table, String column) {
		return new Component(name, title, options, null) {
			@Override
			public String select(String key) {
				return "(SELECT COUNT(*) FROM " + table + " WHERE " + column + " = tt." + key + ") AS " + name;
			}
		};
	}
}
