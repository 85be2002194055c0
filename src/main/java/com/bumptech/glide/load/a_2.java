package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import buffers.ByteBufferCleaner;

import streams.RewindableBufferedStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pools.ByteArrayPool;

/** Helper class for obtaining information about an image from an {@link ImageHeaderParser}. */
public final class a_2 {

  /**
   * Returns the first result other than -1 that a parser reads from the ParcelFileDescriptor, or
   * -1 if no parser gives one.
   *
   * @see ImageHeaderParser#d(InputStream, ByteArrayPool)
   */
  public static int a(
      List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder,
      final ByteArrayPool byteArrayPool)
      throws IOException {
    // Each parser gets a fresh stream built from the descriptor returned by rewinder.a(); one
    // stream is never shared between parsers.
    return d(parsers, new g_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        RewindableBufferedStream is = null;
        try {
          FileInputStream fis = new FileInputStream(rewinder.a().getFileDescriptor());
          is = new RewindableBufferedStream(fis, byteArrayPool);
          return parser.d(is, byteArrayPool);
        } finally {
          // is stays null if the FileInputStream or the wrapper constructor throws, so release is
          // skipped then.
          if (is != null) {
            is.release();
          }
          // rewinder.a() runs in finally, so it happens even when the parser throws and before the
          // next parser starts.
          rewinder.a();
        }
      }
    });
  }

  /**
   * Returns the first result other than -1 that a parser reads from the InputStream, or -1 if no
   * parser gives one.
   *
   * @see ImageHeaderParser#d(InputStream, ByteArrayPool)
   */
  public static int b(
      List<ImageHeaderParser> parsers, InputStream is, final ByteArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }
    // Streams without mark support are wrapped so the mark and reset calls below can be used.
    if (!is.markSupported()) {
      is = new RewindableBufferedStream(is, byteArrayPool);
    }

    final InputStream markedStream = is;
    // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. If a parser reads past it, reset may throw
    // an IOException and the loop stops.
    markedStream.mark(5_242_880); // ~5mb
    return d(parsers, new g_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.d(markedStream, byteArrayPool);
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
   * @see ImageHeaderParser#c(ByteBuffer, ByteArrayPool)
   */
  public static int c(
      List<ImageHeaderParser> parsers, final ByteBuffer buffer, final ByteArrayPool byteArrayPool)
      throws IOException {
    if (buffer == null) {
      return -1;
    }
    return d(parsers, new g_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.c(buffer, byteArrayPool);
        } finally {
          // Runs in finally, so it happens whether the parser returns or throws, before the buffer
          // reaches the next parser.
          ByteBufferCleaner.rewind(buffer);
        }
      }
    });
  }

  /**
   * One parser attempt, used by d for the int lookups.
   */
  private interface g_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Tries parsers in list order and stops at the first result other than -1. An empty list gives
   * -1. An IOException ends the loop and skips the remaining parsers.
   */
  private static int d(
      List<ImageHeaderParser> parsers, g_2 callback) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      final int result = callback.a(parser);
      if (result != -1) {
        return result;
      }
    }
    return -1;
  }

  /** Returns the type from the ParcelFileDescriptor, or {@link ImageType#UNKNOWN}. */
  public static ImageType e(
      List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder,
      final ByteArrayPool byteArrayPool)
      throws IOException {
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageType a(ImageHeaderParser parser) throws IOException {
            RewindableBufferedStream is = null;
            try {
              FileInputStream fis = new FileInputStream(rewinder.a().getFileDescriptor());
              is = new RewindableBufferedStream(fis, byteArrayPool);
              return parser.b(is);
            } finally {
              if (is != null) {
                is.release();
              }
              rewinder.a();
            }
          }
        });
  }

  /** Returns the type from the InputStream, or {@link ImageType#UNKNOWN}. */
  public static ImageType f(
      List<ImageHeaderParser> parsers, InputStream is, final ByteArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageType.UNKNOWN;
    }
    if (!is.markSupported()) {
      is = new RewindableBufferedStream(is, byteArrayPool);
    }

    final InputStream markedStream = is;
    markedStream.mark(5_242_880); // ~5mb
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.b(markedStream);
            } finally {
              markedStream.reset();
            }
          }
        });
  }

  /** Returns the type from the ByteBuffer, or {@link ImageType#UNKNOWN}. */
  public static ImageType g(
      List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      return ImageType.UNKNOWN;
    }
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.a(buffer);
            } finally {
              ByteBufferCleaner.rewind(buffer);
            }
          }
        });
  }

  private interface h_2 {
    ImageType a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Same loop as d, but UNKNOWN plays the role of -1.
   */
  private static ImageType h(
      List<ImageHeaderParser> parsers, h_2 callback) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      final ImageType result = callback.a(parser);
      if (result != ImageType.UNKNOWN) {
        return result;
      }
    }

    return ImageType.UNKNOWN;
  }
}
