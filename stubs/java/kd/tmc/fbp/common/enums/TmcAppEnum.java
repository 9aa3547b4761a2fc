/*
 * Replacement for the treasury foundation's application list: each app's id (the app of the
 * parameter records) and its number (the cloud or app name of a service call).
 */
package kd.tmc.fbp.common.enums;

public enum TmcAppEnum {

    IFM("app_ifm", "ifm"),
    CAS("app_cas", "cas"),
    TMC("app_tmc", "tmc"),
    CFM("app_cfm", "cfm");

    private final String id;
    private final String value;

    TmcAppEnum(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
