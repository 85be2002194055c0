package app.options;

import java.security.MessageDigest;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * A customizable set of {@link Option}s and their {@link Object} values.
 */
public final class Options implements Key {

  private final SimpleArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  /**
   * Updates a given {@link MessageDigest} with a given {@link Option} and its value.
   */
  @SuppressWarnings("unchecked")
  private static <T> void updateEntry(Option<T> key, Object value, MessageDigest digest) {
    // The cast holds because put only ever pairs an Option<T> key with a T value.
    key.update((T) value, digest);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest digest) {
    // An empty Options leaves the digest untouched.
    for (int i = 0; i < values.size(); i++) {
      updateEntry(values.keyAt(i), values.valueAt(i), digest);
    }
  }

  /**
   * Returns a value for the corresponding {@link Option} or its default value if the current
   * instance doesn't contain a value for the {@link Option}.
   */
  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> key) {
    // The key's default is used only when the key has no entry here.
    if (values.containsKey(key)) {
      return (T) values.get(key);
    } else {
      return key.getDefaultValue();
    }
  }

  /**
   * Overwrites {@link Option}s in this instance with {@link Option}s from a given {@link
   * Options} instance. If the given instance contains some {@link Option}s
   * already contained in this instance, then their values are overwritten in this instance. Otherwise
   * {@link Option}s and values from the other instance a added to this instance.
   */
  public void merge(Options other) {
    values.putAll(other.values);
  }

  /**
   * Sets the value of a given {@link Option}.
   */
  public <T> Options put(Option<T> key, T value) {
    values.put(key, value);
    // Returns this so that puts can be chained.
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Equality and hashCode both come from values alone, so they stay consistent.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @NonNull
  @Override
  public String toString() {
    return "Options{values=" + values + '}';
  }
}
