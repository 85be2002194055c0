/*
 * Tests library classes bundled with the app by calling their public methods on inputs built by
 * hand. The parcel tests share roundTrip, which writes an object and reads it back through its
 * CREATOR. The header tests share parser(), a dynamic proxy that answers a fixed result and
 * records the first byte it is given. That record shows whether the helper rewinds its input
 * before asking each parser.
 */
package com.lorridor.mcpe.textures;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.*;

import app.ads2.*;
import app.options.Options;
import app.topics.TopicsProvider;
import app.uri.UriLoader;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.ImageHeaderParserHelper;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import executor.MainThreadExecutor;
import stringmap.StringToIntConverter;

import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/**
 * Library pieces (options, the Uri loader, image header parsing, the string-to-int converter, the
 * main-thread executor, the ad parcelables), through their public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * The position must be reset to 0 after writing, otherwise the creator would start reading at
     * the end of the data.
     */
    static <T> T roundTrip(Parcelable p, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void options() throws Exception {
        // A default applies when nothing is put; the disk option's updater feeds its value into
        // the cache-key digest.
        Option<Integer> size = Option.memory("size", 7);
        Option<String> mode = Option.disk("mode", "a", (key, value, md) -> md.update(value.getBytes()));
        Options o = new Options();
        assertEquals(7, (int) o.get(size));
        // put returns the Options, so calls chain; merge then overwrites size 1 with the other
        // Options' 2.
        o.put(size, 1).put(mode, "b").merge(new Options().put(size, 2));
        assertEquals(2, (int) o.get(size));
        // Equal although the keys were put in a different order.
        assertEquals(new Options().put(mode, "b").put(size, 2), o);
        MessageDigest none = MessageDigest.getInstance("SHA-256"), some = MessageDigest.getInstance("SHA-256");
        byte[] blank = MessageDigest.getInstance("SHA-256").digest();
        // Empty Options leave the digest untouched, so it matches the digest of no input; o's disk
        // option "b" changes it.
        new Options().updateDiskCacheKey(none);
        o.updateDiskCacheKey(some);
        assertArrayEquals(blank, none.digest());
        assertFalse(Arrays.equals(blank, some.digest()));
    }

    @Test
    public void uriLoader() {
        // build gets null for its factory argument, and the loader is still built, so it does not
        // need one.
        UriLoader<InputStream> loader = (UriLoader<InputStream>) new UriLoader.StreamLoaderFactory(
                RuntimeEnvironment.getApplication().getContentResolver()).build(null);
        Uri uri = Uri.parse("content://media/1");
        // Only content: URIs are handled; http and scheme-less URIs are not.
        assertTrue(loader.handles(uri));
        assertFalse(loader.handles(Uri.parse("http://127.0.0.1/a.png")));
        assertFalse(loader.handles(Uri.parse("a.png")));
        // The source key wraps only the Uri, so width, height and options do not change it.
        assertEquals(new ObjectKey(uri), loader.buildLoadData(uri, 10, 20, new com.bumptech.glide.load.Options()).sourceKey);
    }

    /** A parser that notes the first byte it reads and answers the given orientation (-1: none). */
    static ImageHeaderParser parser(int answer, List<Integer> seen) {
        return (ImageHeaderParser) Proxy.newProxyInstance(ImageHeaderParser.class.getClassLoader(),
                new Class<?>[]{ImageHeaderParser.class}, (p, m, a) -> {
                    // Reading advances the stream or buffer, so if the helper did not rewind, a
                    // second parser would see 9, not 5.
                    seen.add(a[0] instanceof InputStream ? ((InputStream) a[0]).read() : (int) ((ByteBuffer) a[0]).get());
                    // getType answers UNKNOWN for -1 and PNG otherwise; the other methods return
                    // the number itself, for example 6 as the orientation.
                    if (m.getName().equals("getType")) return answer < 0 ? ImageType.UNKNOWN : ImageType.PNG;
                    return answer;
                });
    }

    @Test
    public void imageHeaderParserHelper() throws Exception {
        LruArrayPool pool = new LruArrayPool();
        List<Integer> seen = new ArrayList<>();
        // Mark is not supported here, yet seen becomes [5, 5], so the helper still gives each
        // parser the input from the start.
        InputStream noMark = new FilterInputStream(new ByteArrayInputStream(new byte[]{5, 9})) {
            @Override public boolean markSupported() { return false; }
        };
        // The first parser answers -1 (none), the second answers 6 and wins, and the third is
        // never asked, which is why seen has two entries.
        assertEquals(6, ImageHeaderParserHelper.getOrientation(asList(parser(-1, seen), parser(6, seen), parser(3, seen)), noMark, pool));
        assertEquals("each parser reads from the start", asList(5, 5), seen);
        seen.clear();
        // The same fall-through holds for types: UNKNOWN from the first parser, then PNG from the
        // second.
        assertEquals(ImageType.PNG, ImageHeaderParserHelper.getType(asList(parser(-1, seen), parser(1, seen)), ByteBuffer.wrap(new byte[]{5, 9})));
        assertEquals(asList(5, 5), seen);
        assertEquals(-1, ImageHeaderParserHelper.getOrientation(asList(parser(-1, seen)), ByteBuffer.wrap(new byte[]{5}), pool));
        // A null input gives -1 for orientation and UNKNOWN for type.
        assertEquals(-1, ImageHeaderParserHelper.getOrientation(asList(parser(6, seen)), (InputStream) null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserHelper.getType(asList(parser(1, seen)), (InputStream) null, pool));
    }

    @Test
    public void stringToIntConverter() {
        StringToIntConverter c = new StringToIntConverter().add("red", 1).add("blue", 2);
        // zad looks up the string for an int and zac the int for a string; both give null for a
        // value never added.
        assertEquals("blue", c.zad(2));
        assertNull(c.zac("green"));
        assertNull(c.zad(9));
        // Once "gms_unknown" is added with 0, unknown strings give 0 and unknown ints give
        // "gms_unknown". Adding "navy" for 2 makes 2 map to two strings.
        c.add("gms_unknown", 0).add("navy", 2);
        assertEquals(0, c.zac("green"));
        assertEquals("gms_unknown", c.zad(9));
        assertEquals("the later key wins the reverse lookup", "navy", c.zad(2));
        // The copy keeps the fallback: "green" still gives 0 after parceling.
        StringToIntConverter copy = roundTrip(c, StringToIntConverter.CREATOR);
        assertEquals(1, copy.zac("red"));
        assertEquals(0, copy.zac("green"));
        assertEquals("red", copy.zad(1));
    }

    @Test
    public void mainThreadExecutorQueuesBehindPendingWork() {
        List<String> order = new ArrayList<>();
        // The post goes in before execute, so the order shows execute also queues on the main
        // looper rather than running inline.
        new Handler(Looper.getMainLooper()).post(() -> order.add("pending"));
        MainThreadExecutor.INSTANCE.execute(() -> order.add("task"));
        assertTrue(order.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("pending", "task"), order);
        // Robolectric's device has no AdServices extension, so there is no topics manager to wrap
        assertNull(TopicsProvider.create(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void ads2ParcelablesRoundTrip() {
        Binder b1 = new Binder(), b2 = new Binder();
        Parcel p = Parcel.obtain();
        // beginObjectHeader returns the start that finishObjectHeader needs to write the object's
        // length.
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeIBinder(p, 3, b2, false);
        // Fields are written out of id order along with an unknown id 9, so the readers must pick
        // fields by id and skip unknown ones.
        SafeParcelWriter.writeInt(p, 9, 42); // unknown field, skipped
        SafeParcelWriter.writeBoolean(p, 1, true);
        SafeParcelWriter.writeIBinder(p, 2, b1, false);
        SafeParcelWriter.finishObjectHeader(p, start);
        p.setDataPosition(0);
        ParcelableAdBinders ab = roundTrip(ParcelableAdBinders.CREATOR.createFromParcel(p), ParcelableAdBinders.CREATOR);
        assertTrue(ab.isEnabled());
        assertSame(b1, ab.getClientObject().asBinder());
        assertSame(b2, ab.getBinderInterface().asBinder());
        // Rewinds so the second creator reads the same bytes. It takes field 1 as its flag and
        // field 2 as its binder, leaving field 3 unused.
        p.setDataPosition(0);
        ParcelableFlagBinder fb = roundTrip(ParcelableFlagBinder.CREATOR.createFromParcel(p), ParcelableFlagBinder.CREATOR);
        assertTrue(fb.getFlag());
        assertSame(b1, fb.getBinderInterface().asBinder());
    }
}
