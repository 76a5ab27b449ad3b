/*
 * A serializable order that holds only its id.
 */
package unnamed;

import java.io.Serializable;

public class Order implements Serializable {
    public String id;
}
