/*
 * Checks the coroutines package from Java: a completion continuation records every resumeWith
 * value in results, so each test sees whether startCoroutine resumed it once, with a value
 * returned directly or later through the continuation a suspending block saved. The context checks
 * cover lookup, removal, plus and fold by key, and sub-keys that chain to a base key and filter
 * with their cast.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import coroutines.intrinsics.IntrinsicsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import org.junit.Test;

public class CoroutinesTest {
    private final List<Object> results = new ArrayList<>();
    /**
     * JUnit builds a fresh instance per test, so results starts empty each time.
     */
    private final Continuation completion = new Continuation() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    };

    @Test
    public void startCoroutineResumesTheCompletionWithTheBlockValue() {
        // Receiver "world" gives "hello world", which reaches the completion as the bare string.
        StartCoroutineKt.startCoroutine((receiver, continuation) -> "hello " + receiver, "world", completion);
        assertEquals(List.of("hello world"), results);
    }

    @Test
    public void suspendedBlockResumesTheCompletionItselfOnce() {
        Continuation[] saved = new Continuation[1];
        StartCoroutineKt.startCoroutine((receiver, continuation) -> {
            saved[0] = (Continuation) continuation;
            // Returning the suspension marker leaves the completion untouched until the saved
            // continuation is resumed.
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }, null, completion);
        assertTrue(results.isEmpty());
        saved[0].resumeWith("later");
        assertEquals(List.of("later"), results);
    }

    private static final CoroutineContext.Key KEY = new CoroutineContext.Key() { };
    private static final CoroutineContext.Key OTHER = new CoroutineContext.Key() { };

    private static final class Element extends AbstractContextElement {
        Element(CoroutineContext.Key key) {
            super(key);
        }
    }

    @Test
    public void contextElementsAreFoundAndRemovedByTheirKey() {
        Element element = new Element(KEY);
        assertSame(element, element.get(KEY));
        assertNull(element.get(OTHER));
        // Removing its own key yields kotlin.coroutines' empty context, not this package's
        // EmptyCoroutineContext.
        assertSame(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, element.minusKey(KEY));
        assertSame(element, element.minusKey(OTHER));
        assertSame(element, element.plus(EmptyCoroutineContext.INSTANCE));
        assertSame(element, EmptyCoroutineContext.INSTANCE.plus(element));
        assertNull(EmptyCoroutineContext.INSTANCE.get(KEY));
        // The operation is never called on the empty context, so the initial value comes back.
        assertEquals("x", EmptyCoroutineContext.INSTANCE.fold("x", (acc, e) -> "changed"));
        assertEquals(List.of(element), element.fold(new ArrayList<>(), (acc, e) -> {
            ((List) acc).add(e);
            return acc;
        }));
    }

    @Test
    public void contextKeysKnowTheirSubKeysThroughTheBaseKeyAndCastWithTheirCast() {
        AbstractContextKey sub = new AbstractContextKey(KEY, e -> e instanceof Element ? e : null) { };
        AbstractContextKey subOfSub = new AbstractContextKey(sub, e -> null) { };
        assertTrue(sub.isSubKey(KEY));
        assertTrue(sub.isSubKey(sub));
        assertTrue(subOfSub.isSubKey(KEY));
        assertFalse(sub.isSubKey(OTHER));

        Element element = new Element(KEY);
        assertSame(element, sub.tryCast(element));
        // subOfSub's cast always gives null, so tryCast yields null even for an element keyed by
        // its base.
        assertNull(subOfSub.tryCast(element));
    }
}
