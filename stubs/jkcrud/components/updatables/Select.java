/*
 * Stands in for the jkcrud library: a choice among keys shown by their labels, with a blank choice
 * when the component is nullable.
 */
package jkcrud.components.updatables;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Function;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import jkcrud.db.Choice;
import jkcrud.db.Config;
import jkcrud.enums.Option;

public class Select extends UpdatableComponent {

	private final JComboBox<Choice> box = new JComboBox<>();
	private final Function<Config, List<Choice>> source;

	public Select(String name, String title, EnumSet<Option> options, Function<Config, List<Choice>> source) {
		super(name, title, options);
		this.source = source;
		box.setName(name);
	}

	@Override
	public void reload(Config config) {
		box.removeAllItems();
		if (nullable) {
			box.addItem(new Choice(null, ""));
		}
		source.apply(config).forEach(box::addItem);
	}

	@Override
	public JComponent getWidget() {
		return box;
	}

	@Override
	public Object read() {
		Choice choice = (Choice) box.getSelectedItem();
		return choice == null ? null : choice.key();
	}

	@Override
	public void setValue(Object value) {
		// A YEAR column reads as a date; its select holds the year.
		if (value instanceof java.sql.Date date) {
			value = date.toLocalDate().getYear();
		}
		box.setSelectedIndex(box.getItemCount() > 0 ? 0 : -1);
		for (int i = 0; i < box.getItemCount(); i++) {
			if (value != null && box.getItemAt(i).holds(value)) {
				box.setSelectedIndex(i);
			}
		}
	}
}
