/*
 * Groups a uid, a permission list and a commands string.
 */
package mm.app.components;

import java.util.List;

public class UserInfo {
	private String uid;
	private List< String > permissions;
	private String commands;
}
