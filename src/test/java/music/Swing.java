/*
 * Test helper: finds the widgets of a screen as a user sees them, and the rows that a job wrote.
 */
package music;

import java.awt.Component;
import java.awt.Container;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

final class Swing {

	private Swing() {}

	/**
	 * The first component of the type named so (null: unnamed), or a button or check box labelled so.
	 */
	static <T extends Component> T find(Container container, Class<T> type, String name) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && (Objects.equals(name, component.getName())
					|| component instanceof AbstractButton button && name.equals(button.getText()))) {
				return type.cast(component);
			}
			if (component instanceof Container inner) {
				T found = find(inner, type, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Selects the item of the named combo box that reads so.
	 */
	static void choose(Container container, String name, String item) {
		JComboBox<?> box = find(container, JComboBox.class, name);
		for (int i = 0; i < box.getItemCount(); i++) {
			if (String.valueOf(box.getItemAt(i)).equals(item)) {
				box.setSelectedIndex(i);
				return;
			}
		}
		throw new AssertionError(name + " offers no " + item);
	}

	static List<Map<String, Object>> rows(String sql, Object... params) {
		return Music.CFG.query(sql, List.of(params));
	}

	/**
	 * The key of the row of the table with that name, which the tests keep unique.
	 */
	static Object id(String table, String key, String column, String name) {
		return rows("SELECT " + key + " FROM " + table + " WHERE " + column + " = ?", name).get(0).get(key);
	}

	static Object insert(String table, String key, String columns, Object... values) {
		Music.CFG.update("INSERT INTO " + table + " (" + columns + ") VALUES (?" + ", ?".repeat(values.length - 1) + ")", List.of(values));
		return id(table, key, columns.split(",")[0].trim(), String.valueOf(values[0]));
	}

	/**
	 * A name no earlier run has used.
	 */
	static String unique(String prefix) {
		return prefix + System.nanoTime();
	}
}
