package collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;

public class CollectionsKtTest {
    /** An iterable that is no collection. */
    private static Iterable<Object> iterable(Object... items) {
        return () -> Arrays.asList(items).iterator();
    }

    @Test
    public void toListCopiesCollectionsOfEverySizeAndPlainIterables() {
        assertEquals(List.of(), CollectionsKt.toList(new ArrayList<>()));
        assertEquals(List.of("a"), CollectionsKt.toList(List.of("a")));
        List<String> many = new ArrayList<>(List.of("a", "b", "c"));
        List copy = CollectionsKt.toList(many);
        assertEquals(many, copy);
        assertNotSame(many, copy);
        assertEquals(List.of(1, 2), CollectionsKt.toList(iterable(1, 2)));
        assertEquals(List.of(), CollectionsKt.toList(iterable()));
        assertEquals(List.of(3, 4), CollectionsKt.toMutableList(iterable(3, 4)));
    }

    @Test
    public void toSetKeepsFirstSeenOrderAndDropsRepeats() {
        assertEquals(List.of(), new ArrayList<>(CollectionsKt.toSet(List.of())));
        assertEquals(List.of("x"), new ArrayList<>(CollectionsKt.toSet(List.of("x"))));
        assertEquals(List.of(3, 1, 2), new ArrayList<>(CollectionsKt.toSet(List.of(3, 1, 3, 2, 1))));
        assertEquals(List.of(2, 1), new ArrayList<>(CollectionsKt.toSet(iterable(2, 1, 2))));
    }

    @Test
    public void zipPairsUpToTheShorterSide() {
        assertEquals(List.of(new Pair<>(1, "a"), new Pair<>(2, "b")),
                CollectionsKt.zip(List.of(1, 2, 3), iterable("a", "b")));
    }
}
