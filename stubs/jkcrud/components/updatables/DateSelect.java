/*
 * Stands in for the jkcrud library: a date picked as year, month and day, the years within bounds;
 * each part has a blank choice when the component is nullable.
 */
package jkcrud.components.updatables;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.EnumSet;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jkcrud.db.Config;
import jkcrud.enums.Option;

public class DateSelect extends UpdatableComponent {

	private final JPanel panel = new JPanel();
	private final JComboBox<Object> year = new JComboBox<>();
	private final JComboBox<Object> month = new JComboBox<>();
	private final JComboBox<Object> day = new JComboBox<>();
	private final int yearFrom;
	private final int yearTo;

	public DateSelect(String name, String title, EnumSet<Option> options, int yearFrom, int yearTo) {
		super(name, title, options);
		this.yearFrom = yearFrom;
		this.yearTo = yearTo;
		panel.setName(name);
		year.setName(name + ".year");
		month.setName(name + ".month");
		day.setName(name + ".day");
		panel.add(year);
		panel.add(month);
		panel.add(day);
	}

	@Override
	public void reload(Config config) {
		fill(year, yearFrom, yearTo);
		fill(month, 1, 12);
		fill(day, 1, 31);
	}

	private void fill(JComboBox<Object> box, int from, int to) {
		box.removeAllItems();
		if (nullable) {
			box.addItem("");
		}
		for (int i = from; i <= to; i++) {
			box.addItem(i);
		}
	}

	@Override
	public JComponent getWidget() {
		return panel;
	}

	@Override
	public Object read() {
		if (!(year.getSelectedItem() instanceof Integer y && month.getSelectedItem() instanceof Integer m
				&& day.getSelectedItem() instanceof Integer d)) {
			return null;
		}
		// A day past the month's end, such as 31 April, becomes its last day.
		return java.sql.Date.valueOf(LocalDate.of(y, m, Math.min(d, YearMonth.of(y, m).lengthOfMonth())));
	}

	@Override
	public void setValue(Object value) {
		LocalDate date = value instanceof java.sql.Date sqlDate ? sqlDate.toLocalDate() : null;
		year.setSelectedItem(date == null ? year.getItemAt(0) : date.getYear());
		month.setSelectedItem(date == null ? month.getItemAt(0) : date.getMonthValue());
		day.setSelectedItem(date == null ? day.getItemAt(0) : date.getDayOfMonth());
	}
}
