/*
 * FrameLayout subclass built from a Context alone, exposing setters for an image scale type and
 * for MediaContent.
 */
package app.ads2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

@Deprecated
public class NativeAdView2 extends FrameLayout {
  public NativeAdView2(Context context) {
    super(context);
  }

  public void setImageScaleType(ImageView.ScaleType scaleType) {

  }

  public void setMediaContent(MediaContent mediaContent) {

  }
}
