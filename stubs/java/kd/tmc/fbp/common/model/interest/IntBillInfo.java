/*
 * Replacement for the treasury foundation's interest result: the total interest and its detail
 * lines. A plain bean, so it can be written to JSON and read back.
 */
package kd.tmc.fbp.common.model.interest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IntBillInfo {

    private BigDecimal amount = BigDecimal.ZERO;
    private List<IntBillDetailInfo> details = new ArrayList<>();

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public List<IntBillDetailInfo> getDetails() {
        return details;
    }

    public void setDetails(List<IntBillDetailInfo> details) {
        this.details = details;
    }
}
