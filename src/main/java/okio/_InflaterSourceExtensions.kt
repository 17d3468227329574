@file:JvmName("_InflaterSourceExtensions")

package okio

import java.util.zip.Inflater

/** Returns a source that on each read inflates bytes from this into the sink. */
fun Source.inflate(inflater: Inflater = Inflater()) = InflaterSource(this, inflater)
