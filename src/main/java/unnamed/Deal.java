/*
 * A serializable deal: id, name, price and picture path, kept as strings.
 */
package unnamed;

import java.io.Serializable;

public class Deal implements Serializable {
    public String id;
    public String name;
    public String price;
    public String img;
}
