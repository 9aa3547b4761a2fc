/*
 * Works out which payment channels a settlement type and a bank account allow, and which of them
 * to preselect. getPayChannelsAndDef first makes sure the settlement type carries paymentchannel
 * and defaultpaymentchannel, reloading it from the bd_settlementtype cache if not. It then builds
 * the allowed list with getPayChannels and picks the default from that list with getDefPayChannel.
 * validateErrorTip supplies the message for a channel outside both ranges.
 */
package kd.tmc.ifm.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.tmc.fbp.common.bean.Pair;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.ifm.enums.PaymentChanEnum;
import kd.tmc.ifm.enums.SettleMentTypeEnum;

public class PaymentChannelHelper {

	
	/**
	 * Returns null for an empty settlement type. A non-collect type always gets COUNTER, even when
	 * the list lacks it. A configured defaultpaymentchannel is used only if it is in the list;
	 * otherwise the result is null, with no fallback. With no configured default, the first of
	 * BEI, COUNTER and ONLINEBANK found in the list wins, so [COUNTER, BEI] gives BEI and an empty
	 * list gives null.
	 */
	private static String getDefPayChannel(DynamicObject settleType, List<String> payChannelList) {
		if (EmptyUtil.isEmpty(settleType)) {
			return null;
		}

		// 非汇总类结算方式直接默认记账
		if (!SettleMentTypeEnum.isCollect(settleType.getString("settlementtype"))) {
			return PaymentChanEnum.COUNTER.getValue();
		}

		if (EmptyUtil.isNoEmpty(settleType.getString("defaultpaymentchannel"))) {
			if (payChannelList.contains(settleType.getString("defaultpaymentchannel"))) {
				return settleType.getString("defaultpaymentchannel");
			}
			return null;
		}

		String paymentChannel = null;
		if (payChannelList.contains(PaymentChanEnum.BEI.getValue())) {
			// 默认银企直联
			paymentChannel = PaymentChanEnum.BEI.getValue();
		} else if (payChannelList.contains(PaymentChanEnum.COUNTER.getValue())) {
			// 记账
			paymentChannel = PaymentChanEnum.COUNTER.getValue();
		} else if (payChannelList.contains(PaymentChanEnum.ONLINEBANK.getValue())) {
			// 网银
			paymentChannel = PaymentChanEnum.ONLINEBANK.getValue();
		}
		return paymentChannel;
	}

	
	private static DynamicObject ensureSettleTypeProp(DynamicObject settleTypeDO){
		// Reloads the full record by primary key when either property is missing from the object's
		// entity type. An empty input is returned unchanged.
		if(EmptyUtil.isNoEmpty(settleTypeDO) && ( !settleTypeDO.getDataEntityType().getProperties().containsKey("paymentchannel") || !settleTypeDO.getDataEntityType().getProperties().containsKey("defaultpaymentchannel"))){
			return TmcDataServiceHelper.loadSingleFromCache(settleTypeDO.getPkValue(),"bd_settlementtype");
		}else{
			return settleTypeDO;
		}
	}
	/**
	 * 
	 * @param settleTypeDO  需要包含字段 paymentchannel 和  defaultpaymentchannel
	 * @param bankAcctDO 需要包含字段 isopenbank, issetbankinterface
	 */
	public static Pair<List<String>, String> getPayChannelsAndDef(DynamicObject settleTypeDO, DynamicObject bankAcctDO) {
		settleTypeDO = ensureSettleTypeProp(settleTypeDO);
		List<String> payChannelList = getPayChannels(settleTypeDO, bankAcctDO);
		String defaultChannel = getDefPayChannel(settleTypeDO, payChannelList);
		return Pair.of(payChannelList, defaultChannel);
	}
	
	
	/**
	 * Intersects what the account supports with what the settlement type allows. For example, a
	 * range of BEI and COUNTER with isopenbank true and issetbankinterface false gives [COUNTER,
	 * ONLINEBANK], which is cut down to [COUNTER].
	 */
	public static List<String> getPayChannels(DynamicObject settleTypeDO, DynamicObject bankAcctDO) {
		// 账户支持的收付款方式
		List<String> payChannelList = new ArrayList<>(3);
		payChannelList.add(PaymentChanEnum.COUNTER.getValue());
		
		// 付款方式限定的收付款方式
		List<String> pChannelOfSettletypeList = new ArrayList<>(3);
		if (EmptyUtil.isNoEmpty(settleTypeDO)) {
			if (!settleTypeDO.getDataEntityType().getProperties().containsKey("paymentchannel")
					 || !settleTypeDO.getDataEntityType().getProperties().containsKey("defaultpaymentchannel")) {
				settleTypeDO = TmcDataServiceHelper.loadSingleFromCache(settleTypeDO.getPkValue(), "bd_settlementtype");
			}
			String paymentChannelRange = settleTypeDO.getString("paymentchannel");
			// paymentchannel is a comma-separated list; empty parts are dropped and the rest
			// trimmed.
			if(EmptyUtil.isNoEmpty(paymentChannelRange)){
				// 付款方式中的限定范围
				pChannelOfSettletypeList = Arrays.stream(paymentChannelRange.split(",")).filter(s -> EmptyUtil.isNoEmpty(s))
					.map(s -> s.trim()).collect(Collectors.toList());
			}
		}
		// No range, or no settlement type at all, counts as allowing all three channels.
		if(EmptyUtil.isEmpty(pChannelOfSettletypeList)) {
			pChannelOfSettletypeList.add(PaymentChanEnum.COUNTER.getValue());
			pChannelOfSettletypeList.add(PaymentChanEnum.ONLINEBANK.getValue());
			pChannelOfSettletypeList.add(PaymentChanEnum.BEI.getValue());
		}
	
		if (bankAcctDO != null) {
			if (bankAcctDO.getBoolean("isopenbank")) {
				payChannelList.add(PaymentChanEnum.ONLINEBANK.getValue());
			}
			if (bankAcctDO.getBoolean("issetbankinterface")) {
				payChannelList.add(PaymentChanEnum.BEI.getValue());
			}
			// retainAll keeps the account list's order; a null account skips this and returns the
			// settlement type's list.
			payChannelList.retainAll(pChannelOfSettletypeList);
			return payChannelList;
		}
		
		return pChannelOfSettletypeList;
		
		
	}

	public static String validateErrorTip() {
		return ResManager.loadKDString("支付渠道不在结算方式的限定支付渠道和账户支持的支付渠道范围内，请修改。",
				"PaymentChannelHelper_0", "tmc-ifm-common");
	}

}
