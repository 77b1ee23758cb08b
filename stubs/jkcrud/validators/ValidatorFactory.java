/*
 * Stands in for the jkcrud library: the validators that the screens attach.
 */
package jkcrud.validators;

import jkcrud.components.updatables.UpdatableComponent;

public class ValidatorFactory {

	private ValidatorFactory() {}

	public static Validator getNotEmptyValidator(UpdatableComponent component, String message) {
		return new Validator(component, message, value -> !UpdatableComponent.isBlank(value));
	}

	public static Validator getRegexpValidator(UpdatableComponent component, String message, String regexp) {
		return new Validator(component, message, value -> value != null && value.toString().matches(regexp));
	}
}
