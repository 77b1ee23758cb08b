/*
 * Stands in for the jkcrud library, which is not to be had: the links of a main row to the rows of
 * a join table, kept in a cross table. Inside the main row's detail it lists the linked join
 * values; inside its edit it shows every join row as a check box, and saving the edit replaces the
 * row's links with the ticked ones.
 */
package jkcrud.main.crosscrud;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jkcrud.db.Choice;
import jkcrud.db.Config;
import jkcrud.enums.Option;
import jkcrud.main.Composite;
import jkcrud.main.crud.Crud;

public class CrossCrud extends Composite {

	private String mainTable;
	private String mainKey;
	private String mainValue;
	private String joinTable;
	private String joinKey;
	private String joinValue;
	private String joinTitle;
	private String crossTable;
	private String crossMainKey;
	private String crossJoinKey;
	/** The check boxes of the last edit shown, with the join key each stands for. */
	private final Map<JCheckBox, Object> ticks = new LinkedHashMap<>();

	public CrossCrud(Config config, Crud parent) {
		super(config, parent);
	}

	public void setMainTable(String mainTable) {
		this.mainTable = mainTable;
	}

	public void setMainKey(String mainKey) {
		this.mainKey = mainKey;
	}

	public void setMainValue(String mainValue) {
		this.mainValue = mainValue;
	}

	public void setJoinTable(String joinTable) {
		this.joinTable = joinTable;
	}

	public void setJoinKey(String joinKey) {
		this.joinKey = joinKey;
	}

	public void setJoinValue(String joinValue) {
		this.joinValue = joinValue;
	}

	public void setJoinTitle(String joinTitle) {
		this.joinTitle = joinTitle;
	}

	public void setCrossTable(String crossTable) {
		this.crossTable = crossTable;
	}

	public void setCrossMainKey(String crossMainKey) {
		this.crossMainKey = crossMainKey;
	}

	public void setCrossJoinKey(String crossJoinKey) {
		this.crossJoinKey = crossJoinKey;
	}

	/**
	 * The join rows linked to the main row, ordered by their value.
	 */
	public List<Choice> linked(Object mainId) {
		String sql = "SELECT j." + joinKey + " AS k, j." + joinValue + " AS v FROM " + crossTable + " AS c JOIN " + joinTable
				+ " AS j ON j." + joinKey + " = c." + crossJoinKey + " WHERE c." + crossMainKey + " = ? ORDER BY v";
		return config.choices(sql, List.of(mainId));
	}

	/**
	 * Replaces the main row's links with links to the given join keys.
	 */
	public void link(Object mainId, List<Object> joinIds) {
		config.update("DELETE FROM " + crossTable + " WHERE " + crossMainKey + " = ?", List.of(mainId));
		for (Object joinId : joinIds) {
			config.update("INSERT INTO " + crossTable + " (" + crossMainKey + ", " + crossJoinKey + ") VALUES (?, ?)", List.of(mainId, joinId));
		}
	}

	@Override
	public JComponent getInnerPanel(Option mode, Object mainId) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createTitledBorder(joinTitle));
		List<Choice> linked = linked(mainId);
		if (mode == Option.EDIT) {
			ticks.clear();
			for (Choice choice : config.choices(joinTable, joinKey, joinValue)) {
				JCheckBox box = new JCheckBox(choice.label(), linked.stream().anyMatch(link -> link.holds(choice.key())));
				ticks.put(box, choice.key());
				panel.add(box);
			}
		} else {
			linked.forEach(choice -> panel.add(new JLabel(choice.label())));
		}
		return panel;
	}

	@Override
	public void saveInner(Object mainId) {
		link(mainId, ticks.entrySet().stream().filter(tick -> tick.getKey().isSelected()).map(Map.Entry::getValue).toList());
	}
}
