package mm.application;

/** The login and user abstraction of the framework. */
public interface ApplicationUser {
    /**
     * The user's id; SecurityConfig keys the signed-in user's social connections on it.
     */
    String getUid();
    String getHuid();
    String getName();
    String getRole();
    String getType();
    String getImg();
}
