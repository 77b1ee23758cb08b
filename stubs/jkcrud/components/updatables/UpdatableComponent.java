/*
 * Stands in for the jkcrud library: a column that the edit (EDIT) and add (ADD) forms let the user
 * change, through one widget, checked by its validators before it is saved.
 */
package jkcrud.components.updatables;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.swing.JComponent;

import jkcrud.components.Component;
import jkcrud.db.Config;
import jkcrud.enums.Option;
import jkcrud.validators.Validator;

public abstract class UpdatableComponent extends Component {

	private final List<Validator> validators = new ArrayList<>();
	/** Set by the null decorator: a blank value is stored as NULL and passes the validators. */
	protected boolean nullable;

	protected UpdatableComponent(String name, String title, EnumSet<Option> options) {
		super(name, title, options, null);
	}

	public abstract JComponent getWidget();

	/**
	 * The value as the widget holds it.
	 */
	public abstract Object read();

	public abstract void setValue(Object value);

	/**
	 * Fills the widget's choices before a form shows it.
	 */
	public void reload(Config config) {
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public void addValidator(Validator validator) {
		validators.add(validator);
	}

	/**
	 * The value to store.
	 */
	public Object getValue() {
		return nullable && isBlank(read()) ? null : read();
	}

	/**
	 * The message of the first validator that fails, or null.
	 */
	public String validate() {
		if (nullable && isBlank(read())) {
			return null;
		}
		for (Validator validator : validators) {
			if (!validator.isValid()) {
				return validator.getMessage();
			}
		}
		return null;
	}

	public static boolean isBlank(Object value) {
		return value == null || value.toString().isBlank();
	}
}
