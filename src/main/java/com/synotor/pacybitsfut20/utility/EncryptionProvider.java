/*
 * Holds one Encryption instance for the whole app behind a Kotlin lazy delegate. The static
 * initializer passes EncryptionInitializer to LazyKt.lazy. getEncryption returns the cached value
 * and builds it on the first call.
 */
package com.synotor.pacybitsfut20.utility;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import se.simbio.encryption.Encryption;

public final class EncryptionProvider {
   static final KProperty[] delegatedProperties;
   private static final Lazy encryptionLazy;
   public static final EncryptionProvider INSTANCE;

   public final Encryption getEncryption() {
      Lazy lazy = encryptionLazy;
      KProperty property = delegatedProperties[0];
      return (Encryption)lazy.getValue();
   }

   private EncryptionProvider() {
   }

   static {
      KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EncryptionProvider.class), "instance", "getInstance()Lse/simbio/encryption/Encryption;"))};
      delegatedProperties = properties;
      EncryptionProvider instance = new EncryptionProvider();
      INSTANCE = instance;
      // LazyKt.lazy with only an initializer uses synchronized initialization, so concurrent first
      // calls still build a single Encryption.
      encryptionLazy = LazyKt.lazy(EncryptionInitializer.INSTANCE);
   }
}
