/*
 * Stands in for the jkcrud library: what wraps an updatable component.
 */
package jkcrud.components.decorators;

import jkcrud.components.updatables.UpdatableComponent;

public class DecoratorFactory {

	private DecoratorFactory() {}

	public static Tooltip getTooltip(UpdatableComponent component, String text) {
		return new Tooltip(component, text);
	}

	/**
	 * A blank value is stored as NULL and passes the validators; a select gets a blank choice.
	 */
	public static UpdatableComponent getNull(UpdatableComponent component) {
		component.setNullable(true);
		return component;
	}
}
