/*
 * Stands in for the jkcrud library: a rule on a component's value, with the message shown to the
 * user when the value breaks it.
 */
package jkcrud.validators;

import java.util.function.Predicate;

import jkcrud.components.updatables.UpdatableComponent;

public class Validator {

	private final UpdatableComponent component;
	private final String message;
	private final Predicate<Object> rule;

	public Validator(UpdatableComponent component, String message, Predicate<Object> rule) {
		this.component = component;
		this.message = message;
		this.rule = rule;
	}

	public boolean isValid() {
		return rule.test(component.read());
	}

	public String getMessage() {
		return message;
	}
}
