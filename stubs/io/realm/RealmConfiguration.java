// Stands in for Realm's RealmConfiguration (io.realm): the store's file name and the asset it is
// loaded from.
package io.realm;

public class RealmConfiguration {
    final String name;
    final String assetFile;
    final boolean readOnly;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        assetFile = builder.assetFile;
        readOnly = builder.readOnly;
    }

    public static class Builder {
        private String name = "default.realm";
        private String assetFile;
        private boolean readOnly;

        public Builder name(String name) {
            // A null or empty name is kept here, while Realm throws IllegalArgumentException for
            // it.
            this.name = name;
            return this;
        }

        public Builder assetFile(String assetFile) {
            this.assetFile = assetFile;
            return this;
        }

        public Builder readOnly() {
            readOnly = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
