/*
 * Empty abstract class; it adds nothing beyond the implicit constructor.
 */
package zensalio.device;

public abstract class DeviceState {}
