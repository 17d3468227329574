/*
 * Wraps an image source, either a file descriptor or an input stream, in a rewinder so it can be
 * read several times: by the header parsers for orientation and image type, and by BitmapFactory
 * to decode pixels. Each read rewinds first, so the header queries and decode may be called in any
 * order. The parser list and array pool are passed through to Glide's header parser utilities.
 */
package zensalio.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.Preconditions;

interface ImageDecoder {

    Bitmap decode(BitmapFactory.Options options) throws IOException;

    void close();

    int getOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    final class FileDescriptorDecoder implements ImageDecoder {
        private final List<ImageHeaderParser> parsers;
        private final ParcelFileDescriptorRewinder rewinder;
        private final ArrayPool arrayPool;

        FileDescriptorDecoder(ParcelFileDescriptor descriptor, List<ImageHeaderParser> list, ArrayPool pool) {
            // A null pool or parser list fails here via checkNotNull; the descriptor itself is not
            // checked.
            this.arrayPool = (ArrayPool) Preconditions.checkNotNull(pool);
            this.parsers = (List) Preconditions.checkNotNull(list);
            this.rewinder = new ParcelFileDescriptorRewinder(descriptor);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            // Rewinding resets the descriptor to the start, so decoding reads the whole image even
            // after header parsing has moved its position.
            return BitmapFactory.decodeFileDescriptor(rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        @Override
        public void close() {
        }

        @Override
        public int getOrientation() throws IOException {
            // Passes the rewinder rather than a stream, leaving the rewinding to the parser
            // utilities.
            return ImageHeaderParserUtils.getOrientation(parsers, rewinder, arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, rewinder, arrayPool);
        }
    }

    final class StreamDecoder implements ImageDecoder {
        private final List<ImageHeaderParser> parsers;
        private final InputStreamRewinder reader;
        private final ArrayPool arrayPool;

        StreamDecoder(InputStream stream, List<ImageHeaderParser> list, ArrayPool pool) {
            this.arrayPool = (ArrayPool) Preconditions.checkNotNull(pool);
            this.parsers = (List) Preconditions.checkNotNull(list);
            // The rewinder buffers the stream with arrays from the pool so it can be reset to the
            // start for each read.
            this.reader = new InputStreamRewinder(stream, pool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeStream(this.reader.rewindAndGet(), null, options);
        }

        @Override
        public void close() {
            // Only adjusts the rewinder's mark limits; this method does not close the wrapped
            // stream.
            this.reader.fixMarkLimits();
        }

        @Override
        public int getOrientation() throws IOException {
            // Rewound before parsing so header reads start at the first byte, even after an
            // earlier decode.
            return ImageHeaderParserUtils.getOrientation(parsers, reader.rewindAndGet(), arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, reader.rewindAndGet(), arrayPool);
        }
    }
}
