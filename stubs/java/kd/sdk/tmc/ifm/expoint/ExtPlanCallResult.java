/*
 * Stand-in for the host platform's SDK: a balance a plug-in supplies, its date and principal.
 */
package kd.sdk.tmc.ifm.expoint;

import java.math.BigDecimal;
import java.util.Date;

public class ExtPlanCallResult {

    private Date bizDate;
    private BigDecimal principle;

    public Date getBizDate() {
        return bizDate;
    }

    public void setBizDate(Date bizDate) {
        this.bizDate = bizDate;
    }

    public BigDecimal getPrinciple() {
        return principle;
    }

    public void setPrinciple(BigDecimal principle) {
        this.principle = principle;
    }
}
