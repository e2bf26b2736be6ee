// Stands in for Realm's RealmObjectProxy (io.realm.internal), the interface of the proxies Realm
// generates for stored objects. This store keeps the model objects themselves, so none implement it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
