/*
 * Runs a list of ImageHeaderParser instances over one image source, a file descriptor, an
 * InputStream or a ByteBuffer, and returns the first definite orientation or type. Each public
 * method wraps its source in a small reader that calls one parser and then puts the source back at
 * its start; getOrientationInternal and getTypeInternal loop over the parsers with that reader.
 * Putting the source back is what lets every parser see the same first bytes. The two loops differ
 * only in the value that means no answer: -1 for orientation, UNKNOWN for type.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/** Helper class for obtaining information about an image from an {@link ImageHeaderParser}. */
public final class ImageHeaderParserHelper {

  /**
   * Returns the first result other than -1 that a parser reads from the ParcelFileDescriptor, or
   * -1 if no parser gives one.
   *
   * @see ImageHeaderParser#getOrientation(InputStream, ArrayPool)
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder,
      final ArrayPool byteArrayPool)
      throws IOException {
    // Each parser gets a fresh stream built from the descriptor returned by
    // rewinder.rewindAndGet(); one stream is never shared between parsers.
    return getOrientationInternal(parsers, new OrientationReader() {
      @Override
      public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        try {
          // rewindAndGet returns the descriptor moved back to its start, so this parser reads from
          // byte 0 whatever happened to it before.
          FileInputStream fis = new FileInputStream(rewinder.rewindAndGet().getFileDescriptor());
          is = new RecyclableBufferedInputStream(fis, byteArrayPool);
          // The same pool supplies the stream's buffer and the parser's scratch arrays.
          return parser.getOrientation(is, byteArrayPool);
        } finally {
          // is stays null if the FileInputStream or the wrapper constructor throws, so release is
          // skipped then.
          if (is != null) {
            // The wrapper is released, not closed, so the descriptor stays open for the next
            // parser.
            is.release();
          }
          // rewinder.rewindAndGet() runs in finally, so it happens even when the parser throws and
          // before the next parser starts.
          rewinder.rewindAndGet();
        }
      }
    });
  }

  /**
   * Returns the first result other than -1 that a parser reads from the InputStream, or -1 if no
   * parser gives one.
   *
   * @see ImageHeaderParser#getOrientation(InputStream, ArrayPool)
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream gives -1 without calling any parser.
    if (is == null) {
      return -1;
    }
    // Streams without mark support are wrapped so the mark and reset calls below can be used.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // A final copy is needed because is was reassigned above and the anonymous reader can only
    // capture a final or effectively final variable.
    final InputStream markedStream = is;
    // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. If a parser reads past it, reset may throw
    // an IOException and the loop stops.
    markedStream.mark(ImageHeaderParserUtils.MARK_READ_LIMIT); // ~5mb
    return getOrientationInternal(parsers, new OrientationReader() {
      @Override
      public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getOrientation(markedStream, byteArrayPool);
        } finally {
          // Reset in finally, so every parser starts at the marked position, even after an earlier
          // parser threw.
          markedStream.reset();
        }
      }
    });
  }

  /**
   * Returns the first result other than -1 that a parser reads from the ByteBuffer, or -1 if no
   * parser gives one.
   *
   * @see ImageHeaderParser#getOrientation(ByteBuffer, ArrayPool)
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers, final ByteBuffer buffer, final ArrayPool byteArrayPool)
      throws IOException {
    // A null buffer gives -1 without calling any parser; no mark is needed, since rewinding the
    // buffer plays that role.
    if (buffer == null) {
      return -1;
    }
    return getOrientationInternal(parsers, new OrientationReader() {
      @Override
      public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getOrientation(buffer, byteArrayPool);
        } finally {
          // Runs in finally, so it happens whether the parser returns or throws, before the buffer
          // reaches the next parser.
          ByteBufferUtil.rewind(buffer);
        }
      }
    });
  }

  /**
   * One parser attempt, used by getOrientationInternal for the int lookups.
   */
  private interface OrientationReader {
    int getOrientationAndRewind(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Tries parsers in list order and stops at the first result other than -1. An empty list gives
   * -1. An IOException ends the loop and skips the remaining parsers.
   */
  private static int getOrientationInternal(
      List<ImageHeaderParser> parsers, OrientationReader reader) throws IOException {
    // size is read once, so the list must not change length while the parsers run.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      final int result = reader.getOrientationAndRewind(parser);
      // With three parsers giving -1, 6 and 3, the 6 from the second is returned and the third
      // never runs.
      if (result != -1) {
        return result;
      }
    }
    // Reached when the list is empty or every parser gave -1.
    return -1;
  }

  /** Returns the type from the ParcelFileDescriptor, or {@link ImageType#UNKNOWN}. */
  public static ImageType getType(
      List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder,
      final ArrayPool byteArrayPool)
      throws IOException {
    // Same steps as the descriptor reader for orientation, except that getType takes only the
    // stream, so the pool serves just the buffer.
    return getTypeInternal(
        parsers,
        new TypeReader() {
          @Override
          public ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
            // Stays null until the wrapper exists, so finally releases only a buffer that was
            // actually taken.
            RecyclableBufferedInputStream is = null;
            try {
              FileInputStream fis = new FileInputStream(rewinder.rewindAndGet().getFileDescriptor());
              is = new RecyclableBufferedInputStream(fis, byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                is.release();
              }
              // In finally here too, so a parser that throws still leaves the descriptor back at
              // its start.
              rewinder.rewindAndGet();
            }
          }
        });
  }

  /** Returns the type from the InputStream, or {@link ImageType#UNKNOWN}. */
  public static ImageType getType(
      List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream gives UNKNOWN without calling any parser.
    if (is == null) {
      return ImageType.UNKNOWN;
    }
    // Wrapped so mark and reset work; the wrapper takes its buffer from byteArrayPool.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    final InputStream markedStream = is;
    markedStream.mark(ImageHeaderParserUtils.MARK_READ_LIMIT); // ~5mb
    return getTypeInternal(
        parsers,
        new TypeReader() {
          @Override
          public ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(markedStream);
            } finally {
              // After the last parser the stream is back at the mark, so the caller can read the
              // image from its first byte.
              markedStream.reset();
            }
          }
        });
  }

  /** Returns the type from the ByteBuffer, or {@link ImageType#UNKNOWN}. */
  public static ImageType getType(
      List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
    // No pool parameter, since a ByteBuffer needs no wrapping and getType(ByteBuffer) takes none.
    if (buffer == null) {
      return ImageType.UNKNOWN;
    }
    return getTypeInternal(
        parsers,
        new TypeReader() {
          @Override
          public ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(buffer);
            } finally {
              // Leaves the buffer at its start for both the next parser and the caller.
              ByteBufferUtil.rewind(buffer);
            }
          }
        });
  }

  /**
   * Counterpart of OrientationReader that returns an ImageType instead of an int.
   */
  private interface TypeReader {
    ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Same loop as getOrientationInternal, but UNKNOWN plays the role of -1.
   */
  private static ImageType getTypeInternal(
      List<ImageHeaderParser> parsers, TypeReader reader) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      final ImageType result = reader.getTypeAndRewind(parser);
      // UNKNOWN means the parser could not tell; a first parser giving UNKNOWN and a second giving
      // JPEG returns JPEG.
      if (result != ImageType.UNKNOWN) {
        return result;
      }
    }

    // Reached when the list is empty or every parser gave UNKNOWN.
    return ImageType.UNKNOWN;
  }
}
