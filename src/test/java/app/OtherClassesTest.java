/*
 * Robolectric tests that pin down the behaviour of several helpers: choosing a connection spec for
 * TLS sockets, a comparator with many kinds, parcelled saved state, a descriptor value type, a
 * binder proxy, string helpers, the ad overlay's reporting and the coordinator pre-draw hook. Each
 * test builds its inputs with the small helpers below and runs against framework objects from the
 * Robolectric application. It then checks exact outputs, so changing any expected value here means
 * a change in behaviour.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.util.SparseArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GapWorker;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.common.api.Scope;

import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.layout.CoordinatorPreDrawListener;
import app.layout.SavedState;
import app.layout.ViewComparator;
import app.overlay.OverlayActivity;
import app.overlay.OverlayCallback;
import app.remote.BinderProxy;
import app.util.text.StringUtils;
import connection.ServiceConnector;
import connectionspec.ConnectionSpecSelector;
import descriptor.FieldDescriptor;
import tls.ConnectionSpec;

@RunWith(RobolectricTestRunner.class)
public class OtherClassesTest {
    /**
     * The Robolectric application, used wherever a View needs a context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a spec from suites and versions, passing null for either to the builder as is;
     * spec(null, null) is the one expected to suit any socket.
     */
    private static ConnectionSpec spec(String[] suites, String[] versions) {
        return new ConnectionSpec(new ConnectionSpec.Builder().cipherSuites(suites).tlsVersions(versions));
    }

    /**
     * A fresh, unconnected socket from the default SSL context on each call, so every attempt
     * starts from the platform's own enabled suites and protocols.
     */
    private static SSLSocket socket() throws Exception {
        return (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
    }

    /**
     * Copies the items into a mutable list and sorts it with a comparator of the given kind,
     * leaving the varargs array untouched.
     */
    private static <T> List<T> sorted(int kind, T... items) {
        List<T> list = new ArrayList<>(Arrays.asList(items));
        Collections.sort(list, new ViewComparator(kind));
        return list;
    }

    @Test
    public void connectionSpecSelectorTakesTheNextCompatibleSpecEachAttempt() throws Exception {
        // Three specs in order: one needing a protocol the socket lacks, one with one real and one
        // unknown suite, and one with no limits.
        ConnectionSpec future = spec(null, new String[] {"TLSv9"});
        ConnectionSpec narrow = spec(new String[] {"SSL_ECDHE_RSA_WITH_AES_128_GCM_SHA256", "TLS_NO_SUCH_SUITE"},
                new String[] {"TLSv9", "TLSv1.2"});
        ConnectionSpec any = spec(null, null);
        ConnectionSpecSelector selector = new ConnectionSpecSelector(Arrays.asList(future, narrow, any));

        SSLSocket first = socket();
        // The first spec is expected to be skipped, since the socket supports none of its
        // versions, so the second is chosen.
        assertSame(narrow, selector.configure(first));
        // Narrowed to the socket's own spelling of the suite.
        assertArrayEquals(new String[] {"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256"}, first.getEnabledCipherSuites());
        assertArrayEquals(new String[] {"TLSv1.2"}, first.getEnabledProtocols());
        // Expected to stay true because a later spec could still suit another attempt.
        assertTrue(selector.isCompatible);

        SSLSocket second = socket();
        List<String> expected = new ArrayList<>(Arrays.asList(second.getEnabledCipherSuites()));
        // Robolectric's socket (Conscrypt) supports the fallback signal.
        expected.add("TLS_FALLBACK_SCSV");
        // A retry after a failed handshake: the fallback flag should add the fallback suite to
        // whatever the socket enables.
        selector.isFallback = true;
        assertSame(any, selector.configure(second));
        assertEquals(expected, Arrays.asList(second.getEnabledCipherSuites()));
        // No spec is left after the last one, so this is expected to turn false.
        assertFalse(selector.isCompatible);

        // A third attempt finds no spec after the last one and must throw, with the fallback state
        // in its message.
        try {
            selector.configure(socket());
            fail();
        } catch (UnknownServiceException expectedException) {
            assertTrue(expectedException.getMessage().contains("isFallback=true"));
        }
    }

    /**
     * Builds a prefetch task with the four fields the kind-1 ordering is checked against.
     */
    private GapWorker.Task task(boolean immediate, int viewVelocity, int distanceToItem, Object view) {
        GapWorker.Task task = new GapWorker.Task();
        task.immediate = immediate;
        task.viewVelocity = viewVelocity;
        task.distanceToItem = distanceToItem;
        task.view = view;
        return task;
    }

    /**
     * A view whose elevation, top, decor flag and pager position can differ, so each kind can
     * order the same three views differently.
     */
    private View view(float z, int top, boolean fixed, int index) {
        View view = new View(context);
        view.setZ(z);
        view.setTop(top);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.isDecor = fixed;
        params.position = index;
        view.setLayoutParams(params);
        return view;
    }

    @Test
    public void viewComparatorOrdersEachKind() throws Exception {
        View a = view(1, 30, true, 0);
        View b = view(5, 10, false, 2);
        View c = view(3, 20, false, 1);
        // a has elevation 1, top 30 and is decor; b has 5, 10 and position 2; c has 3, 20 and
        // position 1. Kinds 0 and 5 expect b, c, a and kind 3 expects c, b, a.
        assertEquals(Arrays.asList(b, c, a), sorted(0, a, b, c));
        assertEquals(Arrays.asList(c, b, a), sorted(3, a, b, c));
        assertEquals(Arrays.asList(b, c, a), sorted(5, a, b, c));

        GapWorker.Task none = task(true, 9, 0, null);
        GapWorker.Task flagged = task(true, 0, 0, "v");
        GapWorker.Task fast = task(false, 5, 7, "v");
        GapWorker.Task near = task(false, 1, 1, "v");
        GapWorker.Task far = task(false, 1, 4, "v");
        // Kind 1 expects tasks with a view before the one without and immediate before not. After
        // that, higher viewVelocity comes first (fast 5 before near 1), then smaller
        // distanceToItem (near 1 before far 4).
        assertEquals(Arrays.asList(flagged, fast, near, far, none), sorted(1, none, far, near, fast, flagged));

        ViewPager.ItemInfo p1 = new ViewPager.ItemInfo();
        p1.position = 1;
        ViewPager.ItemInfo p0 = new ViewPager.ItemInfo();
        // Kind 2 expects ascending position; p0's position is never set and it sorts first.
        assertEquals(Arrays.asList(p0, p1), sorted(2, p1, p0));

        Scope x = new Scope("x");
        Scope e = new Scope("e");
        // Kind 4 expects scopes by name, kind 6 integers ascending, and kind 7 the one-argument
        // StringBuilder constructor before Object's.
        assertEquals(Arrays.asList(e, x), sorted(4, x, e));
        assertEquals(Arrays.asList(1, 2, 3), sorted(6, 3, 1, 2));
        assertEquals(Arrays.asList(StringBuilder.class.getConstructor(String.class), Object.class.getConstructor()),
                sorted(7, Object.class.getConstructor(), StringBuilder.class.getConstructor(String.class)));

        ViewComparator names = new ViewComparator(8);
        // Kind 8 ignores the leading prefix, so TLS_AES and SSL_AES compare equal and TLS_B sorts
        // after SSL_A.
        assertEquals(-1, names.compare("ab12", "cd12X"));
        assertEquals(0, names.compare("TLS_AES", "SSL_AES"));
        assertEquals(1, names.compare("TLS_B", "SSL_A"));
        // Kind 9 compares whole strings, so SSL_B comes before TLS_A.
        assertEquals(Arrays.asList("SSL_B", "TLS_A"), sorted(9, "TLS_A", "SSL_B"));
    }

    @Test
    public void savedStateComesBackThroughItsCreator() {
        Bundle superState = new Bundle();
        superState.putString("s", "super");
        Bundle child = new Bundle();
        child.putInt("v", 5);
        // A state with a super state and two children: a nested state with no super state under
        // key 9 and a plain bundle under key 3.
        SavedState state = new SavedState(superState);
        state.childStates = new SparseArray();
        state.childStates.put(9, new SavedState((Bundle) null));
        state.childStates.put(3, child);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel so the creator reads from the start.
        parcel.setDataPosition(0);
        SavedState back = SavedState.CREATOR.createFromParcel(parcel);

        assertEquals("super", ((Bundle) back.superState).getString("s"));
        assertEquals(2, back.childStates.size());
        assertEquals(5, ((Bundle) back.childStates.get(3)).getInt("v"));
        // A nested state with no children reads back with an empty array.
        assertEquals(0, ((SavedState) back.childStates.get(9)).childStates.size());
    }

    @Test
    public void fieldDescriptorIsAValue() {
        Map<String, String> properties = new HashMap<>();
        properties.put("key", "value");
        FieldDescriptor named = FieldDescriptor.ofName("a");
        // Expected to equal a descriptor with the same name and an empty map, and to differ when
        // the properties or the name differ.
        assertEquals(named, new FieldDescriptor("a", new HashMap()));
        assertNotEquals(named, new FieldDescriptor("a", properties));
        assertNotEquals(named, FieldDescriptor.ofName("b"));
        assertEquals(3007, named.hashCode());
        // toString is expected to list the name and the property values.
        assertEquals("FieldDescriptor{name=a, properties=[value]}", new FieldDescriptor("a", properties).toString());
        // create is expected to yield a ServiceConnector in its name-only form.
        ServiceConnector connector = FieldDescriptor.create("name");
        assertEquals("name", connector.name);
    }

    @Test
    public void binderProxyReturnsTheReplyOrRethrows() throws Exception {
        // A local binder that doubles the int it reads for code 1 and writes an exception reply
        // for any other code.
        BinderProxy proxy = new BinderProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code == 1) {
                    reply.writeNoException();
                    reply.writeInt(data.readInt() * 2);
                } else {
                    reply.writeException(new IllegalStateException("refused"));
                }
                return true;
            }
        });
        Parcel data = Parcel.obtain();
        data.writeInt(21);
        // 21 doubled gives 42, read from the returned reply.
        assertEquals(42, proxy.transact(data, 1).readInt());
        try {
            // The exception written into the reply must be rethrown to the caller with its
            // message.
            proxy.transact(Parcel.obtain(), 2);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("refused", expected.getMessage());
        }
    }

    @Test
    public void stringUtils() {
        // Expects the part after the last dot: the whole string when there is no dot, and empty
        // after a trailing dot.
        assertEquals("c", StringUtils.substringAfterLast("a.b.c"));
        assertEquals("abc", StringUtils.substringAfterLast("abc"));
        assertEquals("", StringUtils.substringAfterLast("abc."));
        // Searching "abcabc" for c from index 3 gives 5; with last argument 2 the expected result
        // is 2, the first c.
        assertEquals(5, StringUtils.indexOf("abcabc", 'c', 3, 0));
        assertEquals(2, StringUtils.indexOf("abcabc", 'c', 3, 2));
        try {
            StringUtils.substringAfterLast(null);
            fail();
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("<this>"));
        }
    }

    @Test
    public void overlayActivityReportsEachStepOnceAndClosesOnce() {
        // Every callback, including the two runnables, appends to one log, so the final string
        // shows what ran and how often.
        StringBuilder log = new StringBuilder();
        AdOverlayInfoParcel info = new AdOverlayInfoParcel();
        info.q_2 = () -> log.append("created ");
        info.N = () -> log.append("shown ");
        info.r = new OverlayCallback() {
            public void onOpened() { log.append("opened "); }
            public void onPaused() { log.append("paused "); }
            public void onResumed() { log.append("resumed "); }
            public void onClosed(int reason) { log.append("closed" + reason + " "); }
            public void onOverlayEvent() { log.append("event "); }
        };
        info.p = new AdOverlayInfoParcel.LaunchInfo();
        info.p.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/ad"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OverlayActivity overlay = new OverlayActivity(host, info);

        overlay.C2(null);
        assertSame(info.p.intent, shadowOf(host).getNextStartedActivity());
        overlay.m();
        overlay.i();
        overlay.y();
        // The bundle filled here is handed to the second overlay below.
        Bundle saved = new Bundle();
        overlay.b2(saved);
        assertFalse(host.isFinishing());
        overlay.m();
        assertTrue(host.isFinishing());
        overlay.n();
        overlay.u();
        overlay.i();
        // Recreated after it resumed: finishes at once without opening again.
        Activity again = Robolectric.buildActivity(Activity.class).setup().get();
        new OverlayActivity(again, info).C2(saved);
        assertTrue(again.isFinishing());
        // Each step appears once, with a single close carrying reason 4, even though later calls
        // repeat earlier ones.
        assertEquals("created shown opened resumed paused event closed4 paused ", log.toString());
        // Nothing to launch: finishes.
        info.p.intent = null;
        Activity empty = Robolectric.buildActivity(Activity.class).setup().get();
        new OverlayActivity(empty, info).C2(null);
        assertTrue(empty.isFinishing());
    }

    @Test
    public void coordinatorPreDrawListenerRunsThePassBeforeDrawing() {
        List<Integer> passes = new ArrayList<>();
        CoordinatorLayout layout = new CoordinatorLayout(context) {
            @Override
            public void onChildViewsChanged(int type) {
                passes.add(type);
            }
        };
        // onPreDraw must return true so drawing goes on, after exactly one child pass of the
        // pre-draw type.
        assertTrue(new CoordinatorPreDrawListener(layout).onPreDraw());
        assertEquals(Arrays.asList(CoordinatorLayout.EVENT_PRE_DRAW), passes);
    }
}
