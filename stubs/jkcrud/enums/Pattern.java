/*
 * Stands in for the jkcrud library: regular expressions for the validators.
 */
package jkcrud.enums;

public enum Pattern {
	URL("https?://[\\w-]+(\\.[\\w-]+)*(:\\d+)?(/\\S*)?");

	private final String regexp;

	Pattern(String regexp) {
		this.regexp = regexp;
	}

	public String getRegexp() {
		return regexp;
	}
}
