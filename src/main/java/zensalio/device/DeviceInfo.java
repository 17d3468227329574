/*
 * Declares an empty abstract class with no fields or methods.
 */
package zensalio.device;

public abstract class DeviceInfo {}
