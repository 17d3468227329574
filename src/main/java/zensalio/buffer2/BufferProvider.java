/*
 * Supplies a ByteSource view over some underlying buffer through one method.
 */
package zensalio.buffer2;

import zensalio.buffer.ByteSource;

public interface BufferProvider {

    ByteSource wrap();
}
