/*
 * Wraps okio's extension functions as plain functions on one object, so callers can use them
 * without extension syntax. Each function forwards directly to the matching extension on File,
 * Path, Socket, stream, Source or Sink, and throws whatever that extension throws.
 */
package okio

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.nio.file.OpenOption
import java.nio.file.Path

object _DeprecatedOkio {

  fun buffer(sink: Sink): BufferedSink = sink.buffer()

  @Throws(FileNotFoundException::class)
  fun sink(file: File): Sink = file.sink()

  @Throws(FileNotFoundException::class)
  fun source(file: File): Source = file.source()

  fun buffer(source: Source): BufferedSource = source.buffer()

  fun sink(outputStream: OutputStream): Sink = outputStream.sink()

  fun source(inputStream: InputStream): Source = inputStream.source()

  @Throws(IOException::class)
  fun sink(path: Path, vararg options: OpenOption): Sink = path.sink(*options)

  @Throws(IOException::class)
  fun source(path: Path, vararg options: OpenOption): Source = path.source(*options)

  @Throws(IOException::class)
  fun sink(socket: Socket): Sink = socket.sink()

  @Throws(IOException::class)
  fun source(socket: Socket): Source = socket.source()

  @Throws(FileNotFoundException::class)
  fun appendingSink(file: File): Sink = file.appendingSink()

  /**
   * Forwards to blackholeSink, a sink that discards everything written to it.
   */
  fun blackhole(): Sink = okio.blackholeSink()
}
