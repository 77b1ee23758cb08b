/*
 * Stands in for the jkcrud library: what a screen offers and where a component shows.
 */
package jkcrud.enums;

public enum Option {
	VIEW, DETAIL, EDIT, ADD, DELETE
}
