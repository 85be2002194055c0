/*
 * Glide model loader that turns local Uris into data for decoding, parameterised by the kind of
 * data produced: an InputStream, a ParcelFileDescriptor or an AssetFileDescriptor. Each nested
 * factory is both the Glide ModelLoaderFactory and the source of fetchers: build wraps the factory
 * in a UriLoader, and buildLoadData asks that same factory for a fetcher that opens the Uri
 * through its ContentResolver. Glide calls handles to decide whether this loader applies to a Uri.
 */
package app.uri;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader<Data> implements ModelLoader<Uri, Data>{

    /**
     * Only file, content and android.resource schemes are accepted; the set is unmodifiable and
     * shared by every loader instance.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(
                    ContentResolver.SCHEME_FILE,
                    ContentResolver.SCHEME_CONTENT,
                    ContentResolver.SCHEME_ANDROID_RESOURCE
            )));

    private final UriDataFactory<Data> factory;
    public UriLoader(UriDataFactory<Data> factory){
        this.factory = factory;
    }


    @Override
    public LoadData<Data> buildLoadData(Uri model, int width, int height, Options options) {
        // The source key is built from the Uri alone, so width, height and options do not enter
        // it; no data is read here, the fetcher opens the Uri when Glide runs it.
        return new LoadData<>(new ObjectKey(model), factory.buildFetcher(model));
    }

    /**
     * Keeps UriLoader independent of the data type: each factory supplies a fetcher for its own
     * type.
     */
    public interface UriDataFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }

    /**
     * Builds fetchers that open the Uri as an AssetFileDescriptor; each build call returns a new
     * UriLoader over this factory and its resolver.
     */
    public static final class AssetFileDescriptorLoaderFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            UriDataFactory<AssetFileDescriptor> {

        private final ContentResolver resolver;

        public AssetFileDescriptorLoaderFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(resolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
        }

    }

    /**
     * Same pattern, yielding a ParcelFileDescriptor through FileDescriptorLocalUriFetcher.
     */
    public static class ParcelFileDescriptorLoaderFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            UriDataFactory<ParcelFileDescriptor> {

        private final ContentResolver resolver;

        public ParcelFileDescriptorLoaderFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            return new FileDescriptorLocalUriFetcher(resolver, uri);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
        }

    }

    /**
     * Same pattern, yielding an InputStream through StreamLocalUriFetcher.
     */
    public static class StreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream>,
            UriDataFactory<InputStream> {

        private final ContentResolver resolver;

        public StreamLoaderFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            return new StreamLocalUriFetcher(resolver, uri);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
        }

    }

    @Override
    public boolean handles(Uri model) {
        // getScheme returns null for a Uri with no scheme, and HashSet.contains returns false for
        // null, so such Uris are not handled; matching is exact, so FILE would not match file.
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }
}
