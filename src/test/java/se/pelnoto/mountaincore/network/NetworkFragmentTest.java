/*
 * Robolectric tests that attach a RefreshNetworkFragment subclass to a bare activity and check its
 * callbacks and view visibility against a local HTTP server. setUp starts the app and the menu
 * server, then adds an /express.json handler that echoes the request's query back as JSON;
 * tearDown removes it again. TestFragment builds a hand-made view tree with the fixed ids below
 * and records every finishLoading, loadedMore and connectionError call in its lists. Each test
 * calls start() to attach a fragment, then polls those lists with TestSupport.idleUntil because
 * responses arrive asynchronously.
 */
package se.pelnoto.mountaincore.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json2.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.pelnoto.chalmerslunch.R;
import se.pelnoto.chalmerslunch.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class NetworkFragmentTest {
    /**
     * View ids set in getView and returned from getViewDataId, getLoadView and getRefreshView, so
     * the base fragment and visibility() look up the same views; they only need to differ from
     * each other within this hand-built tree.
     */
    private static final int DATA = 1;
    private static final int LOAD = 2;
    private static final int REFRESH = 3;

    /** The stub server's URLs, each read as JSON or as XML whatever it serves. */
    enum TestConnection implements Connection {
        ECHO(R.string.url_express, Response.JSON),
        JSON_READ_AS_XML(R.string.url_express, Response.XML),
        XML_READ_AS_JSON(R.string.url_kokboken, Response.JSON);

        private final int url;
        private final Response response;

        TestConnection(int url, Response response) {
            this.url = url;
            this.response = response;
        }

        public int getUrl() {
            return url;
        }

        public Response getResponse() {
            return response;
        }

        public int getMethod() {
            return Request.Method.GET;
        }
    }

    /**
     * Public and static because the framework recreates fragments through a public no-argument
     * constructor; the lists collect each callback so tests can wait on their sizes.
     */
    public static class TestFragment extends RefreshNetworkFragment {
        /**
         * Set by start() before the fragment is attached, since the tests expect loading to begin
         * as soon as it is added.
         */
        List<Connection> connections;
        final List<JSONObject> finished = new ArrayList<>();
        final List<JSONObject> more = new ArrayList<>();
        final List<VolleyError> errors = new ArrayList<>();

        @Override
        public View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The data view sits inside the SwipeRefreshLayout and the load view beside it, so
            // load and data visibility can be checked apart from each other.
            FrameLayout root = new FrameLayout(getActivity());
            SwipeRefreshLayout refresh = new SwipeRefreshLayout(getActivity());
            refresh.setId(REFRESH);
            View data = new View(getActivity());
            data.setId(DATA);
            refresh.addView(data);
            View load = new View(getActivity());
            load.setId(LOAD);
            root.addView(refresh);
            root.addView(load);
            return root;
        }

        @Override
        protected int getRefreshView() {
            return REFRESH;
        }

        @Override
        protected int getPrimaryColor() {
            return android.R.color.black;
        }

        @Override
        protected int getLoadView() {
            return LOAD;
        }

        @Override
        public int getViewDataId() {
            return DATA;
        }

        @Override
        public List<Connection> getConnections() {
            return connections;
        }

        @Override
        public JSONObject getRequestJson() {
            // No request body: every TestConnection is a GET.
            return null;
        }

        @Override
        public Map<String, String> getBaseUrlKeyValue() {
            // A non-ASCII value; the echo handler reads the decoded query, so the test expects the
            // plain text "day=måndag" back.
            return Collections.singletonMap("day", "måndag");
        }

        @Override
        public Map<String, String> getLoadMoreUrlKeyValue() {
            // Used by loadMore(connection) without a URL, which the first test expects to echo
            // back as "page=2".
            return Collections.singletonMap("page", "2");
        }

        @Override
        public void finishLoading(JSONObject jsonObject) {
            finished.add(jsonObject);
        }

        @Override
        public void loadedMore(JSONObject jsonObject) {
            more.add(jsonObject);
        }

        @Override
        protected void connectionError(VolleyError error) {
            errors.add(error);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
        TestSupport.startMenuServer();
        // Answers with the query it was sent, so the test sees the parameters.
        TestSupport.server.createContext("/express.json", exchange -> {
            // URI.getQuery() returns the decoded query, so for example day=m%C3%A5ndag comes back
            // as day=måndag; the body becomes {"query":"day=måndag"}.
            String query = exchange.getRequestURI().getQuery();
            byte[] body = ("{\"query\":\"" + query + "\"}").getBytes(StandardCharsets.UTF_8);
            // The length is the count of UTF-8 bytes, not characters: "å" takes two bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @After
    public void tearDown() {
        TestSupport.endApp();
        // HttpServer.createContext throws if a context for the same path already exists, so
        // removing it lets the next setUp add it again should the same server be kept.
        TestSupport.server.removeContext("/express.json");
    }

    private static TestFragment start(Connection... connections) {
        TestFragment fragment = new TestFragment();
        fragment.connections = Arrays.asList(connections);
        // setup() drives the activity to resumed, and commitNow runs the transaction at once, so
        // the fragment's view exists on return and LOAD can be checked before any response
        // arrives.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static int visibility(TestFragment fragment, int id) {
        return fragment.getView().findViewById(id).getVisibility();
    }

    @Test
    public void loadSendsParametersAndBothLoadMoreFormsReachLoadedMore() throws Exception {
        TestFragment fragment = start(TestConnection.ECHO);
        // Checked before waiting, while the request is still outstanding.
        assertEquals(View.VISIBLE, visibility(fragment, LOAD));
        TestSupport.idleUntil(() -> !fragment.finished.isEmpty());
        assertEquals("day=måndag", fragment.finished.get(0).getString("query"));
        assertEquals(View.VISIBLE, visibility(fragment, DATA));
        assertEquals(View.GONE, visibility(fragment, LOAD));

        // Waiting for the first loadedMore before sending the second keeps the order of "more"
        // fixed, so index 0 is the page=2 call and index 1 the explicit next=3 URL.
        fragment.loadMore(TestConnection.ECHO);
        TestSupport.idleUntil(() -> fragment.more.size() == 1);
        fragment.loadMore(TestConnection.ECHO, "http://localhost:8089/express.json?next=3");
        TestSupport.idleUntil(() -> fragment.more.size() == 2);
        assertEquals("page=2", fragment.more.get(0).getString("query"));
        assertEquals("next=3", fragment.more.get(1).getString("query"));
    }

    @Test
    public void twoConnectionsKeepTheDataViewThroughLoadAndRefresh() throws Exception {
        // Each connection calls finishLoading once per load, so two connections reach 2, and after
        // onRefresh they reach 4.
        TestFragment fragment = start(TestConnection.ECHO, TestConnection.ECHO);
        TestSupport.idleUntil(() -> fragment.finished.size() == 2);
        assertEquals(View.VISIBLE, visibility(fragment, DATA));
        assertEquals(View.GONE, visibility(fragment, LOAD));

        fragment.onRefresh();
        // Refreshing is expected to be on right after onRefresh and off only after both
        // connections have answered again; data must stay visible throughout.
        assertTrue(fragment.isRefreshing());
        TestSupport.idleUntil(() -> fragment.finished.size() == 4);
        assertFalse(fragment.isRefreshing());
        assertEquals(View.VISIBLE, visibility(fragment, DATA));
        assertEquals(View.GONE, visibility(fragment, LOAD));
    }

    @Test
    public void bodyThatDoesNotParseGivesParseError() throws Exception {
        // Covers both mismatches: a JSON body parsed as XML and an XML body parsed as JSON. Each
        // pass starts its own fragment and host activity.
        for (Connection connection : new Connection[]{TestConnection.JSON_READ_AS_XML, TestConnection.XML_READ_AS_JSON}) {
            TestFragment fragment = start(connection);
            TestSupport.idleUntil(() -> !fragment.errors.isEmpty());
            assertTrue(connection + " gave " + fragment.errors, fragment.errors.get(0) instanceof ParseError);
            assertTrue(fragment.finished.isEmpty());
            // On a parse error the load view is expected to stay shown and finishLoading is never
            // called.
            assertEquals(View.VISIBLE, visibility(fragment, LOAD));
        }
    }
}
