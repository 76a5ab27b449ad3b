/*
 * A serializable type with no fields of its own.
 */
package unnamed;

import java.io.Serializable;

public class CartItem implements Serializable {
}
