// Stand-in for the Google Mobile Ads loaded-ad type that app.ads2.AdLoadCallback receives (name kept as the code imports it).
package adtypes;

public class LoadedAd {
}
