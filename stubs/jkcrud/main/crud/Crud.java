/*
 * Stands in for the jkcrud library, which is not to be had: a screen over one table, aliased tt.
 * It lists the rows with the VIEW components as columns, narrowed by its filters, and offers, as
 * its options allow, the detail, edit, add and delete of the selected row. The SQL work lies in
 * list, row, save and delete, which the Swing handlers call.
 */
package jkcrud.main.crud;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import jkcrud.components.Component;
import jkcrud.components.updatables.UpdatableComponent;
import jkcrud.db.Config;
import jkcrud.enums.Option;
import jkcrud.filters.Filter;
import jkcrud.main.Composite;

public class Crud extends Composite implements Runnable {

	private record Inner(Composite composite, String title, EnumSet<Option> options) {}

	private String table;
	private String key;
	private String item;
	private String orderBy;
	private final List<String> joins = new ArrayList<>();
	private final List<Filter> filters = new ArrayList<>();
	private final List<Component> components = new ArrayList<>();
	private final List<Inner> inners = new ArrayList<>();
	/** The parent row's key while this is an inner screen. */
	private Object parentKey;
	private final JTable grid = new JTable();
	private List<Map<String, Object>> rows = List.of();

	public Crud(Config config) {
		this(config, null);
	}

	public Crud(Config config, Crud parent) {
		super(config, parent);
		grid.setDefaultEditor(Object.class, null);
	}

	public void setTable(String table) {
		this.table = table;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public void addLeftJoin(String join) {
		joins.add("LEFT JOIN " + join);
	}

	public void addInnerJoin(String join) {
		joins.add("INNER JOIN " + join);
	}

	public void addFilter(Filter filter) {
		filters.add(filter);
	}

	public void addComponent(Component component) {
		components.add(component);
	}

	/**
	 * The composite shows in a tab of this screen's detail or edit, limited by its link column to
	 * the row shown.
	 */
	public void addInnerComposite(Composite composite, String link, String title, EnumSet<Option> options) {
		composite.setLink(link);
		inners.add(new Inner(composite, title, options));
	}

	private String select() {
		StringBuilder sql = new StringBuilder("SELECT tt.*");
		for (Component component : components) {
			String expression = component.select(key);
			if (expression != null) {
				sql.append(", ").append(expression);
			}
		}
		sql.append(" FROM ").append(table).append(" AS tt");
		joins.forEach(join -> sql.append(' ').append(join));
		return sql.toString();
	}

	/**
	 * The rows that the filters and, for an inner screen, the parent row let through, in order.
	 */
	public List<Map<String, Object>> list() {
		List<Object> params = new ArrayList<>();
		List<String> where = new ArrayList<>();
		if (link != null && parentKey != null) {
			where.add("tt." + link + " = ?");
			params.add(parentKey);
		}
		for (Filter filter : filters) {
			String condition = filter.where(params);
			if (condition != null) {
				where.add(condition);
			}
		}
		String sql = select() + (where.isEmpty() ? "" : " WHERE " + String.join(" AND ", where));
		return config.query(orderBy == null ? sql : sql + " ORDER BY " + orderBy, params);
	}

	public Map<String, Object> row(Object id) {
		return config.query(select() + " WHERE tt." + key + " = ?", List.of(id)).get(0);
	}

	private List<UpdatableComponent> updatables(Option mode) {
		List<UpdatableComponent> updatables = new ArrayList<>();
		for (Component component : components) {
			if (component instanceof UpdatableComponent updatable && updatable.has(mode)) {
				updatables.add(updatable);
			}
		}
		return updatables;
	}

	/**
	 * Checks the form's values and, when all pass, updates the row (EDIT), with what its inner
	 * screens hold, or inserts one (ADD). Returns the first validator's message that fails, else
	 * null.
	 */
	public String save(Option mode, Object id) {
		List<UpdatableComponent> updatables = updatables(mode);
		for (UpdatableComponent updatable : updatables) {
			String error = updatable.validate();
			if (error != null) {
				return error;
			}
		}
		List<String> columns = new ArrayList<>();
		List<Object> values = new ArrayList<>();
		for (UpdatableComponent updatable : updatables) {
			columns.add(updatable.getName());
			values.add(updatable.getValue());
		}
		if (mode == Option.ADD) {
			config.update("INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES ("
					+ String.join(", ", Collections.nCopies(columns.size(), "?")) + ")", values);
		} else {
			values.add(id);
			config.update("UPDATE " + table + " SET " + String.join(" = ?, ", columns) + " = ? WHERE " + key + " = ?", values);
			for (Inner inner : inners) {
				if (inner.options.contains(Option.EDIT)) {
					inner.composite.saveInner(id);
				}
			}
		}
		return null;
	}

	public void delete(Object id) {
		config.update("DELETE FROM " + table + " WHERE " + key + " = ?", List.of(id));
	}

	/**
	 * The list screen: filters, the table of rows, and the buttons that the options allow.
	 */
	public JPanel panel() {
		JPanel filterBar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (Filter filter : filters) {
			filter.reload(config);
			filterBar.add(new JLabel(filter.getTitle()));
			filterBar.add(filter.getWidget());
		}
		button(filterBar, "Filter", e -> refresh());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		if (options.contains(Option.DETAIL)) {
			button(buttons, "Detail", e -> onSelected(id -> window(title, detail(id))));
		}
		if (options.contains(Option.EDIT)) {
			button(buttons, "Edit", e -> onSelected(id -> openForm(Option.EDIT, id)));
		}
		if (options.contains(Option.ADD)) {
			button(buttons, "Add", e -> openForm(Option.ADD, null));
		}
		if (options.contains(Option.DELETE)) {
			button(buttons, "Delete", e -> onSelected(id -> {
				String question = "Delete " + rows.get(grid.getSelectedRow()).get(item) + "?";
				if (JOptionPane.showConfirmDialog(grid, question, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					delete(id);
					refresh();
				}
			}));
		}
		refresh();
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(filterBar, BorderLayout.NORTH);
		panel.add(new JScrollPane(grid), BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * Lists the rows again into the table.
	 */
	public void refresh() {
		rows = list();
		List<Component> columns = components.stream().filter(component -> component.has(Option.VIEW)).toList();
		DefaultTableModel model = new DefaultTableModel(columns.stream().map(Component::getTitle).toArray(), 0);
		for (Map<String, Object> row : rows) {
			model.addRow(columns.stream().map(column -> column.format(row.get(column.getName()))).toArray());
		}
		grid.setModel(model);
	}

	private void onSelected(java.util.function.Consumer<Object> action) {
		if (grid.getSelectedRow() >= 0) {
			action.accept(rows.get(grid.getSelectedRow()).get(key));
		}
	}

	/**
	 * The DETAIL components of the row, and the inner screens added with DETAIL.
	 */
	public JPanel detail(Object id) {
		Map<String, Object> row = row(id);
		JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		for (Component component : components) {
			if (component.has(Option.DETAIL)) {
				fields.add(new JLabel(component.getTitle()));
				fields.add(new JLabel(component.format(row.get(component.getName()))));
			}
		}
		return withInners(fields, Option.DETAIL, id);
	}

	/**
	 * The updatables of the mode, filled from the row (EDIT) or, in an inner screen, with the
	 * parent row's key in the link column (ADD); edit adds the inner screens added with EDIT.
	 */
	public JPanel form(Option mode, Object id) {
		Map<String, Object> row = mode == Option.EDIT ? row(id) : Map.of();
		JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		for (UpdatableComponent updatable : updatables(mode)) {
			updatable.reload(config);
			updatable.setValue(mode == Option.EDIT ? row.get(updatable.getName()) : updatable.getName().equals(link) ? parentKey : null);
			fields.add(new JLabel(updatable.getTitle()));
			fields.add(updatable.getWidget());
		}
		return mode == Option.EDIT ? withInners(fields, mode, id) : fields;
	}

	private JPanel withInners(JComponent fields, Option mode, Object id) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(fields, BorderLayout.NORTH);
		JTabbedPane tabs = new JTabbedPane();
		for (Inner inner : inners) {
			if (inner.options.contains(mode)) {
				tabs.addTab(inner.title, inner.composite.getInnerPanel(mode, id));
			}
		}
		if (tabs.getTabCount() > 0) {
			panel.add(tabs, BorderLayout.CENTER);
		}
		return panel;
	}

	private void openForm(Option mode, Object id) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(form(mode, id), BorderLayout.CENTER);
		JButton save = new JButton("Save");
		panel.add(save, BorderLayout.SOUTH);
		JFrame frame = window(title, panel);
		save.addActionListener(e -> {
			String error;
			try {
				error = save(mode, id);
			} catch (IllegalStateException ex) {
				error = ex.getMessage();
			}
			if (error != null) {
				JOptionPane.showMessageDialog(frame, error, title, JOptionPane.ERROR_MESSAGE);
			} else {
				frame.dispose();
				refresh();
			}
		});
	}

	@Override
	public JComponent getInnerPanel(Option mode, Object parentKey) {
		this.parentKey = parentKey;
		return panel();
	}

	private static void button(JComponent bar, String text, ActionListener listener) {
		JButton button = new JButton(text);
		button.addActionListener(listener);
		bar.add(button);
	}

	private static JFrame window(String title, JComponent content) {
		JFrame frame = new JFrame(title);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(content);
		frame.pack();
		frame.setLocationByPlatform(true);
		frame.setVisible(true);
		return frame;
	}

	/**
	 * Shows the list screen in its own window.
	 */
	public void run() {
		window(title, panel());
	}
}
