package app.options;

import java.security.MessageDigest;

import androidx.annotation.NonNull;
import androidx.collection.a_2;

import q3.b_2;
import app.options.f_2;
import app.options.g_2;

/**
 * A customizable set of {@link g_2}s and their {@link Object} values.
 */
public final class Options implements f_2 {

  private final a_2<g_2<?>, Object> values = new b_2<>();

  /**
   * Updates a given {@link MessageDigest} with a given {@link g_2} and its value.
   */
  @SuppressWarnings("unchecked")
  private static <T> void updateEntry(g_2<T> key, Object value, MessageDigest digest) {
    // The cast holds because put only ever pairs a g_2<T> key with a T value.
    key.g((T) value, digest);
  }

  @Override
  public void a(MessageDigest digest) {
    // An empty Options leaves the digest untouched.
    for (int i = 0; i < values.size(); i++) {
      updateEntry(values.j(i), values.n(i), digest);
    }
  }

  /**
   * Returns a value for the corresponding {@link g_2} or its default value if the current
   * instance doesn't contain a value for the {@link g_2}.
   */
  @SuppressWarnings("unchecked")
  public <T> T get(g_2<T> key) {
    // The key's default is used only when the key has no entry here.
    if (values.containsKey(key)) {
      return (T) values.get(key);
    } else {
      return key.c();
    }
  }

  /**
   * Overwrites {@link g_2}s in this instance with {@link g_2}s from a given {@link
   * Options} instance. If the given instance contains some {@link g_2}s
   * already contained in this instance, then their values are overwritten in this instance. Otherwise
   * {@link g_2}s and values from the other instance a added to this instance.
   */
  public void merge(Options other) {
    values.k(other.values);
  }

  /**
   * Sets the value of a given {@link g_2}.
   */
  public <T> Options put(g_2<T> key, T value) {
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
