/*
 * Replacement for the treasury foundation's rate entry: an annual rate in percent and the date it
 * takes effect. Equal when both fields are equal, so a set holds each entry once.
 */
package kd.tmc.fbp.common.model.interest;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

public class RateInfo {

    private Date effectiveDate;
    private BigDecimal rate;

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RateInfo)) {
            return false;
        }
        RateInfo other = (RateInfo) o;
        return Objects.equals(effectiveDate, other.effectiveDate) && Objects.equals(rate, other.rate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(effectiveDate, rate);
    }
}
