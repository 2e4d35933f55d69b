/*
 * Lists three shop states, and each state carries a display label that getName returns.
 */
package mm.app.components;

public enum ShopStatus {

    OPEN("Open"),
    SUSPENDED("Suspended"),
    CLOSED("Closed");

    private String  name;

    public static ShopStatus[] STATUSES = new ShopStatus[] {OPEN, SUSPENDED, CLOSED};
    
    ShopStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
