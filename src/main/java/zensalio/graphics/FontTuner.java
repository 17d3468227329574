/*
 * Offers a static reset method whose empty body has no effect when called.
 */
package zensalio.graphics;

public abstract class FontTuner {

    public static void reset() {}
}
