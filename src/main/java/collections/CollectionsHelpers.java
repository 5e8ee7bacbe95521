package collections;

import java.util.Collections;
import java.util.List;

final class CollectionsHelpers {
    static List emptyList() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    static List singletonList(Object element) {
        return Collections.singletonList(element);
    }

    static List optimizeReadOnlyList(List list) {
        return kotlin.collections.CollectionsKt.optimizeReadOnlyList(list);
    }

    static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    private CollectionsHelpers() {
    }
}
