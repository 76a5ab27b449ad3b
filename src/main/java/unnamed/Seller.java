/*
 * A serializable seller position and address, with the coordinates kept as text.
 */
package unnamed;

import java.io.Serializable;

public class Seller implements Serializable {
    public String latitude;
    public String longitude;
    public String address;
}
