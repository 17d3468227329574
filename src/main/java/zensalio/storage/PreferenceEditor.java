/*
 * Abstract class with an empty body and nothing to call.
 */
package zensalio.storage;

public abstract class PreferenceEditor {}
