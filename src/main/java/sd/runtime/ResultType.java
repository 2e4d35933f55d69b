package sd.runtime;

/**
 * Labels each outcome; BAD is the one counted as an error.
 */
public enum ResultType {
    NORMAL("normal"), UNFAIR("unfair"), GOOD("good"), NULL(""), WARNING("warning"), INFO("info"), BAD("bad");

    private String name;

    ResultType(String name) {
        this.name = name;
    }
}
