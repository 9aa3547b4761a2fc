/*
 * Replacement for the treasury foundation's receipt states of a transaction detail: pending.
 */
package kd.tmc.fbp.common.enums;

public enum ReceredtypeEnum {

    Pending("0");

    private final String value;

    ReceredtypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
