/*
 * Exposes one float ripple value through a single getter.
 */
package zensalio.template;

public interface RippleSource {

	float getRipple();

}
