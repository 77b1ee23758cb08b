/*
 * Stands in for the jkcrud library: wraps an updatable component and shows a text on its widget.
 */
package jkcrud.components.decorators;

import javax.swing.JComponent;

import jkcrud.components.updatables.UpdatableComponent;
import jkcrud.db.Config;
import jkcrud.validators.Validator;

public class Tooltip extends UpdatableComponent {

	private final UpdatableComponent inner;

	public Tooltip(UpdatableComponent inner, String text) {
		super(inner.getName(), inner.getTitle(), inner.getOptions());
		this.inner = inner;
		inner.getWidget().setToolTipText(text);
		for (java.awt.Component part : inner.getWidget().getComponents()) {
			if (part instanceof JComponent widget) {
				widget.setToolTipText(text);
			}
		}
	}

	@Override
	public JComponent getWidget() {
		return inner.getWidget();
	}

	@Override
	public Object read() {
		return inner.read();
	}

	@Override
	public void setValue(Object value) {
		inner.setValue(value);
	}

	@Override
	public void reload(Config config) {
		inner.reload(config);
	}

	@Override
	public void addValidator(Validator validator) {
		inner.addValidator(validator);
	}

	@Override
	public Object getValue() {
		return inner.getValue();
	}

	@Override
	public String validate() {
		return inner.validate();
	}
}
