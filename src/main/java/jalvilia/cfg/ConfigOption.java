package jalvilia.cfg;

/**
 * Switches a questionnaire element can be given (qa.Element.setOption).
 */
public enum ConfigOption {
	/**
	 * The element also posts a second, free-text field (its key plus "__alt").
	 */
	SHOW_ALT_FIELD
}
