/*
 * Checks how the channel helper derives the allowed channels and the default channel from a
 * settlement type and a bank account. settleType saves a settlement type with its kind, a
 * comma-separated channel list and a default channel. account builds an unsaved account carrying
 * its online bank flag and its bank interface flag.
 */
package kd.tmc.ifm.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.stub.Store;
import kd.tmc.fbp.common.bean.Pair;

class PaymentChannelHelperTest {

    @BeforeEach
    void clear() {
        Store.clear();
    }

    private static DynamicObject settleType(String type, String channels, String defaultChannel) {
        DynamicObject s = new DynamicObject("bd_settlementtype");
        s.set("settlementtype", type);
        s.set("paymentchannel", channels);
        s.set("defaultpaymentchannel", defaultChannel);
        Store.save(s);
        return s;
    }

    private static DynamicObject account(boolean onlineBank, boolean bei) {
        DynamicObject a = new DynamicObject("bd_accountbanks");
        a.set("isopenbank", onlineBank);
        a.set("issetbankinterface", bei);
        return a;
    }

    @Test
    void partialSettlementTypeIsReloadedAndBeiIsPreferred() {
        // A settlement type holding only an id is read back from the store to get its channel
        // list. The list comes out as counter then bei rather than in stored order, and with both
        // account flags set the default is bei.
        DynamicObject partial = new DynamicObject("bd_settlementtype");
        partial.set("id", settleType("collect", "bei, counter,", null).getPkValue());
        Pair<List<String>, String> channels = PaymentChannelHelper.getPayChannelsAndDef(partial, account(true, true));
        assertEquals(List.of("counter", "bei"), channels.getLeft());
        assertEquals("bei", channels.getRight());
    }

    @Test
    void defaultFollowsTheKindAndTheAllowedList() {
        // For collect, a default missing from a non-empty list gives null, and an empty list
        // leaves counter as the default. With no default and no bank interface on the account, the
        // default is null.
        assertNull(PaymentChannelHelper.getPayChannelsAndDef(settleType("collect", "counter", "bei"), account(true, true)).getRight());
        assertEquals("counter", PaymentChannelHelper.getPayChannelsAndDef(settleType("collect", "", "counter"), account(false, true)).getRight());
        assertNull(PaymentChannelHelper.getPayChannelsAndDef(settleType("collect", "bei", null), account(true, false)).getRight());

        // For the bank kind the default is counter, even though the list holds only bei.
        Pair<List<String>, String> bank = PaymentChannelHelper.getPayChannelsAndDef(settleType("bank", "bei", null), account(false, true));
        assertEquals(List.of("bei"), bank.getLeft());
        assertEquals("counter", bank.getRight());

        // With no settlement type and no account, all three channels come back in this order.
        assertEquals(List.of("counter", "onlinebank", "bei"), PaymentChannelHelper.getPayChannels(null, null));
        assertEquals("支付渠道不在结算方式的限定支付渠道和账户支持的支付渠道范围内，请修改。", PaymentChannelHelper.validateErrorTip());
    }
}
