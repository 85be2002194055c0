/*
 * Deprecated abstract base whose subclasses supply text and a list of AdImage objects.
 */
package app.ads2;

import java.util.List;

@Deprecated
public abstract class NativeAdBase2 {
  public abstract CharSequence getText();

  public abstract List<AdImage> getImages();
}
