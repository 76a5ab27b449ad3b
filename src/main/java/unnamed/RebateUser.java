/*
 * A plain holder of three strings: uid, phone and role.
 */
package unnamed;

public class RebateUser {
    public String uid;
    public String phone;
    public String role;
}
