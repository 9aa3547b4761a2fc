/*
 * Replacement for the treasury foundation's constants: the amounts zero, one and minus one.
 */
package kd.tmc.fbp.common.constant;

import java.math.BigDecimal;

public class Constants {

    public static final BigDecimal ZERO = BigDecimal.ZERO;

    public static final BigDecimal ONE = BigDecimal.ONE;

    public static final BigDecimal _ONE = BigDecimal.ONE.negate();
}
