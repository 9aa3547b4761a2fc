/*
 * Lists the three current-account interest business types by their lowercase codes, with display
 * names and static predicates that test a raw code against one type.
 */
package kd.tmc.ifm.enums;

import kd.sdk.annotation.SdkDeprecated;
import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
* @Description 活期业务类型枚举
**/
public enum CurrentBizTypeEnum {
   PREINT("preint", new MultiLangEnumBridge("预提结息", "CurrentBizTypeEnum_0", "tmc-ifm-common")),
   REVERSEPREINT("reversepreint", new MultiLangEnumBridge("冲销预提结息", "CurrentBizTypeEnum_1", "tmc-ifm-common")),
   CURRENTINT("currentint", new MultiLangEnumBridge("存款结息", "CurrentBizTypeEnum_2", "tmc-ifm-common"));

   private String value;
   private MultiLangEnumBridge name;

   CurrentBizTypeEnum(String value, MultiLangEnumBridge name) {
      this.value = value;
      this.name = name;
   }
   
   @SdkDeprecated
   public String getValue() {
       return value;
   }

   public String getName() {
      return name.loadKDString();
   }

   public static boolean isPreInt(String value){
      // The constant's code is the receiver of equals, so a null argument returns false instead of
      // throwing. Matching is exact, so "PREINT" gives false.
      return PREINT.value.equals(value);
   }
   public static boolean isReversePreInt(String value){
      return REVERSEPREINT.value.equals(value);
   }
   public static boolean isCurrentInt(String value){
      return CURRENTINT.value.equals(value);
   }
}
