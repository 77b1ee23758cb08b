/*
 * Stands in for the jkcrud library: one choice of a select, a key stored and a label shown.
 */
package jkcrud.db;

public record Choice(Object key, String label) {

	@Override
	public String toString() {
		return label;
	}

	public boolean holds(Object value) {
		return String.valueOf(key).equals(String.valueOf(value));
	}
}
