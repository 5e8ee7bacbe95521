/*
 * Static helpers turn any Iterable into a List or a Set, copy elements into a destination, and
 * pair two iterables element by element. When the receiver is a Collection, toList and toSet
 * choose the result by its size: an empty result for zero elements, a singleton for one, and a
 * copy otherwise. Other iterables are walked once through addAllTo, and the filled result then
 * goes to the library's read-only optimizer. toMutableList and copyToList always return a new
 * ArrayList that the caller owns. Every method checks its parameters for null through Intrinsics
 * before it reads them.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

abstract class CollectionsKt extends CollectionsKtBase {
    /**
     * Elements are added in iteration order, and the same destination is returned so callers can
     * cast it back to its concrete type; a duplicate is added as often as the destination accepts
     * it.
     */
    public static final Collection addAllTo(Iterable receiver, Collection destination) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Iterator iterator = receiver.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            destination.add(obj);
        }

        return destination;
    }
    
    public static List toList(Iterable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        if (receiver instanceof Collection) {
            Collection collection = (Collection) receiver;
            switch (collection.size()) {
            case 0:
                return kotlin.collections.CollectionsKt.emptyList();
            case 1:
                // A List is read by index, so no iterator is created; any other collection gives
                // up its single element through next().
                return kotlin.collections.CollectionsKt.listOf(receiver instanceof List ? 
                ((List) receiver).get(0) : receiver.iterator().next());
            default:
                return copyToList(collection);
            }
        } else {
            
        // A plain Iterable has no known size, so it is first copied into a mutable list, and the
        // optimizer then picks the read-only form from the size of that copy.
        return kotlin.collections.CollectionsKt.optimizeReadOnlyList(toMutableList(receiver));
        }
    }

    public static final List toMutableList(Iterable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        if (receiver instanceof Collection) {
            return copyToList((Collection) receiver);
        } else {
            return (List) addAllTo(receiver, new ArrayList());
        }
    }

    public static final List copyToList(Collection receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return new ArrayList(receiver);
    }

    public static Set toSet(Iterable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        if (receiver instanceof Collection) {
            Collection collection = (Collection) receiver;
            switch (collection.size()) {
            case 0:
                return SetsKt.emptySet();
            case 1:
                return SetsKt.setOf(receiver instanceof List ? ((List) receiver).get(0) : receiver.iterator().next());
            default:
                // The set is presized from the source size through mapCapacity, and LinkedHashSet
                // keeps first-seen order, so [b, a, b] becomes {b, a}.
                return (Set) addAllTo(receiver, new LinkedHashSet(MapsKt.mapCapacity(collection.size())));
            }
        } else {
            return SetsKt.optimizeReadOnlySet((Set) addAllTo(receiver, new LinkedHashSet()));
        }
    }

    public static List zip(Iterable receiver, Iterable other) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        Iterator firstIterator = receiver.iterator();
        Iterator secondIterator = other.iterator();
        // The capacity is the smaller of the two sizes, and 10 stands in for any side that is not
        // a Collection; for sizes 3 and 5 the list starts with room for 3.
        ArrayList list = new ArrayList(Math.min(kotlin.collections.CollectionsKt.collectionSizeOrDefault(receiver, 10), 
            kotlin.collections.CollectionsKt.collectionSizeOrDefault(other, 10)));
        // The loop stops as soon as either side runs out, so zipping [1, 2, 3] with [a, b] gives
        // [(1, a), (2, b)], and the leftover 3 is never read.
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            list.add(TuplesKt.to(firstIterator.next(), secondIterator.next()));
        }
        return list;
    }
}
