package okio

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.nio.file.OpenOption
import java.nio.file.Path

/**
 * Every member forwards to a deprecated method on Okio (error level since okio 2), so the
 * suppression covers the whole object.
 */
@Suppress("DEPRECATION", "DEPRECATION_ERROR")
internal object _DeprecatedOkio {
  fun appendingSink(file: File): Sink = Okio.appendingSink(file)

  fun blackhole(): Sink = Okio.blackhole()

  fun buffer(sink: Sink): BufferedSink = Okio.buffer(sink)

  fun sink(file: File): Sink = Okio.sink(file)

  fun source(file: File): Source = Okio.source(file)

  fun buffer(source: Source): BufferedSource = Okio.buffer(source)

  fun sink(outputStream: OutputStream): Sink = Okio.sink(outputStream)

  fun source(inputStream: InputStream): Source = Okio.source(inputStream)

  /**
   * The spread operator passes the caller's options through unchanged; with none given, Okio
   * receives an empty array.
   */
  fun sink(path: Path, vararg options: OpenOption): Sink = Okio.sink(path, *options)

  fun source(path: Path, vararg options: OpenOption): Source = Okio.source(path, *options)

  /** Returns a sink that writes to `socket`. */
  fun sink(socket: Socket): Sink = Okio.sink(socket)

  /** Returns a source that reads from `socket`. */
  fun source(socket: Socket): Source = Okio.source(socket)
}
