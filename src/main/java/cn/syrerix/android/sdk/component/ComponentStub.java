/*
 * Empty final class with no fields or methods.
 */
package cn.syrerix.android.sdk.component;

public final class ComponentStub {
}
