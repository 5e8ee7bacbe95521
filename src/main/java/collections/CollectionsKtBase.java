package collections;

abstract class CollectionsKtBase {
}
