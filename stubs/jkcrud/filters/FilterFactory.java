/*
 * Stands in for the jkcrud library: the filters of a screen's list.
 */
package jkcrud.filters;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jkcrud.db.Choice;
import jkcrud.db.Config;
import jkcrud.main.crud.Crud;

public class FilterFactory {

	private FilterFactory() {}

	/**
	 * Rows where any of the columns holds the text.
	 */
	public static Filter getSearchFilter(Crud crud, String name, String title, String[] columns) {
		JTextField field = new JTextField(10);
		field.setName(name);
		return new Filter(title, field) {
			@Override
			public String where(List<Object> params) {
				String text = field.getText().trim();
				if (text.isEmpty()) {
					return null;
				}
				for (String column : columns) {
					params.add("%" + text + "%");
				}
				return Stream.of(columns).map(column -> column + " LIKE ?").collect(Collectors.joining(" OR ", "(", ")"));
			}
		};
	}

	/**
	 * Rows whose column holds the chosen key of the table; the blank choice takes all.
	 */
	public static Filter getSelectFilter(Crud crud, String name, String title, String column, String table, String key, String value) {
		JComboBox<Choice> box = new JComboBox<>();
		box.setName(name);
		return new Filter(title, box) {
			@Override
			public void reload(Config config) {
				box.removeAllItems();
				box.addItem(new Choice(null, ""));
				config.choices(table, key, value).forEach(box::addItem);
			}

			@Override
			public String where(List<Object> params) {
				Choice choice = (Choice) box.getSelectedItem();
				if (choice == null || choice.key() == null) {
					return null;
				}
				params.add(choice.key());
				return column + " = ?";
			}
		};
	}

	/**
	 * Rows whose column stands to the value as the chosen operator says.
	 */
	public static Filter getCompareFilter(Crud crud, String name, String title, String column) {
		JComboBox<String> operator = new JComboBox<>(new String[] { "=", "<", "<=", ">", ">=", "<>" });
		JTextField field = new JTextField(5);
		operator.setName(name + ".operator");
		field.setName(name);
		JPanel panel = new JPanel();
		panel.add(operator);
		panel.add(field);
		return new Filter(title, panel) {
			@Override
			public String where(List<Object> params) {
				String text = field.getText().trim();
				if (text.isEmpty()) {
					return null;
				}
				params.add(text);
				return column + " " + operator.getSelectedItem() + " ?";
			}
		};
	}
}
