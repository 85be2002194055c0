/*
 * Robolectric tests drive the textures screens against a local test server: the home lists, a
 * category page with paging, ad rows and premium badges, a pack's detail page, and search. Every
 * test starts from launch(), which starts the server, builds the welcome screen so its static
 * appPrefs and apiClient exist, and turns ads and interstitials off. Screens are chained the way a
 * user moves through them: a click starts an intent, next() idles the main looper, takes that
 * intent and checks its target class, and open() builds the real activity from the same intent.
 * row() binds rows through each screen's own adapter, so taps go through the screen's real click
 * listeners.
 */
package com.lorridor.mcpe.textures;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ApiClient;
import com.android.volley.NetworkDispatcher;
import app.model.CardItem;
import app.model.DataModel;

import com.lorridor.mcpe.textures.activity.*;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Textures home, category list, pack detail, read and search. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    Application app;

    @Before
    public void launch() throws Exception {
        // The server is started before anything else, and appPrefs is read only after the welcome
        // screen has been set up.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(EBTE_WelcomeActivity.class).setup();
        EBTE_WelcomeActivity.appPrefs.setAppAds(false);
        EBTE_WelcomeActivity.showInterstitial = false;
        // Drops whatever the welcome screen started, so that next() in a test only sees screens
        // the test itself caused.
        shadowOf(app).clearNextStartedActivities();
    }

    Activity open(Intent i) throws Exception {
        // Resolves the class named by the intent's component, so an intent caught by next() can be
        // launched as a real screen; asSubclass throws ClassCastException if that class is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    Intent intent(Class<? extends Activity> cls) {
        // Every screen intent here carries dataType "Textures", the same extra the home screen is
        // checked to pass on.
        return new Intent(app, cls).putExtra("dataType", "Textures");
    }

    Intent next(String expected) {
        // Idling first lets a click whose startActivity was posted to the main looper run before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started, expected " + expected, i);
        // The short class name may still be package-relative; the regex drops everything up to the
        // last dot, so "x.activity.EBTE_NextActivity" becomes "EBTE_NextActivity".
        assertEquals(expected, i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return i;
    }

    static View root(Object o) {
        // Accepts either a whole screen (searched through its decor view) or an included layout,
        // so ids that repeat, such as themeRecyclerView in both the trending and featured blocks,
        // are looked up under the right parent.
        return o instanceof Activity ? ((Activity) o).getWindow().getDecorView() : (View) o;
    }

    static RecyclerView list(Object root, int id) {
        return root(root).findViewById(id);
    }

    static int count(RecyclerView rv) {
        // Returns -1 when no adapter is set yet, so a wait on count > 0 keeps waiting until the
        // screen has attached one.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row a user sees at this position, bound by the screen's own adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // Creates a new holder rather than using a laid-out child, so any position works even off
        // screen; the item's view type makes ad rows get the ad layout.
        RecyclerView.ViewHolder vh = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(vh, pos);
        return vh.itemView;
    }

    /** Lays the view out as the next frame does, without running the main looper. */
    static void frame(View v) {
        // Measuring EXACTLY at the view's current size and laying out again makes the RecyclerView
        // add or drop children for the current data and scroll, while work posted to the main
        // looper stays pending.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    static String text(Object root, int id) {
        return ((TextView) root(root).findViewById(id)).getText().toString();
    }

    /** Opens the textures home and waits for its rows (this also stores trending for other screens). */
    Activity home() throws Exception {
        Activity m = open(intent(EBTE_MainActivity.class));
        // Waits until category rows exist.
        TestServer.waitFor(() -> count(list(m, R.id.categoryRecyclerView)) > 0);
        return m;
    }

    @Test
    public void homeShowsCategoriesTrendingFeaturedAndOpensScreens() throws Exception {
        Activity m = home();
        View trending = m.findViewById(R.id.trendingLayout), featured = m.findViewById(R.id.featureLayout);
        // The server data gives 4 categories, 10 trending packs and 5 featured packs.
        assertEquals(4, count(list(m, R.id.categoryRecyclerView)));
        assertEquals(10, count(list(trending, R.id.themeRecyclerView)));
        assertEquals(5, count(list(featured, R.id.themeRecyclerView)));
        assertEquals("Trending", text(trending, R.id.categoryName));
        assertEquals("Featured", text(featured, R.id.categoryName));

        // Category row 1 is "Simple"; its tap passes the whole CardItem, its name as title and the
        // data type on.
        row(list(m, R.id.categoryRecyclerView), 1).performClick();
        Intent c = next("EBTE_CategoryActivity");
        assertEquals("Simple", ((CardItem) c.getSerializableExtra("categoryList")).getCategoryName());
        assertEquals("Simple", c.getStringExtra("categoryTitle"));
        assertEquals("Textures", c.getStringExtra("dataType"));

        View first = row(list(trending, R.id.themeRecyclerView), 0);
        first.performClick();
        // The trending row's visible title must equal the name of the DataModel handed to the
        // detail screen, showing the tap passes the item that was shown.
        assertEquals(text(first, R.id.txtTitle), ((DataModel) next("EBTE_NextActivity").getSerializableExtra("dataModel")).getDataName());

        // "See all" passes the featured list itself, an ArrayList of 5, under the same
        // categoryList key that a category tap fills with a CardItem.
        featured.findViewById(R.id.seeAllBtn).performClick();
        Intent all = next("EBTE_CategoryActivity");
        assertEquals("Featured", all.getStringExtra("categoryTitle"));
        assertEquals(5, ((ArrayList<?>) all.getSerializableExtra("categoryList")).size());

        m.findViewById(R.id.btnSearch).performClick();
        assertEquals("Textures", next("EBTE_SearchActivity").getStringExtra("dataType"));
    }

    @Test
    public void categoryPagesWithAdSlotsAndPremiumBadges() throws Exception {
        // The same ad code is set for banners and natives, with ads on and no purchase.
        String code = "google#test-unit#true@facebook#test-fb-unit#true";
        EBTE_WelcomeActivity.appPrefs.setAppAds(true);
        EBTE_WelcomeActivity.appPrefs.setPurchasing(false);
        EBTE_WelcomeActivity.appPrefs.setBannerAdsTwo(code);
        EBTE_WelcomeActivity.appPrefs.setNativeAdsTwo(code);
        // Pack 105 counts as bought, so its premium badge is expected hidden below.
        EBTE_WelcomeActivity.purchaseDatabase.addPurchase(105); // a premium pack unlocked earlier
        Intent i = intent(EBTE_CategoryActivity.class).putExtra("categoryTitle", "Realistic")
                .putExtra("categoryList", new CardItem("1", "Realistic", new ArrayList<>()));
        EBTE_CategoryActivity a = (EBTE_CategoryActivity) open(i);
        RecyclerView rv = list(a, R.id.recyclerView);
        TestServer.waitFor(() -> count(rv) > 0);
        // first page: 10 packs with ad rows at 2 and 9
        assertEquals(12, count(rv));
        // 10 packs plus ad rows at 2 and 9 make 12 rows; every row must show exactly one of the ad
        // container and the pack layout.
        for (int p = 0; p < 12; p++) {
            boolean ad = p == 2 || p == 9;
            assertEquals("row " + p, ad ? View.VISIBLE : View.GONE, row(rv, p).findViewById(R.id.adsAndShimmer).getVisibility());
            assertEquals("row " + p, ad ? View.GONE : View.VISIBLE, row(rv, p).findViewById(R.id.layoutOfData).getVisibility());
        }
        assertEquals("Smooth Light Pack", text(row(rv, 0), R.id.txtTitle));
        // badges: 101 free, 102 premium and locked, 105 premium but unlocked
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.layoutPremium).getVisibility());
        // Row 1 is pack 102, premium and not bought. Row 5 is pack 105: rows 0 and 1 hold 101 and
        // 102, row 2 is an ad, so rows 3, 4 and 5 hold 103, 104 and 105.
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.layoutPremium).getVisibility());
        assertEquals("Warm Sunset Tones", text(row(rv, 5), R.id.txtTitle));
        assertEquals(View.GONE, row(rv, 5).findViewById(R.id.layoutPremium).getVisibility());

        // scrolling to the end loads the rest from offset 10: 12 packs, 14 rows; more scrolling
        // there while the page is on its way asks for it only once
        rv.scrollToPosition(count(rv) - 1);
        // Each pass lays the list out and nudges it up and down by one pixel, firing the scroll
        // listener again while the second page is still being fetched.
        for (int k = 0; k < 3; k++) {
            frame(rv);
            rv.scrollBy(0, -1);
            rv.scrollBy(0, 1);
        }
        // 12 packs and the same 2 ad rows give 14 rows. The sleep and idle give a repeated page
        // request time to land; the count must still be 14.
        TestServer.waitFor(() -> count(rv) == 14);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, count(rv));
        assertEquals("Dusty Canyon Sand", text(row(rv, 13), R.id.txtTitle));

        // Row 3 is the first pack after the ad at row 2, pack 103.
        row(rv, 3).performClick();
        assertEquals("Maple Grove Blocks", ((DataModel) next("EBTE_NextActivity").getSerializableExtra("dataModel")).getDataName());
        // a pack row's holder reused for an ad row opens nothing when tapped
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // A holder of view type 0 is bound first to pack row 3 and then to ad row 2; after that
        // rebinding, its click must start no screen.
        RecyclerView.ViewHolder vh = ad.createViewHolder(rv, 0);
        ad.bindViewHolder(vh, 3);
        ad.bindViewHolder(vh, 2);
        vh.itemView.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // a premium user: no ad rows and no badges
        EBTE_WelcomeActivity.appPrefs.setPurchasing(true);
        // The same intent opened for a buying user: only the 10 packs, no ad rows, and row 1 (pack
        // 102) without a badge.
        RecyclerView rv2 = list(open(i), R.id.recyclerView);
        TestServer.waitFor(() -> count(rv2) > 0);
        assertEquals(10, count(rv2));
        assertEquals(View.GONE, row(rv2, 1).findViewById(R.id.layoutPremium).getVisibility());

        // ads off: a list handed over (Trending) shows as it is, without ad rows
        EBTE_WelcomeActivity.appPrefs.setPurchasing(false);
        EBTE_WelcomeActivity.appPrefs.setAppAds(false);
        // The first three loaded packs are handed over as a list; with ads off they show as 3
        // rows, and row 1 (102) has its badge again since the user no longer counts as buying.
        ArrayList<DataModel> three = new ArrayList<>(a.categoryItems.subList(0, 3));
        Activity t = open(intent(EBTE_CategoryActivity.class).putExtra("categoryTitle", "Trending").putExtra("categoryList", three));
        assertEquals(3, count(list(t, R.id.recyclerView)));
        assertEquals(View.VISIBLE, row(list(t, R.id.recyclerView), 1).findViewById(R.id.layoutPremium).getVisibility());

        // the server unreachable: the loading skeleton goes and the user is told
        System.setProperty("app.server", "http://127.0.0.1:1");
        try {
            EBTE_WelcomeActivity.apiClient = new ApiClient();
        } finally {
            TestServer.start();
        }
        Activity failed = open(i);
        TestServer.waitFor(() -> failed.findViewById(R.id.shimmerFrameLayout).getVisibility() == View.GONE);
        // A failed load hides the loading skeleton and shows the load_failed toast.
        assertEquals(app.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Posts a form to the server's view endpoint for one textures pack and returns the count from
     * the reply, built by deleting every non-digit from the body. A non-200 reply returns the
     * status negated, so 404 gives -404, which can never be mistaken for a count.
     */
    static int view(String auth, String uniqueId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.server") + "/json/new-data-view/").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("api_auth=" + URLEncoder.encode(auth, "UTF-8") + "&unique_id=" + uniqueId + "&data_type=textures").getBytes("UTF-8"));
        }
        if (c.getResponseCode() != 200) return -c.getResponseCode();
        return Integer.parseInt(new String(c.getInputStream().readAllBytes(), "UTF-8").replaceAll("\\D+", ""));
    }

    @Test
    public void detailShowsPackReportsViewAndOpensReadDownloadPremium() throws Exception {
        // Subscriptions on and no purchase, so the remove-ads button is expected visible below.
        EBTE_WelcomeActivity.appPrefs.setAppSubscription(true);
        EBTE_WelcomeActivity.appPrefs.setPurchasing(false);
        Activity m = home();
        // Featured row 1 is "Quiet Lantern Light".
        row(list(m.findViewById(R.id.featureLayout), R.id.themeRecyclerView), 1).performClick();
        Intent i = next("EBTE_NextActivity");
        DataModel d = (DataModel) i.getSerializableExtra("dataModel");
        assertEquals("Quiet Lantern Light", d.getDataName());
        String auth = new ApiClient().getAuthKey();
        // Baseline view count, read before the detail screen opens.
        int before = view(auth, d.getUniqueId());

        Activity n = open(i);
        assertEquals("Quiet Lantern Light", text(n, R.id.txtTitle));
        assertEquals("Warm lantern glow and gentle torch colours.", text(n, R.id.txtDescription));
        assertEquals("1.19+", text(n, R.id.txtVersion));
        assertEquals(d.getDataSize(), text(n, R.id.downloadSize));
        assertEquals(10, count(list(n, R.id.recyclerViewTrending)));
        // the screen's view report reaches the server (each own read adds one too)
        int[] reads = {0};
        // reads[0] counts the polls; each poll adds a view of its own, so subtracting both leaves
        // the views from elsewhere. Example: before 7, the screen's report makes 8, the first poll
        // makes 9, and 9 - 7 - 1 = 1 passes; with no report the same poll gives 8 - 7 - 1 = 0 and
        // waiting goes on.
        TestServer.waitFor(() -> {
            try {
                return view(auth, d.getUniqueId()) - before - ++reads[0] >= 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // "Read more" opens the read screen with the same title and description.
        n.findViewById(R.id.txtReadMore).performClick();
        Activity r = open(next("EBTE_ReadActivity"));
        assertEquals("Quiet Lantern Light", text(r, R.id.txtTitle));
        assertEquals("Warm lantern glow and gentle torch colours.", text(r, R.id.txtDescription));

        // The first tap has no permission granted, so it asks for one instead of moving on.
        n.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(n).getLastRequestedPermission());
        // SDK 35: storage permissions are never granted, so only notifications are asked for
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(n).getLastRequestedPermission().requestedPermissions);
        // Drops any start from the first tap, then grants notifications, so the second tap must
        // open the download screen for this same pack.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        n.findViewById(R.id.btnNext).performClick();
        assertEquals(d.getUniqueId(), ((DataModel) next("EBTE_DownloadActivity").getSerializableExtra("dataModel")).getUniqueId());

        assertEquals(View.VISIBLE, n.findViewById(R.id.btnRemoveAds).getVisibility());
        n.findViewById(R.id.btnRemoveAds).performClick();
        next("EBTE_PremiumActivity");
        EBTE_WelcomeActivity.appPrefs.setPurchasing(true);
        // Reopening the detail screen once the user counts as buying hides remove-ads.
        assertEquals(View.GONE, open(i).findViewById(R.id.btnRemoveAds).getVisibility());
    }

    /** Submits a query as the keyboard's search key does and waits for the answer. */
    static void search(Activity s, String query) throws Exception {
        ((SearchView) s.findViewById(R.id.searchView)).setQuery(query, true);
        // setQuery with submit true acts as pressing search; the progress layout going away marks
        // the answer's arrival.
        TestServer.waitFor(() -> s.findViewById(R.id.progressBarLayout).getVisibility() == View.GONE);
    }

    @Test
    public void searchShowsResultsNoDataAndErrorState() throws Exception {
        // Before any search, the no-data layout shows.
        Activity s = open(intent(EBTE_SearchActivity.class));
        View noData = s.findViewById(R.id.noDataLayout);
        RecyclerView rv = list(s, R.id.recyclerviewSearch);
        assertEquals(View.VISIBLE, noData.getVisibility());

        // "light" matches 3 packs, and row 2 is "Lightwood Trees".
        search(s, "light");
        assertEquals(3, count(rv));
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals("Smooth Light Pack", text(row(rv, 0), R.id.txtTitle));
        row(rv, 2).performClick();
        assertEquals("Lightwood Trees", ((DataModel) next("EBTE_NextActivity").getSerializableExtra("dataModel")).getDataName());
        // Counts Volley's network dispatcher threads after the first search, to check below that
        // the second search starts no further request queue.
        long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();

        // while the next search loads, no earlier result is left to tap
        frame(rv);
        assertEquals(3, rv.getChildCount());
        ((SearchView) s.findViewById(R.id.searchView)).setQuery("zzz", true);
        frame(rv);
        assertEquals(0, rv.getChildCount());
        // Submits "zzz" again through search() and waits until the answer is in.
        search(s, "zzz");
        assertEquals("the calls share one request queue", dispatchers,
                Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("No data found", text(s, R.id.dataTitle));

        // the server unreachable: the error state
        System.setProperty("app.server", "http://127.0.0.1:1");
        try {
            EBTE_WelcomeActivity.apiClient = new ApiClient();
        } finally {
            TestServer.start();
        }
        search(s, "light");
        assertEquals(View.VISIBLE, noData.getVisibility());
    }
}
