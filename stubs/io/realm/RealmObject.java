// Stands in for Realm's RealmObject (io.realm): the base of the stored model classes. An object
// returned by a query is the stored one itself; copies made by copyFromRealm are detached.
package io.realm;

public abstract class RealmObject {
    /** The store holding this object, or null for a detached object. Transient: Gson and copies skip it. */
    transient Realm realm;
    private transient boolean deleted;

    public boolean isValid() {
        return !deleted;
    }

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Only objects stored in a Realm can be deleted");
        }
        realm.delete(this);
        realm = null;
        deleted = true;
    }
}
