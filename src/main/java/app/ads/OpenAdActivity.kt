/*
 * Acts as a base activity that, on every pause, reads the latest ad config string, parses an ad id
 * and an enabled flag from it, and asks the application to open an ad when the flag is true. Bad
 * or missing input is only logged.
 */
package app.ads

import ads.OpenAdLoader
import android.util.Log
import androidx.appcompat.app.AppCompatActivity

open class OpenAdActivity : AppCompatActivity() {

    private var adCode : String? = null
    override fun onPause() {
        super.onPause()
        adCode = OpenAdLoader.getLastConfig()
        if (adCode != null) {
            // The text counts as a code if it contains either '#' or '@'.
            if(!adCode!!.contains("#") && !adCode!!.contains("@")) {
                Log.e("AdsTAG-Open", "Open ads code invalid.")
            } else {
                try {
                    // The part before the first '@' holds '#'-separated fields: [1] is the ad id, [2] the enabled flag.
                    val openAdCode : String = adCode!!.split("@").dropLastWhile{ it.isEmpty() }.toTypedArray()[0]
                    val openAdSplit : Array<String> = openAdCode.split("#").dropLastWhile{ it.isEmpty() }.toTypedArray()
                    // For example, "x#abc#true@rest" becomes "x#abc#true", which splits into
                    // ["x","abc","true"], giving the id "abc" and true.
                    val openAdId : String = openAdSplit[1]
                    // Only "true" in any letter case gives true; every other value disables the
                    // ad.
                    val openAdStatus :Boolean = openAdSplit[2].toBoolean()
                    if(openAdStatus){
                        (application as AppExitState).openAd(openAdId)
                    } else {
                        Log.e("AdsTAG-Open", "Open ads status false.")
                    }
                } catch (e:Exception){
                    Log.e("AdsTAG-Open", "Open ads code invalid." + e.message)
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("AdsTAG-Open", "Open ads code null.")
        }
    }
}
