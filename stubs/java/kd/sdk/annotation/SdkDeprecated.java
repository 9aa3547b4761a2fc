/*
 * Stand-in for the host platform's SDK: marks a member that the SDK no longer recommends.
 */
package kd.sdk.annotation;

public @interface SdkDeprecated {
}
