/*
 * Stands in for the jkcrud library: a text field or text area.
 */
package jkcrud.components.updatables;

import java.util.EnumSet;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import jkcrud.enums.Option;

public class Input extends UpdatableComponent {

	private final JTextComponent field;

	public Input(String name, String title, EnumSet<Option> options) {
		this(name, title, options, new JTextField(20));
	}

	public Input(String name, String title, EnumSet<Option> options, JTextComponent field) {
		super(name, title, options);
		this.field = field;
		field.setName(name);
	}

	@Override
	public JComponent getWidget() {
		return field;
	}

	@Override
	public Object read() {
		return field.getText();
	}

	@Override
	public void setValue(Object value) {
		field.setText(value == null ? "" : value.toString());
	}
}
