/*
 * A serializable holder of two int quantities and two double fees.
 */
package unnamed;

import java.io.Serializable;

public class Express implements Serializable {
    public int baseQuantity;
    public double baseFee;
    public int stepQuantity;
    public double stepFee;
}
